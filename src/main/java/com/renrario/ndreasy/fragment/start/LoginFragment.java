/*
 * Shows the login start screen: a background image from the stored configuration, with a login
 * button that appears once the image load ends. onCreateView inflates the layout and binds the
 * three view fields, then initInstances starts the Glide request and wires the button. The
 * request's listener hides the loading overlay and shows the button whether the image arrives or
 * fails. A tap calls startLogin on the host activity, which must implement LoginListener.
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
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.util.OnSingleClickListener;

public class LoginFragment extends Fragment {
    /**
     * These fields are null until ButterKnife.bind in onCreateView assigns them, so nothing may
     * read them earlier.
     */
    @BindView(R.id.start_login_btn) Button btnStartLogin;
    @BindView(R.id.iv_bg) ImageView ivBG;
    @BindView(R.id.view_loading) FrameLayout viewLoading;

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {
    }

    /**
     * Runs only after binding. The URL comes from ConfigManager.getPageStartImage, which reads
     * through the stored metadata, so metadata must have been saved first or the call fails.
     * DiskCacheStrategy.ALL keeps the image on disk so later visits need not fetch it again.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        Glide.with(this)
                .load(ConfigManager.getInstance().getPageStartImage())
                .centerCrop()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.start_bg)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide go on and show the error drawable. The
                        // button appears all the same, so the user can still log in.
                        viewLoading.setVisibility(View.GONE);
                        btnStartLogin.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false below leaves it to Glide to put the drawable into ivBG;
                        // this listener only swaps the overlay for the button.
                        viewLoading.setVisibility(View.GONE);
                        btnStartLogin.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(ivBG);
        btnStartLogin.setOnClickListener(new OnSingleClickListener() {
            // The cast needs the host activity to implement LoginListener; any other host throws
            // ClassCastException on the first tap.
            @Override
            public void onSingleClick(View v) {
                ((LoginListener) getActivity()).startLogin();
            }
        });
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static LoginFragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        // Setting an empty Bundle means getArguments returns a Bundle rather than null.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

/* OVERRIDED METHODS -----------------------------------------------------------------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);

        // onRestoreInstanceState runs only when the system recreates the fragment with saved
        // state, after init has run.
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_login, container, false);
        // Must come before initInstances, which reads all three bound fields.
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

/* LISTENER --------------------------------------------------------------------------------------*/

    public interface LoginListener {
        void startLogin();
    }
}
