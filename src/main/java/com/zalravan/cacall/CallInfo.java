/*
 * Carries one call's data between Android components as a Parcelable. Most fields are strings that
 * default to empty, and there are a few numeric counters and ids plus three strings left null.
 * writeToParcel flattens every field in a fixed order and CREATOR supplies the matching reader, so
 * the two must change together.
 */
package com.zalravan.cacall;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 电话信息对象
 */
public class CallInfo implements Parcelable
{
	/**
	 * 消费结束通话类型值
	 */
	public static final String BALANCE_INSUFFICIENT_ACTION = "consumeBalanceInsufficient";
	
	/**
	 * 视频通话类型值
	 */
	public static final String TYPE_VIDEO = "Video";
	/**
	 * 语音通话类型值
	 */
	public static final String TYPE_AUDIO = "Audio";
	
	/**
	 * 电话信息对象额外参数
	 */
	public static final String EXTRA_CALL_INFO = "callInfo";
	
	/**
	 * 用户编号
	 */
	public String userId = "";
	/**
	 * 房间信息
	 */
	public String roomId = "";
	/**
	 * 开始时间
	 */
	public String startTime = "";
	/**
	 * 分钟数
	 */
	public String minutes = "";
	/**
	 * 收获聊币
	 */
	public String earnedCoins = "";
	/**
	 * 所计费分钟
	 */
	public String minuteCount = "";
	/**
	 * 结束时间
	 */
	public String endTime = "";
	/**
	 * 上报时间
	 */
	public String reportTime = "";
	/**
	 * 备注
	 */
	public String remark = "";
	/**
	 * 昵称
	 */
	public String nickname = "";
	/**
	 * 图片
	 */
	public String avatar = "";
	/**
	 * 间隔
	 */
	public String interval = "";
	/**
	 * 状态
	 */
	public String state = "";
	/**
	 * 标题
	 */
	public String title = "";
	/**
	 * 目标地
	 */
	public String target = "";
	/**
	 * 来源
	 */
	public String source = "";
	/**
	 * 令牌
	 */
	public String token = "";
	/**
	 * 原因
	 */
	public String reason = "";
	/**
	 * 版本
	 */
	public String version = "";
	/**
	 * 模式
	 */
	public String mode = "";
	/**
	 * This field is deprecated but is still written to the parcel, so removing it changes the
	 * stream layout.
	 */
	@Deprecated
	public int legacyCount;
	@Deprecated
	public int legacyFlag;
	/**
	 * 通话类型
	 */
	public int callType;
	/**
	 * 会话编号
	 */
	public long chatId;
	/**
	 * 时长
	 */
	public int durationSeconds;
	/**
	 * 开始毫秒
	 */
	public long startMillis;
	/**
	 * 状态
	 */
	public int status;	
	/**
	 * 优先级
	 */
	public int priority;
	/**
	 * 级别
	 */
	public int level;
	// 渠道名称
	public String channel;
	// 默认值
	public String defaultValue;
	// 父编号
	public String parentId;
	// 标签
	public int flags;
	
	@Override
	public int describeContents() {
		// Zero means that no file descriptors are marshalled.
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order differs from the declaration order. The reader must read the same types
		// in exactly this sequence, or every later field is misread.
		dest.writeString(this.userId);
		dest.writeString(this.roomId);
		dest.writeString(this.startTime);
		// Ints and longs are interleaved with strings here, so a type mismatch on read shifts all
		// of the following values.
		dest.writeInt(this.durationSeconds);
		dest.writeString(this.minutes);
		dest.writeString(this.earnedCoins);
		dest.writeString(this.minuteCount);
		dest.writeString(this.endTime);
		dest.writeLong(this.chatId);
		dest.writeInt(this.callType);
		dest.writeString(this.reportTime);
		dest.writeString(this.remark);
		dest.writeString(this.nickname);
		dest.writeString(this.avatar);
		dest.writeInt(this.status);
		dest.writeLong(this.startMillis);
		dest.writeString(this.interval);
		dest.writeString(this.state);
		dest.writeInt(this.priority);
		dest.writeInt(this.level);
		dest.writeString(this.title);
		dest.writeString(this.target);
		dest.writeString(this.source);
		dest.writeString(this.token);
		dest.writeString(this.reason);
		dest.writeString(this.version);
		dest.writeString(this.mode);
		dest.writeInt(this.legacyCount);
		dest.writeInt(this.legacyFlag);
		// defaultValue, channel and parentId have no initializer, so they stay null unless set,
		// and Parcel.writeString records a null as null.
		dest.writeString(this.defaultValue);
		dest.writeString(this.channel);
		dest.writeString(this.parentId);
		// this.flags is the field, which is a different value from the method's parameter of the
		// same name.
		dest.writeInt(this.flags);
	}
	
	/**
	 * Parcelable requires this public static CREATOR field, and its reader must follow the same
	 * order as writeToParcel.
	 */
	public static final Parcelable.Creator<CallInfo> CREATOR = new CallInfoCreator();
}
