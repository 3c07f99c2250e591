/*
 * Parcelable video entry with an id, URL, thumbnail, duration, sort order and a selected flag.
 * equals and hashCode both use only videoUrl, so two entries with the same URL but different ids
 * count as duplicates in sets and list lookups. The Parcel constructor reads the fields in the
 * same order that writeToParcel writes them.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员视频数据对象
 * <p/>
 */

public class MemberVideo implements Parcelable {

    public static final String TAG = "MemberVideo";

    public String videoId;
    public String videoUrl;
    public String thumbnailUrl;
    public long duration;
    public int sortOrder;
    public boolean selected;

    public MemberVideo() {
        this.videoId = "";
        this.videoUrl = "";
        this.thumbnailUrl = "";
    }

    protected MemberVideo(Parcel in) {
        videoId = in.readString();
        videoUrl = in.readString();
        thumbnailUrl = in.readString();
        duration = in.readLong();
        sortOrder = in.readInt();
        // The boolean crosses the parcel as one byte, 1 for true and 0 for false, matching the
        // write below.
        selected = in.readByte() != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MemberVideo)) return false;
        MemberVideo memberVideo = (MemberVideo) o;
        return this.videoUrl.equals(memberVideo.videoUrl);
    }

    @Override
    public int hashCode() {
        // Hashes the same field that equals compares, which keeps equal entries in one bucket; a
        // null URL hashes to 0.
        return videoUrl == null ? 0 : videoUrl.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoUrl);
        dest.writeString(thumbnailUrl);
        dest.writeLong(duration);
        dest.writeInt(sortOrder);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public static final Creator<MemberVideo> CREATOR = new MemberVideoCreator();

}
