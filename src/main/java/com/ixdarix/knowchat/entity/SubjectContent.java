/*
 * Holds a content item's descriptive text fields, all starting empty, and parcels all seven in
 * declaration order; the reader behind CREATOR must follow that order.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SubjectContent implements Parcelable {
    public String contentId = "";
    public String contentTitle = "";
    public String contentSummary = "";
    public String contentImage = "";
    public String contentAuthor = "";
    public String contentTime = "";
    public String contentSource = "";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(contentId);
        dest.writeString(contentTitle);
        dest.writeString(contentSummary);
        dest.writeString(contentImage);
        dest.writeString(contentAuthor);
        dest.writeString(contentTime);
        dest.writeString(contentSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static Creator<SubjectContent> CREATOR = new SubjectContentParcelCreator();
}
