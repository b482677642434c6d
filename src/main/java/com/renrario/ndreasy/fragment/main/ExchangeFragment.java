/*
 * Lists the rewards the user's current point balance can afford and, once one is picked, asks the
 * server whether it applies before opening ExchangeActivity for one of two exchange modes.
 * onCreate builds the filtered list, and onCreateView then hands that same list to the adapter, so
 * the two must run in that order. A row tap arrives in onItemClick and stores the chosen reward,
 * which checkApplicableReward and startExchange read later. onResume compares the balance saved in
 * userPoints with the live one, rebuilds the list when they differ, and then offers a redeem
 * dialog while the balance is below the first configured reward.
 */
package com.renrario.ndreasy.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.ExchangeActivity;
import com.renrario.ndreasy.adapter.ExchangeListAdapter;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.ResultModel;
import com.renrario.ndreasy.model.RewardLaddersModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's item listener, so row taps come back here through onItemClick.
 */
public class ExchangeFragment extends Fragment implements ExchangeListAdapter.OnItemClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.layout_reward)
    LinearLayout layoutReward;

    @BindView(R.id.btn_prompay)
    RelativeLayout btnPromtpay;

    @BindView(R.id.iv_prompay)
    ImageView ivPromtpay;

    @BindView(R.id.btn_mobile_topup)
    RelativeLayout btnMobileTopup;

    @BindView(R.id.iv_mobile_topup)
    ImageView ivMobileTopup;

    /**
     * Balance recorded when the list was last built; onResume compares it with the live balance to
     * decide whether to rebuild.
     */
    private int userPoints;
    private ExchangeListAdapter mAdapter;
    private ArrayList<RewardLaddersModel> rewardPoints;
    /**
     * Reward chosen in onItemClick; it stays null until a row is tapped, and the exchange buttons
     * do nothing while it is null.
     */
    private RewardLaddersModel reward;
    private boolean isVisible = false;
    private boolean isStarted = false;
    private int position = RecyclerView.NO_POSITION;

    public ExchangeFragment() {
        // Required empty public constructor
    }

    /**
     * Runs offline check, selection check, progress dialog and then the asynchronous server call,
     * in that order; only a "success" status leads to startExchange, carrying exchangeState
     * through unchanged.
     */
    private void checkApplicableReward(int exchangeState) {
        if (!Utils.isInternetAvailable(getContext())) {
            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
            return;
        }

        // A tap on an exchange button before any row has been selected returns here silently,
        // without a dialog.
        if (reward == null) {
            return;
        }

        DialogHelper.showProgressDialog(getContext());

        final String token = UserManager.getInstance().getLoginToken();
        String method = "check_applicable_reward";
        Call<ResultModel> call = HttpManager.getInstance().getService().checkApplicableReward(method, reward.getRewardId(), token);
        call.enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                // The progress dialog is hidden first in both onResponse and onFailure, so it
                // closes however the call ends.
                DialogHelper.hideProgressDialog();
                // Nothing more to show once the user has left the screen.
                if (!isAdded())
                    return;
                ResultModel result = response.body();
                // A null body, for example from a non-2xx response, is shown as the same internet
                // problem alert used for the offline case.
                if (result != null) {
                    // The status is compared case-insensitively, so "SUCCESS" also starts the
                    // exchange; any other status shows the server's own message.
                    if (result.getStatus().equalsIgnoreCase("success")) {
                        startExchange(exchangeState);
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), result.getMessage(), null);
                    }
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                DialogHelper.hideProgressDialog();
                ToastDialog.showToast(t.getMessage());
            }
        });
    }

    private void init(Bundle savedInstanceState) {
        setupListReward();

    }

    private void initInstances(View rootView, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        tvUserPoint.setText(UserManager.getInstance().getNdPointFormat());

        // rewardPoints was already filled by setupListReward in onCreate, so the first draw shows
        // the affordable rewards.
        mAdapter = new ExchangeListAdapter(rewardPoints, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        // The container and its image both get the same listener, so a tap on either one starts
        // the same check.
        btnPromtpay.setOnClickListener(promptPayClickListener);
        ivPromtpay.setOnClickListener(promptPayClickListener);
        btnMobileTopup.setOnClickListener(mobileTopupClickListener);
        ivMobileTopup.setOnClickListener(mobileTopupClickListener);

    }

    public static ExchangeFragment newInstance() {
        ExchangeFragment fragment = new ExchangeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Builds a new list each time, keeping only rewards whose ndPoint string parses to a value at
     * or below the balance. For example, with a balance of 500 and rewards "300", "500" and "800",
     * the list holds the first two. The comparison is inclusive.
     */
    private void setupListReward() {
        userPoints = UserManager.getInstance().getNdPoint();

        rewardPoints = new ArrayList<>();
        rewardPoints.clear();

        Observable.fromIterable(ConfigManager.getInstance().getListReward())
                .filter(new Predicate<RewardLaddersModel>() {
                    @Override
                    public boolean test(@NonNull RewardLaddersModel model) throws Exception {
                        return (Integer.parseInt(model.getNdPoint()) <= userPoints);
                    }
                })
                // On the calling thread, so the list is whole before the adapter gets it.
                .subscribeOn(Schedulers.trampoline())
                .subscribe(new Consumer<RewardLaddersModel>() {
                    @Override
                    public void accept(@NonNull RewardLaddersModel model) throws Exception {
                        rewardPoints.add(model);
                    }
                });
    }

    /**
     * The selected reward is passed to ExchangeActivity through UserManager; the intent carries
     * only the exchange_state integer.
     */
    private void startExchange(int exchangeState) {
        UserManager.getInstance().setReward(reward);

        Intent intent = new Intent(getActivity(), ExchangeActivity.class);
        intent.putExtra("exchange_state", exchangeState);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the reward list here because initInstances, called later from onCreateView, gives
        // it to the adapter.
        init(savedInstanceState);
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exchange, container, false);
        ButterKnife.bind(this, rootView);
        initInstances(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onItemClick(int position, RewardLaddersModel model) {
        // Records the tapped reward and position, scrolls that row into view and reveals
        // layoutReward.
        this.reward = model;
        this.position = position;
        recyclerView.scrollToPosition(position);
        layoutReward.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt only when the balance has changed since the last build. The panel is
        // then hidden because the selected item may no longer be listed. NO_POSITION matches the
        // value position holds before any item is clicked.
        if (userPoints != UserManager.getInstance().getNdPoint()) {
            tvUserPoint.setText(UserManager.getInstance().getNdPointFormat());
            setupListReward();
            mAdapter.updateListReward(rewardPoints, RecyclerView.NO_POSITION);
            layoutReward.setVisibility(View.GONE);
        }

        // Runs on every resume, so the redeem dialog appears again each time while the balance
        // stays below the threshold.
        resetLayoutReward();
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

    View.OnClickListener promptPayClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Exchange state 1 belongs to the prompay button and image.
            checkApplicableReward(1);
        }
    };

    View.OnClickListener mobileTopupClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Exchange state 2 belongs to the mobile top-up button and image.
            checkApplicableReward(2);
        }
    };

    public void resetLayoutReward() {
        // Only the first entry of the configured reward list is checked; for example, a balance of
        // 100 against a first entry of "300" shows the dialog.
        if (UserManager.getInstance().getNdPoint() < Integer.parseInt(ConfigManager.getInstance().getListReward().get(0).getNdPoint())) {
            DialogHelper.showAlertNavigation(getActivity(), ConfigManager.getInstance().getRedeemNotAllowMessage(),
                    getString(R.string.btn_redeem),
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onClickOK() {
                            ((ExchangeListener) getActivity()).onClickRedeemPoints();
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
        }
    }

    /**
     * Callback the host activity provides so the redeem dialog can send the user to point
     * redemption.
     */
    public interface ExchangeListener {
        void onClickRedeemPoints();
    }
}
