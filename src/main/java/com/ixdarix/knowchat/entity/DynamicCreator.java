/*
 * Rebuilds Dynamic objects from a Parcel for Android's Parcelable mechanism, reading each field in
 * a fixed order. The untyped Creator methods delegate to typed helpers, readFromParcel and
 * createArray.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DynamicCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Returns a Dynamic typed as Object because the Creator is implemented without a type
        // argument.
        return readFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        // Yields a Dynamic[] of the requested size with every slot null.
        return createArray(size);
    }

    public Dynamic readFromParcel(Parcel parcel) {
        // Parcel values are read back by position: 29 strings, then four longs, a list and two
        // more strings. This sequence must match the order in which they were written. Inserting,
        // removing or moving one read shifts every later field.
        Dynamic entity = new Dynamic();
        entity.dynamicId = parcel.readString();
        entity.mediaType = parcel.readString();
        entity.content = parcel.readString();
        entity.userId = parcel.readString();
        entity.nickname = parcel.readString();
        entity.avatarUrl = parcel.readString();
        entity.imageUrl = parcel.readString();
        entity.videoUrl = parcel.readString();
        entity.location = parcel.readString();
        entity.createTime = parcel.readString();
        entity.dynamicKey = parcel.readString();
        entity.topic = parcel.readString();
        entity.category = parcel.readString();
        entity.remark = parcel.readString();
        entity.summary = parcel.readString();
        entity.extraTag = parcel.readString();
        entity.extraNote = parcel.readString();
        entity.extraInfo = parcel.readString();
        entity.latitude = parcel.readString();
        entity.longitude = parcel.readString();
        entity.cityName = parcel.readString();
        entity.districtName = parcel.readString();
        entity.sex = parcel.readString();
        entity.age = parcel.readString();
        entity.constellation = parcel.readString();
        entity.height = parcel.readString();
        entity.weight = parcel.readString();
        entity.occupation = parcel.readString();
        entity.company = parcel.readString();
        entity.commentCount = parcel.readLong();
        entity.praiseCount = parcel.readLong();
        entity.viewCount = parcel.readLong();
        entity.shareCount = parcel.readLong();
        entity.imageList = parcel.readArrayList(String.class.getClassLoader());
        entity.dynamicUid = parcel.readString();
        entity.topicName = parcel.readString();
        return entity;
    }

    public Dynamic[] createArray(int size) {
        return new Dynamic[size];
    }

}
