/*
 * Rebuilds a PersonInfo from a Parcel and makes PersonInfo arrays for Android's Parcelable
 * machinery. createFromParcel delegates to readFromParcel and newArray delegates to newInfoArray,
 * so both raw-typed interface methods hand back PersonInfo objects.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixdarix.knowchat.group.person.Dynamic;

final class PersonInfoCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newInfoArray(size);
    }

    public PersonInfo[] newInfoArray(int size) {
        return new PersonInfo[size];
    }

    /**
     * A Parcel stores values without names, so these reads must follow exactly the order and types
     * used when the PersonInfo was written. Moving, adding or dropping one read shifts every later
     * field.
     */
    public PersonInfo readFromParcel(Parcel p) {
        PersonInfo info = new PersonInfo();
        info.personId = p.readString();
        info.name = p.readString();
        info.nickname = p.readString();
        info.avatar = p.readString();
        info.sex = p.readString();
        info.birthday = p.readString();
        info.signature = p.readString();
        info.city = p.readString();
        info.province = p.readString();
        info.hobby = p.readString();
        info.occupation = p.readString();
        info.company = p.readString();
        info.education = p.readString();
        info.height = p.readString();
        info.weight = p.readString();
        info.introduction = p.readString();
        info.school = p.readString();
        // score is read as a float and level further down as an int, while the other scalar fields
        // are strings. Both the position and the type of these two reads must match the writer.
        info.score = p.readFloat();
        info.maritalStatus = p.readString();
        info.incomeRange = p.readString();
        info.shortIntro = p.readString();
        info.tagLine = p.readString();
        info.wechat = p.readString();
        info.qqNumber = p.readString();
        info.email = p.readString();
        info.phone = p.readString();
        info.address = p.readString();
        info.emotionState = p.readString();
        info.verified = p.readString();
        info.vipLevel = p.readString();
        // Each list is read with the class loader of its element type, which lets the parcel
        // rebuild String, Gift, Dynamic and MemberVideo elements.
        info.interests = p.readArrayList(String.class.getClassLoader());
        info.skills = p.readString();
        info.online = p.readString();
        info.favorite = p.readString();
        info.followCount = p.readString();
        info.maritalState = p.readString();
        info.fansCount = p.readString();
        info.visible = p.readString();
        info.remark = p.readString();
        info.gifts = p.readArrayList(Gift.class.getClassLoader());
        info.dynamics = p.readArrayList(Dynamic.class.getClassLoader());
        info.photoUrls = p.readArrayList(String.class.getClassLoader());

        info.lastLogin = p.readString();
        info.ranking = p.readString();
        info.memberVideos = p.readArrayList(MemberVideo.class.getClassLoader());
        info.level = p.readInt();
        info.badge = p.readString();
        info.sign = p.readString();
        return info;
    }
}
