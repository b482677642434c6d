/*
 * Holds app-wide configuration in one lazily created instance: the server metadata and three
 * device values, each cached in a field and persisted through SharePrefManager. Setters write both
 * the field and the preference. Getters return the field and, while it is null, try to reload it
 * from the preference, so values survive a process restart. The metadata is stored as Gson JSON
 * under "meta_data". All the metadata getters read through getMetaDataModel, so they need metadata
 * to have been saved first.
 */
package com.renrario.ndreasy.manager;

import android.content.Context;
import android.text.TextUtils;

import com.renrario.ndreasy.model.MetaDataModel;
import com.renrario.ndreasy.model.PageImageModel;
import com.renrario.ndreasy.model.ProvinceModel;
import com.renrario.ndreasy.model.RewardLaddersModel;
import com.renrario.ndreasy.util.GsonHelper;

import java.util.List;

public class ConfigManager {
    private static ConfigManager instance;
    private Context mContext;
    private MetaDataModel metaDataModel;
    private String deviceToken;
    private String deviceOS;
    private String deviceTermID;

    private ConfigManager() {
        // Contextor must already hold a context when the first getInstance call runs this
        // constructor.
        mContext = Contextor.getInstance().getContext();
    }

    public static ConfigManager getInstance() {
        if (instance == null)
            instance = new ConfigManager();
        return instance;
    }

    public String getContactNumber() {
        return getMetaDataModel().getData().getContactNumber();
    }

    public String getDeviceOS() {
        if (deviceOS == null) {
            // The field stays null while the preference holds no non-empty value, so each call
            // reads the preference again until setDeviceOS stores something.
            if (!TextUtils.isEmpty(SharePrefManager.getInstance().getStringFromPref("device_os")))
                deviceOS = SharePrefManager.getInstance().getStringFromPref("device_os");
        }
        return deviceOS;
    }

    public String getDeviceTermID() {
        if (deviceTermID == null) {
            if (!TextUtils.isEmpty(SharePrefManager.getInstance().getStringFromPref("termID")))
                deviceTermID = SharePrefManager.getInstance().getStringFromPref("termID");
        }
        return deviceTermID;
    }

    public String getDeviceToken() {
        if (deviceToken == null) {
            if (!TextUtils.isEmpty(SharePrefManager.getInstance().getStringFromPref("android_id")))
                deviceToken = SharePrefManager.getInstance().getStringFromPref("android_id");
        }
        return deviceToken;
    }

    public String getHowToCoupon() {
        return getMetaDataModel().getData().getHowToGetCoupon();
    }

    public List<ProvinceModel> getListProvince() {
        return getMetaDataModel().getData().getProvinces();
    }

    public List<RewardLaddersModel> getListReward() {
        return getMetaDataModel().getData().getRewardLadders();
    }

    public MetaDataModel getMetaDataModel() {
        if (metaDataModel == null) {
            // The JSON is parsed once, and the result is cached; with nothing stored this returns
            // null, and the getters that chain getData on it then fail.
            if (!TextUtils.isEmpty(SharePrefManager.getInstance().getStringFromPref("meta_data")))
                metaDataModel = GsonHelper.getGson().fromJson(SharePrefManager.getInstance().getStringFromPref("meta_data"), MetaDataModel.class);
        }
        return metaDataModel;
    }

    public List<String> getNewsImage() {
        // Page-image entries are picked by position: index 0 feeds getPageLandingImage, 1
        // getPageStartImage, 2 this method and 3 getPointPageImage. Only this method returns the
        // whole URL list; the others take its first element.
        return getMetaDataModel().getData().getPageImages().get(2).getPageImage();
    }

    public String getPageLandingImage() {
        // The list needs at least one entry whose URL list is non-empty, or get(0) throws
        // IndexOutOfBoundsException.
        return getMetaDataModel().getData().getPageImages().get(0).getPageImage().get(0);
    }

    public String getPageStartImage() {
        return getMetaDataModel().getData().getPageImages().get(1).getPageImage().get(0);
    }

    public String getPointPageImage() {
        return getMetaDataModel().getData().getPageImages().get(3).getPageImage().get(0);
    }

    public String getRedeemNotAllowMessage() {
        return getMetaDataModel().getData().getRedeemNotAllowMessage();
    }

    public String getRedeemNote() {
        return getMetaDataModel().getData().getRedeemNote();
    }

    public String getRewardListNote() {
        return getMetaDataModel().getData().getRewardsList();
    }

    public String getTermDetail() {
        return getMetaDataModel().getData().getTermDetail();
    }

    public String getTermId() {
        return getMetaDataModel().getData().getTermId();
    }

    public void initMetaData(MetaDataModel metaDataModel) {
        setMetaDataModel(metaDataModel);
    }

    public void setDeviceOS(String deviceOS) {
        this.deviceOS = deviceOS;
        // SharedPreferences treats a null string as removing the key, so setDeviceOS(null) clears
        // the stored value as well as the field.
        SharePrefManager.getInstance().saveStringToPref("device_os", deviceOS);
    }

    public void setDeviceTermID(String deviceTermID) {
        this.deviceTermID = deviceTermID;
        SharePrefManager.getInstance().saveStringToPref("termID", deviceTermID);
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
        SharePrefManager.getInstance().saveStringToPref("android_id", deviceToken);
    }

    public void setMetaDataModel(MetaDataModel metaDataModel) {
        this.metaDataModel = metaDataModel;
        // Serialising with the same Gson that getMetaDataModel parses with lets the stored JSON be
        // read back on the next cold start.
        String metaData = GsonHelper.getGson().toJson(metaDataModel);
        SharePrefManager.getInstance().saveStringToPref("meta_data", metaData);
    }
}
