/*
 * Shows the signed-in user's profile as an editable form and sends the edited values to the
 * server. onCreate builds the title and province lists, then onCreateView binds the views, fills
 * them from UserManager and attaches the listeners. Each edit or dialog pick calls updateButton,
 * which reruns checkDataValid; that check also copies the trimmed field text into the member
 * fields the request sends. Confirm posts those fields with the login token. On success it stores
 * the returned user data and finishes the host activity with an OK result.
 */
package com.renrario.ndreasy.fragment.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.HttpManager;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.EditProfileModel;
import com.renrario.ndreasy.model.ProvinceModel;
import com.renrario.ndreasy.util.DateHelper;
import com.renrario.ndreasy.util.DialogHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.ToastDialog;
import com.renrario.ndreasy.util.Utils;
import com.renrario.ndreasy.view.DatePickerPopWin;

import java.util.ArrayList;
import java.util.Arrays;

import org.joda.time.DateTime;
import org.joda.time.chrono.BuddhistChronology;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.checkbox_mail)
    CheckBox checkBox;
    @BindView(R.id.et_user_title)
    EditText etTitle;
    @BindView(R.id.et_user_name)
    EditText etName;
    @BindView(R.id.et_user_surname)
    EditText etSurName;
    @BindView(R.id.et_user_birthday)
    EditText etBirthDay;
    @BindView(R.id.et_user_id)
    EditText etId;
    @BindView(R.id.et_user_address)
    EditText etAddress;
    @BindView(R.id.et_user_province)
    EditText etProvince;
    @BindView(R.id.et_user_post)
    EditText etPost;
    @BindView(R.id.et_user_store)
    EditText etStore;

    /**
     * Sent as the title id; it stays null until setupUserData finds the stored title or the title
     * dialog picks one.
     */
    private String titleId;
    private String id;
    /**
     * Holds the id of the province at the chosen index in ConfigManager's province list.
     */
    private String provinceId;
    private String store = "";
    private String name;
    private String surname;
    private String birthday;
    /**
     * The birthday as DateHelper converts it for the request; it is refreshed only while the
     * birthday field has text.
     */
    private String birthdayAPI;
    private String address;
    private String post;
    /**
     * Empty until setupUserData sets it to "Yes" or "No"; after that the checkbox listener keeps
     * it in step.
     */
    private String isSubscribe = "";


    /**
     * Dialog labels; listProvince keeps ConfigManager's order, so a dialog position is also an
     * index into that list.
     */
    private ArrayList<String> titleName;
    private ArrayList<String> listProvince;

    /**
     * Passes an empty arguments bundle; the form reads everything it shows from UserManager
     * instead.
     */
    public static EditProfileFragment newInstance() {
        EditProfileFragment fragment = new EditProfileFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onCreate, which comes before onCreateView, so both lists exist before
     * setupUserData and the dialogs use them. If ConfigManager holds no provinces, listProvince is
     * empty and the province dialog offers nothing.
     */
    private void init(Bundle savedInstanceState) {
        // Init Fragment level's variable(s) here
        titleName = new ArrayList<>();
        titleName.addAll(Arrays.asList(getResources().getStringArray(R.array.prefix)));

        listProvince = new ArrayList<>();
        for (ProvinceModel model : ConfigManager.getInstance().getListProvince()) {
            listProvince.add(model.getProvinceName());
        }
    }

    private void initInstances(View rootView, Bundle savedInstanceState) {
        // Init Fragment view's here
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // ButterKnife.bind has already run, so each setText in setupUserData fires the text
        // watchers and reruns the validity check.
        setupUserData();

        etTitle.setOnClickListener(titleClickListener);
        etBirthDay.setOnClickListener(birthDayClickListener);
        etProvince.setOnClickListener(provinceClickListener);

        // This listener is attached after setupUserData(), so the initial setChecked there does
        // not assign isSubscribe; setupUserData sets it from the stored value.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    isSubscribe = "Yes";
                } else {
                    isSubscribe = "No";
                }
                updateButton();
            }
        });
        btnConfirm.setOnClickListener(confirmClickListener);
        btnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                getActivity().onBackPressed();
            }
        });
        // Title has no text watcher, so this final check covers the title set by setupUserData.
        updateButton();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_edit_profile, viewGroup, false);
        // Binding must come first because initInstances uses the bound views at once.
        ButterKnife.bind(this, rootView);
        initInstances(rootView, savedInstanceState);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init Fragment level's variable(s) here
        init(savedInstanceState);
        // Restore Instance State here
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Restore Instance State Here
     */
    private void onRestoreInstanceState(Bundle savedInstanceState) {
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

    /**
     * Returns true when every required field is filled. It also copies the trimmed field values
     * into the member fields that the request sends, so it must run before each submit. Store is
     * read but not required.
     */
    private boolean checkDataValid() {
        // Each call overwrites these fields, so the request sends the values from the last check;
        // the confirm click reruns it to pick up the latest text.
        name = etName.getText().toString().trim();
        surname = etSurName.getText().toString().trim();
        id = etId.getText().toString().trim();
        address = etAddress.getText().toString().trim();
        post = etPost.getText().toString().trim();
        store = etStore.getText().toString().trim();
        birthday = etBirthDay.getText().toString();

        // An empty birthday fails the check below anyway, so no conversion is needed then.
        if (!TextUtils.isEmpty(birthday)) {
            birthdayAPI = DateHelper.getDateFormatForAPI(birthday);
        }
        // Title and province are judged by their displayed text, not by whether titleId or
        // provinceId is set.
        return !TextUtils.isEmpty(etTitle.getText().toString())
                && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(surname)
                && !TextUtils.isEmpty(id)
                && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(etProvince.getText().toString())
                && !TextUtils.isEmpty(birthday)
                && !TextUtils.isEmpty(post);
    }

    /**
     * Finishing the activity returns the caller an OK result with the extra "result" set to
     * "profile".
     */
    private void setResultAndUpdateData() {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("result", "profile");
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    /*
     *click action
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Hides the soft keyboard as soon as a field loses focus.
            if (!hasFocus) {
                Utils.hideSoftKeyboard(getActivity(), v);
            }
        }
    };

    View.OnClickListener titleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            DialogHelper.openListDialog(getActivity(), titleName, new DialogHelper.DialogCallbackItemSelected() {
                @Override
                public void onItemSelected(int position, CharSequence itemName) {
                    etTitle.setText(itemName.toString());
                    // titleId is the 1-based position in the prefix array, so the first entry
                    // gives "1". setupUserData sets it for the stored title.
                    titleId = String.valueOf(position + 1);
                    updateButton();
                }
            });
        }
    };

    View.OnClickListener birthDayClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Asks the root layout to take focus; when it does, the field that loses focus hides
            // the keyboard through focusChangeListener.
            rootLayout.requestFocus();
            // Years come from the Buddhist calendar, so the picker's years, range and preset use
            // the same numbering.
            DateTime now = new DateTime().withChronology(BuddhistChronology.getInstance());

            String chosenDate;
            if (TextUtils.isEmpty(etBirthDay.getText().toString())) {
                // With no birthday yet, the picker opens 15 years before today, as
                // "year/month/day" without zero padding.
                chosenDate = (now.getYear() - 15) + "/" + now.getMonthOfYear() + "/" + now.getDayOfMonth();
            } else {
                String date = etBirthDay.getText().toString();
                // The shown birthday is parsed three times, once for each of year, month and day,
                // to build the same "year/month/day" preset.
                chosenDate = DateHelper.getDateTimeBirthDay(date).getYear() + "/" + DateHelper.getDateTimeBirthDay(date).getMonthOfYear() + "/" + DateHelper.getDateTimeBirthDay(date).getDayOfMonth();
            }

            // The year range runs from 100 to 14 years before now: for current year N it is N-100
            // to N-14, so the N-15 preset falls inside it.
            DatePickerPopWin pickerPopWin = new DatePickerPopWin.Builder(getContext(), new DatePickerPopWin.OnDatePickedListener() {
                @Override
                public void onDatePickCompleted(int year, int month, int day, String dateStr) {
                    // Setting the text fires checkBirthDay, which refreshes the button.
                    etBirthDay.setText(dateStr);
                }
            }).textConfirm(getString(R.string.btn_ok)).textCancel(getString(R.string.btn_cancel)).colorConfirm(Color.parseColor("#32409e"))
                    .colorCancel(Color.parseColor("#32409e")).minYear(now.getYear() - 100).maxYear(now.getYear() - 14)
                    .dateChose(chosenDate).build();

            pickerPopWin.showPopWin(getActivity());

        }
    };

    View.OnClickListener provinceClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            DialogHelper.openListDialog(getActivity(), listProvince, new DialogHelper.DialogCallbackItemSelected() {
                @Override
                public void onItemSelected(int position, CharSequence itemName) {
                    etProvince.setText(itemName.toString());
                    // Relies on the province list being unchanged since init, so that the dialog
                    // position maps to the same entry.
                    provinceId = ConfigManager.getInstance().getListProvince().get(position).getProvinceId();
                    updateButton();
                }
            });
        }
    };

    View.OnClickListener confirmClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Checks run in order: connection, required fields, citizen number; any failure stops
            // before a request is made.
            if (Utils.isInternetAvailable(getContext())) {
                // When the fields are invalid nothing is shown, since the button is then normally
                // disabled.
                if (checkDataValid()) {
                    // id is the trimmed value that checkDataValid has just copied.
                    if(Utils.isCitizenNumberValid(id)){
                        DialogHelper.showProgressDialog(getContext());

                        // Sends the member fields as copied by checkDataValid; titleId and
                        // provinceId come from setupUserData or from the latest dialog pick.
                        HttpManager.getInstance().getService().editProfile("edit_profile", titleId, name, surname, birthdayAPI,
                                id, address, provinceId, post, store, "", isSubscribe, UserManager.getInstance().getLoginToken())
                                .enqueue(new Callback<EditProfileModel>() {
                                    @Override
                                    public void onResponse(@NonNull Call<EditProfileModel> call, @NonNull Response<EditProfileModel> response) {
                                        // The progress dialog is hidden before any branch runs,
                                        // whatever the outcome.
                                        DialogHelper.hideProgressDialog();
                                        EditProfileModel editProfileModel = response.body();
                                        // Retrofit gives a null body for an unsuccessful HTTP
                                        // response, and that case is shown as the connection
                                        // message.
                                        if (editProfileModel != null) {
                                            // Any status other than "success", compared ignoring
                                            // case, shows the server's message.
                                            if (editProfileModel.getStatus().equalsIgnoreCase("success")) {
                                                UserManager.getInstance().initUserData(editProfileModel.getData().getUserData());
                                                // The saved profile is kept even when the user
                                                // has left the screen; only that screen is not
                                                // touched any more.
                                                if (isAdded())
                                                    setResultAndUpdateData();
                                            } else if (isAdded()) {
                                                DialogHelper.showAlertWithDataMessage(getActivity(), editProfileModel.getMessage(), null);
                                            }
                                        } else if (isAdded()) {
                                            DialogHelper.showAlertWithDataMessage(getActivity(),
                                                    getString(R.string.internet_problem), null);
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<EditProfileModel> call, @NonNull Throwable t) {
                                        // Shows the throwable's message and leaves the form open,
                                        // so the user can try again.
                                        ToastDialog.showToast(t.getMessage());
                                        DialogHelper.hideProgressDialog();
                                    }
                                });

                    } else {
                        DialogHelper.showAlertWithDataMessage(getActivity(),
                                getString(R.string.profile_id_problem), null);
                    }
                }

            } else {
                DialogHelper.showAlertWithDataMessage(getActivity(),
                        getString(R.string.internet_problem), null);
            }
        }
    };

    /*
     Fills the form with the stored user data
     */
    private void setupUserData() {
        // Each setText here fires the matching text watcher, if the field has one.
        etTitle.setText(UserManager.getInstance().getTitle());
        etName.setText(UserManager.getInstance().getFirstName());
        etSurName.setText(UserManager.getInstance().getLastName());
        etBirthDay.setText(UserManager.getInstance().getBirthDay());
        etId.setText(UserManager.getInstance().getCitizenId());
        etAddress.setText(UserManager.getInstance().getAddress());
        etProvince.setText(UserManager.getInstance().getProvinceName());
        etPost.setText(UserManager.getInstance().getPostCode());
        etStore.setText(UserManager.getInstance().getStoreName());
        // The stored flag counts as subscribed only when it equals "yes", ignoring case.
        checkBox.setChecked(UserManager.getInstance().getSubscribed().equalsIgnoreCase("yes"));
        isSubscribe = checkBox.isChecked() ? "Yes" : "No";
        // The ids sent for the stored title and province, until a dialog picks others.
        int title = titleName.indexOf(UserManager.getInstance().getTitle());
        if (title >= 0)
            titleId = String.valueOf(title + 1);
        // The stored province is matched by its name, so a name missing from the list leaves
        // provinceId as it was.
        int province = listProvince.indexOf(UserManager.getInstance().getProvinceName());
        if (province >= 0)
            provinceId = ConfigManager.getInstance().getListProvince().get(province).getProvinceId();
        // Every field gets the same listener, so leaving any field hides the keyboard.
        etTitle.setOnFocusChangeListener(focusChangeListener);
        etName.setOnFocusChangeListener(focusChangeListener);
        etSurName.setOnFocusChangeListener(focusChangeListener);
        etBirthDay.setOnFocusChangeListener(focusChangeListener);
        etId.setOnFocusChangeListener(focusChangeListener);
        etAddress.setOnFocusChangeListener(focusChangeListener);
        etProvince.setOnFocusChangeListener(focusChangeListener);
        etPost.setOnFocusChangeListener(focusChangeListener);
        etStore.setOnFocusChangeListener(focusChangeListener);
    }

    /*
        Input Event
     */
    private void updateButton() {
        // The button's look and enabled state both follow validity: the blue drawable and enabled
        // when valid, the plain drawable and disabled when not.
        if (checkDataValid()) {
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnConfirm.setEnabled(true);
        } else {
            btnConfirm.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnConfirm.setEnabled(false);
        }
    }

    /**
     * ButterKnife calls each of these on every text change in the bound field; all of them just
     * rerun updateButton.
     */
    @OnTextChanged(R.id.et_user_name)
    public void checkName(CharSequence s) {
        updateButton();
    }

    @OnTextChanged(R.id.et_user_surname)
    public void checkSurName(CharSequence s) {
        updateButton();
    }

    @OnTextChanged(R.id.et_user_id)
    public void checkID(CharSequence s) {
        updateButton();
    }

    @OnTextChanged(R.id.et_user_address)
    public void checkAddress(CharSequence s) {
        updateButton();
    }

    @OnTextChanged(R.id.et_user_post)
    public void checkPost(CharSequence s) {
        updateButton();
    }

    /**
     * Store is not required, but this watcher still reruns the check, which keeps the store field
     * up to date.
     */
    @OnTextChanged(R.id.et_user_store)
    public void checkStore(CharSequence s) {
        updateButton();
    }

    /**
     * Province text changes only through the dialog or setupUserData, and both also reach
     * updateButton.
     */
    @OnTextChanged(R.id.et_user_province)
    public void checkProvince(CharSequence s) {
        updateButton();
    }

    @OnTextChanged(R.id.et_user_birthday)
    public void checkBirthDay(CharSequence s) {
        updateButton();
    }
}
