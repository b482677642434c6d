/*
 * Maps one province entry from the metadata reply: its id, its name, and the id of the region it
 * belongs to. The three strings are parcelled in declaration order, so a province can be passed
 * between components.
 */
package com.renrario.ndreasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProvinceModel implements Parcelable {

    @SerializedName("provinceid")
    private String provinceId;
    @SerializedName("provincename")
    private String provinceName;
    /**
     * The regionid key links this province to a region id.
     */
    @SerializedName("regionid")
    private String regionId;

    /**
     * Reads id, name and region in the same order that writeToParcel writes them.
     */
    protected ProvinceModel(Parcel in) {
        provinceId = in.readString();
        provinceName = in.readString();
        regionId = in.readString();
    }

    /**
     * CREATOR rebuilds instances and arrays from a Parcel through the protected constructor.
     */
    public static final Creator<ProvinceModel> CREATOR = new Creator<ProvinceModel>() {
        @Override
        public ProvinceModel createFromParcel(Parcel in) {
            return new ProvinceModel(in);
        }

        @Override
        public ProvinceModel[] newArray(int size) {
            return new ProvinceModel[size];
        }
    };

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRegionId() {
        return regionId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(regionId);
    }
}
