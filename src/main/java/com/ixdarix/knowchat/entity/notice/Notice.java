/*
 * Holds one notice passed between a sender and a picker, with its body kept both as a NoticeBody
 * object and as that body's XML string. A notice is built either from a NoticeDetail or from
 * sender, picker and body; the second way gives it a fresh id and the current time.
 * getNoticeBodyXml and writeToParcel read the body object first and fall back to the stored
 * string. Static helpers derive per-owner storage paths under the app's files directory, and only
 * the audio and image ones create their folders.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.File;
import java.util.UUID;

public class Notice implements NetworkTag, Parcelable
{
	/**
	 * 会员编号起始限制
	 */
	public static final long MEMBERID_START = 10000L;
	public static final String PERSON_ACCESS = "PersonAccess";
	public static final String PERSON_ICONIMAGE = "PersonIconImage";
	public static final String PERSON_ID = "PersonID";
	public static final String PERSON_NICKNAME = "PersonNickName";
	/**
	 * 未读状态
	 */
	public static final String UNREAD = "0";
	/**
	 * 已读状态
	 */
	public static final String READ = "1";

	/**
	 * 发送状态
	 */
	public static class SendStatus
	{
		/**
		 * 服务器已接受
		 */
		public static final String SUCCESS = "success";
		/**
		 * 发送中
		 */
		public static final String SENDING = "sending";
		/**
		 * 发送失败
		 */
		public static final String FAILURE = "failure";
		/**
		 * 已接受
		 */
		public static final String RECEIVED = "received";
	}

	/**
	 * 存储目录
	 */
	public static class StorageDir
	{
		/**
		 * 数据库
		 */
		public static final String DATABASE = "database";
		/**
		 * 存储目录--音频资源
		 */
		public final static String AUDIO = "audio";
		/**
		 * 存储目录--图片资源
		 */
		public final static String IMAGE = "image";
	}

	/**
	 * 通知类型
	 */
	public static class NoticeType
	{
		public static final String OFFER_CHAT = "OfferChat";
		public static final String CA_CHAT_VIDEO = "CAChatVideo";
		public static final String CA_CHAT_AUDIO = "CAChatAudio";
		public static final String PRIVATE_CHAT_VIDEO = "PrivateChatVideo";
		public static final String MESSAGE = "Message";
		public static final String DYNAMIC = "Dynamic";
		public static final String PERSONAGE_HOME = "PersonageHome";
		public static final String PROVIDE_CHAT_VIDEO = "ProvideChatVideo";
		public static final String PROVIDE_CHAT_AUDIO = "ProvideChatAudio";
		/**
		 * 所有消息
		 */
		public static final String ALL = "All";

	}

	/**
	 * 通知代码
	 */
	public static class NoticeCode
	{
		public static final String CODE_1000 = "0000001000";
		public static final String CODE_1001 = "0000001001";
		public static final String CODE_1002 = "0000001002";
		public static final String CODE_1003 = "0000001003";
		public static final String CODE_1004 = "0000001004";
		public static final String CODE_1005 = "0000001005";
	}

	/**
	 * id
	 */
	@com.google.gson.annotations.Expose
	public String noticeID = "";
	/**
	 * 发送用户标识符
	 */
	@com.google.gson.annotations.Expose
	public String sender = "";
	/**
	 * 发送用户昵称
	 */
	@com.google.gson.annotations.Expose
	public String senderNickName = "";
	/**
	 * 发送用户头像
	 */
	@com.google.gson.annotations.Expose
	public String senderIconImage = "";
	/**
	 * 接收用户标识符
	 */
	@com.google.gson.annotations.Expose
	public String picker = "";
	/**
	 * 通知时间
	 */
	@com.google.gson.annotations.Expose
	public String noticeTime = "";
	/**
	 * 已读标记
	 */
	@com.google.gson.annotations.Expose
	public String noticeFlag = READ;
	/**
	 * 通知类型
	 */
	@com.google.gson.annotations.Expose
	public String noticeType = "";
	/**
	 * 是否有效 Yes/No
	 */
	@com.google.gson.annotations.Expose
	public String isValid = "Yes";
	/**
	 * 通知明细--XML格式
	 */
	@com.google.gson.annotations.Expose
	public String noticeBody = "";
	/**
	 * 用户余额
	 */
	@com.google.gson.annotations.Expose
	public String credit = "";

	@com.google.gson.annotations.Expose
	public String isPush = "";

	/**
	 * Gson may read this field but never writes it, so toString's JSON carries the body only as
	 * the noticeBody string.
	 */
	@com.google.gson.annotations.Expose(serialize = false)
	public NoticeBody noticeBodyObj;

	public Notice () {
		super();
	}

	/**
	 * Copies id, parties, time and type from the detail and caches the body's XML. The detail's
	 * body must be non-null because getXml is called on it. Sender nickname, icon, credit and
	 * isPush keep their defaults.
	 */
	public Notice ( NoticeDetail noticeDetail ) {

		if ( noticeDetail == null ) {
			throw new NullPointerException("noticeDetail cannot be null");
		}

		this.noticeID = noticeDetail.noticeId;
		this.sender = noticeDetail.sender;
		this.picker = noticeDetail.picker;
		this.noticeTime = noticeDetail.noticeTime;
		this.noticeType = noticeDetail.noticeType;

		this.noticeBodyObj = noticeDetail.body;
		this.noticeBody = this.noticeBodyObj.getXml();
	}

	public Notice ( String sender,
					String picker,
					NoticeBody noticeBodyObj ) {
		if ( StringUtils.isBlank(sender) ) {
			throw new NullPointerException("sender cannot be blank");
		}

		if ( StringUtils.isBlank(picker) ) {
			throw new NullPointerException("picker cannot be blank");
		}

		if ( noticeBodyObj == null ) {
			throw new NullPointerException("noticeBodyObj cannot be null");
		}

		// Same 32-character uppercase form as the request Unids; every notice built this way gets
		// a new id.
		this.noticeID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();

		this.sender = sender;
		this.picker = picker;
		this.noticeTime = DateTextUtils.currentTimeString();

		// The type is taken from the body, so a body subclass must have set noticeType before it
		// is passed here.
		this.noticeType = noticeBodyObj.noticeType;

		// For a gift sent from a message, the gift's source id is set to this new notice id,
		// changing the caller's body object. Other gift sources keep their giftSourceID.
		if ( noticeBodyObj instanceof NoticeBodyGiftNotice ) {
			NoticeBodyGiftNotice temp = ( (NoticeBodyGiftNotice) noticeBodyObj );
			if ( NoticeType.MESSAGE.equals(temp.giftSourceType) ) temp.giftSourceID = noticeID;
		}

		// noticeBody is not set here and stays empty; getNoticeBodyXml and writeToParcel take the
		// XML from this object instead.
		this.noticeBodyObj = noticeBodyObj;
	}

	@Override
	public String toString () {
		// Only fields marked @Expose and serializable are written, so noticeBodyObj is left out.
		return new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(this);
	}

	/**
	 * 获取通知明细(XML格式)
	 */
	public String getNoticeBodyXml () {

		// The live body object wins over the stored string. This matters for notices made by the
		// three-argument constructor, whose string is still empty.
		if ( noticeBodyObj != null ) {
			return noticeBodyObj.getXml();
		}

		return noticeBody;
	}

	/**
	 * 获取消息通知根目录
	 */
	private static String getNoticeRootDir ( Context context, String ownerId ) {

		// A blank owner falls back to the fixed folder name 0000000000, so all such notices share
		// one root.
		if ( StringUtils.isBlank(ownerId) ) {
			ownerId = "0000000000";
		}

		// Example: ownerId 10001 gives <files dir>/10001/ with a trailing separator, ready for a
		// subdirectory name to be appended.
		return context.getFilesDir().getAbsolutePath() +
				File.separator + ownerId + File.separator;
	}

	/**
	 * 获取资源目录
	 */
	public static String getNoticeResourseDir ( Context context, String ownerId, String dirType ) {

		// Only builds the path; unlike the sub-directory helper it creates nothing on disk.
		return getNoticeRootDir(context, ownerId) + dirType + File.separator;
	}

	/**
	 * 获取 资源二级 目录
	 */
	private static String getNoticeResourseSubDir ( Context context, String ownerId, String dirType,
													String owerPushId ) {

		if ( StringUtils.isBlank(owerPushId) ) {
			owerPushId = "0000000000";
		}

		// Example: owner 10001, AUDIO and push id 20002 give <files dir>/10001/audio/20002/.
		String dir = getNoticeResourseDir(context, ownerId, dirType) + owerPushId + File.separator;

		File foder = new File(dir);
		// mkdirs also creates missing parent folders, so the whole chain down to the push id
		// folder exists afterwards.
		if ( !foder.exists() ) {
			foder.mkdirs();
		}

		return dir;
	}

	/**
	 * 获取消息通知音频文件保存路径
	 */
	public static String getNoticeAudioDir ( Context context, String ownerId, String owerPushId ) {

		return getNoticeResourseSubDir(context, ownerId, StorageDir.AUDIO, owerPushId);
	}

	/**
	 * 获取消息通知图像文件保存路径
	 */
	public static String getNoticeImageDir ( Context context, String ownerId, String owerPushId ) {

		return getNoticeResourseSubDir(context, ownerId, StorageDir.IMAGE, owerPushId);
	}

	// Parcelable >>> START

	@Override
	public int describeContents () {
		return 0;
	}

	@Override
	public void writeToParcel ( Parcel dest, int flags ) {

		// Twelve strings go out in a fixed order; whatever reads this parcel must read them back
		// in the same order.
		dest.writeString(noticeID);
		dest.writeString(sender);
		dest.writeString(senderNickName);
		dest.writeString(senderIconImage);
		dest.writeString(picker);
		dest.writeString(noticeTime);
		dest.writeString(noticeFlag);
		dest.writeString(noticeType);
		// The body object itself isn't written, so its current XML is copied into the string first
		// and only that string crosses the parcel.
		if ( noticeBodyObj != null ) noticeBody = noticeBodyObj.getXml();
		dest.writeString(noticeBody);
		dest.writeString(isValid);
		dest.writeString(credit);
		dest.writeString(isPush);
	}

	public static final Creator<Notice> CREATOR = new NoticeParcelCreator();

	// Parcelable >>> END

}
