/*
 * Carries one finished call's summary from the calling screen to the end-of-call page as an intent
 * extra. writeToParcel and the Parcel constructor must list the fields in exactly the same order
 * and with the same types; boolean flags travel as single bytes, 1 for true. Adding a field means
 * adding it to both in matching positions, otherwise later fields are read shifted.
 */
package com.zalravan.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CallEndInfo implements Parcelable {
    public static final int TYPE_VOICE = 0;
    public static final int TYPE_VIDEO = 1;

    public String userId = "";
    public String callId = "";
    public int mediaType = TYPE_VOICE;
    public String peerId = "";              // 通话对端userId
    public String avatarUrl = "";           // 对端头像
    public String nickName = "";            // 对端昵称
    public int durationSeconds;             // 通话时长（秒）
    /**
     * Coin charged to or earned by this user; 0 means a free call.
     */
    public long coin;                       // 收费
    public int freeMinutes;                 // 免费通话时长(单位: 分钟)
    /**
     * Decimal text that the end page parses and multiplies by coin, for example "0.6" × 100 gives
     * 60.
     */
    public String coinRate;                 // 主播收益率
    public boolean hasProfit;               // 被叫是否有有效收益

    public String extraInfo = "";
    public boolean insufficientBalance;

    public CallEndInfo() {

    }

    protected CallEndInfo(Parcel in) {
        userId = in.readString();
        callId = in.readString();
        mediaType = in.readInt();
        peerId = in.readString();
        avatarUrl = in.readString();
        nickName = in.readString();
        durationSeconds = in.readInt();
        coin = in.readLong();
        freeMinutes = in.readInt();
        coinRate = in.readString();
        hasProfit = in.readByte() != 0;
        insufficientBalance = in.readByte() != 0;
        extraInfo = in.readString();
    }

    /**
     * Only TYPE_VOICE (0) counts as voice; every other value is treated as video.
     */
    public boolean isVoice() {
        return mediaType == TYPE_VOICE;
    }

    public static final Creator<CallEndInfo> CREATOR = new CallEndInfoCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(callId);
        dest.writeInt(mediaType);
        dest.writeString(peerId);
        dest.writeString(avatarUrl);
        dest.writeString(nickName);
        dest.writeInt(durationSeconds);
        dest.writeLong(coin);
        dest.writeInt(freeMinutes);
        dest.writeString(coinRate);
        dest.writeByte((byte) (hasProfit ? 1 : 0));
        dest.writeByte((byte) (insufficientBalance ? 1 : 0));
        dest.writeString(extraInfo);
    }
}
