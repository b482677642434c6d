/*
 * Generic reply shape for calls that only report an outcome: a status, a message, a popup message
 * and an action string.
 */
package com.renrario.ndreasy.model;

import com.google.gson.annotations.SerializedName;

public class ResultModel {
    private String status;
    private String message;
    /**
     * Mapped by annotation, because the hyphenated key cannot match a Java field name.
     */
    @SerializedName("popup-message")
    private String popupMessage;
    private String action;


    public String getMessage() {
        return message;
    }

    public String getPopupMessage() {
        return popupMessage;
    }

    public String getStatus() {
        return status;
    }

    public String getAction() {
        return action;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPopupMessage(String popupMessage) {
        this.popupMessage = popupMessage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
