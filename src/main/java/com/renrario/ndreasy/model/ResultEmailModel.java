/*
 * Holds the reply of the email-and-password check: a status, a message, a popup message, and the
 * registered mobile number returned for the account.
 */
package com.renrario.ndreasy.model;

import com.google.gson.annotations.SerializedName;

public class ResultEmailModel {
    private String status;
    private String message;

    @SerializedName("registermobileno")
    private String registerMobileNo;

    @SerializedName("popup-message")
    private String popupMessage;

    public String getMessage() {
        return message;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getRegisterMobileNo() {
        return registerMobileNo;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public void setRegisterMobileNo(String registerMobileNo) {
        this.registerMobileNo = registerMobileNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
