package com.renrario.ndreasy.fragment.register;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 3
public class AgreementFragment extends Fragment {
    public static AgreementFragment newInstance(int step) {
        return new AgreementFragment();
    }

}
