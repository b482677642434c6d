package com.renrario.ndreasy.util;

import com.google.gson.Gson;

/**
 * One shared Gson for the API converter and the models kept in preferences.
 */
public class GsonHelper {
    private static Gson gson;

    public static Gson getGson() {
        if (gson == null)
            gson = new Gson();
        return gson;
    }
}
