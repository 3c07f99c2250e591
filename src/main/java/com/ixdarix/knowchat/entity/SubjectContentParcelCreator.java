/*
 * Rebuilds SubjectContent objects from a Parcel for Android's Parcelable mechanism, and makes
 * typed arrays of them.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable Creator
 *
 */
final class SubjectContentParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return parseSubjectContent(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newSubjectContentArray(size);
    }

    public SubjectContent parseSubjectContent(Parcel parcel) {
        SubjectContent topic = new SubjectContent();
        // Reads seven strings in this fixed order. The Parcel must have been written with the same
        // fields in the same order, or the values land in the wrong fields.
        topic.contentId = parcel.readString();
        topic.contentTitle = parcel.readString();
        topic.contentSummary = parcel.readString();
        topic.contentImage = parcel.readString();
        topic.contentAuthor = parcel.readString();
        topic.contentTime = parcel.readString();
        topic.contentSource = parcel.readString();


        return topic;
    }

    public SubjectContent[] newSubjectContentArray(int size) {

        return new SubjectContent[size];
    }

}
