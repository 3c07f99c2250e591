/*
 * Parcelable creator that rebuilds a NoticeDetail by reading thirteen strings in a fixed order,
 * which must match the order in which they were written. The parsed body is not read from the
 * parcel; it is derived again from the type and the raw body XML.
 */
package com.ixdarix.knowchat.entity.notice;

import android.os.Parcel;

final class NoticeDetailCreator implements
		android.os.Parcelable.Creator<NoticeDetail> {
	@Override
	public NoticeDetail createFromParcel(Parcel source) {
		return readDetail(source);
	}

	@Override
	public NoticeDetail[] newArray(int size) {
		return newDetailArray(size);
	}

	public NoticeDetail readDetail(Parcel source) {
		NoticeDetail detail = new NoticeDetail();
		detail.noticeId = source.readString();
		detail.sender = source.readString();
		detail.senderNickName = source.readString();
		detail.senderIconImage = source.readString();
		detail.picker = source.readString();
		detail.noticeTime = source.readString();
		detail.noticeFlag = source.readString();
		detail.noticeType = source.readString();
		detail.noticeBodyXml = source.readString();
		// The body must be rebuilt here, after noticeType and noticeBodyXml are read, because only
		// those two strings are in the parcel.
		detail.body = NoticeBody.parse(detail.noticeType, detail.noticeBodyXml);

		detail.box = source.readString();
		detail.boxCode = source.readString();
		detail.credit = source.readString();
		detail.callId = source.readString();
		return detail;
	}

	public NoticeDetail[] newDetailArray(int size) {
		return new NoticeDetail[size];
	}

}
