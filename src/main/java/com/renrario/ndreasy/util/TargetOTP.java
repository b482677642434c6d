/*
 * Six string constants naming OTP targets, among them register, login and top-up requests.
 * TargetForOTP is an empty annotation kept only in source, so it leaves no trace in compiled
 * classes.
 */
package com.renrario.ndreasy.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class TargetOTP {
    public static final String TARGET_REGISTER = "register";
    public static final String TARGET_LOGIN = "login";
    public static final String TARGET_LOGIN_WITH_NEW_MOBILE = "login_newmobile";
    public static final String TARGET_CHANGE_MOBILE = "change_mobile";
    public static final String TARGET_REQUEST_PROMPTPAY = "request_promptpay";
    public static final String TARGET_REQUEST_TOPUP = "request_topup";

    @Retention(RetentionPolicy.SOURCE)
    public @interface TargetForOTP {

    }


}
