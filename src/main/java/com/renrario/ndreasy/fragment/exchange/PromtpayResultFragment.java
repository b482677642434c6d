/*
 * Shows the outcome of an exchange from data already held in UserManager: the chosen reward
 * amount, the current point balance and today's date. getLayoutId and initInstances are protected
 * so MobileResultFragment can swap the layout and add fields. onCreateView inflates, binds and
 * then calls initInstances, in that order. The OK button finishes the whole host activity rather
 * than going back one screen.
 */
package com.renrario.ndreasy.fragment.exchange;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.util.DateHelper;
import com.renrario.ndreasy.util.OnSingleClickListener;
import com.renrario.ndreasy.util.Utils;

/**
 * The end of a PromptPay exchange: the reward, the points left and the date, with a button that
 * closes the exchange screen.
 */
public class PromtpayResultFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.tv_user_point)
    TextView tvUserPoint;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_ok)
    Button btnOK;

    public PromtpayResultFragment() {
        // Required empty public constructor
    }

/* COMMON METHODS --------------------------------------------------------------------------------*/

    private void init(Bundle savedInstanceState) {

    }

    /**
     * Protected for the subclass, which calls this first and then fills in its own views; it runs
     * after binding, so every field is set.
     */
    protected void initInstances(View rootView, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The reward string is parsed and then comma formatted, so it must be a plain integer or
        // parseInt throws NumberFormatException.
        tvReward.setText(Utils.getCommaFormat().format(Integer.parseInt(UserManager.getInstance().getReward().getReward()))
                + " " + getString(R.string.bath));
        // The points were already deducted when the code was accepted.
        tvUserPoint.setText(UserManager.getInstance().getNdPointFormat() + " " + getString(R.string.point));
        // The date is read when the view is built, not taken from the transaction, so a recreated
        // view shows the day it was rebuilt.
        tvDate.setText(DateHelper.getNowDate());

        btnOK.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Finishing the host activity removes all its fragments, so back cannot return to
                // the earlier exchange screens.
                getActivity().finish();
            }
        });
    }

    private void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /**
     * MobileResultFragment overrides this; any layout returned here must hold every view bound in
     * this class.
     */
    protected int getLayoutId() {
        return R.layout.fragment_exchange_promptpay_result;
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static PromtpayResultFragment newInstance() {
        PromtpayResultFragment fragment = new PromtpayResultFragment();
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
        // Calls getLayoutId, so a subclass's layout is the one inflated and bound.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initInstances(view, savedInstanceState);
        return view;
    }
}
