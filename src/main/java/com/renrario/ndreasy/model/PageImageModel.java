/*
 * Describes the images for one page: a target page name and a list of image strings, parsed from
 * the targetpage and pageimage keys. The class is Parcelable, so it can be passed between
 * components.
 */
package com.renrario.ndreasy.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageImageModel implements Parcelable {

    @SerializedName("targetpage")
    private String targetPage;
    @SerializedName("pageimage")
    private List<String> pageImage;

    protected PageImageModel(Parcel in) {
        targetPage = in.readString();
        // createStringArrayList pairs with writeStringList, so a null list written there reads
        // back as null.
        pageImage = in.createStringArrayList();
    }

    /**
     * CREATOR rebuilds instances from a Parcel through the protected constructor.
     */
    public static final Creator<PageImageModel> CREATOR = new Creator<PageImageModel>() {
        @Override
        public PageImageModel createFromParcel(Parcel in) {
            return new PageImageModel(in);
        }

        @Override
        public PageImageModel[] newArray(int size) {
            return new PageImageModel[size];
        }
    };

    public List<String> getPageImage() {
        return pageImage;
    }

    public String getTargetPage() {
        return targetPage;
    }

    public void setPageImage(List<String> pageImage) {
        this.pageImage = pageImage;
    }

    public void setTargetPage(String targetPage) {
        this.targetPage = targetPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetPage);
        dest.writeStringList(pageImage);
    }
}
