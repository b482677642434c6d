/*
 * Carries a point-balance reply and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move status, ndPoint and message in the same order.
 */
package com.renrario.ndreasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NDPointModel implements Parcelable {
    private String status;
    /**
     * Read from the ndpoint key into an int, so a reply without that key leaves 0.
     */
    @SerializedName("ndpoint")
    private int ndPoint;

    private String message;

    /**
     * Reads must follow writeToParcel's order exactly: a string, an int, then a string.
     */
    protected NDPointModel(Parcel in) {
        status = in.readString();
        ndPoint = in.readInt();
        message = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays when unparcelling.
     */
    public static final Creator<NDPointModel> CREATOR = new Creator<NDPointModel>() {
        @Override
        public NDPointModel createFromParcel(Parcel in) {
            return new NDPointModel(in);
        }

        @Override
        public NDPointModel[] newArray(int size) {
            return new NDPointModel[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public int getNdPoint() {
        return ndPoint;
    }

    public String getStatus() {
        return status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNdPoint(int ndPoint) {
        this.ndPoint = ndPoint;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeInt(ndPoint);
        dest.writeString(message);
    }
}
