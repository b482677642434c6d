/*
 * Hosts the four-tab home screen: a pager that cannot be swiped, four tab buttons, and four icons
 * whose alpha marks the selected tab. On creation it fetches the user's point balance and sends
 * the messaging token when the network is up. It also subscribes to three messaging topics and
 * installs the pager adapter. Fragments in the pager switch to the exchange or redeem tab through
 * the two listener callbacks, and a successful result for REWARD_CODE also moves to the exchange
 * tab. Leaving by Back takes two presses within two seconds.
 */
package com.renrario.ndreasy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.adapter.MainPagerAdapter;
import com.renrario.ndreasy.fragment.main.ExchangeFragment;
import com.renrario.ndreasy.fragment.main.RedeemPointFragment;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.NDPointModel;
import com.renrario.ndreasy.model.ResultModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;
import com.renrario.ndreasy.view.NonSwipeableViewPager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the fragment listeners so that a page can ask the activity to change tabs.
 */
public class MainActivity extends BaseActivity implements ExchangeFragment.ExchangeListener,
        RedeemPointFragment.RedeemListener {

    /**
     * Request code that callers pass to startActivityForResult; an OK result for it opens the
     * exchange tab.
     */
    public static final int REWARD_CODE = 543;

    @BindView(R.id.nsViewPager)
    NonSwipeableViewPager nsViewPager;
    @BindView(R.id.btn_promotion)
    Button btnPromotion;
    @BindView(R.id.btn_redeem)
    Button btnRedeem;
    @BindView(R.id.btn_exchange)
    Button btnExchange;
    @BindView(R.id.btn_profile)
    Button btnProfile;
    /**
     * List order is promotion, redeem, exchange, profile, and it must match the pager positions 0
     * to 3 that the tab handlers pass to setSelectedNavbar.
     */
    @BindViews({R.id.iv_promotion, R.id.iv_redeem, R.id.iv_exchange, R.id.iv_profile})
    List<ImageView> listNavbarImage;

    /**
     * Time of the last Back press that only showed the exit toast. It starts at 0, so the first
     * press can never exit.
     */
    private long mBackPressed;
    private MainPagerAdapter adapter;

    private void init() {

    }

    /**
     * Needs the views already bound, because it uses nsViewPager. Topic subscription and the
     * adapter are set up even when the network check fails.
     */
    private void initInstances() {
        if (Utils.isInternetAvailable(this)) {
            updateNDPoint();
            updateNotificationToken();
        } else {
            DialogHelper.showAlertWithDataMessage(this, getString(R.string.internet_problem), null);
        }

        subscribeEvents();

        adapter = new MainPagerAdapter(getSupportFragmentManager());
        nsViewPager.setAdapter(adapter);
    }

    /**
     * Dims every icon to half alpha, then fully shows the one at position. The position must be 0
     * to 3, or get throws.
     */
    private void setSelectedNavbar(int position) {
        for (ImageView imageView : listNavbarImage) {
            imageView.setAlpha(0.5F);
        }

        listNavbarImage.get(position).setAlpha(1.0F);
    }

    private void subscribeEvents() {
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        FirebaseMessaging.getInstance().subscribeToTopic("promotions");
        FirebaseMessaging.getInstance().subscribeToTopic("events");
    }

    /**
     * Requests the balance for the stored phone number. On a "success" status the shared
     * UserManager value is updated; any other status shows the server message as a toast. An empty
     * body is ignored.
     */
    private void updateNDPoint() {
        HttpManager.getInstance().getService().getNDPoint("get_nd_points",
                UserManager.getInstance().getPhone())
                .enqueue(new Callback<NDPointModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NDPointModel> call, @NonNull Response<NDPointModel> response) {
                        NDPointModel model = response.body();

                        if (model != null) {
                            if (model.getStatus().equalsIgnoreCase("success")) {
                                UserManager.getInstance().setNdPoint(model.getNdPoint());
                            } else {
                                ToastDialog.showToast(model.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NDPointModel> call, @NonNull Throwable t) {
                        ToastDialog.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Sends the current messaging token with the login token. Only a non-success status or a
     * network failure is reported, as a toast.
     */
    private void updateNotificationToken() {
        HttpManager.getInstance().getService().updateNotification("update_noti",
                FirebaseInstanceId.getInstance().getToken(),
                UserManager.getInstance().getLoginToken())
                .enqueue(new Callback<ResultModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultModel> call, @NonNull Response<ResultModel> response) {
                        ResultModel resultModel = response.body();

                        if (resultModel != null) {
                            if (!resultModel.getStatus().equalsIgnoreCase("success")) {
                                ToastDialog.showToast(resultModel.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultModel> call, @NonNull Throwable t) {
                        ToastDialog.showToast(t.getMessage());
                    }
                });
    }

    /**
     * Pager position 2 is the exchange tab. The check skips redundant page changes when this tab
     * is already showing.
     */
    @OnClick(R.id.btn_exchange)
    public void clickTabExchange() {
        if (nsViewPager.getCurrentItem() != 2) {
            nsViewPager.setCurrentItem(2);
            setSelectedNavbar(2);
        }
    }

    /**
     * Pager position 3 is the profile tab.
     */
    @OnClick(R.id.btn_profile)
    public void clickTabProfile() {
        if (nsViewPager.getCurrentItem() != 3) {
            nsViewPager.setCurrentItem(3);
            setSelectedNavbar(3);
        }
    }

    /**
     * Pager position 0 is the promotion tab.
     */
    @OnClick(R.id.btn_promotion)
    public void clickTabPromotion() {
        if (nsViewPager.getCurrentItem() != 0) {
            nsViewPager.setCurrentItem(0);
            setSelectedNavbar(0);
        }
    }

    /**
     * Pager position 1 is the redeem tab.
     */
    @OnClick(R.id.btn_redeem)
    public void clickTabRedeem() {
        if (nsViewPager.getCurrentItem() != 1) {
            nsViewPager.setCurrentItem(1);
            setSelectedNavbar(1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes leave the current tab unchanged.
        if (requestCode == REWARD_CODE && resultCode == RESULT_OK) {
            clickTabExchange();
        }
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000. A second press at 11500 passes because 12000
        // > 11500, while one at 12500 shows the toast again and restarts the window.
        if (mBackPressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            ToastDialog.showToast(getString(R.string.exit));
            mBackPressed = System.currentTimeMillis();
        }
    }

    @Override
    public void onClickExchange() {
        clickTabExchange();
    }

    @Override
    public void onClickRedeemPoints() {
        clickTabRedeem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.MainActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        init();
        initInstances();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only when the user leaves, not when a configuration change recreates the activity: the
        // reward is cleared, and System.exit ends every other in-memory state in the app.
        if (isFinishing()) {
            UserManager.getInstance().setReward(null);
            System.exit(0);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.MainActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.MainActivity");
        super.onStart();
    }

}
