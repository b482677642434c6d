package com.renrario.ndreasy.fragment.exchange;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 5
public class MobileResultFragment extends Fragment {
    public static MobileResultFragment newInstance() {
        return new MobileResultFragment();
    }

}
