/*
 * Parcelable creator that rebuilds a Notice by reading twelve strings in a fixed order, which must
 * match the order in which they were written. noticeBodyObj is not stored in the parcel; it is
 * parsed again from the type and the raw body.
 */
package com.ixdarix.knowchat.entity.notice;

import android.os.Parcel;

final class NoticeParcelCreator implements
    android.os.Parcelable.Creator<Notice> {
    @Override
    public Notice createFromParcel(Parcel source) {
        return readNotice(source);
    }

    @Override
    public Notice[] newArray(int size) {
        return newNoticeArray(size);
    }

    public Notice readNotice(Parcel source) {
        Notice detail = new Notice();
        detail.noticeID = source.readString();
        detail.sender = source.readString();
        detail.senderNickName = source.readString();
        detail.senderIconImage = source.readString();
        detail.picker = source.readString();
        detail.noticeTime = source.readString();
        detail.noticeFlag = source.readString();
        detail.noticeType = source.readString();
        detail.noticeBody = source.readString();
        // This runs after noticeType and noticeBody are read and before the remaining three
        // strings, keeping the read order intact.
        detail.noticeBodyObj = NoticeBody.parse(detail.noticeType, detail.noticeBody);
        detail.isValid = source.readString();
        detail.credit = source.readString();
        detail.isPush = source.readString();
        return detail;
    }

    public Notice[] newNoticeArray(int size) {
        return new Notice[size];
    }

}
