/*
 * Reuses the PromptPay result screen with its own layout, which also needs a mobile number view
 * and an operator view. The parent fills in the reward, the points and the date; this class then
 * adds the number and the operator from the top-up model held in UserManager. The parent's
 * onCreateView calls the overridden getLayoutId and then this initInstances.
 */
package com.renrario.ndreasy.fragment.exchange;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.UserManager;
import com.renrario.ndreasy.model.MobileTopUpModel;
import com.renrario.ndreasy.util.Utils;

/**
 * The end of a mobile top-up: the result of PromtpayResultFragment with the number and its
 * operator.
 */
public class MobileResultFragment extends PromtpayResultFragment {

    @BindView(R.id.tv_mobile_number)
    TextView tvMobileNumber;
    @BindView(R.id.tv_operator)
    TextView tvOperator;

/* COMMON METHODS --------------------------------------------------------------------------------*/

    @Override
    protected void initInstances(View rootView, Bundle savedInstanceState) {
        super.initInstances(rootView, savedInstanceState);

        // Read from UserManager rather than from the arguments, so the top-up model must be
        // present before this screen is shown.
        MobileTopUpModel topUpModel = UserManager.getInstance().getTopUpModel();
        tvMobileNumber.setText(topUpModel.getMobileTopup());
        tvOperator.setText(Utils.getOperator(getContext(), topUpModel.getOperator()));
    }

    @Override
    protected int getLayoutId() {
        // Replaces the parent's layout; it must still contain every view the parent binds.
        return R.layout.fragment_exchange_mobile_result;
    }

/* PUBLIC METHODS --------------------------------------------------------------------------------*/

    public static MobileResultFragment newInstance() {
        MobileResultFragment fragment = new MobileResultFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
}
