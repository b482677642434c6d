package com.renrario.ndreasy.fragment.main;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 4
public class PromotionFragment extends Fragment {
    public static PromotionFragment newInstance() {
        return new PromotionFragment();
    }
}
