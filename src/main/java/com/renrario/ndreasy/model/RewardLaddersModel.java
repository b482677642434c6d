/*
 * Holds one reward ladder entry as four strings that Gson fills from JSON and that Android can
 * pass between components as a Parcelable. The protected Parcel constructor and writeToParcel must
 * read and write the fields in the same order, so a new field has to be added at the same position
 * in both.
 */
package com.renrario.ndreasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RewardLaddersModel implements Parcelable {
    /**
     * Gson maps the JSON keys rwid, campid and nrpoint onto these fields; reward has no
     * annotation, so its JSON key is its own field name.
     */
    @SerializedName("rwid")
    private String rewardId;
    @SerializedName("campid")
    private String campId;
    @SerializedName("nrpoint")
    private String ndPoint;
    private String reward;

    public RewardLaddersModel() {
    }

    /**
     * Reads in the same order writeToParcel writes: rewardId, campId, ndPoint, reward.
     */
    protected RewardLaddersModel(Parcel in) {
        rewardId = in.readString();
        campId = in.readString();
        ndPoint = in.readString();
        reward = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(rewardId);
        dest.writeString(campId);
        dest.writeString(ndPoint);
        dest.writeString(reward);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<RewardLaddersModel> CREATOR = new Creator<RewardLaddersModel>() {
        @Override
        public RewardLaddersModel createFromParcel(Parcel in) {
            return new RewardLaddersModel(in);
        }

        @Override
        public RewardLaddersModel[] newArray(int size) {
            return new RewardLaddersModel[size];
        }
    };

    public String getCampId() {
        return campId;
    }

    public String getNdPoint() {
        return ndPoint;
    }

    public String getReward() {
        return reward;
    }

    public String getRewardId() {
        return rewardId;
    }

    public void setCampId(String campId) {
        this.campId = campId;
    }

    public void setNdPoint(String ndPoint) {
        this.ndPoint = ndPoint;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }
}
