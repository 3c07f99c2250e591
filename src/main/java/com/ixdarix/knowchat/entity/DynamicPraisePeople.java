/*
 * Parcelable record of one user who liked a post, holding the id, user id, nickname, avatar and
 * time as strings that all start empty.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动态点赞人信息
 * <p/>
 */

public class DynamicPraisePeople implements Parcelable {

    public String praiseId;
    public String praiseUserId;
    public String praiseNickname;
    public String praiseAvatar;
    public String praiseTime;

    public DynamicPraisePeople() {
        this.praiseId = "";
        this.praiseUserId = "";
        this.praiseNickname = "";
        this.praiseAvatar = "";
        this.praiseTime = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Creator must read these five strings back in exactly this order.
        dest.writeString(praiseId);
        dest.writeString(praiseUserId);
        dest.writeString(praiseNickname);
        dest.writeString(praiseAvatar);
        dest.writeString(praiseTime);
    }

    public static final Creator<DynamicPraisePeople> CREATOR = new DynamicPraisePeopleCreator();
}
