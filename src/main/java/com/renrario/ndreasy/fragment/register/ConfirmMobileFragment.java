/*
 * Reads the mobile number from the arguments in onCreate, shows it, and offers three actions
 * through one click listener. Sending checks connectivity, shows a progress dialog and posts an
 * asynchronous login OTP request. A success status moves on to MobilePasswordFragment with the
 * same number, and any other outcome shows a dialog or a toast. The other-number path stores the
 * number in UserManager before opening MobileFragment in login_newmobile mode. Close finishes the
 * host activity.
 */
package com.renrario.ndreasy.fragment.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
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

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.OTPModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Third step of email sign-in. It shows the mobile number registered to the email and sends the
 * login OTP to it, or lets the user move the account to another number.
 */
public class ConfirmMobileFragment extends Fragment {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btn_close) ImageView btnClose;
    @BindView(R.id.tv_mobile_number) TextView tvMobileNumber;
    @BindView(R.id.btn_send_otp) Button btnSendOtp;
    @BindView(R.id.btn_other_number) Button btnOtherNumber;

    /**
     * Both the OTP request and the other-number path use this value unchanged.
     */
    private String mobileNo;

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {
        mobileNo = getArguments().getString("mobile");
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        tvMobileNumber.setText(mobileNo);
        btnClose.setOnClickListener(clickListener);
        btnSendOtp.setOnClickListener(clickListener);
        btnOtherNumber.setOnClickListener(clickListener);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

/* UI METHODS ------------------------------------------------------------------------------------*/

    private void sendOTP() {
        // Every path out of the callback below hides this dialog, including the early return when
        // the fragment is no longer added.
        DialogHelper.showProgressDialog(getContext());
        // Retrofit's enqueue runs the call off the main thread and delivers both callbacks on it,
        // so the UI can be updated directly there.
        HttpManager.getInstance().getService().requestOTP("request_otp", "login", mobileNo)
                .enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
                DialogHelper.hideProgressDialog();
                // Nothing more to show once the user has left the screen.
                if (!isAdded())
                    return;
                // body() is null for a non-2xx HTTP response, and that case is reported here as a
                // connection problem.
                OTPModel otpModel = response.body();
                if (otpModel != null) {
                    // The status match ignores case, so success and SUCCESS both advance. Any
                    // other status shows the server's own message.
                    if (otpModel.getStatus().equalsIgnoreCase("success")) {
                        // The next screen gets the same number and the login mode, and this screen
                        // stays on the back stack.
                        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                                MobilePasswordFragment.newInstance(mobileNo, "login"),
                                R.id.contentContainer, "mobile_pass");
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), otpModel.getMessage(), null);
                    }
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
                DialogHelper.hideProgressDialog();
                // Network and conversion failures land here, and the exception message is shown as
                // is.
                ToastDialog.showToast(t.getMessage());
            }
        });
    }

    private void useOtherNumber() {
        // MobileFragment and MobilePasswordFragment send the stored phone as the account's number.
        UserManager.getInstance().setPhone(mobileNo);
        // The login_newmobile mode string distinguishes this path from the register flow, which
        // AgreementFragment starts with mode register.
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                MobileFragment.newInstance(getString(R.string.new_mobile_title),
                        getString(R.string.register_mobile_hint), "login_newmobile"),
                R.id.contentContainer, "mobile");
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static ConfirmMobileFragment newInstance(String mobileNo) {
        ConfirmMobileFragment fragment = new ConfirmMobileFragment();
        Bundle args = new Bundle();
        // The number travels in the arguments, so it is restored when the system recreates the
        // fragment.
        args.putString("mobile", mobileNo);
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
        View rootView = inflater.inflate(R.layout.fragment_confirm_mobile, container, false);
        ButterKnife.bind(this, rootView);

        initInstances(rootView, savedInstanceState);

        return rootView;
    }

/* LISTENER --------------------------------------------------------------------------------------*/

    View.OnClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_close:
                    getActivity().finish();
                    break;
                case R.id.btn_send_otp:
                    // Checked before sendOTP, so no progress dialog appears while offline. The
                    // same message is shown as for a null response body.
                    if (Utils.isInternetAvailable(getContext())) {
                        sendOTP();
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                    break;
                case R.id.btn_other_number:
                    useOtherNumber();
                    break;
            }
        }
    };
}
