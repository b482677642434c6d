/*
 * Registers an email and password for the logged-in user. Each keystroke in the three fields runs
 * updateButton, which enables Confirm only when every field has a plausible length. Confirm then
 * checks connectivity, the email pattern and that the two passwords match and are longer than five
 * characters, and posts them with the login token through HttpManager. On success the email is
 * saved to UserManager and the content container is replaced with RegisterEmailCompleteFragment;
 * otherwise the server's message or a generic internet message is shown in a dialog.
 */
package com.renrario.ndreasy.fragment.profile;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renrario.ndreasy.R;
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

public class RegisterEmailFragment extends Fragment {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.et_pass) EditText etPass;
    @BindView(R.id.et_pass_2) EditText etPassConfirm;
    @BindView(R.id.et_email) EditText etEmail;
    @BindView(R.id.pass_count) TextView passCount;
    @BindView(R.id.btn_back) ImageView btnBack;
    @BindView(R.id.btn_confirm) Button btnConfirm;
    /**
     * Trimmed snapshots taken when Confirm is pressed; registerEmail and its callback read them,
     * so the email saved on success is the value at confirm time.
     */
    private String email, pass1, pass2;

    public RegisterEmailFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment RegisterEmailFragment.
     */
    public static RegisterEmailFragment newInstance() {
        RegisterEmailFragment fragment = new RegisterEmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment initialization.
     */
    private void init(Bundle savedInstanceState) {
    }

    /**
     * Restore the state of the fragment
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Initialize the views.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The same listener is shared by all three fields and hides the keyboard when any of them
        // loses focus.
        etEmail.setOnFocusChangeListener(focusListener);
        etPass.setOnFocusChangeListener(focusListener);
        etPassConfirm.setOnFocusChangeListener(focusListener);
        btnBack.setOnClickListener(clickListener);
        btnConfirm.setOnClickListener(clickListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // restore the fragment's state here
        if(savedInstanceState != null){
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_register_email, container, false);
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

    @OnTextChanged(R.id.et_email)
    public void checkEmail(CharSequence text) {
        updateButton();
    }

    @OnTextChanged(R.id.et_pass)
    public void checkPass(CharSequence text) {
        // Counts the raw, untrimmed length, for example "abc " shows "4/20"; the "/20" is only
        // text and no limit is enforced here.
        String count = text.length() + "/20";

        passCount.setText(count);
        updateButton();
    }

    @OnTextChanged(R.id.et_pass_2)
    public void checkPass2(CharSequence text) {
        updateButton();
    }

    View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener(){
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            if (!hasFocus){
                Utils.hideSoftKeyboard(getActivity(), view);
            }
        }
    };

    View.OnClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // One listener serves both buttons, and the view id picks the action.
            switch (view.getId()){
                case R.id.btn_back:
                    getActivity().onBackPressed();
                    break;
                case R.id.btn_confirm:
                    // Connectivity is checked before any validation, so when offline only the
                    // internet dialog appears.
                    if (Utils.isInternetAvailable(getContext())){
                        confirmEmail();
                    }else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                    break;
            }
        }
    };

    private void confirmEmail() {
        email = etEmail.getText().toString().trim();
        pass1 = etPass.getText().toString().trim();
        pass2 = etPassConfirm.getText().toString().trim();

        // isEmailFormat shows its own dialog when it fails, so no else branch is needed here.
        if (isEmailFormat()){
            if (isPasswordValid()){
                registerEmail();
            }else {
                DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.register_new_pass_invalid), null);
            }
        }
    }

    private boolean isEmailFormat() {
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        } else {
            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.email_invalid), null);
            return false;
        }
    }

    private boolean isPasswordValid(){
        // Requires equal strings of at least six characters: "abc123" typed twice passes, while
        // "abc12" or two different strings fail.
        return TextUtils.equals(pass1, pass2) && pass1.length()>5 && pass2.length()>5;
    }

    private boolean checkDataValid(){
        // Looser than the confirm checks: the email only needs more than three characters, for
        // example "a@bc", and the passwords are not compared, so the button can be enabled while a
        // mismatch is only caught in confirmEmail.
        return !TextUtils.isEmpty(etEmail.getText().toString().trim()) && etEmail.getText().toString().trim().length()>3
                && !TextUtils.isEmpty(etPass.getText().toString().trim()) && etPass.getText().toString().trim().length()>5
                && !TextUtils.isEmpty(etPassConfirm.getText().toString().trim()) && etPassConfirm.getText().toString().trim().length()>5;
    }

    /**
     * Runs on every text change in any of the three fields and switches the background and enabled
     * state together, so the look always matches whether the button can be pressed.
     */
    private void updateButton(){
        if (checkDataValid()){
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnConfirm.setEnabled(true);
        }else {
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnConfirm.setEnabled(false);
        }
    }

    private void registerEmail(){
        DialogHelper.showProgressDialog(getContext());
        // Sends pass2, which equals pass1 once isPasswordValid has passed, along with the
        // "register_email" action and the stored login token.
        HttpManager.getInstance()
            .getService()
            .registerEmail("register_email", email, pass2, UserManager.getInstance().getLoginToken())
                .enqueue(new Callback<ResultModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ResultModel> call, @NonNull Response<ResultModel> response) {
                        // The progress dialog is hidden first, so it closes on every response
                        // path.
                        DialogHelper.hideProgressDialog();
                        // Retrofit gives a null body for responses that were not successful, and
                        // those show the generic internet message.
                        ResultModel model = response.body();
                        if (model!=null){
                            if (model.getStatus().equalsIgnoreCase("success")){
                                // The email is saved even if the fragment has been detached; only
                                // the UI steps are guarded by isAdded.
                                UserManager.getInstance().setEmail(email);
                                // Nothing more to show once the user has left the screen.
                                if (isAdded())
                                    startEmailResult();
                            }else if (isAdded()) {
                                DialogHelper.showAlertWithDataMessage(getActivity(), model.getMessage(), null);
                            }
                        }else if (isAdded()) {
                            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResultModel> call, @NonNull Throwable t) {
                        // Network or conversion failures show the exception's message as a toast;
                        // this path does not check isAdded.
                        ToastDialog.showToast(t.getMessage());
                        DialogHelper.hideProgressDialog();
                    }
                });
    }

    private void startEmailResult() {
        // Replaces the contents of contentContainer, tagged "email_complete"; this fragment's view
        // is torn down as a result.
        FragmentManager.replaceFragmentWithAnimation(((AppCompatActivity)getActivity()), RegisterEmailCompleteFragment.newInstance(), R.id.contentContainer, "email_complete");
    }
}
