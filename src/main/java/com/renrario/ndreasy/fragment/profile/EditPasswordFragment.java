/*
 * Lets the user change their password on one screen. ButterKnife binds the views in onCreateView
 * and sends each text change in the three password fields to updateButton, which enables the
 * confirm button only when checkDataValid passes. A confirm click first checks connectivity. It
 * then trims the fields into oldPass, pass1 and pass2 and requires the two new values to match. It
 * posts them with the login token from UserManager through HttpManager's service and reports the
 * outcome in an alert. The forgot-password link swaps in ForgotPasswordFragment, seeded with the
 * stored email.
 */
package com.renrario.ndreasy.fragment.profile;

import android.os.Bundle;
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

public class EditPasswordFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_pass)
    EditText etOldPassword;
    @BindView(R.id.et_new_pass)
    EditText etNewPassword;
    @BindView(R.id.et_new_pass_2)
    EditText etNewPasswordConfirm;
    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPass;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Set by confirmPassword just before changePassword reads them, so they hold the trimmed
     * values of the last confirm click, not the live field text.
     */
    private String oldPass, pass1, pass2;

    public EditPasswordFragment() {

    }

    /**
     * An empty Bundle is attached, so getArguments returns a Bundle rather than null.
     */
    public static EditPasswordFragment newInstance() {
        EditPasswordFragment fragment = new EditPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * All three watchers ignore the text they receive and re-check every field, because the button
     * needs all three to be valid at once.
     */
    @OnTextChanged(R.id.et_old_pass)
    public void checkOldPass(CharSequence text) {
        updateButton();
    }

    @OnTextChanged(R.id.et_new_pass)
    public void checkPass(CharSequence text) {
        updateButton();
    }

    @OnTextChanged(R.id.et_new_pass_2)
    public void checkPass2(CharSequence text) {
        updateButton();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Only a recreated fragment has saved state to restore.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    private void init(Bundle savedInstanceState) {
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_password, container, false);
        // Binding must come before initInstances, which uses the bound views; until then those
        // fields are null.
        ButterKnife.bind(this, view);
        initInstances(view, savedInstanceState);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /* Init UI Views and Fragment Utils and Variables */
    private void initInstances(View v, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Back is passed to the activity, which decides whether to pop the back stack or close.
        btnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // updateButton runs only from text changes, so the button keeps its layout state until a
        // field is edited.
        btnConfirm.setOnClickListener(confirmClickListener);
        etOldPassword.setOnFocusChangeListener(focusChangeListener);
        etNewPassword.setOnFocusChangeListener(focusChangeListener);
        etNewPasswordConfirm.setOnFocusChangeListener(focusChangeListener);
        tvForgotPass.setOnClickListener(forgotPasswordClickListener);
    }

    /**
     * Shared by all three password fields: the soft keyboard is hidden when a field loses focus.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (!hasFocus) {
                Utils.hideSoftKeyboard(getActivity(), v);
            }
        }
    };

    View.OnClickListener confirmClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Offline, only an alert is shown; no field is read and no progress dialog starts.
            if (Utils.isInternetAvailable(getContext())) {
                confirmPassword();
            } else {
                DialogHelper.showAlertWithDataMessage(getActivity(),
                        getString(R.string.internet_problem),
                        null);
            }
        }
    };

    View.OnClickListener forgotPasswordClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            forgotPassword();
        }
    };

    private void forgotPassword() {
        // Replaces the content of R.id.contentContainer under the tag forgot_pass, passing the
        // email stored in UserManager.
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(), ForgotPasswordFragment.newInstance(UserManager.getInstance().getEmail()), R.id.contentContainer, "forgot_pass");
    }

    private void confirmPassword() {
        // Values are trimmed the same way as in checkDataValid, so the length rule that enabled
        // the button matches what is sent.
        oldPass = etOldPassword.getText().toString().trim();
        pass1 = etNewPassword.getText().toString().trim();
        pass2 = etNewPasswordConfirm.getText().toString().trim();
        // Length was already enforced by the enabled button; here only the match of the two new
        // values decides. Example: "secret1" against "secret2" shows the invalid-password alert
        // and sends nothing.
        if (checkPasswordValid()) {
            changePassword();
        } else {
            DialogHelper.showAlertWithDataMessage(getActivity(),
                    getString(R.string.register_new_pass_invalid),
                    null);
        }
    }

    private void changePassword() {
        // Each of the two callbacks hides this dialog first, so it closes whether the request
        // fails or answers.
        DialogHelper.showProgressDialog(getContext());
        // Sends the action name, old password, new password and login token; pass2 is not sent
        // because it equals pass1 by this point.
        HttpManager.getInstance().getService().changePassword("change_password", oldPass, pass1, UserManager.getInstance().getLoginToken()).enqueue(new Callback<ResultModel>() {
            @Override
            public void onFailure(Call<ResultModel> call, Throwable t) {
                DialogHelper.hideProgressDialog();
                // Network or conversion failures appear as the throwable's message in a toast.
                ToastDialog.showToast(t.getMessage());
            }

            @Override
            public void onResponse(Call<ResultModel> call, Response<ResultModel> response) {
                DialogHelper.hideProgressDialog();
                // Nothing more to show once the user has left the screen.
                if (!isAdded())
                    return;
                ResultModel result = response.body();
                // A null body, as Retrofit gives for a non-2xx response, is reported as a
                // connectivity problem.
                if (result != null) {
                    // The status is compared case-insensitively, so "SUCCESS" also counts;
                    // getStatus must not return null here.
                    if (result.getStatus().equalsIgnoreCase("success")) {
                        DialogHelper.showAlertWithDataMessage(getActivity(), result.getMessage(),
                                new DialogHelper.DialogOneWayCallback() {
                                    @Override
                                    public void onClickOK() {
                                        // Success closes the whole host activity once the alert is
                                        // acknowledged, not only this fragment.
                                        getActivity().finish();
                                    }
                                });
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(),
                                result.getMessage(),
                                null);
                    }
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(),
                            getString(R.string.internet_problem),
                            null);
                }
            }
        });
    }

    private boolean checkPasswordValid() {
        // Both values were just set in confirmPassword; TextUtils.equals also compares them by
        // content rather than reference.
        return TextUtils.equals(pass1, pass2);
    }

    // True when every password field holds more than five characters.
    private boolean checkDataValid() {
        // Each field is re-read and trimmed; the isEmpty checks are implied by length > 5.
        // Example: "  abc12 " trims to five characters and fails.
        return !TextUtils.isEmpty(etOldPassword.getText().toString().trim()) && etOldPassword.getText().toString().trim().length() > 5
                && !TextUtils.isEmpty(etNewPassword.getText().toString().trim()) && etNewPassword.getText().toString().trim().length() > 5
                && !TextUtils.isEmpty(etNewPasswordConfirm.getText().toString().trim()) && etNewPasswordConfirm.getText().toString().trim().length() > 5;
    }

    /**
     * Background and enabled state change together, so the blue style always marks a clickable
     * button.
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

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
