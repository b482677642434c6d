/*
 * First step of changing the account's mobile number. The user types the new number, Confirm asks
 * the server for a one-time code, and on success the screen is replaced by MobilePasswordFragment
 * with the number and the mode "change_mobile". The text watcher only toggles Confirm's enabled
 * state and background. The click handler then rechecks emptiness, an exact length of ten and
 * connectivity in that order, and each failure shows an alert.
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
import com.renrario.ndreasy.fragment.register.MobilePasswordFragment;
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

public class EditMobileNumberFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Copied from the field in sentOTP so the response callback passes on the exact number that
     * was sent.
     */
    private String newMobile;
    /**
     * Checks run in order: empty, then length, then network. Both validation failures show the
     * same phone_invalid message.
     */
    View.OnClickListener mobileClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            if (checkEmptyData()) {
                if (checkMobileFormat()) {
                    if (Utils.isInternetAvailable(getContext())) {
                        sentOTP();
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                    }
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.phone_invalid), null);
                }
            } else {
                DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.phone_invalid), null);
            }
        }
    };

    public EditMobileNumberFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments Bundle is empty and nothing reads it back.
     */
    public static EditMobileNumberFragment newInstance() {
        EditMobileNumberFragment fragment = new EditMobileNumberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_edit_mobile_number, container, false);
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    private void init(Bundle savedInstanceState) {

    }

    private void initInstances(View rootView, Bundle savedInstanceState) {

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        // Back goes through the activity's onBackPressed, as a hardware back press would.
        btnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().onBackPressed();
            }
        });
        btnConfirm.setOnClickListener(mobileClickListener);

        // Hides the soft keyboard when the number field loses focus.
        etMobileNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    Utils.hideSoftKeyboard(getActivity(), v);
                }
            }
        });
    }

    private boolean checkEmptyData() {
        return !TextUtils.isEmpty(etMobileNumber.getText().toString().trim());
    }

    /**
     * Only the trimmed length is tested, so any ten characters pass, digits or not.
     */
    private boolean checkMobileFormat() {
        return etMobileNumber.getText().toString().trim().length() == 10;
    }

    private void sentOTP() {
        newMobile = etMobileNumber.getText().toString().trim();

        DialogHelper.showProgressDialog(getContext());
        // The request carries the action and purpose names plus the current phone from UserManager
        // alongside the new number.
        HttpManager.getInstance().getService().requestOTPChangeMobile("request_otp", "change_mobile",
                UserManager.getInstance().getPhone(), newMobile).enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
                // The dialog is hidden before the isAdded check, so it is dismissed even when the
                // screen has already gone.
                DialogHelper.hideProgressDialog();
                // Nothing more to show once the user has left the screen.
                if (!isAdded())
                    return;
                // A null body, which Retrofit returns for a non-2xx response, leads to the
                // internet_problem alert.
                OTPModel model = response.body();
                if(model != null) {
                    if (model.getStatus().equalsIgnoreCase("success")) {
                        // A code that the answer carries is not kept: the user types the one
                        // sent to the new phone, which proves they hold it.
                        sentOTPComplete(newMobile);
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), model.getMessage(), null);
                    }
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            }

            @Override
            public void onFailure(Call<OTPModel> call, Throwable t) {
                // Transport failures show the exception message as a long toast.
                ToastDialog.showLongToast(t.getMessage());
                DialogHelper.hideProgressDialog();
            }
        });
    }

    private void sentOTPComplete(String mobile) {
        // Swaps the next step into contentContainer under the tag "mobile_pass", passing the same
        // "change_mobile" mode used in the request.
        FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                MobilePasswordFragment.newInstance(mobile, "change_mobile"),
                R.id.contentContainer, "mobile_pass");
    }

    /**
     * Enables Confirm at ten or more trimmed characters. With 9 it stays disabled; with 11 it is
     * enabled, but checkMobileFormat then rejects the click with phone_invalid.
     */
    @OnTextChanged(R.id.et_mobile_number)
    public void checkMobileNumberLength(CharSequence s) {
        if(s.toString().trim().length() > 9) {
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnConfirm.setEnabled(false);
        }
    }
}
