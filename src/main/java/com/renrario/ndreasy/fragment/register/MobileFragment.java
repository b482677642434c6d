/*
 * Collects a mobile number and requests a one-time code for it, either for registration or for a
 * number change, depending on the "target" argument. newInstance supplies the title, hint and
 * target; a tap on Next checks connectivity and copies the field into the shared mobile field.
 * With target "register" the server is first asked whether the number is taken, and a duplicate
 * makes the user confirm before the code is sent. Any other target sends a change request that
 * includes the current user's phone. Both code requests share otpCallback, which on success
 * replaces this screen with MobilePasswordFragment.
 */
package com.renrario.ndreasy.fragment.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.AddTrace;
import com.google.firebase.perf.metrics.Trace;
import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.OTPModel;
import com.renrario.ndreasy.model.ResultModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import me.grantland.widget.AutofitTextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileFragment extends Fragment {

    @BindView(R.id.btn_close) ImageView btnClose;
    @BindView(R.id.btn_next) Button btnNext;
    @BindView(R.id.et_mobile_number) EditText etMobileNumber;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.mobile_title) AutofitTextView mobileTitle;

    private String title;
    private String hint;
    /**
     * Selects the flow and is passed on to the server and to the next screen; "register" in any
     * case picks the duplicate check.
     */
    private String target;

    /**
     * Trace that spans the check-number request, from just before enqueue until its callback.
     */
    private Trace mTrace;
    private final String REQUESTS_COUNTER_NAME = "requests sent";

    public MobileFragment() {
        // Required empty public constructor
    }

    /**
     * Precondition: the arguments bundle from newInstance is present, because it is read without a
     * null check.
     */
    private void init(Bundle savedInstanceState) {
        title = getArguments().getString("title");
        hint = getArguments().getString("hint");
        target = getArguments().getString("target");
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Created on each view creation and started only in checkMobileNumber.
        mTrace = FirebasePerformance.getInstance().newTrace(REQUESTS_COUNTER_NAME);
        
        mobileTitle.setText(title);
        etMobileNumber.setHint(hint);
        btnClose.setOnClickListener(buttonClickListener);
        btnNext.setOnClickListener(buttonClickListener);

        etMobileNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    Utils.hideSoftKeyboard(getActivity(), view);
                }
            }
        });
    }

    /**
     * Shared by both buttons and switched on the view id.
     */
    View.OnClickListener buttonClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_close:
                    getActivity().finish();
                    break;
                case R.id.btn_next:
                    checkNumberAndSendOTP();
                    break;
            }
        }
    };

    private void checkNumberAndSendOTP() {
        if (Utils.isInternetAvailable(getContext())) {
            // Stored in a field because the async callbacks and the duplicate dialog read it
            // later.
            mobile = etMobileNumber.getText().toString().trim();

            // Every value other than "register" takes the change-number path.
            if (target.equalsIgnoreCase("register")) {
                checkMobileNumber();
            } else {
                sentOTPNewMobileNumber();
            }
        } else {
            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
        }
    }

    /**
     * Shared by the whole request chain; isMobileNumberNotEmpty strips spaces from it in place.
     */
    private String mobile;
    
    @AddTrace(enabled = true, name = "checkMobileNumber")
    private void checkMobileNumber() {
        // This local trace stops as soon as the request is queued, so it covers only the work on
        // this thread, while mTrace covers the round trip.
        Trace trace = FirebasePerformance.startTrace("checkMobileNumber");
        if (isMobileNumberNotEmpty()) {
            mTrace.start();
            DialogHelper.showProgressDialog(getContext());
            HttpManager.getInstance().getService().checkMobileNumber("register_check_mobile", mobile)
                    .enqueue(new Callback<ResultModel>() {
                @Override
                public void onResponse(@NonNull Call<ResultModel> call, @NonNull Response<ResultModel> response) {
                    // Stopped in both callbacks, so the trace ends whether or not the request
                    // succeeds.
                    mTrace.stop();
                    DialogHelper.hideProgressDialog();
                    // Nothing more to show once the user has left the screen.
                    if (!isAdded())
                        return;
                    ResultModel resultModel = response.body();
                    if (resultModel != null) {
                        // "found" means the number is already registered and "notfound" sends the
                        // code; any other message does nothing beyond hiding the progress dialog.
                        if (resultModel.getMessage().equalsIgnoreCase("found")) {
                            mobileNumberDuplicate();
                        } else if (resultModel.getMessage().equalsIgnoreCase("notfound")) {
                            sentOTP();
                        }
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResultModel> call, @NonNull Throwable t) {
                    mTrace.stop();
                    DialogHelper.hideProgressDialog();
                    ToastDialog.showToast(t.getMessage());
                }
            });
        }
        trace.stop();
    }

    @AddTrace(enabled = true, name = "sentOTP")
    private void sentOTP() {
        Trace trace = FirebasePerformance.startTrace("sentOTP");
        if (isMobileNumberNotEmpty()) {
            DialogHelper.showProgressDialog(getContext());
            // target is sent as given, so the server receives the same flow name.
            HttpManager.getInstance().getService().requestOTP("request_otp", target, mobile).enqueue(otpCallback);
        }
        trace.stop();
    }

    @AddTrace(enabled = true, name = "sentOTPNewMobileNumber")
    private void sentOTPNewMobileNumber() {
        Trace trace = FirebasePerformance.startTrace("sentOTPNewMobileNumber");
        if (isMobileNumberNotEmpty()) {
            DialogHelper.showProgressDialog(getContext());
            // Sends the signed-in user's current phone together with the new number.
            HttpManager.getInstance().getService().requestOTPChangeMobile("request_otp", target,
                    UserManager.getInstance().getPhone(), mobile).enqueue(otpCallback);
        }
        trace.stop();
    }

    /**
     * Swaps the code-entry screen into contentContainer under the tag "mobile_pass" and hands it
     * the number and target.
     */
    private void sentOTPComplete(String mobileNumber) {
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                MobilePasswordFragment.newInstance(mobileNumber, target), R.id.contentContainer, "mobile_pass");
    }

    private boolean isMobileNumberNotEmpty() {
        // Removes inner spaces in place, so later requests send the compact form: "123 456 7890"
        // becomes "1234567890".
        mobile = mobile.replace(" ", "");
        boolean isMobileEnable = false;
        // Requires exactly ten characters after the spaces are removed; it counts characters, not
        // digits.
        if (!TextUtils.isEmpty(mobile) && (mobile.length() == 10)) {
            isMobileEnable = true;
        } else {
            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.phone_invalid), null);
        }

        return isMobileEnable;
    }
    
    /**
     * OK still sends the code for the existing number; Cancel leaves the screen unchanged.
     */
    private void mobileNumberDuplicate() {
        DialogHelper.showAlertTwoWayDialog(getActivity(), getString(R.string.phone_duplicate), new DialogHelper.DialogCallback() {
            @Override
            public void onClickOK() {
                sentOTP();
            }

            @Override
            public void onClickCancel() {
                // do nothing
            }
        });
    }

    /**
     * Shared by both code requests; it reads the mobile field when the reply arrives and passes it
     * on.
     */
    Callback<OTPModel> otpCallback = new Callback<OTPModel>() {
        @Override
        public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
            DialogHelper.hideProgressDialog();
            // Nothing more to show once the user has left the screen.
            if (!isAdded())
                return;
            // A non-2xx reply and a null body both fall back to the generic internet alert.
            if (response.isSuccessful()) {
                OTPModel otpModel = response.body();
                if (otpModel != null) {
                    if (otpModel.getStatus().equalsIgnoreCase("success")) {
                        // OTP Sent; the user types the code from the SMS
                        sentOTPComplete(mobile);
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), otpModel.getMessage() , null);
                    }
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            } else {
                DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
            }
        }

        @Override
        public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
            DialogHelper.hideProgressDialog();
            ToastDialog.showToast(t.getMessage());
        }
    };

    /**
     * The keys must match those that init reads.
     */
    public static MobileFragment newInstance(String title, String hint, String target) {

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("hint", hint);
        args.putString("target", target);

        MobileFragment fragment = new MobileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnTextChanged(value = R.id.et_mobile_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void checkMobileNumberLength(CharSequence text) {
        String anyNumber = text.toString().trim();
        // Next is enabled at ten or more trimmed characters, and inner spaces count here, so "123
        // 456 7890" (12) enables it; the exact ten-character rule is applied only on tap.
        if (anyNumber.length() > 9) {
            btnNext.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnNext.setEnabled(true);
        } else {
            btnNext.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnNext.setEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "number" and read back in onRestoreInstanceState, with an empty default.
        outState.putString("number", etMobileNumber.getText().toString().trim());
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // setText fires the bound watcher, so the Next button's state follows the restored text.
        etMobileNumber.setText(savedInstanceState.getString("number", ""));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mobile, container, false);
        // Must run before initInstances and the restore, which both use the bound views.
        ButterKnife.bind(this, rootView);
        initInstances(rootView, savedInstanceState);
        // Here rather than in onCreate, since the restore fills a view bound just above.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
