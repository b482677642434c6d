/*
 * Confirms a PromptPay exchange before an OTP is sent. On creation it fills in the profile, the
 * balance, the point cost and the reward from UserManager. The request button first checks the
 * connection; sentOTP then checks that the name, phone and citizen id are present, and sends the
 * user to EditProfileActivity if any is missing. A successful OTP request replaces this screen
 * with MobilePasswordFragment for the same phone and purpose. When the profile editor returns OK
 * with the result "profile", the fields are filled in again, so the screen and the validity check
 * agree.
 */
package com.renrario.ndreasy.fragment.exchange;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.EditProfileActivity;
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

/**
 * Exchange for a PromptPay transfer to the member's registered number: shows the profile, the
 * balance and the chosen reward, then requests the OTP for "request_promptpay".
 */
public class PromtpayFragment extends Fragment {

    // GUI
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.tv_used_point)
    TextView tvUsedPoint;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.btn_request)
    Button btnRequest;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.layout_profile)
    LinearLayout layoutProfile;

    // Request code of the profile editor
    private final int PROFILE = 2222;

    public PromtpayFragment() {
        // Required empty public constructor
    }

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {

    }

    /**
     * setupProfileData reads the balance and the chosen reward from UserManager, so both must be
     * set before this screen is shown.
     */
    private void initInstances(View view, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        setupProfileData();

        btnRequest.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Without a connection, only the alert appears: no progress dialog is shown and no
                // request is made.
                if (Utils.isInternetAvailable(getContext())) {
                    sentOTP();
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            }
        });

        btnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().onBackPressed();
            }
        });

        layoutProfile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes page 1 to the profile editor, the same value sentOTP uses when data is
                // missing.
                startEditProfile(1);
            }
        });
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

/* UI METHODS ------------------------------------------------------------------------------------*/

    private boolean checkDataValid() {
        // Valid only when the first name, the phone and the citizen id are all non-empty; the last
        // name is not checked, so a profile with only a first name passes.
        return !(TextUtils.isEmpty(UserManager.getInstance().getFirstName()) ||
                TextUtils.isEmpty(UserManager.getInstance().getPhone()) ||
                TextUtils.isEmpty(UserManager.getInstance().getCitizenId()));
    }

    private void sentOTP() {
        // The request is never sent with incomplete data. The dialog's OK opens the profile
        // editor, and cancel does nothing, leaving the user on this screen.
        if (!checkDataValid()) {
            DialogHelper.showAlertNavigation(getActivity(),
                    getString(R.string.exchange_need_profile),
                    getString(R.string.btn_profile),
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onClickOK() {
                            startEditProfile(1);
                        }

                        @Override
                        public void onClickCancel() {

                        }
                    });
            return;
        }

        // The code goes to the registered number, which is also the PromptPay number.
        final String phone = UserManager.getInstance().getPhone();
        // Both callback paths hide this dialog: onResponse does so before its isAdded check, and
        // onFailure does so first.
        DialogHelper.showProgressDialog(getContext());
        // The first argument is the action and the second is the purpose; the same purpose string
        // is handed to MobilePasswordFragment below.
        HttpManager.getInstance().getService().requestOTP("request_otp", "request_promptpay", phone).enqueue(new Callback<OTPModel>() {
            @Override
            public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
                DialogHelper.hideProgressDialog();
                // Nothing more to show once the user has left the screen.
                if (!isAdded())
                    return;
                // Retrofit gives a null body for an error status, and that case is reported as a
                // connection problem rather than as a server message.
                OTPModel otp = response.body();
                if (otp != null) {
                    // Any status other than "success", in any letter case, shows the server's
                    // message and stays on this screen.
                    if (otp.getStatus().equalsIgnoreCase("success")) {
                        // Replaces the fragment in contentContainer under the tag "mobile_pass".
                        // The phone was captured before the call, so the next screen gets the
                        // number the code was sent to.
                        FragmentManager.replaceFragmentWithAnimation(
                                (AppCompatActivity) getActivity(),
                                MobilePasswordFragment.newInstance(phone, "request_promptpay"),
                                R.id.contentContainer,
                                "mobile_pass");
                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(), otp.getMessage(), null);
                    }
                } else {
                    DialogHelper.showAlertWithDataMessage(getActivity(), getString(R.string.internet_problem), null);
                }
            }

            @Override
            public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
                // Covers network and conversion failures; the throwable's message is shown as is.
                DialogHelper.hideProgressDialog();
                ToastDialog.showToast(t.getMessage());
            }
        });
    }

    private void setupProfileData() {
        UserManager user = UserManager.getInstance();
        // An empty first name shows the no-data text even if a last name exists; otherwise the
        // first and last names are joined by a space.
        tvUserName.setText(TextUtils.isEmpty(user.getFirstName()) ?
                getString(R.string.no_data) : user.getFirstName() + " " + user.getLastName());
        tvUserPhone.setText(TextUtils.isEmpty(user.getPhone()) ? getString(R.string.no_data) : user.getPhone());
        tvUserId.setText(TextUtils.isEmpty(user.getCitizenId()) ? getString(R.string.no_data) : user.getCitizenId());
        tvUserPoint.setText(user.getNdPointFormat() + " " + getString(R.string.point));
        // The point cost and the reward come from the reward chosen earlier and stored in
        // UserManager. Both are digit strings, parsed and comma formatted as in
        // RewardListAdapter's rows.
        tvUsedPoint.setText(Utils.getCommaFormat().format(Integer.parseInt(user.getReward().getNdPoint())) + " " + getString(R.string.point));
        tvReward.setText(Utils.getCommaFormat().format(Integer.parseInt(user.getReward().getReward())) + " " + getString(R.string.bath));
    }

    private void startEditProfile(int page) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        intent.putExtra("page", page);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with the PROFILE code.
        startActivityForResult(intent, PROFILE);
        // Sets the enter and exit animations for the activity just started, so it must follow
        // startActivityForResult.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static PromtpayFragment newInstance() {
        PromtpayFragment fragment = new PromtpayFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

/* OVERRIDED METHODS -----------------------------------------------------------------------------*/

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
        View view = inflater.inflate(R.layout.fragment_exchange_promptpay, container, false);
        ButterKnife.bind(this, view);
        initInstances(view, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes only after a successful return whose result extra equals "profile". A
        // cancelled return keeps the old values, and putting the constant first in the equals call
        // handles a missing extra.
        if (requestCode == PROFILE && resultCode == Activity.RESULT_OK
                && "profile".equals(data.getStringExtra("result"))) {
            setupProfileData();
        }
    }
}
