/*
 * Body for a sent-message image notice. It is typed with the same #CCN#$ConsumeCallImage$ key that
 * NoticeBody.parse dispatches on, so a stored body parses back into this class.
 */
package com.ixdarix.knowchat.entity.notice;

import com.ixdarix.knowchat.ManagerHolder;

/**
 * 发消息图片消息提醒
 *
 */
public class NoticeBodyConsumeCallImage extends NoticeBodyImage
{
	public NoticeBodyConsumeCallImage () {
		noticeType = "#CCN#$ConsumeCallImage$";
	}

	public NoticeBodyConsumeCallImage (
			String normalSmallImageUrl, String normalBigImageUrl, String callID,
			String imageSourceType ) {
		this();
		this.normalSmallImageUrl = normalSmallImageUrl;
		this.normalBigImageUrl = normalBigImageUrl;
		this.callID = callID;
		this.imageSourceType = imageSourceType;
	}

	@Override
	public String getXml () {

		// Despite the method name, the body is stored as JSON from the shared Gson instance.
		return ManagerHolder.getInstance().getGson().toJson(this);
	}

	public static NoticeBodyConsumeCallImage parse ( String noticeBody ) {
		return (NoticeBodyConsumeCallImage) parse(NoticeBodyConsumeCallImage.class, noticeBody);
	}
}
