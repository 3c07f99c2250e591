/*
 * Builds MemberVideo objects for Android parceling: createFromParcel hands the parcel to
 * MemberVideo's Parcel constructor, and newArray returns an array whose slots are all null.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberVideoCreator implements Parcelable.Creator {
        public MemberVideo createFromParcel(Parcel in) {
            return new MemberVideo(in);
        }

        public MemberVideo[] newArray(int size) {
        	return new MemberVideo[size];
        }
}
