/*
 * Collects an email address for sign-in, checks it on the device and then with the server, and on
 * success replaces itself with the password step. onCreateView inflates the layout, binds views
 * through ButterKnife, wires the listeners, fills a remark with the configured contact number, and
 * then restores any saved email text. The next button is enabled only while the trimmed text is
 * longer than three characters. A click on it checks connectivity, validates the address and
 * enqueues a checkEmail call. A success status opens EmailPasswordFragment with the submitted
 * address; any other result shows an alert or toast.
 */
package com.renrario.ndreasy.fragment.register;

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
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.model.ResultModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmailFragment extends Fragment {

    @BindView(R.id.btn_close)
    ImageView btnClose;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.email_remark)
    TextView emailRemark;
    /**
     * Last trimmed address read from the field by sentPassword; isEmailValid and
     * startLoginWithPassword read this field rather than the view, so it must be assigned before
     * either runs.
     */
    private String email;

    public EmailFragment() {
        // Required empty public constructor
    }

    private void init(Bundle savedInstanceState) {

    }

    /**
     * Must run after ButterKnife.bind, since every view used here is a bound field; the cast
     * assumes the host activity is an AppCompatActivity.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // just() takes the contact number as already read on the calling thread, so
        // subscribeOn(io) does not move that read off it.
        Observable.just(ConfigManager.getInstance().getContactNumber())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<String, String>() {
                    @Override
                    public String apply(@NonNull String contactNumber) {
                        // Joins the two strings around the number with single spaces, so with
                        // detail texts A and B and number N the remark reads "A N B".
                        return getString(R.string.email_detail1) + " "
                                + contactNumber + " "
                                + getString(R.string.email_detail2);
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String remark) {
                        emailRemark.setText(remark);
                    }
                });

        // Both buttons share one listener that picks its action by view id.
        btnClose.setOnClickListener(clickListener);
        btnNext.setOnClickListener(clickListener);

        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the soft keyboard for this field.
                if (!hasFocus) {
                    Utils.hideSoftKeyboard(getActivity(), v);
                }
            }
        });
    }

    /**
     * Empty or null text fails TextUtils.isEmpty before the pattern is tried; on any failure this
     * method shows the invalid-email alert itself, so callers only branch on the result.
     */
    private boolean isEmailValid() {
        if (!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return true;
        } else {
            DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.email_invalid), null);
            return false;
        }
    }

    /**
     * Sets an empty argument bundle; nothing in this class reads arguments back.
     */
    public static EmailFragment newInstance() {
        EmailFragment fragment = new EmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reads the key written by onSaveInstanceState, defaulting to an empty string; setText
        // fires the binding's TextWatcher, so the next button's state follows the restored text.
        etEmail.setText(savedInstanceState.getString("email", ""));
    }

    private void sentPassword() {
        // Trimmed, so leading or trailing spaces neither break the pattern match nor reach the
        // server.
        email = etEmail.getText().toString().trim();

        if (isEmailValid()) {
            // The progress dialog opened here is hidden at the start of both callbacks.
            DialogHelper.showProgressDialog(getContext());
            Call<ResultModel> call = HttpManager.getInstance().getService()
                    .checkEmail("login_check_email", email);

            call.enqueue(new Callback<ResultModel>() {
                @Override
                public void onResponse(@android.support.annotation.NonNull Call<ResultModel> call,
                                       @android.support.annotation.NonNull Response<ResultModel> response) {
                    // Hidden before the isAdded check so the dialog is dismissed even when the
                    // user has left.
                    DialogHelper.hideProgressDialog();
                    // Nothing more to show once the user has left the screen.
                    if (!isAdded())
                        return;
                    ResultModel resultModel = response.body();

                    // A null body, as for a response whose body could not be read, is reported as
                    // a connection problem.
                    if (resultModel != null) {
                        // Compared without case, so "SUCCESS" also opens the password step; any
                        // other status shows the server's popup message.
                        if (resultModel.getStatus().equalsIgnoreCase("success")) {
                            startLoginWithPassword();
                        } else {
                            DialogHelper.showAlertWithDataMessage(getActivity(), resultModel.getPopupMessage(), null);
                        }
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                }

                @Override
                public void onFailure(@android.support.annotation.NonNull Call<ResultModel> call,
                                      @android.support.annotation.NonNull Throwable t) {
                    DialogHelper.hideProgressDialog();
                    // Transport errors show the throwable's message as a toast instead of an
                    // alert.
                    ToastDialog.showToast(t.getMessage());
                }
            });
        }
    }

    private void startLoginWithPassword() {
        // Replaces the content of contentContainer under the tag "email_pass", handing over the
        // address stored by sentPassword.
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                EmailPasswordFragment.newInstance(email),
                R.id.contentContainer,
                "email_pass");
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
        View rootView = inflater.inflate(R.layout.fragment_email, container, false);
        // Binding comes first because initInstances and the restore both touch bound views, and it
        // also attaches the TextWatcher that drives checkEmailLength.
        ButterKnife.bind(this, rootView);
        this.initInstances(rootView, savedInstanceState);
        // Here rather than in onCreate, since the restore fills a view bound just above.
        if (savedInstanceState != null) this.onRestoreInstanceState(savedInstanceState);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved trimmed under "email", the key onRestoreInstanceState reads back.
        outState.putString("email", etEmail.getText().toString().trim());
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    View.OnClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Ids other than the two buttons fall through and do nothing.
            switch (v.getId()) {
                case R.id.btn_close:
                    // Close ends the whole host activity, not just this fragment.
                    getActivity().finish();
                    break;
                case R.id.btn_next:
                    // Connectivity is checked before sentPassword, so no request or progress
                    // dialog starts while offline.
                    if (Utils.isInternetAvailable(getContext())) {
                        sentPassword();
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(),
                                getString(R.string.internet_problem), null);
                    }
                    break;
            }
        }
    };

    @OnTextChanged(value = R.id.et_email, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void checkEmailLength(CharSequence text) {
        // The threshold is on trimmed length: "a@b" (3) keeps the button disabled, "a@bc" (4)
        // enables it, and "  ab  " counts as 2. The full address check still happens in
        // isEmailValid.
        if(text.toString().trim().length() > 3) {
            btnNext.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.button_square_blue, null));
            btnNext.setEnabled(true);
        } else {
            btnNext.setBackground(ResourcesCompat.getDrawable(getResources(),
                    R.drawable.button_square, null));
            btnNext.setEnabled(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

}
