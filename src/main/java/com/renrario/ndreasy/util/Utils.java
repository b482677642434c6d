/*
 * Unrelated static helpers: hiding the keyboard, a network check, number formatting, a popup
 * animation, a 13-digit ID checksum, and lookups that turn operator, title and province ids into
 * display text.
 */
package com.renrario.ndreasy.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.model.ProvinceModel;

import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.List;

public class Utils {

    public static void hideSoftKeyboard(Activity activity, View v) {
        // The view's window token tells the input method which window's keyboard to hide.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        // A connection still being set up also counts, so this can return true before any data can
        // be sent.
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public static DecimalFormat getCommaFormat() {
        // Groups digits in threes, e.g. 1234567 prints as 1,234,567; no fraction digits are shown,
        // so 12.6 prints as 13.
        return new DecimalFormat("#,###,###");
    }

    public static Animation getViewPopupAnim(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.popupanim);
    }

    /**
     * Weights the first twelve digits from 13 down to 2 and requires the thirteenth to equal (11 -
     * sum % 11) % 10. For example, 123456789012 sums to 352, 352 % 11 is 0 and (11 - 0) % 10 is 1,
     * so 1234567890121 passes. A non-digit character makes parseFloat throw NumberFormatException.
     */
    public static Boolean isCitizenNumberValid(String id) {
        if (id.length() != 13) return false;
        int sum = 0;
        for (int i = 0; i < 12; i++)
            sum += Float.parseFloat(String.valueOf(id.charAt(i))) * (13 - i);

        // the 13th digit is the checksum of the first twelve
        if ((11 - sum % 11) % 10 != Float.parseFloat(String.valueOf(id.charAt(12))))
            return false;
        return true;
    }

    public static String getOperator(Context context, String id) {
        String operator = null;

        // Any id other than "1", "2" or "3" leaves operator null, and a null id makes the string
        // switch throw NullPointerException.
        switch (id) {
            case Operator.AIS:
                operator = context.getString(R.string.band_ais);
                break;
            case Operator.DTAC:
                operator = context.getString(R.string.band_dtac);
                break;
            case Operator.TRUEMOVE:
                operator = context.getString(R.string.band_true);
                break;
        }
        return operator;
    }

    public static String getTitleFromId(Context context, String id) {
        String titleName = "";

        if (!TextUtils.isEmpty(id)) {
            // Ids are one-based, e.g. "2" picks titles[1]. Numbers outside 1 to 3 give "", and
            // non-numeric text throws NumberFormatException.
            int index = Integer.parseInt(id) - 1;
            String[] titles = context.getResources().getStringArray(R.array.prefix);

            switch (index) {
                case 0:
                    titleName = titles[0];
                    break;

                case 1:
                    titleName = titles[1];
                    break;

                case 2:
                    titleName = titles[2];
                    break;
            }
        }
        return titleName;
    }

    /**
     * Returns the name of the first province whose id matches ignoring case, or "" when id is null
     * or empty or nothing matches.
     */
    public static String getProvinceFromId(String id, List<ProvinceModel> provinceList) {
        if (!TextUtils.isEmpty(id)) {
            Iterator<ProvinceModel> iterator = provinceList.iterator();
            while (iterator.hasNext()) {
                ProvinceModel provinceModel = iterator.next();
                if (provinceModel.getProvinceId().equalsIgnoreCase(id)) {
                    return provinceModel.getProvinceName();
                }
            }
            return "";
        } else {
            return "";
        }
    }
}
