/*
 * Keeps the signed-in user's profile, login token, point balance and chosen reward in one lazily
 * created instance. Most values follow one pattern: the setter stores the field and writes it to
 * SharePrefManager, and the getter reloads from the preference only while the field is null, so
 * values persist across restarts. contactNumber, otp and topUpModel live in memory only and are
 * lost when the process ends. initUserData copies a ProfileModel through the setters, first
 * turning the title and province ids into display text.
 */
package com.renrario.ndreasy.manager;

import android.content.Context;
import android.text.TextUtils;

import com.renrario.ndreasy.model.MobileTopUpModel;
import com.renrario.ndreasy.model.ProfileModel;
import com.renrario.ndreasy.model.ProvinceModel;
import com.renrario.ndreasy.model.RewardLaddersModel;
import com.renrario.ndreasy.util.DateHelper;
import com.renrario.ndreasy.util.GsonHelper;
import com.renrario.ndreasy.util.Utils;

import java.util.List;

/**
 * To store user(s) information.
 */
public class UserManager {
    private static UserManager instance;
    private Context mContext;
    private String address;
    private String birthDay;
    private String citizenId;
    private String contactNumber;
    private String email;
    private String firstName;
    private String lastName;
    private String loginToken;
    // -1 means not yet loaded from preferences
    private int ndPoint = -1;
    private String otp;
    private String phone;
    private String postCode;
    private RewardLaddersModel reward;
    private String provinceName;
    private String storeName;
    private String subscribed;
    private String title;
    private MobileTopUpModel topUpModel;

    private UserManager() {
        // Contextor must hold a context before the first getInstance call, since getTitleFromId
        // passes this context on.
        mContext = Contextor.getInstance().getContext();
    }

    public static UserManager getInstance() {
        if (instance == null)
            instance = new UserManager();
        return instance;
    }

    private String getProvinceFromId(String provinceId, List<ProvinceModel> listProvince) {
        // The province list comes from the caller; initUserData passes ConfigManager's metadata
        // list.
        return Utils.getProvinceFromId(provinceId, listProvince);
    }

    private String getTitleFromId(String titleId) {
        return Utils.getTitleFromId(mContext, titleId);
    }

    /* GETTER METHODS */
    public String getAddress() {
        // Whatever getStringFromPref returns, including its default for a missing key, is cached,
        // so the preference is read at most once while the field stays non-null. The other string
        // getters here behave the same way.
        if (address == null)
            address = SharePrefManager.getInstance().getStringFromPref("address");
        return address;
    }

    public String getBirthDay() {
        if (birthDay == null)
            birthDay = SharePrefManager.getInstance().getStringFromPref("birthday");
        return birthDay;
    }

    public String getCitizenId() {
        if (citizenId == null)
            citizenId = SharePrefManager.getInstance().getStringFromPref("citizenId");
        return citizenId;
    }

    public String getContactNumber() {
        // Memory only: null after a restart until setContactNumber runs again.
        return contactNumber;
    }

    public String getEmail() {
        if (email == null)
            email = SharePrefManager.getInstance().getStringFromPref("email");
        return email;
    }

    public String getFirstName() {
        if (firstName == null)
            firstName = SharePrefManager.getInstance().getStringFromPref("firstName");
        return firstName;
    }

    public String getLastName() {
        if (lastName == null)
            lastName = SharePrefManager.getInstance().getStringFromPref("lastName");
        return lastName;
    }

    public String getLoginToken() {
        if (loginToken == null)
            loginToken = SharePrefManager.getInstance().getStringFromPref("loginToken");
        return loginToken;
    }

    public int getNdPoint() {
        // A missing key yields 0. A stored balance of -1 would be reread from preferences on each
        // call, but the result is the same -1.
        if (ndPoint == -1)
            ndPoint = SharePrefManager.getInstance().getIntFromPref("ndPoint");
        return ndPoint;
    }

    public String getNdPointFormat() {
        // Goes through getNdPoint, so it also triggers the lazy load before formatting.
        return Utils.getCommaFormat().format(getNdPoint());
    }

    public String getOtp() {
        return otp;
    }

    public String getPhone() {
        if (phone == null)
            phone = SharePrefManager.getInstance().getStringFromPref("phone");
        return phone;
    }

    public String getPostCode() {
        if (postCode == null)
            postCode = SharePrefManager.getInstance().getStringFromPref("postCode");
        return postCode;
    }

    public String getProvinceName() {
        // The preference key is "provinceId", though it holds the name.
        if (provinceName == null)
            provinceName = SharePrefManager.getInstance().getStringFromPref("provinceId");
        return provinceName;
    }

