/*
 * Lets the user type a coupon code, submit it to the server and see the updated point balance. The
 * code field upper-cases input, and Save is enabled and shown in blue only while the field holds a
 * non-blank value. Saving checks connectivity, shows a progress dialog and submits the trimmed
 * code with the login token. On success a message dialog appears, and its OK button stores and
 * shows the returned balance and clears the field. A can_scan extra reveals a control that simply
 * closes this screen, and the how-to link opens a URL taken from ConfigManager.
 */
package com.renrario.ndreasy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.NDPointModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.et_coupon)
    EditText etCoupon;
    @BindView(R.id.tv_how)
    TextView linkGetCoupon;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.btnInputCode)
    RelativeLayout btnInputCode;

    /**
     * True only when the trimmed text is not empty and the raw text is longer than 8 characters.
     * For example, "ABCD1234" (8 characters) gives false, and "ABCD12345" gives true.
     */
    private boolean checkData() {
        return !TextUtils.isEmpty(etCoupon.getText().toString().trim()) &&
                etCoupon.getText().length() > 8;
    }

    private void init() {

    }

    /**
     * Shows the balance already held by UserManager; nothing here fetches a fresh one.
     */
    private void initInstances() {
        setSupportActionBar(toolbar);

        tvUserPoint.setText(UserManager.getInstance().getNdPointFormat());
        btnSave.setOnClickListener(saveClickListener);
        btnBack.setOnClickListener(backClickListener);

        etCoupon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Utils.hideSoftKeyboard(RedeemActivity.this, v);
                }
            }
        });

        // Replaces any earlier filters with one that upper-cases typed letters, so "ab12" becomes
        // "AB12".
        etCoupon.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // The target URL comes from ConfigManager; the single-click listener keeps rapid taps from
        // opening it more than once.
        linkGetCoupon.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(ConfigManager.getInstance().getHowToCoupon()));
                startActivity(intent);
            }
        });

        // This control only closes the screen and returns to the caller.
        btnInputCode.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Without a true "can_scan" extra the control is removed from the layout.
        if (getIntent().getBooleanExtra("can_scan", false)) {
            btnInputCode.setVisibility(View.VISIBLE);
        } else {
            btnInputCode.setVisibility(View.GONE);
        }
    }

    /**
     * Shows an alert instead of sending when there is no connection, so no progress dialog is
     * opened.
     */
    View.OnClickListener saveClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (Utils.isInternetAvailable(RedeemActivity.this)) {
                sentRedeemCode();

            } else {
                DialogHelper.showAlertWithDataMessage(RedeemActivity.this,
                        getString(R.string.internet_problem), null);
            }
        }
    };

    View.OnClickListener backClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            onBackPressed();
        }
    };

    /**
     * The progress dialog shown here is hidden in both callbacks. The code is trimmed before
     * sending, so surrounding spaces never reach the server.
     */
    private void sentRedeemCode() {
        DialogHelper.showProgressDialog(this);

        HttpManager.getInstance().getService().submitCode("submit_code",
                etCoupon.getText().toString().trim(),
                UserManager.getInstance().getLoginToken())
                .enqueue(new Callback<NDPointModel>() {
                    @Override
                    public void onResponse(@NonNull Call<NDPointModel> call, @NonNull Response<NDPointModel> response) {
                        DialogHelper.hideProgressDialog();
                        final NDPointModel model = response.body();

                        if (model != null) {
                            if (model.getStatus().equalsIgnoreCase("success")) {
                                // The balance is updated only when the user presses OK, not when
                                // the response arrives.
                                DialogHelper.showAlertWithDataMessage(RedeemActivity.this, model.getMessage(),
                                        new DialogHelper.DialogOneWayCallback() {
                                            @Override
                                            public void onClickOK() {
                                                updateData(model.getNdPoint());
                                            }
                                        });

                            } else {
                                // A non-success status shows the server's message and leaves the
                                // code in the field so it can be edited.
                                DialogHelper.showAlertWithDataMessage(RedeemActivity.this, model.getMessage(), null);
                            }

                        } else {
                            // An empty response body is reported with the same text as a missing
                            // connection.
                            DialogHelper.showAlertWithDataMessage(RedeemActivity.this,
                                    getString(R.string.internet_problem), null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<NDPointModel> call, @NonNull Throwable t) {
                        ToastDialog.showLongToast(t.getMessage());
                        DialogHelper.hideProgressDialog();
                    }
                });
    }

    /**
     * Stores the new balance first so that the formatted text read back from UserManager reflects
     * it, then clears the code. Clearing the code also triggers checkCouponLength, which disables
     * Save.
     */
    private void updateData(int point) {
        UserManager.getInstance().setNdPoint(point);
        tvUserPoint.setText(UserManager.getInstance().getNdPointFormat());
        etCoupon.setText("");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.renrario.ndreasy.activity.RedeemActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);

        init();
        initInstances();
    }

    /**
     * Runs on every edit of the code field. Any non-space character enables Save and turns it
     * blue. Blank or whitespace-only text, such as "   ", disables it and restores the plain
     * background.
     */
    @OnTextChanged(R.id.et_coupon)
    public void checkCouponLength(CharSequence text) {
        if (text.toString().trim().length() >= 1) {
            btnSave.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnSave.setEnabled(true);

        } else {
            btnSave.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnSave.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.renrario.ndreasy.activity.RedeemActivity");
        super.onResume();
    }

    @Override
    protected void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.renrario.ndreasy.activity.RedeemActivity");
        super.onStart();
    }
}
