/*
 * Flattened copy of a notice for lists and Parcel transfer. The constructor from Notice copies the
 * header fields and the parsed body, sets boxCode and credit from the box, and pulls a call id out
 * of call and gift bodies. The body is kept both as an object and as its serialized string; when
 * the object exists, it wins on read and in writeToParcel. Items sort by noticeTime, compare equal
 * by noticeId, and choose a gift or text list layout from the body type.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DateTextUtils;

public class NoticeDetail implements Parcelable, MultiItemEntity, Comparable {

    /**
     * Reads from the Parcel written by writeToParcel, which puts 13 strings in a fixed order that
     * the reading side has to match.
     */
    public static final Creator<NoticeDetail> CREATOR = new NoticeDetailCreator();
    public String noticeId = "";
    public String sender = "";
    public String senderNickName = "";
    public String senderIconImage = "";
    public String picker = "";
    public String noticeTime = "";
    public String noticeFlag = "";
    public String noticeType = "";
    public NoticeBody body;
    String noticeBodyXml = "";
    public String box = "";
    public String boxCode = "";
    /**
     * Stays "0" unless the box is "received", in which case it is copied from the notice.
     */
    public String credit = "0";

    public String callId = "";

    public NoticeDetail() {
        super();
    }

    public NoticeDetail(Notice notice, String box) {
        super();
        if (notice == null) {
            throw new NullPointerException("notice cannot be null");
        }
        this.noticeId = notice.noticeID;
        this.sender = notice.sender;
        this.senderNickName = notice.senderNickName;
        this.senderIconImage = notice.senderIconImage;
        this.picker = notice.picker;
        this.noticeTime = notice.noticeTime;
        this.noticeFlag = notice.noticeFlag;
        this.noticeType = notice.noticeType;
        this.noticeBodyXml = notice.getNoticeBodyXml();
        this.body = notice.noticeBodyObj;
        this.box = box;
        // Example: box "received" gives boxCode "0" and the notice's credit; "sent" or any other
        // value gives boxCode "1" and keeps credit at "0".
        if ("received".equals(box)) {
            this.boxCode = "0";
            credit = notice.credit;
        } else {
            this.boxCode = "1";
        }
        extractSourceId(notice);
    }

    public NoticeDetail(String noticeId) {
        super();
        this.noticeId = noticeId;
    }

    private void extractSourceId(Notice notice) {
        // Both call-image types are cast to NoticeBodyImage to read callID; gift bodies give their
        // giftSourceID only for the four audio and video chat source types, so other notices keep
        // callId "".
        if (notice.noticeBodyObj instanceof NoticeBodyConsumeCallImage || notice.noticeBodyObj instanceof NoticeBodyProvideCallImage) {
            NoticeBodyImage cbi = (NoticeBodyImage) notice.noticeBodyObj;
            callId = cbi.callID;
        } else if (notice.noticeBodyObj instanceof NoticeBodyGiftNotice) {
            NoticeBodyGiftNotice provideGift = (NoticeBodyGiftNotice) notice.noticeBodyObj;
            if ("ProvideChatAudio".equals(provideGift.giftSourceType) || "CAChatAudio".equals(provideGift.giftSourceType)
                    || "ProvideChatVideo".equals(provideGift.giftSourceType) || "CAChatVideo".equals(provideGift.giftSourceType)) {
                callId = provideGift.giftSourceID;
            }
        }
    }

    public void setBodyXml(String noticeBodyXml) {
        this.noticeBodyXml = noticeBodyXml;
        // Parses with the current noticeType, so noticeType must be set first; the raw string is
        // kept for getBodyXml when body is null.
        this.body = NoticeBody.parse(noticeType, noticeBodyXml);
    }

    public String getBodyXml() {
        if (null != body) {
            return body.getXml();
        } else {
            return noticeBodyXml;
        }
    }

    public String getNotifyText(Context context) {
        if (null != body) {
            return body.getNotifyContentText(context);
        } else {
            return context.getString(R.string.kc_noticebody_parse_error);
        }
    }

    public String getMainRemark(Context context) {
        if (null != body) {
            return body.getNoticeMainRemark(context);
        } else {
            return context.getString(R.string.kc_noticebody_parse_error);
        }
    }

    @Override
    public int compareTo(Object o) {
        // Casts its argument, so comparing with anything other than a NoticeDetail throws
        // ClassCastException.
        return compareTime((NoticeDetail) o);
    }

    public int compareTime(NoticeDetail o) {
        return DateTextUtils.compareDateStrings(noticeTime, o.noticeTime);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof NoticeDetail) {
            // Equality uses only noticeId, matching hashCode; two details with the same id but
            // different boxes are equal.
            return this.noticeId.equals(((NoticeDetail) o).noticeId);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return noticeId == null ? 0 : noticeId.hashCode();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noticeId);
        dest.writeString(this.sender);
        dest.writeString(this.senderNickName);
        dest.writeString(this.senderIconImage);
        dest.writeString(this.picker);
        dest.writeString(this.noticeTime);
        dest.writeString(this.noticeFlag);
        dest.writeString(this.noticeType);
        // Refreshes the stored string from the body object before writing, so this call also
        // updates noticeBodyXml on this instance.
        if (null != body) {
            this.noticeBodyXml = body.getXml();
        }
        dest.writeString(this.noticeBodyXml);
        dest.writeString(this.box);
        dest.writeString(this.boxCode);
        dest.writeString(this.credit);
        dest.writeString(this.callId);
    }

    @Override
    public int getItemType() {
        // A null body falls to the text layout.
        if(body instanceof NoticeBodyGiftNotice){
            return R.layout.holder_notice_in_video_call_gift;
        }
        return R.layout.holder_notice_in_video_call_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
