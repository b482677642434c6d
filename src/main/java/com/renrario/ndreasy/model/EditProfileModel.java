package com.renrario.ndreasy.model;

/**
 * Gson target for the edit_profile response: status, message and the updated profile under
 * data.user_data.
 */
public class EditProfileModel {

    private UserModel.DataBean data;
    private String message;
    private String status;

    public UserModel.DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }
}
