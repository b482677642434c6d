/*
 * Second sign-in step: takes the email passed in its arguments, collects a password and sends both
 * to the server through checkEmailAndPassword. On a success status it stores the email in
 * UserManager and replaces itself with ConfirmMobileFragment, passing the registered mobile number
 * from the response; other results show an alert or toast. The forgot-password link replaces it
 * with ForgotPasswordFragment. The next button is enabled only while the trimmed password has at
 * least six characters, and the typed password is saved and restored under the key "pass".
 */
package com.renrario.ndreasy.fragment.register;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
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
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.ResultEmailModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailPasswordFragment extends Fragment {

    @BindView(R.id.et_email_password)
    EditText etEmailPassword;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.tv_forgot_pass)
    TextView tvForgotPassword;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public EmailPasswordFragment() {
        // Required empty public constructor
    }

    private void init(Bundle savedInstanceState) {
        // Runs from onCreate and requires creation through newInstance, since otherwise
        // getArguments() returns null here.
        email = getArguments().getString("email");
    }

    /**
     * Must run after ButterKnife.bind, because it uses the bound toolbar, buttons and text view.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        btnClose.setOnClickListener(clickListener);
        btnNext.setOnClickListener(clickListener);
        // All three clickable views share one listener that picks its action by view id.
        tvForgotPassword.setOnClickListener(clickListener);

        etEmailPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Losing focus hides the soft keyboard for the password field.
                    Utils.hideSoftKeyboard(getActivity(), v);
                }
            }
        });
    }

    public static EmailPasswordFragment newInstance(String email) {
        EmailPasswordFragment fragment = new EmailPasswordFragment();
        Bundle args = new Bundle();
        // Stored under "email", the key init reads in onCreate.
        args.putString("email", email);
        fragment.setArguments(args);
        return fragment;
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // setText fires the binding's TextWatcher, so the next button's state matches the restored
        // password.
        etEmailPassword.setText(savedInstanceState.getString("pass", ""));
    }

    private void forgotPassword() {
        // Replaces the content of contentContainer under the tag "forgot_pass", with an empty
        // string given to ForgotPasswordFragment.newInstance.
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                ForgotPasswordFragment.newInstance(""),
                R.id.contentContainer,
                "forgot_pass");
    }

    @OnTextChanged(value = R.id.et_email_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void checkEmailPasswordLength(CharSequence text) {
        // Six trimmed characters are needed: "abcde" keeps the button disabled, "abcdef" enables
        // it, and " abcde " still counts as 5.
        if (text.toString().trim().length() >= 6) {
            btnNext.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.button_square_blue, null));
            btnNext.setEnabled(true);
        } else {
            btnNext.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.button_square, null));
            btnNext.setEnabled(false);
        }
    }

    View.OnClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.btn_close:
                    getActivity().finish();
                    break;
                case R.id.btn_next:
                    // Connectivity is checked before any request or progress dialog starts.
                    if (Utils.isInternetAvailable(getContext())) {
                        loginWithEmail();
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(),
                                getString(R.string.internet_problem), null);
                    }
                    break;
                case R.id.tv_forgot_pass:
                    forgotPassword();
                    break;
            }
        }
    };

    /**
     * Email comes from the arguments in onCreate; pass holds the last trimmed password sent by
     * loginWithEmail.
     */
    private String email;
    private String pass;

    /**
     * No local check beyond the length rule that enables the button; the password is sent with the
     * action "login_check_email_password".
     */
    private void loginWithEmail() {
        pass = etEmailPassword.getText().toString().trim();

        DialogHelper.showProgressDialog(getContext());
        Call<ResultEmailModel> call = HttpManager.getInstance().getService()
                .checkEmailAndPassword("login_check_email_password",
                        email, pass);

        call.enqueue(new Callback<ResultEmailModel>() {
            @Override
            public void onResponse(@NonNull Call<ResultEmailModel> call, @NonNull Response<ResultEmailModel> response) {
                // Hidden before the isAdded check so the dialog is dismissed even when the user
                // has left.
                DialogHelper.hideProgressDialog();
                // Nothing more to show once the user has left the screen.
                if (!isAdded())
                    return;
                ResultEmailModel resultModel = response.body();

                if (resultModel != null) {
                    // The email is stored in UserManager only on success and before navigation, so
                    // the next step can read it.
                    if (resultModel.getStatus().equalsIgnoreCase("success")) {
                        UserManager.getInstance().setEmail(email);
                        startConfirmMobileNumber(resultModel.getRegisterMobileNo());
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), resultModel.getPopupMessage(), null);
                    }
                } else {
                    // A null body is reported as a connection problem.
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResultEmailModel> call, @NonNull Throwable t) {
                DialogHelper.hideProgressDialog();
                // Transport errors show the throwable's message as a toast.
                ToastDialog.showToast(t.getMessage());
            }
        });
    }

    private void startConfirmMobileNumber(String mobileNo) {
        // Replaces the content of contentContainer under the tag "confirm_mobile" with the mobile
        // number taken from the response.
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                ConfirmMobileFragment.newInstance(mobileNo),
                R.id.contentContainer,
                "confirm_mobile");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.init(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_email_password, container, false);
        // Binding comes first because initInstances and the restore use bound views, and it
        // attaches the TextWatcher behind checkEmailPasswordLength.
        ButterKnife.bind(this, rootView);
        this.initInstances(rootView, savedInstanceState);
        // Here rather than in onCreate, since the restore fills a view bound just above.
        if (savedInstanceState != null) this.onRestoreInstanceState(savedInstanceState);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved trimmed under "pass", the key onRestoreInstanceState reads back.
        outState.putString("pass", etEmailPassword.getText().toString().trim());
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
