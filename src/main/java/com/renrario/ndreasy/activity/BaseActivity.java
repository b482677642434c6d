/*
 * Base for the app's activities: every new base context is wrapped by CalligraphyContextWrapper
 * before the activity attaches it.
 */
package com.renrario.ndreasy.activity;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
