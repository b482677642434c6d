/*
 * Lets a signed-in user change their account email. The screen shows the current address from
 * UserManager and takes a new address and the password, then sends both with the login token to
 * the change_email service. Typing in either field re-runs checkDataValid through updateButton,
 * which toggles Confirm's enabled state and background. A click rechecks format and length in
 * confirmEditEmail before changeEmail makes the call. On success the new address is stored in
 * UserManager; after the user dismisses the message, the hosting activity finishes with RESULT_OK
 * and a "result" extra of "email".
 */
package com.renrario.ndreasy.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.fragment.register.ForgotPasswordFragment;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.ResultModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditEmailFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_new_pass)
    EditText etPassword;
    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPass;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Read once in onCreate, before the view exists, so initInstances can display it and
     * changeEmail can send it as the address being replaced; the forgot-password screen is also
     * seeded with it.
     */
    private String oldEmail;
    /**
     * email and pass are captured from the trimmed fields in confirmEditEmail; the response
     * callback reads email later to store it, so both must be set before changeEmail runs.
     */
    private String email;
    private String pass;
    /**
     * One listener serves both fields, hiding the soft keyboard whenever either field loses focus.
     */
    View.OnFocusChangeListener emailFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                Utils.hideSoftKeyboard(getActivity(), v);
            }
        }
    };
    /**
     * A single listener handles back, forgot-password and confirm by switching on the clicked
     * view's id; any other id falls through and does nothing.
     */
    View.OnClickListener emailClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    getActivity().onBackPressed();
                    break;
                case R.id.tv_forgot_pass:
                    // forgot password
                    forgotPassword();
                    break;
                case R.id.btn_confirm:
                    // confirm take api
                    if (Utils.isInternetAvailable(getContext())) {
                        confirmEditEmail();
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                    break;
            }
        }
    };

    public EditEmailFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty and nothing reads it back.
     */
    public static EditEmailFragment newInstance() {
        EditEmailFragment fragment = new EditEmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run here, before onCreateView, so oldEmail is already loaded when
        // initInstances puts it on screen.
        init(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_email, container, false);
        ButterKnife.bind(this, view);
        initInstances(view, savedInstanceState);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    private void init(Bundle savedInstanceState) {
        oldEmail = UserManager.getInstance().getEmail();
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        etEmail.setOnFocusChangeListener(emailFocusListener);
        etPassword.setOnFocusChangeListener(emailFocusListener);

        // Shows the address being replaced, not the one being typed.
        tvUserEmail.setText(oldEmail);

        btnBack.setOnClickListener(emailClickListener);
        btnConfirm.setOnClickListener(emailClickListener);
        tvForgotPass.setOnClickListener(emailClickListener);
    }

    /**
     * Lengths are measured after trimming: "ab" fails and "abc" passes for the email, while a
     * password needs at least 6 characters, so "12345" keeps Confirm disabled and "123456" enables
     * it.
     */
    private boolean checkDataValid() {
        return !TextUtils.isEmpty(etEmail.getText().toString().trim()) && etEmail.getText().toString().trim().length() > 2
                && !TextUtils.isEmpty(etPassword.getText().toString().trim()) && etPassword.getText().toString().trim().length() > 5;
    }

    /**
     * The text argument is unused because updateButton rereads both fields, so a change in one
     * field is judged together with the current value of the other.
     */
    @OnTextChanged(R.id.et_email)
    public void checkEmail(CharSequence s) {
        updateButton();
    }

    @OnTextChanged(R.id.et_new_pass)
    public void checkPasswordLength(CharSequence s) {
        updateButton();
    }

    /**
     * Confirm is enabled only while checkDataValid holds. Both text watchers call this, so the
     * button follows every keystroke.
     */
    private void updateButton() {
        if (checkDataValid()) {
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * isEmailFormat shows its own alert on failure, so only the password branch needs an alert
     * here; the password is never checked when the email is rejected.
     */
    private void confirmEditEmail() {
        email = etEmail.getText().toString().trim();
        pass = etPassword.getText().toString().trim();
        if(isEmailFormat()) {
            if (isPasswordValid()) {
                changeEmail();
            } else {
                DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.register_pass_less), null);
            }
        }
    }

    private boolean isEmailFormat() {
        // Patterns.EMAIL_ADDRESS needs a full address, so "abc" passes the length rule in
        // checkDataValid but is rejected here with email_invalid.
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        } else {
            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.email_invalid), null);
            return false;
        }
    }

    /**
     * Mirrors the 6-character rule in checkDataValid; keep the two thresholds in step.
     */
    private boolean isPasswordValid() {
        return !TextUtils.isEmpty(pass) && pass.length() > 5;
    }

    private void forgotPassword() {
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(), ForgotPasswordFragment.newInstance(oldEmail),
                R.id.contentContainer, "forgot_pass");
    }

    private void changeEmail() {

        // The progress dialog is hidden as the first step of both callbacks, so it closes whatever
        // the outcome.
        DialogHelper.showProgressDialog(getContext());

        // Sends the action name, old address, new address, password and login token; enqueue runs
        // the call asynchronously and Retrofit delivers the callback on the Android main thread.
        HttpManager.getInstance().getService().changeEmail("change_email", oldEmail, email, pass,
                UserManager.getInstance().getLoginToken()).enqueue(new Callback<ResultModel>() {
            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                DialogHelper.hideProgressDialog();

                // Retrofit returns a null body for a non-2xx response or an empty body, and that
                // case falls through to the internet_problem alert.
                ResultModel resultModel = response.body();

                if(resultModel != null) {
                    // The status is compared case-insensitively, so "SUCCESS" also counts as
                    // success.
                    if(resultModel.getStatus().equalsIgnoreCase("success")) {
                        // UserManager is updated before the isAdded check, so the new address is
                        // kept even if the user has already left the screen.
                        UserManager.getInstance().setEmail(email);
                        // Nothing more to show once the user has left the screen.
                        if (!isAdded())
                            return;
                        DialogHelper.showAlertWithDataMessage(getActivity(), resultModel.getMessage(),
                                new DialogHelper.DialogOneWayCallback() {
                            @Override
                            public void onClickOK() {
                                // The activity only finishes after the user dismisses the success
                                // message.
                                setResultAndUpdateData();
                            }
                        });
                    } else if (isAdded()) {
                        DialogHelper.showAlertWithDataMessage(getActivity(), resultModel.getMessage(), null);
                    }
                } else if (isAdded()) {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            }

            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                DialogHelper.hideProgressDialog();
                // Transport errors show the exception message as a toast instead of an alert.
                ToastDialog.showToast(t.getMessage());
            }
        });
    }

    /**
     * Hands the outcome to whoever started this activity: RESULT_OK with "result" set to "email"
     * identifies which field changed, and finish closes the whole activity, not just this
     * fragment.
     */
    private void setResultAndUpdateData() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("result", "email");
        getActivity().setResult(Activity.RESULT_OK, resultIntent);
        getActivity().finish();
    }
}
