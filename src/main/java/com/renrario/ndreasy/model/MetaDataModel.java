/*
 * Maps the metadata reply: a status and a message around a data object. The nested DataBean
 * carries text settings as plain strings and also holds lists of page images, reward ladders and
 * provinces. Gson fills the fields directly, which is why DataBean has getters but no setters.
 */
package com.renrario.ndreasy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MetaDataModel {

    /**
     * Stays null when the reply has no data key, so callers must check getData before reading from
     * it.
     */
    private DataBean data;
    private String message;
    private String status;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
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

    /**
     * Declared static, so it can be created without an enclosing MetaDataModel instance.
     */
    public static class DataBean {

        @SerializedName("termid")
        private String termId;
        @SerializedName("redeemnote")
        private String redeemNote;
        @SerializedName("redeemnotallowmessage")
        private String redeemNotAllowMessage;
        /**
         * Events and regions arrive as single strings, not as lists.
         */
        private String events;
        private String regions;
        @SerializedName("termdetail")
        private String termDetail;
        @SerializedName("howtogetcoupon")
        private String howToGetCoupon;
        @SerializedName("contactnumber")
        private String contactNumber;
        @SerializedName("rewardslist")
        private String rewardsList;
        /**
         * Each list entry is parsed into the named model type. A missing key leaves the list null
         * rather than empty.
         */
        @SerializedName("pageimages")
        private List<PageImageModel> pageImages;

        @SerializedName("reward_ladders")
        private List<RewardLaddersModel> rewardLadders;
        private List<ProvinceModel> provinces;

        public String getContactNumber() {
            return contactNumber;
        }

        public String getEvents() {
            return events;
        }

        public String getHowToGetCoupon() {
            return howToGetCoupon;
        }

        public List<PageImageModel> getPageImages() {
            return pageImages;
        }

        public List<ProvinceModel> getProvinces() {
            return provinces;
        }

        public String getRedeemNotAllowMessage() {
            return redeemNotAllowMessage;
        }

        public String getRedeemNote() {
            return redeemNote;
        }

        public String getRegions() {
            return regions;
        }

        public List<RewardLaddersModel> getRewardLadders() {
            return rewardLadders;
        }

        public String getRewardsList() {
            return rewardsList;
        }

        public String getTermDetail() {
            return termDetail;
        }

        public String getTermId() {
            return termId;
        }

    }
}