    public RewardLaddersModel  getReward() {
        if (reward == null)
            reward = GsonHelper.getGson().fromJson(SharePrefManager.getInstance().getStringFromPref("reward"), RewardLaddersModel.class);
        return reward;
    }

    public String getStoreName() {
        if (storeName == null)
            storeName = SharePrefManager.getInstance().getStringFromPref("storeName");
        return storeName;
    }

    public String getSubscribed() {
        if (subscribed == null)
            subscribed = SharePrefManager.getInstance().getStringFromPref("subscribed");
        return subscribed;
    }

    public String getTitle() {
        if (title == null)
            title = SharePrefManager.getInstance().getStringFromPref("title");
        return title;
    }

    public MobileTopUpModel getTopUpModel() {
        return topUpModel;
    }

    /* SETTER METHODS */
    public void initUserData(ProfileModel model) {
        // title and provinceName store the text that getTitleFromId and getProvinceFromId give
        // for the model's ids.
        setTitle(getTitleFromId(model.getTitleId()));
        setFirstName(model.getFirstName());
        setLastName(model.getLastName());
        // TextUtils.isEmpty also covers null, so only non-empty birthdays go through DateHelper;
        // anything else is stored as an empty string.
        setBirthDay(TextUtils.isEmpty(model.getBirthDay()) ? "" : DateHelper.getDateFormatToShow(model.getBirthDay()));
        setCitizenId(model.getCitizenId());
        setAddress(model.getAddress());
        // getListProvince reads through ConfigManager's metadata, so metadata must be stored
        // before profile data is copied in.
        setProvinceName(getProvinceFromId(model.getProvinceId(), ConfigManager.getInstance().getListProvince()));
        setPostCode(model.getPostCode());
        setStoreName(model.getStoreName());
        setSubscribed(model.getSubscribed());
        // Unlike the neighbouring setters, this one keeps the value in memory only, so a restart
        // loses it while the rest of the profile persists.
        setContactNumber(model.getContactNumber());
        setPhone(model.getRegisterMobileNo());
        setEmail(model.getEmail());
        // Overwrites both the cached balance and the stored int, replacing the -1 "not loaded"
        // marker.
        setNdPoint(model.getNdPoint());
    }

    public void setAddress(String address) {
        this.address = address;
        // A null argument removes the preference key, because SharedPreferences treats a null
        // string as removal; the field is null too, so the next getAddress reads the preference
        // default. The same holds for every string setter here.
        SharePrefManager.getInstance().saveStringToPref("address", address);
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
        SharePrefManager.getInstance().saveStringToPref("birthday", birthDay);
    }

    public void setCitizenId(String citizenId) {
        this.citizenId = citizenId;
        SharePrefManager.getInstance().saveStringToPref("citizenId", citizenId);
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
        SharePrefManager.getInstance().saveStringToPref("email", email);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        SharePrefManager.getInstance().saveStringToPref("firstName", firstName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        SharePrefManager.getInstance().saveStringToPref("lastName", lastName);
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
        // Persisted like the profile fields, so getLoginToken returns the token after a restart
        // without a new login.
        SharePrefManager.getInstance().saveStringToPref("loginToken", loginToken);
    }

    public void setNdPoint(int ndPoint) {
        this.ndPoint = ndPoint;
        SharePrefManager.getInstance().saveIntToPref("ndPoint", ndPoint);
    }

    public void setOtp(String otp) {
        // Memory only, like contactNumber; the value is gone once the process ends.
        this.otp = otp;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        SharePrefManager.getInstance().saveStringToPref("phone", phone);
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
        SharePrefManager.getInstance().saveStringToPref("postCode", postCode);
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        SharePrefManager.getInstance().saveStringToPref("provinceId", provinceName);
    }

    public void setReward(RewardLaddersModel reward) {
        this.reward = reward;
        // Gson writes a null reward as the JSON text "null", which getReward parses back to null.
        SharePrefManager.getInstance().saveStringToPref("reward", GsonHelper.getGson().toJson(reward));
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
        SharePrefManager.getInstance().saveStringToPref("storeName", storeName);
    }

    public void setSubscribed(String subscribed) {
        this.subscribed = subscribed;
        SharePrefManager.getInstance().saveStringToPref("subscribed", subscribed);
    }

    public void setTitle(String title) {
        this.title = title;
        SharePrefManager.getInstance().saveStringToPref("title", title);
    }

    public void setTopUpModel(MobileTopUpModel model) {
        // Stored in memory only, with no preference write, so it does not outlive the process.
        this.topUpModel = model;
    }
}
