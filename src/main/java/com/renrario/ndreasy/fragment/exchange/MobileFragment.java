/*
 * Lets the user pick a phone number and one of three mobile carriers for a top-up, asks the server
 * for an OTP, and on success moves on to the password screen. ButterKnife fills the view fields in
 * onCreateView, after which initInstances wires the listeners and fills the profile text from the
 * UserManager singleton. The request button first checks connectivity. sentOTP then checks that
 * the profile is complete and a choice is made, and calls requestOTP asynchronously. On a
 * "success" status, sentOTPComplete stores a MobileTopUpModel in UserManager and replaces
 * contentContainer with MobilePasswordFragment. A new number comes back through onClickSave, and
 * mobileTopUp, operator and newMobile survive recreation under the keys "mobile", "operator" and
 * "new".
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.EditProfileActivity;
import com.renrario.ndreasy.fragment.register.MobilePasswordFragment;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.MobileTopUpModel;
import com.renrario.ndreasy.model.OTPModel;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.Operator;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing MobileNumberListener lets MobileNumberFragment hand the entered number back through
 * onClickSave.
 */
public class MobileFragment extends Fragment implements MobileNumberFragment.MobileNumberListener {

    // GUI
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * These view fields stay null until ButterKnife.bind runs in onCreateView, so nothing may
     * touch them before the view is created.
     */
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
    @BindView(R.id.tv_new_number)
    TextView tvNewNumber;
    @BindView(R.id.checkbox_old_number)
    CheckBox checkBoxOld;
    @BindView(R.id.checkbox_new_number)
    CheckBox checkBoxNew;
    @BindView(R.id.checkbox_ais)
    CheckBox checkAIS;
    @BindView(R.id.checkbox_dtac)
    CheckBox checkDtac;
    @BindView(R.id.checkbox_true)
    CheckBox checkTrue;
    @BindView(R.id.btn_request)
    Button btnRequest;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.layout_old_number)
    RelativeLayout layoutOldNumber;
    @BindView(R.id.layout_new_number)
    RelativeLayout layoutNewNumber;
    @BindView(R.id.layout_profile)
    LinearLayout layoutProfile;


    // Activity result request code
    private final int PROFILE = 2222;

    // Variable
    private String mobileTopUp;
    /**
     * Holds an Operator constant. init sets AIS as the default, and operatorCheckListener
     * overwrites it on every carrier box change, whether the box is checked or unchecked.
     */
    private String operator;
    private boolean oldBox;
    private boolean newBox;
    /**
     * Holds the number delivered by onClickSave. It is null until the user saves one, or until it
     * is restored from the "new" key.
     */
    private String newMobile;

    // Check data
    private boolean checkDataValid() {
        // The profile counts as complete only when first name, phone and citizen id are all
        // non-empty. TextUtils.isEmpty treats null as empty, so unset fields fail, and last name
        // is not checked.
        if (TextUtils.isEmpty(UserManager.getInstance().getFirstName()) ||
                TextUtils.isEmpty(UserManager.getInstance().getPhone()) ||
                TextUtils.isEmpty(UserManager.getInstance().getCitizenId())) {
            return false;
        }

        return true;
    }

    /**
     * Needs both a number choice and a carrier choice. The number choice is the old box, or the
     * new box plus a non-empty newMobile. For example, with the new box checked, newMobile null
     * and AIS checked, the result is false.
     */
    private boolean checkMobileDataValid() {
        if ((checkBoxOld.isChecked() || (checkBoxNew.isChecked() && !TextUtils.isEmpty(newMobile))) &&
                (checkDtac.isChecked() || checkAIS.isChecked() || checkTrue.isChecked())) {
            return true;
        }
        return false;
    }


    // Initial variable and class
    private void init(Bundle savedInstanceState) {
        // onCreate runs init before restoring state, so a saved operator replaces this default.
        operator = Operator.AIS;
    }

    /**
     * Runs after binding, so every view field is set. The host activity must be an
     * AppCompatActivity or the cast throws ClassCastException.
     */
    private void initInstances(View view, Bundle savedInstanceState) {

        // Set toolbar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // Set text
        setupProfileData();

        // Set listener
        layoutOldNumber.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // This only checks the box, and numberCheckListener then clears the new-number box
                // and hides tvNewNumber.
                checkBoxOld.setChecked(true);
            }
        });

        // The row and the checkbox share one listener, so tapping either one checks the new box
        // and opens the number entry screen.
        layoutNewNumber.setOnClickListener(openNewNumberListener);
        checkBoxNew.setOnClickListener(openNewNumberListener);
        // Each group behaves like radio buttons because checking a box clears its siblings inside
        // these listeners.
        checkBoxOld.setOnCheckedChangeListener(numberCheckListener);
        checkBoxNew.setOnCheckedChangeListener(numberCheckListener);
        checkAIS.setOnCheckedChangeListener(operatorCheckListener);
        checkDtac.setOnCheckedChangeListener(operatorCheckListener);
        checkTrue.setOnCheckedChangeListener(operatorCheckListener);
        // Connectivity is checked before any validation, so an offline user sees the internet
        // alert even when the data is incomplete.
        btnRequest.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (Utils.isInternetAvailable(getContext())) {
                    // Sent OTP
                    sentOTP();
                } else {
                    DialogHelper.showAlertWithDataMessage(
                            getActivity(),
                            getString(R.string.internet_problem),
                            null);
                }
            }
        });

        // On Back
        btnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Back is delegated to the host activity's own back handling.
                getActivity().onBackPressed();

            }
        });

        // On Profile
        layoutProfile.setOnClickListener(editProfileListener);
    }

    // Static Factory Instance
    public static MobileFragment newInstance() {
        // The arguments Bundle is empty, and nothing in this class reads it.
        MobileFragment fragment = new MobileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // Manage variable
    private void onRestoreInstanceState(Bundle savedInstanceState) {
        // These keys must match onSaveInstanceState, and a missing key yields null.
        mobileTopUp = savedInstanceState.getString("mobile");
        operator = savedInstanceState.getString("operator");
        newMobile = savedInstanceState.getString("new");
    }

    // Manage GUI Behavior
    private void sentOTP() {
        // Check data
        if (checkDataValid()) {
            // Check mobile top up data
            if(checkMobileDataValid()) {
                // Progress dialog
                DialogHelper.showProgressDialog(getContext());
                // Sends action "request_otp", type "request_topup" and the profile phone, even
                // when a new number is chosen. enqueue is asynchronous, and Retrofit on Android
                // delivers the callbacks on the main thread.
                HttpManager.getInstance().getService().requestOTP("request_otp", "request_topup", UserManager.getInstance().getPhone()).enqueue(new Callback<OTPModel>() {
                    @Override
                    public void onResponse(@NonNull Call<OTPModel> call, @NonNull Response<OTPModel> response) {
                        // The progress dialog is hidden before the isAdded check, so it closes
                        // even after the fragment has left.
                        DialogHelper.hideProgressDialog();
                        // Nothing more to show once the user has left the screen.
                        if (!isAdded())
                            return;
                        // A null body, as Retrofit gives for a non-2xx response, is reported as an
                        // internet problem.
                        final OTPModel otp = response.body();
                        if (otp != null) {
                            // Any status other than "success", in any case, shows the server's own
                            // message.
                            if(otp.getStatus().equalsIgnoreCase("success")) {
                                sentOTPComplete();
                            } else {
                                DialogHelper.showAlertWithDataMessage(getActivity(), otp.getMessage(), null);
                            }
                        } else {
                            DialogHelper.showAlertWithDataMessage(getActivity(),
                                    getString(R.string.internet_problem),
                                    null);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<OTPModel> call, @NonNull Throwable t) {
                        DialogHelper.hideProgressDialog();
                        // This is a transport or conversion failure, so the throwable's message is
                        // shown as a toast after the dialog closes.
                        ToastDialog.showToast(t.getMessage());
                    }
                });
            } else {
                // Shown when the number choice or the carrier choice is incomplete.
                DialogHelper.showAlertWithDataMessage(getActivity(),
                        getString(R.string.register_new_email),
                        null);
            }
        } else {
            // An incomplete profile offers a jump to the profile editor, and Cancel does nothing.
            DialogHelper.showAlertNavigation(getActivity(),
                    getString(R.string.exchange_need_profile),
                    getString(R.string.btn_profile),
                    new DialogHelper.DialogCallback() {
                        @Override
                        public void onClickCancel() {

                        }

                        // OK opens EditProfileActivity on page 1, and its result returns through
                        // onActivityResult.
                        @Override
                        public void onClickOK() {
                            // Edit profile
                            startEditProfile(1);
                        }
                    });
        }
    }

    /**
     * Runs only after the OTP request returns the "success" status.
     */
    private void sentOTPComplete() {
        // newMobile is not checked again here, because checkMobileDataValid already required it to
        // be non-empty when the new box is checked.
        if(checkBoxNew.isChecked()) {
            mobileTopUp = newMobile;
        } else {
            mobileTopUp = UserManager.getInstance().getPhone();
        }

        // Set model
        MobileTopUpModel topUpModel = new MobileTopUpModel(mobileTopUp, operator);
        // The model is kept on the UserManager singleton for later steps. The password screen gets
        // the profile phone and "request_topup", the same values as the OTP request.
        UserManager.getInstance().setTopUpModel(topUpModel);

        // Go to password page
        FragmentManager.replaceFragmentWithAnimation(
                (AppCompatActivity) getActivity(),
                MobilePasswordFragment.newInstance(UserManager.getInstance().getPhone(), "request_topup"),
                R.id.contentContainer,
                "mobile_pass");
    }

    /**
     * Runs when the view is created and again after a profile edit returns "profile".
     */
    private void setupProfileData() {
        // Name
        tvUserName.setText(TextUtils.isEmpty(UserManager.getInstance().getFirstName()) ?
                getString(R.string.no_data) :
                UserManager.getInstance().getFirstName() + " " + UserManager.getInstance().getLastName());

        // Phone
        tvUserPhone.setText(TextUtils.isEmpty(UserManager.getInstance().getPhone()) ?
                getString(R.string.no_data) :
                UserManager.getInstance().getPhone());

        // Citizen id
        tvUserId.setText(TextUtils.isEmpty(UserManager.getInstance().getCitizenId()) ?
                getString(R.string.no_data) :
                UserManager.getInstance().getCitizenId());

        // Current point
        tvUserPoint.setText(UserManager.getInstance().getNdPointFormat() + " " + getString(R.string.point));

        // Used point
        Observable.just(UserManager.getInstance().getReward().getNdPoint())
                .map(new Function<String, Integer>() {
                    // The used-point string is parsed to an int, formatted, then delivered on the
                    // main thread. For example, "12500" becomes 12500, is formatted by
                    // Utils.getCommaFormat() and gets the point suffix. A non-integer string goes
                    // to the error consumer instead.
                    @Override
                    public Integer apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        return Integer.parseInt(s);
                    }
                }).map(new Function<Integer, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull Integer anInt) throws Exception {
                return Utils.getCommaFormat().format(anInt) + " " + getString(R.string.point);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        tvUsedPoint.setText(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                        // Not a whole number: shown as it is stored.
                        tvUsedPoint.setText(UserManager.getInstance().getReward().getNdPoint() + " " + getString(R.string.point));
                    }
                });

        // Reward
        Observable.just(UserManager.getInstance().getReward().getReward())
                .map(new Function<String, Integer>() {
                    // Same pipeline as used points, but the reward gets the bath suffix.
                    @Override
                    public Integer apply(@io.reactivex.annotations.NonNull String s) throws Exception {
                        return Integer.parseInt(s);
                    }
                }).map(new Function<Integer, String>() {
            @Override
            public String apply(@io.reactivex.annotations.NonNull Integer anInt) throws Exception {
                return Utils.getCommaFormat().format(anInt) + " " + getString(R.string.bath);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                        tvReward.setText(s);
                    }
                }, new Consumer<Throwable>() {
                    // As with used points, a reward that does not parse is shown raw with the bath
                    // suffix.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable e) throws Exception {
                        tvReward.setText(UserManager.getInstance().getReward().getReward() + " " + getString(R.string.bath));
                    }
                });

        // Shows a number already saved through onClickSave, while numberCheckListener controls
        // whether it is visible.
        if(!TextUtils.isEmpty(newMobile)) {
            tvNewNumber.setText(newMobile);
        }
    }

    /**
     * The "page" extra selects the editor page, and PROFILE tags the result for onActivityResult.
     * overridePendingTransition runs right after startActivityForResult so the enter/exit
     * animation applies to this transition.
     */
    private void startEditProfile(int page) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        intent.putExtra("page", page);
        startActivityForResult(intent, PROFILE);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    // Implement mobile number dialog interface
    @Override
    public void onClickSave(String newNumber) {
        // Only stores the number, and tvNewNumber shows it the next time setupProfileData runs.
        newMobile = newNumber;
    }

    // Click listener

    View.OnClickListener openNewNumberListener = new OnSingleClickListener() {
        // The new box is checked first, which clears the old box through numberCheckListener. Then
        // this fragment is registered as the listener and contentContainer is replaced under the
        // tag "new_number".
        @Override
        public void onSingleClick(View v) {
            // Select check new number
            checkBoxNew.setChecked(true);

            // Open new mobile number
            MobileNumberFragment mobileNumberFragment = MobileNumberFragment.newInstance();
            mobileNumberFragment.setMobileNumberListener(MobileFragment.this);
            FragmentManager.replaceFragmentWithAnimation(
                    (AppCompatActivity) getActivity(),
                    mobileNumberFragment,
                    R.id.contentContainer,
                    "new_number");
        }
    };

    /**
     * Opens the same editor page as the incomplete-profile dialog.
     */
    View.OnClickListener editProfileListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Edit profile
            startEditProfile(1);
        }
    };

    /**
     * Reacts only when a box becomes checked, so unchecking the only checked box leaves neither
     * checked and checkMobileDataValid rejects that.
     */
    CompoundButton.OnCheckedChangeListener numberCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.checkbox_old_number:
                    if(checkBoxOld.isChecked()) {
                        checkBoxNew.setChecked(false);
                        // tvNewNumber is visible only while the new box is selected.
                        tvNewNumber.setVisibility(View.GONE);
                    }
                    break;
                case R.id.checkbox_new_number:
                    if(checkBoxNew.isChecked()) {
                        checkBoxOld.setChecked(false);
                        tvNewNumber.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Checking a carrier clears the other two boxes, and unchecking a box still sets operator to
     * that box's carrier.
     */
    CompoundButton.OnCheckedChangeListener operatorCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.checkbox_ais:
                    if(checkAIS.isChecked()) {
                        checkDtac.setChecked(false);
                        checkTrue.setChecked(false);
                    }
                    // This assignment comes after the sibling unchecks on purpose. Each uncheck
                    // re-enters this listener and sets its own carrier, so assigning last keeps
                    // the tapped one. For example, with AIS checked and DTAC tapped, AIS unchecks
                    // and sets operator to AIS, then this line sets DTAC.
                    operator = Operator.AIS;
                    break;
                case R.id.checkbox_dtac:
                    if(checkDtac.isChecked()) {
                        checkAIS.setChecked(false);
                        checkTrue.setChecked(false);
                    }
                    operator = Operator.DTAC;
                    break;
                case R.id.checkbox_true:
                    if(checkTrue.isChecked()) {
                        checkAIS.setChecked(false);
                        checkDtac.setChecked(false);
                    }
                    operator = Operator.TRUEMOVE;
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restoring after init lets saved values replace the defaults.
        super.onCreate(savedInstanceState);

        // Initial component
        init(savedInstanceState);

        // Restore instance from state
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exchange_mobile, container, false);
        // Binding must come before initInstances, which uses every bound view.
        ButterKnife.bind(this, view);
        // Component initial and instances
        initInstances(view, savedInstanceState);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Runs on every resume, including the return from MobileNumberFragment. Checking the old
        // box clears the new box and hides tvNewNumber through numberCheckListener.
        if(TextUtils.isEmpty(newMobile) && checkBoxNew.isChecked()) {
            // User cancel the new mobile dialog
            checkBoxOld.setChecked(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onRestoreInstanceState reads these keys back during onCreate.
        super.onSaveInstanceState(outState);

        // Variable
        outState.putString("mobile", mobileTopUp);
        outState.putString("operator", operator);
        outState.putString("new", newMobile);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the PROFILE request with RESULT_OK is handled. Its data must carry a non-null
        // "result" extra because the string switch dereferences it, and only "profile" refreshes
        // the text.
        if (requestCode == PROFILE) {
            if (resultCode == Activity.RESULT_OK) {
                final String result = data.getStringExtra("result");
                switch (result) {
                    case "profile":
                        setupProfileData();
                        break;
                }
            }
        }
    }
}
