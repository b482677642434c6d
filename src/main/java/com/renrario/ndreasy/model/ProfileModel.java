/*
 * Maps a member profile from JSON keys to fields and lets it travel in Intents or Bundles as a
 * Parcelable. Some keys differ from their field names; for example, dateofbirth is stored as
 * birthDay. The Parcel constructor and writeToParcel must handle all fourteen fields in the same
 * order and with the same types. email is declared first but is parcelled thirteenth, just before
 * the int ndPoint.
 */
package com.renrario.ndreasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProfileModel implements Parcelable {

    private String email;

    @SerializedName("registermobileno")
    private String registerMobileNo;
    @SerializedName("titleid")
    private String titleId;
    @SerializedName("firstname")
    private String firstName;
    @SerializedName("lastname")
    private String lastName;
    /**
     * The JSON key dateofbirth lands in birthDay, the name that getBirthDay and setBirthDay use.
     */
    @SerializedName("dateofbirth")
    private String birthDay;
    @SerializedName("citizenid")
    private String citizenId;
    private String address;
    /**
     * Uses the same provinceid key as ProvinceModel, whose entries in MetaDataModel pair each id
     * with a name.
     */
    @SerializedName("provinceid")
    private String provinceId;
    @SerializedName("storename")
    private String storeName;
    @SerializedName("postcode")
    private String postCode;
    @SerializedName("contactnumber")
    private String contactNumber;
    private String subscribed;
    /**
     * Parsed as an int, so a missing ndpoint key leaves 0.
     */
    @SerializedName("ndpoint")
    private int ndPoint;

    /**
     * Reads in writeToParcel's order, where postCode comes before storeName, unlike the field
     * declarations. If two reads are swapped, for example postCode and storeName, each value lands
     * in the other's field without any error, because both are strings.
     */
    protected ProfileModel(Parcel in) {
        registerMobileNo = in.readString();
        titleId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        birthDay = in.readString();
        citizenId = in.readString();
        address = in.readString();
        provinceId = in.readString();
        postCode = in.readString();
        storeName = in.readString();
        contactNumber = in.readString();
        subscribed = in.readString();
        email = in.readString();
        // The only int is read last, after all thirteen strings.
        ndPoint = in.readInt();
    }

    public static final Creator<ProfileModel> CREATOR = new Creator<ProfileModel>() {
        @Override
        public ProfileModel createFromParcel(Parcel in) {
            return new ProfileModel(in);
        }

        @Override
        public ProfileModel[] newArray(int size) {
            return new ProfileModel[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public int getNdPoint() {
        return ndPoint;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRegisterMobileNo() {
        return registerMobileNo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getSubscribed() {
        return subscribed;
    }

    public String getTitleId() {
        return titleId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setNdPoint(int ndPoint) {
        this.ndPoint = ndPoint;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRegisterMobileNo(String registerMobileNo) {
        this.registerMobileNo = registerMobileNo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes registerMobileNo first and email thirteenth. Any field added here needs a read at the
     * same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(registerMobileNo);
        dest.writeString(titleId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(birthDay);
        dest.writeString(citizenId);
        dest.writeString(address);
        dest.writeString(provinceId);
        dest.writeString(postCode);
        dest.writeString(storeName);
        dest.writeString(contactNumber);
        dest.writeString(subscribed);
        dest.writeString(email);
        dest.writeInt(ndPoint);
    }
}
