/*
 * Holds one profile feed item as four string fields and makes it Parcelable so it can travel in
 * Intents and Bundles. DynamicCreator rebuilds it by reading the strings back in the same order.
 */
package com.ixdarix.knowchat.group.person;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态
 */
public class Dynamic implements Parcelable {

    public static final String TYPE_NAME = "Dynamic";
    /**
     * Each field starts as an empty string, so a new item has no null text until a parcel read
     * replaces it.
     */
    public String title = "";
    public String praisedNum = "";
    public String hasMultiImage = "";
    public String imageUrl = "";

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, praisedNum, hasMultiImage, imageUrl must stay the same as the
        // read order in DynamicCreator.createFromParcel, or the values land in the wrong fields.
        dest.writeString(this.title);
        dest.writeString(this.praisedNum);
        dest.writeString(this.hasMultiImage);
        dest.writeString(this.imageUrl);
    }

    public Dynamic() {
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type.
     */
    public static final Parcelable.Creator<Dynamic> CREATOR = new DynamicCreator();

}
