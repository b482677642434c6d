package com.renrario.ndreasy.fragment.exchange;

import android.support.v4.app.Fragment;

// SKELETON: replaced by issue 5
public class MobileNumberFragment extends Fragment {
    public static MobileNumberFragment newInstance() {
        return new MobileNumberFragment();
    }

    public void setMobileNumberListener(MobileNumberListener listener) {
    }

    public interface MobileNumberListener {
        void onClickSave(String newNumber);
    }
}
