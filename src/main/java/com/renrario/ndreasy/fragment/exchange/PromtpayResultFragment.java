package com.renrario.ndreasy.fragment.exchange;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 5
public class PromtpayResultFragment extends Fragment {
    public static PromtpayResultFragment newInstance() {
        return new PromtpayResultFragment();
    }

}
