/*
 * Holds the replies of the OTP calls. It maps a status, a message, an action string, a test code
 * under testotp, and both a login_token and a new_login_token.
 */
package com.renrario.ndreasy.model;

import com.google.gson.annotations.SerializedName;

public class OTPModel {
    private String status;
    private String message;
    @SerializedName("testotp")
    private String testOTP;
    private String action;
    /**
     * login_token and new_login_token are separate keys, so each getter returns null when its own
     * key is absent from the reply.
     */
    @SerializedName("login_token")
    private String loginToken;
    @SerializedName("new_login_token")
    private String newLoginToken;

    public String getAction() {
        return action;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getMessage() {
        return message;
    }

    public String getNewLoginToken() {
        return newLoginToken;
    }

    public String getStatus() {
        return status;
    }

    public String getTestOTP() {
        return testOTP;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNewLoginToken(String newLoginToken) {
        this.newLoginToken = newLoginToken;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTestOTP(String testOTP) {
        this.testOTP = testOTP;
    }
}
