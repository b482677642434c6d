/*
 * Shows the landing screen: a background image from the stored configuration plus login and
 * register buttons. onCreateView inflates and binds the views, then initInstances starts the Glide
 * load and attaches one shared click listener to both buttons. That listener maps the tapped
 * view's id to 1 for login or 2 for register and passes it to StartActivity.onClickRegisterButton.
 * The loading overlay is hidden only in onResourceReady; onException changes no view.
 */
package com.renrario.ndreasy.fragment.start;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.StartActivity;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.util.OnSingleClickListener;

public class StartFragment extends Fragment {
    @BindView(R.id.start_login_btn)
    Button btnLogin;
    @BindView(R.id.start_register_btn)
    Button btnRegister;
    @BindView(R.id.iv_bg) ImageView ivBG;
    @BindView(R.id.view_loading) FrameLayout viewLoading;

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        // getPageLandingImage takes the first URL of the first page-image entry in the stored
        // metadata, so metadata must be saved before this view is built. No error drawable is set
        // here.
        Glide.with(this)
                .load(ConfigManager.getInstance().getPageLandingImage())
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // false hands the failure back to Glide's normal handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false after this lets Glide set the drawable into ivBG itself.
                        viewLoading.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(ivBG);
        // Both buttons share one listener, which tells them apart by view id.
        btnLogin.setOnClickListener(clickListener);
        btnRegister.setOnClickListener(clickListener);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

/* UI METHODS ------------------------------------------------------------------------------------*/

    // 1 = login button, 2 = register button
    private void startNextActivity(int buttonOption) {
        ((StartActivity) getActivity()).onClickRegisterButton(buttonOption);
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static StartFragment newInstance() {
        StartFragment fragment = new StartFragment();
        // An empty Bundle is set so getArguments returns a Bundle rather than null.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

/* OVERRIDED METHODS -----------------------------------------------------------------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);

        // Restore runs only on recreation with saved state, after init.
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container.
        View rootView = inflater.inflate(R.layout.fragment_start, container, false);
        // Must run before initInstances, which uses every bound field.
        ButterKnife.bind(this, rootView);

        initInstances(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

/* LISTENER -----------------------------------------------------------------------------*/
    View.OnClickListener clickListener = new OnSingleClickListener() {
        // The field initializer runs when the fragment is constructed, so the listener already
        // exists when initInstances attaches it.
        @Override
        public void onSingleClick(View v) {
            // Example: a tap on the register button gives v.getId() equal to
            // R.id.start_register_btn, so startNextActivity(2) runs. Any other id matches no case
            // and nothing happens.
            switch (v.getId()) {
                case R.id.start_login_btn:
                    startNextActivity(1);
                    break;
                case R.id.start_register_btn:
                    startNextActivity(2);
                    break;
            }
        }
    };

    public interface StartListener {
        /**
         * Same signature as the StartActivity method that startNextActivity calls with 1 or 2.
         */
        void onClickRegisterButton(int buttonOption);
    }
}
