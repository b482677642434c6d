/*
 * Lets the user type a mobile number and save it once it is exactly ten digits. The binder's text
 * watcher calls checkMobileNumber on every edit, and that method sets the save button's look and
 * enabled state. The save click hides the keyboard, passes the trimmed number to the listener set
 * through setMobileNumberListener, and then goes back. The listener must be set after newInstance
 * and before the user taps save, or the number is dropped.
 */
package com.renrario.ndreasy.fragment.exchange;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.Utils;

/**
 * Entry of another number to top up. Save hands the number to the listener and goes back; back
 * alone hands on nothing.
 */
public class MobileNumberFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_mobile_number)
    EditText etMobileNumber;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_save)
    Button btnSave;

    // Set by the opener, not kept in the arguments, so a recreated fragment has none.
    private MobileNumberListener listener;

    /**
     * Left empty so the framework can recreate the fragment; setup happens in newInstance and in
     * the lifecycle methods.
     */
    public MobileNumberFragment() {
        // Required empty public constructor
    }

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {

    }

    /**
     * Runs from onCreateView after ButterKnife.bind, so every bound view is already set here.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        btnBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Calls the activity's onBackPressed, so this button acts like the system back
                // key.
                getActivity().onBackPressed();
            }
        });

        btnSave.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Hides the keyboard before leaving, so it does not stay open over the previous
                // screen.
                Utils.hideSoftKeyboard(getActivity(), etMobileNumber);
                if (listener != null) {
                    // Uses the same trim as checkMobileNumber, so the listener gets the ten digits
                    // that enabled the button.
                    listener.onClickSave(etMobileNumber.getText().toString().trim());
                }
                // Goes back whether or not a listener was set.
                getActivity().onBackPressed();
            }
        });
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

/* UI METHODS ------------------------------------------------------------------------------------*/

    // Save is enabled only for exactly 10 digits.
    @OnTextChanged(R.id.et_mobile_number)
    public void checkMobileNumber(CharSequence s) {
        // Example: "081 234 5678" keeps its inner spaces after trimming and fails isDigitsOnly, so
        // save stays disabled. " 0812345678 " trims to ten digits and enables save.
        String number = s.toString().trim();
        if (number.length() == 10 && TextUtils.isDigitsOnly(number)) {
            btnSave.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square_blue, null));
            btnSave.setEnabled(true);
        } else {
            // This branch also runs for empty input, so clearing the field disables save again.
            // Before the first edit, the button keeps whatever state the layout gives it.
            btnSave.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.button_square, null));
            btnSave.setEnabled(false);
        }
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static MobileNumberFragment newInstance() {
        // The arguments bundle is left empty; neither the number nor the listener passes through
        // it.
        MobileNumberFragment fragment = new MobileNumberFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setMobileNumberListener(MobileNumberListener listener) {
        this.listener = listener;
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
        View view = inflater.inflate(R.layout.fragment_exchange_new_number, container, false);
        // Binding must come before initInstances, which uses the bound views; it also attaches the
        // text watcher that drives checkMobileNumber.
        ButterKnife.bind(this, view);
        initInstances(view, savedInstanceState);
        return view;
    }

/* LISTENER --------------------------------------------------------------------------------------*/

    public interface MobileNumberListener {
        /**
         * Receives the trimmed number, which the button rule limits to ten digits.
         */
        void onClickSave(String newNumber);
    }
}
