/*
 * A lazily created single instance: the private constructor reads the context from Contextor, and
 * getInstance builds the instance on its first call.
 */
package com.renrario.ndreasy.manager;

import android.content.Context;

public class SingletonTemplate {
    private static SingletonTemplate instance;
    private Context mContext;

    private SingletonTemplate() {
        mContext = Contextor.getInstance().getContext();
    }

    public static SingletonTemplate getInstance(){
        if (instance == null)
            instance = new SingletonTemplate();
        return instance;
    }
}
