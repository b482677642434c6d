/*
 * Builds the fragment for each tab on demand. FragmentPagerAdapter keeps fragments it has created
 * in the FragmentManager and asks getItem only for positions it has not yet added.
 */
package com.renrario.ndreasy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renrario.ndreasy.fragment.main.ExchangeFragment;
import com.renrario.ndreasy.fragment.main.ProfileFragment;
import com.renrario.ndreasy.fragment.main.PromotionFragment;
import com.renrario.ndreasy.fragment.main.RedeemPointFragment;

/**
 * The four tabs of MainActivity, by pager position: 0 promotions, 1 redeem points, 2 exchange,
 * 3 profile.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return PromotionFragment.newInstance();
            case 1:
                return RedeemPointFragment.newInstance();
            case 2:
                return ExchangeFragment.newInstance();
            // Any position other than 0, 1 or 2, including 3, yields the profile tab.
            default:
                return ProfileFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases above; a larger count would show the profile tab again.
        return 4;
    }
}
