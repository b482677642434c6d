/*
 * The first getInstance call builds the Retrofit client from the application context held by
 * Contextor, so Contextor.init must run first. Later calls return the same ApiService, whose
 * responses are parsed by the Gson instance from GsonHelper.
 */
package com.renrario.ndreasy.manager;

import android.content.Context;

import com.renrario.ndreasy.R;
import com.renrario.ndreasy.manager.http.ApiService;
import com.renrario.ndreasy.util.GsonHelper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton holding the Retrofit service for the API, whose base URL is the string resource
 * api_base_url.
 */
public class HttpManager {
    private static HttpManager instance;
    private Context mContext;
    private ApiService service;

    private HttpManager() {
        // This is null if Contextor was never initialised, and the getString call below then
        // throws.
        mContext = Contextor.getInstance().getContext();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(mContext.getString(R.string.api_base_url))
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson()))
                .build();
        service = retrofit.create(ApiService.class);
    }

    public static HttpManager getInstance() {
        if (instance == null)
            instance = new HttpManager();
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
