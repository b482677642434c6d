/*
 * Builds the points page. onCreateView inflates the layout, binds the views, then fills them from
 * shared managers: the banner image and redeem note from ConfigManager and the formatted balance
 * from UserManager. The three buttons share one click listener that dispatches by view id. It
 * opens the redeem-code screen, opens the reward list for a result, or asks the host activity to
 * switch to the exchange tab. The balance text is written again on each resume, so returning from
 * those screens shows the new value.
 */
package com.renrario.ndreasy.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.MainActivity;
import com.renrario.ndreasy.activity.RedeemActivity;
import com.renrario.ndreasy.activity.RewardListActivity;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.util.OnSingleClickListener;

/**
 * Page 1 of MainActivity: the point balance with the ways to collect and spend points. Its host
 * must implement RedeemListener.
 */
public class RedeemPointFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_point_page)
    ImageView ivPointPage;
    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.tv_redeem_note)
    TextView tvRedeemNote;
    @BindView(R.id.btn_redeem_code)
    Button btnRedeemCode;
    @BindView(R.id.btn_reward_list)
    Button btnRewardList;
    @BindView(R.id.btn_to_exchange)
    Button btnExchange;

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {
    }

    /**
     * Needs an AppCompatActivity host, because the cast lets the toolbar act as the activity's
     * action bar.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Glide ties the load to this fragment's lifecycle. DiskCacheStrategy.ALL caches both the
        // downloaded image and the fitted result, so later visits can reuse the disk copy.
        Glide.with(this)
                .load(ConfigManager.getInstance().getPointPageImage())
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPointPage);

        tvUserPoint.setText(UserManager.getInstance().getNdPointFormat());
        tvRedeemNote.setText(ConfigManager.getInstance().getRedeemNote());

        btnRedeemCode.setOnClickListener(clickListener);
        btnRewardList.setOnClickListener(clickListener);
        btnExchange.setOnClickListener(clickListener);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

/* UI METHODS ------------------------------------------------------------------------------------*/

    private void startRedeem() {
        startActivity(new Intent(getActivity(), RedeemActivity.class));
        // Called right after startActivity, so the enter and exit animations replace the default
        // transition for this launch.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    private void startRewardList() {
        // The activity's own call keeps the request code intact for MainActivity.onActivityResult.
        getActivity().startActivityForResult(new Intent(getActivity(), RewardListActivity.class),
                MainActivity.REWARD_CODE);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static RedeemPointFragment newInstance() {
        RedeemPointFragment fragment = new RedeemPointFragment();
        // The bundle is empty, but setting it means getArguments returns a non-null bundle for
        // instances made here.
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

/* OVERRIDED METHODS -----------------------------------------------------------------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);

        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_redeem_point, container, false);
        // Binding must come before initInstances, which reads the bound fields.
        ButterKnife.bind(this, rootView);

        initInstances(rootView, savedInstanceState);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // RedeemActivity and the exchange screens change the balance while this page waits.
        tvUserPoint.setText(UserManager.getInstance().getNdPointFormat());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

/* LISTENER --------------------------------------------------------------------------------------*/
    View.OnClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // All three buttons reach this one switch, and ids that are not listed do nothing.
            switch (v.getId()) {
                case R.id.btn_redeem_code:
                    startRedeem();
                    break;
                case R.id.btn_reward_list:
                    startRewardList();
                    break;
                // The cast throws ClassCastException if the host activity does not implement
                // RedeemListener.
                case R.id.btn_to_exchange:
                    ((RedeemListener) getActivity()).onClickExchange();
                    break;
            }
        }
    };

    /**
     * Implemented by the host activity to switch tabs.
     */
    public interface RedeemListener {
        /**
         * Called when the exchange button is pressed.
         */
        void onClickExchange();

        void onClickRedeemPoints();
    }
}
