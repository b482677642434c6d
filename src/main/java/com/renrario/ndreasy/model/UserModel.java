/*
 * Mirrors a JSON response for Gson. Status, message and correct_token_is sit at the top level, and
 * data holds a nested DataBean with a term id, a new login token and the user's profile. A field
 * stays null when its key is absent from the JSON.
 */
package com.renrario.ndreasy.model;

import com.google.gson.annotations.SerializedName;

public class UserModel {

    /**
     * The JSON key correct_token_is fills correctToken.
     */
    @SerializedName("correct_token_is")
    private String correctToken;
    private DataBean data;
    private String message;
    private String status;

    public String getCorrectToken() {
        return correctToken;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setCorrectToken(String correctToken) {
        this.correctToken = correctToken;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        @SerializedName("current_term_id")
        private String currentTermId;
        @SerializedName("new_login_token")
        private String newLoginToken;
        /**
         * The user_data object is parsed into a ProfileModel in the same Gson pass that fills this
         * bean.
         */
        @SerializedName("user_data")
        private ProfileModel userData;

        public String getCurrentTermId() {
            return currentTermId;
        }

        public String getNewLoginToken() {
            return newLoginToken;
        }

        public ProfileModel getUserData() {
            return userData;
        }

        public void setCurrentTermId(String currentTermId) {
            this.currentTermId = currentTermId;
        }

        public void setNewLoginToken(String newLoginToken) {
            this.newLoginToken = newLoginToken;
        }

        public void setUserData(ProfileModel userData) {
            this.userData = userData;
        }

    }
}
