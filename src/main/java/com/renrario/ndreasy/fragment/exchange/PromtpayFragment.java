package com.renrario.ndreasy.fragment.exchange;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 5
public class PromtpayFragment extends Fragment {
    public static PromtpayFragment newInstance() {
        return new PromtpayFragment();
    }

}
