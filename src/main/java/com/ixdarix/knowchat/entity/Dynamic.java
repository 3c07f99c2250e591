/*
 * Parcelable feed post (text, images or video) that also serves as a multi-type list item. Every
 * string field starts empty and imageList starts as an empty list, so getItemType and equals see
 * non-null values on a new object. getItemType picks the layout from the image count and isVideo
 * checks mediaType. equals treats two posts as the same when they share a non-empty dynamicUid or
 * an equal dynamicKey.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

public class Dynamic implements Parcelable, MultiItemEntity {

    /**
     * 仅文本
     */
    public static final int TYPE_TEXT = 1;
    /**
     * 文本和单张图片
     */
    public static final int TYPE_SINGLE_IMAGE = 2;
    /**
     * 文本和多张图片
     */
    public static final int TYPE_MULTI_IMAGE = 3;

    /**
     * 媒体资源类型-视频
     */
    public static final String MEDIA_TYPE_VIDEO = "1";

    public String dynamicId;
    public String mediaType;
    public String content;
    public String userId;
    public String nickname;
    public String avatarUrl;
    public String imageUrl;
    public String videoUrl;
    public String location;
    public String createTime;
    public String dynamicKey;
    public String topic;
    public String category;
    public String remark;
    public String summary;
    public String latitude;
    public String longitude;
    public String cityName;
    public String districtName;
    public String sex;
    public String age;
    public String constellation;
    public String height;
    public String weight;
    public String occupation;
    public String company;
    /**
     * The counters are primitive longs, so they default to 0 and are parceled with writeLong.
     */
    public long commentCount;
    public long praiseCount;
    public long viewCount;
    public long shareCount;
    public ArrayList<String> imageList;
    public int sortOrder;
    public String praiseStatus;
    public String dynamicUid;
    public String topicName;
    public String extraTag;
    public String extraNote;
    public String extraInfo;

    public Dynamic() {
        this.dynamicId = "";
        this.mediaType = "";
        this.content = "";
        this.userId = "";
        this.nickname = "";
        this.avatarUrl = "";
        this.imageUrl = "";
        this.videoUrl = "";
        this.location = "";
        this.createTime = "";
        this.dynamicKey = "";
        this.topic = "";
        this.category = "";
        this.remark = "";
        this.summary = "";
        this.latitude = "";
        this.longitude = "";
        this.cityName = "";
        this.districtName = "";
        this.sex = "";
        this.age = "";
        this.constellation = "";
        this.height = "";
        this.weight = "";
        this.occupation = "";
        this.company = "";
        this.imageList = new ArrayList<String>();
        this.sortOrder = 0;
        this.praiseStatus = "";
        this.dynamicUid = "";
        this.topicName = "";
        this.extraTag = "";
        this.extraNote = "";
        this.extraInfo = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the contract the Creator reads back: the extra* strings come right
        // after summary, then the counters, the list and the two trailing ids. Changing one side
        // without the other shifts every later field.
        dest.writeString(dynamicId);
        dest.writeString(mediaType);
        dest.writeString(content);
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(avatarUrl);
        dest.writeString(imageUrl);
        dest.writeString(videoUrl);
        dest.writeString(location);
        dest.writeString(createTime);
        dest.writeString(dynamicKey);
        dest.writeString(topic);
        dest.writeString(category);
        dest.writeString(remark);
        dest.writeString(summary);
        dest.writeString(extraTag);
        dest.writeString(extraNote);
        dest.writeString(extraInfo);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(cityName);
        dest.writeString(districtName);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(constellation);
        dest.writeString(height);
        dest.writeString(weight);
        dest.writeString(occupation);
        dest.writeString(company);
        dest.writeLong(commentCount);
        dest.writeLong(praiseCount);
        dest.writeLong(viewCount);
        dest.writeLong(shareCount);
        // writeList stores each element with its type tag, so the reading side must use the
        // matching readList call.
        dest.writeList(imageList);
        dest.writeString(dynamicUid);
        dest.writeString(topicName);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Dynamic) {
            Dynamic dynamic = (Dynamic) obj;
            // A matching non-empty dynamicUid decides first, otherwise dynamicKey does. For
            // example, two posts with different uids but the same dynamicKey are still equal, and
            // a null dynamicKey on this object never matches another instance.
            if(StringUtils.isNotEmpty(dynamicUid) && dynamicUid.equals(dynamic.dynamicUid)) {
                return true;
            }
            return this.dynamicKey != null && this.dynamicKey.equals(dynamic.dynamicKey);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // equals may match on dynamicUid or on dynamicKey alone, so no single field gives a
        // hash that agrees with it; a constant keeps equal items in the same bucket.
        return 0;
    }

    @Override
    public int getItemType() {
        // Example: a null or empty list gives TYPE_TEXT, one image gives TYPE_SINGLE_IMAGE and
        // three give TYPE_MULTI_IMAGE.
        if (imageList != null && imageList.size() > 0) {
            return imageList.size() == 1 ? TYPE_SINGLE_IMAGE : TYPE_MULTI_IMAGE;
        }
        return TYPE_TEXT;
    }

    public static final Creator<Dynamic> CREATOR = new DynamicCreator();

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public boolean isVideo() {
        // Calling equals on the constant makes a null mediaType return false instead of throwing.
        return MEDIA_TYPE_VIDEO.equals(mediaType);
    }
}
