package com.renrario.ndreasy.fragment.register;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 3
public class ConfirmMobileFragment extends Fragment {
    public static ConfirmMobileFragment newInstance(String mobileNo) {
        return new ConfirmMobileFragment();
    }

}
