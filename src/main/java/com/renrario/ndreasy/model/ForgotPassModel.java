/*
 * Holds the reply to the forgot-password request: a status, a message, and the value Gson reads
 * from the testpassword key into the differently named testPassword field.
 */
package com.renrario.ndreasy.model;

import com.google.gson.annotations.SerializedName;

public class ForgotPassModel {
    private String status;
    private String message;
    @SerializedName("testpassword")
    private String testPassword;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getTestPassword() {
        return testPassword;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTestPassword(String testPassword) {
        this.testPassword = testPassword;
    }
}
