/*
 * Holds one scrolling-bar entry, its times and content strings as parseXml fills them, and parcels
 * the two in that order.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Scrollbar implements Parcelable {
    public String times;
    public String content;


    public Scrollbar() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(times);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Creator<Scrollbar> CREATOR = new ScrollbarCreator();

}
