package com.renrario.ndreasy;

import android.app.Application;

import com.renrario.ndreasy.manager.Contextor;

/**
 * Hands the application context to Contextor before any activity or service uses a manager.
 */
public class MainApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Contextor.getInstance().init(getApplicationContext());
    }
}
