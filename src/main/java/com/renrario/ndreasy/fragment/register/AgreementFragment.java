/*
 * Shows the terms text from ConfigManager with a close button and an accept button. onCreate reads
 * the step number from the arguments before any view exists. Accepting records the current terms
 * id as accepted on this device, then uses the step to choose the next screen. Closing finishes
 * the whole host activity rather than popping back.
 */
package com.renrario.ndreasy.fragment.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.activity.StartActivity;
import com.renrario.ndreasy.manager.ConfigManager;
import com.renrario.ndreasy.manager.FragmentManager;
import com.renrario.ndreasy.util.OnSingleClickListener;

/**
 * Shows the terms of use. Step 1 (login) goes on to EmailFragment and step 2 (register) to
 * MobileFragment, both in RegisterActivity; step 3 (the terms changed) is hosted in StartActivity
 * and opens the main page.
 */
public class AgreementFragment extends Fragment {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.btn_close) ImageView btnClose;
    @BindView(R.id.tv_term_detail) TextView tvTermDetail;
    @BindView(R.id.btn_accept) Button btnAccept;

    /**
     * Set only from the arguments in onCreate, and values other than 1, 2 and 3 lead nowhere on
     * accept.
     */
    private int step;

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {
        // Requires the arguments bundle from newInstance. A missing key reads as 0, which matches
        // no case in acceptTerms.
        step = getArguments().getInt("step");
    }

    /**
     * Needs an AppCompatActivity host for the action bar. Fills the terms text and attaches the
     * shared click listener to both buttons.
     */
    private void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        tvTermDetail.setText(ConfigManager.getInstance().getTermDetail());
        btnClose.setOnClickListener(clickListener);
        btnAccept.setOnClickListener(clickListener);
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {
    }

/* UI METHODS ------------------------------------------------------------------------------------*/

    private void acceptTerms() {
        // Stored before the switch, so the terms count as accepted for every step, even one that
        // matches no case.
        ConfigManager.getInstance().setDeviceTermID(ConfigManager.getInstance().getTermId());
        switch (step) {
            case 1:
                // The replacement adds a back-stack entry, so back from the email screen returns
                // to the terms.
                FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                        EmailFragment.newInstance(), R.id.contentContainer, "email");
                break;
            case 2:
                // The mode string register is passed to MobileFragment alongside the title and
                // hint resources.
                FragmentManager.replaceFragmentWithAnimation((AppCompatActivity) getActivity(),
                        MobileFragment.newInstance(getString(R.string.register_mobile_title),
                                getString(R.string.register_mobile_hint), "register"),
                        R.id.contentContainer, "mobile");
                break;
            // The cast is valid only under the step-3 host and throws ClassCastException under any
            // other activity.
            case 3:
                ((StartActivity) getActivity()).startMainPage();
                break;
        }
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static AgreementFragment newInstance(int step) {
        AgreementFragment fragment = new AgreementFragment();
        Bundle args = new Bundle();
        args.putInt("step", step);
        fragment.setArguments(args);
        return fragment;
    }

/* OVERRIDED METHODS -----------------------------------------------------------------------------*/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        init(savedInstanceState);

        if (savedInstanceState != null)
            onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_agreement, container, false);
        ButterKnife.bind(this, rootView);

        initInstances(rootView, savedInstanceState);

        return rootView;
    }

/* LISTENER --------------------------------------------------------------------------------------*/

    View.OnClickListener clickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // Both buttons share this listener, and the view id picks the action.
            switch (v.getId()) {
                case R.id.btn_close:
                    getActivity().finish();
                    break;
                case R.id.btn_accept:
                    acceptTerms();
                    break;
            }
        }
    };
}
