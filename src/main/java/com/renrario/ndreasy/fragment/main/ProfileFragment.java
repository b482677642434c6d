/*
 * Shows the signed-in user's profile details read from UserManager and opens EditProfileActivity
 * on a page chosen by the tapped row. Each row passes a page number to startEditProfile, and every
 * launch uses the PROFILE request code. When the editor returns RESULT_OK, onActivityResult maps
 * its "result" string to a partial refresh. Separately, onResume redraws every field through
 * setupUserData. Missing values are shown with the no_data string, and the email is only reported
 * as set or not set.
 */
package com.renrario.ndreasy.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.EditProfileActivity;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.util.OnSingleClickListener;

public class ProfileFragment extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.layout_edit_profile)
    RelativeLayout btnEditProfile;

    @BindView(R.id.layout_edit_phone)
    RelativeLayout btnEditPhone;

    @BindView(R.id.btn_profile_email)
    FrameLayout btnEditEmail;

    @BindView(R.id.btn_profile_pass)
    FrameLayout btnEditPass;

    @BindView(R.id.tv_user_phone)
    TextView tvPhone;

    @BindView(R.id.tv_user_email)
    TextView tvEmail;

    @BindView(R.id.tv_user_name)
    TextView tvName;

    @BindView(R.id.tv_user_surname)
    TextView tvLastName;

    @BindView(R.id.tv_user_birthday)
    TextView tvBirthDay;

    @BindView(R.id.tv_user_id)
    TextView tvId;

    @BindView(R.id.tv_user_address)
    TextView tvAddress;

    @BindView(R.id.tv_user_province)
    TextView tvProvince;

    @BindView(R.id.tv_user_postCode)
    TextView tvPostCode;

    @BindView(R.id.tv_user_store)
    TextView tvStore;

    @BindView(R.id.tv_type_email)
    TextView tvTypeEmail;

    /**
     * Request code shared by every edit launch; onActivityResult ignores results with any other
     * code.
     */
    private static final int PROFILE = 11111;


    public ProfileFragment() {
        // Required empty public constructor
    }

    private void init(Bundle savedInstanceState) {

    }

    /**
     * Fills the fields once when the view is created, then attaches one single-click listener per
     * editable row.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        setupUserData();

        btnEditProfile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Page 1 is the profile editor.
                startEditProfile(1);
            }
        });

        btnEditEmail.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The email row opens page 2 when no email is stored and page 3 when one is, so
                // the editor can tell adding from changing.
                if (TextUtils.isEmpty(UserManager.getInstance().getEmail()))
                    startEditProfile(2);
                else
                    startEditProfile(3);
            }
        });

        btnEditPass.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Page 4 is the password editor; its row is only visible while an email is stored,
                // as set in setupUserData and updateEmailData.
                startEditProfile(4);
            }
        });

        btnEditPhone.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Page 5 is the phone editor.
                startEditProfile(5);
            }
        });


    }

    public static ProfileFragment newInstance() {
        ProfileFragment fragment = new ProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Launches the editor for a result, then overrides the transition so the enter and exit
     * animations replace the default one.
     */
    private void startEditProfile(int page) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        intent.putExtra("page", page);
        startActivityForResult(intent, PROFILE);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Same email rules as setupUserData, except that tvTypeEmail is not changed here.
     */
    private void updateEmailData() {
        tvEmail.setText(!TextUtils.isEmpty(UserManager.getInstance().getEmail()) ?
                getString(R.string.have_data_email) : getString(R.string.no_data_email));
        btnEditPass.setVisibility(!TextUtils.isEmpty(UserManager.getInstance().getEmail()) ? View.VISIBLE :
                View.GONE);
    }

    private void updateMobileData() {
        tvPhone.setText(UserManager.getInstance().getPhone());
    }

    private void updateProfileData() {
        setupUserData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Maps the returned string to an action first and then dispatches it; an unknown string
        // leaves action at -1 and nothing is refreshed.
        if (requestCode == PROFILE && resultCode == Activity.RESULT_OK) {
            int action = -1;
            switch (data.getStringExtra("result")) {
                case "mobile":
                    action = 0;
                    break;
                case "email":
                    action = 1;
                    break;
                case "profile":
                    action = 2;
                    break;
                default:
                    break;
            }

            switch (action) {
                case 0:
                    updateMobileData();
                    break;
                case 1:
                    updateEmailData();
                    break;
                case 2:
                    updateProfileData();
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, rootView);
        initInstances(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws every field on each resume, including when the user comes back from the editor.
        setupUserData();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();

    }


    public interface ProfileListener {
        void updateData();

    }

    /**
     * Each field falls back to the no_data string when its value is empty. The name line checks
     * only the first name: a title "X" with first name "Y" shows "X Y", while an empty first name
     * shows no_data even if a title is stored.
     */
    public void setupUserData() {
        String no_data = getResources().getString(R.string.no_data);

        tvPhone.setText(UserManager.getInstance().getPhone());
        tvName.setText(!TextUtils.isEmpty(UserManager.getInstance().getFirstName()) ? UserManager.getInstance().getTitle()
                + " " + UserManager.getInstance().getFirstName() : no_data);
        tvLastName.setText(!TextUtils.isEmpty(UserManager.getInstance().getLastName()) ? UserManager.getInstance().getLastName() : no_data);
        tvBirthDay.setText(!TextUtils.isEmpty(UserManager.getInstance().getBirthDay()) ? UserManager.getInstance().getBirthDay() : no_data);
        tvId.setText(!TextUtils.isEmpty(UserManager.getInstance().getCitizenId()) ? UserManager.getInstance().getCitizenId() : no_data);
        tvAddress.setText(!TextUtils.isEmpty(UserManager.getInstance().getAddress()) ? UserManager.getInstance().getAddress() : no_data);
        tvProvince.setText(!TextUtils.isEmpty(UserManager.getInstance().getProvinceName()) ? UserManager.getInstance().getProvinceName() : no_data);
        tvPostCode.setText(!TextUtils.isEmpty(UserManager.getInstance().getPostCode()) ? UserManager.getInstance().getPostCode() : no_data);
        tvStore.setText(!TextUtils.isEmpty(UserManager.getInstance().getStoreName()) ? UserManager.getInstance().getStoreName() : no_data);
        // The email text only says whether an email is set, and the password row is shown only
        // when one is.
        if (!TextUtils.isEmpty(UserManager.getInstance().getEmail())) {
            tvEmail.setText(getString(R.string.have_data_email));
            btnEditPass.setVisibility(View.VISIBLE);
            tvTypeEmail.setText(getString(R.string.profile_change_email));
        } else {
            tvEmail.setText(getString(R.string.no_data_email));
            btnEditPass.setVisibility(View.GONE);
        }

    }
}
