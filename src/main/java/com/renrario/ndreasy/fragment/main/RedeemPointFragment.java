package com.renrario.ndreasy.fragment.main;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 4
public class RedeemPointFragment extends Fragment {
    public static RedeemPointFragment newInstance() {
        return new RedeemPointFragment();
    }

    public interface RedeemListener {
        void onClickExchange();

        void onClickRedeemPoints();
    }
}
