/*
 * Shows a password-reset screen that takes an email address, checks it and asks the server to send
 * a new password to it. newInstance stores an optional email in the arguments, and onCreate reads
 * it through init. onCreateView binds the views, and initInstances pre-fills and locks the field
 * when that email is non-empty. Typing in the field toggles the submit button through
 * checkEmailLength; a tap on the button checks connectivity, then forgotPassword validates the
 * address and sends the request, and the reply is shown in an alert. A successful reply leaves the
 * screen by going back once the alert is confirmed.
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
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.model.ForgotPassModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordFragment extends Fragment {

    @BindView(R.id.btn_close) ImageView btnClose;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btn_forgot) Button btnForgot;
    @BindView(R.id.et_email_forgot) EditText etEmailForgot;

    /**
     * Email passed in through the arguments; null or empty means the field stays editable.
     */
    private String userEmail;
    /**
     * Trimmed address read from the field at submit time and sent in the request.
     */
    private String emailToSendPass;

    public ForgotPasswordFragment() {
        // Required empty public constructor
    }
    
    /**
     * Precondition: the fragment is built through newInstance, because the arguments bundle is
     * read here without a null check.
     */
    private void init(Bundle savedInstanceState) {
        userEmail = getArguments().getString("email");
    }
    
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        
        // set email into edittext
        if (!TextUtils.isEmpty(userEmail)) {
            // The bindings already hold the text watcher, so this setText calls checkEmailLength,
            // and a pre-filled address longer than three characters enables the submit button at
            // once.
            etEmailForgot.setText(userEmail);

            // Disabled and unfocusable so that the pre-filled address is the one submitted.
            etEmailForgot.setEnabled(false);
            etEmailForgot.setFocusable(false);
        }

        btnClose.setOnClickListener(singleClickListener);
        btnForgot.setOnClickListener(singleClickListener);

        // Leaving the field hides the soft keyboard; the helper is given the view that lost focus.
        etEmailForgot.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    Utils.hideSoftKeyboard(getActivity(), view);
                }
            }
        });
    }

    /**
     * Shared by both buttons and switched on the view id; taps arrive through onSingleClick.
     */
    View.OnClickListener singleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_close:
                    getActivity().finish();
                    break;
                case R.id.btn_forgot:
                    // Connectivity is checked before validation, so with no network the internet
                    // alert appears even for a malformed address.
                    if (Utils.isInternetAvailable(getContext())) {
                        forgotPassword();
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                    break;
            }
        }
    };

    private void forgotPassword() {
        emailToSendPass = etEmailForgot.getText().toString().trim();
        // isEmailFormat shows its own alert on failure, so the false branch needs nothing more.
        if (isEmailFormat(emailToSendPass)) {
            DialogHelper.showProgressDialog(getContext());

            HttpManager.getInstance().getService().forgotPassword("forgot_password", emailToSendPass).enqueue(new Callback<ForgotPassModel>() {
                @Override
                public void onResponse(@NonNull Call<ForgotPassModel> call, @NonNull Response<ForgotPassModel> response) {
                    // Hidden before the isAdded check so the progress dialog is dismissed even
                    // after the user has left.
                    DialogHelper.hideProgressDialog();
                    // Nothing more to show once the user has left the screen.
                    if (!isAdded())
                        return;
                    // Retrofit's body() is null for a non-2xx reply, which falls through to the
                    // generic internet alert below.
                    ForgotPassModel forgotPassModel = response.body();
                    if (forgotPassModel != null) {
                        // Case is ignored, so "Success" also counts; any other status shows the
                        // server's message and keeps the screen open.
                        if (forgotPassModel.getStatus().equalsIgnoreCase("success")) {
                            DialogHelper.showAlertWithDataMessage(getActivity(), forgotPassModel.getMessage(), new DialogHelper.DialogOneWayCallback() {
                                @Override
                                public void onClickOK() {
                                    // The screen goes back only after the user confirms the
                                    // success alert.
                                    getActivity().onBackPressed();
                                }
                            });
                        } else {
                            DialogHelper.showAlertWithDataMessage(getActivity(), forgotPassModel.getMessage(), null);
                        }
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ForgotPassModel> call, @NonNull Throwable t) {
                    // A network or conversion failure puts the throwable's message in a toast.
                    ToastDialog.showToast(t.getMessage());
                    DialogHelper.hideProgressDialog();
                }
            });
        }
    }

    /**
     * Stores the email under the "email" key that init reads; null or empty leaves the field
     * editable.
     */
    public static ForgotPasswordFragment newInstance(String email) {

        Bundle args = new Bundle();
        args.putString("email", email);

        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isEmailFormat(String email) {
        boolean isFormatEmail = false;
        if (!TextUtils.isEmpty(email)
                && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            isFormatEmail = true;
        } else {
            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.email_invalid), null);
        }

        return isFormatEmail;
    }

    /**
     * Runs on every text change, through the watcher that is added at bind time.
     */
    @OnTextChanged(value = R.id.et_email_forgot, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void checkEmailLength(CharSequence text) {
        String anyEmail = text.toString().trim();
        // The trimmed text must be longer than three characters, so "a@b" (3) keeps the button
        // disabled and "a@bc" (4) enables it; the full format check runs only on submit.
        if (anyEmail.length() > 3) {
            btnForgot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnForgot.setEnabled(true);
        } else {
            btnForgot.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnForgot.setEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "email" key that newInstance uses.
        outState.putString("email", etEmailForgot.getText().toString().trim());
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // forgotPassword reassigns this field from the text box before each request.
        emailToSendPass = savedInstanceState.getString("email");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        init(savedInstanceState);

        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_forgot_password, container, false);
        // Must run before initInstances, which uses the bound views.
        ButterKnife.bind(this, rootView);
        initInstances(rootView, savedInstanceState);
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
