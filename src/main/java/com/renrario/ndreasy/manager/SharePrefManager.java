/*
 * Wraps one private SharedPreferences file, named by a string resource, behind a lazily created
 * single instance with typed get and save helpers. When a key is absent, reads return 0 for ints
 * and an empty string for strings. Saves use apply, so the in-memory value changes at once and the
 * disk write happens in the background.
 */
package com.renrario.ndreasy.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.renrario.ndreasy.R;

public class SharePrefManager {
    private static SharePrefManager instance;
    private Context mContext;
    private SharedPreferences sharedPref;

    private SharePrefManager() {
        mContext = Contextor.getInstance().getContext();
        sharedPref = mContext.getSharedPreferences(mContext.getString(R.string.preference_file_key), Context.MODE_PRIVATE);
    }

    public static SharePrefManager getInstance() {
        if (instance == null)
            instance = new SharePrefManager();
        return instance;
    }

    public int getIntFromPref(String key) {
        return sharedPref.getInt(key, 0);
    }

    public String getStringFromPref(String key) {
        return sharedPref.getString(key, "");
    }

    public void saveIntToPref(String key, int value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void saveStringToPref(String key, String value) {
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        editor.apply();
    }
}
