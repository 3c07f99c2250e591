/*
 * Parcelable gift entry that holds type, id, name, price, image and source id as strings, plus a
 * quantity that defaults to "1". Constants give the gift source type codes, the keys for passing
 * the source type and id, and a pattern anchored at both ends that matches one or more ASCII
 * digits and rejects an empty string. Fields are parceled in declaration order.
 */
package com.ixdarix.knowchat.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 礼物实体对象
 * <p/>
 *
 */

public class Gift implements Parcelable {

    public static final String TAG = "Gift";

    public static final String SOURCE_TYPE_GIFT = "1001";
    public static final String SOURCE_TYPE_GIFT_SUM = "1002";
    /**
     * 礼物来源类型Key
     */
    public static final String KEY_SOURCE_TYPE = "GiftSourceType";
    /**
     * 礼物来源ID Key
     */
    public static final String KEY_SOURCE_ID = "GiftSourceID";
    /**
     * 数字匹配正则表达式
     */
    public static final String NUMERIC_PATTERN = "^[0-9]+$";

    private static GiftListResult sCache;

    public String giftTypeId;
    public String giftTypeName;
    public String giftId;
    public String giftName;
    public String giftPrice;
    public String giftImageUrl;
    public String giftSourceId;
    public String giftSum;

    public Gift() {
        this.giftTypeId = "";
        this.giftTypeName = "";
        this.giftId = "";
        this.giftName = "";
        this.giftPrice = "";
        this.giftImageUrl = "";
        this.giftSourceId = "";
        // The quantity defaults to "1" rather than empty, so an unset count reads as one.
        this.giftSum = "1";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(giftTypeId);
        dest.writeString(giftTypeName);
        dest.writeString(giftId);
        dest.writeString(giftName);
        dest.writeString(giftPrice);
        dest.writeString(giftImageUrl);
        dest.writeString(giftSourceId);
        dest.writeString(giftSum);
    }

    @Override
    public String toString() {
        // giftSourceId is left out of this text even though it is parceled.
        return "Gift [giftTypeID=" + giftTypeId + ", giftTypeName="
                + giftTypeName + ", giftID=" + giftId + ", giftName="
                + giftName + ", giftPrice=" + giftPrice + ", giftImageUrl="
                + giftImageUrl + ", giftSum=" + giftSum
                + "]";
    }

    public static final Creator<Gift> CREATOR = new GiftCreator();
}
