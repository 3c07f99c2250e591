/*
 * Base type for notice bodies, and the dispatcher that turns a notice type string plus body text
 * into the matching subclass. parse sends types starting with #CMD# to the command parser and
 * every other type to the business notice parser. Each of these compares the full type string
 * against its known keys and delegates to that subclass's static parse. Subclasses supply the body
 * as a string through getXml, plus two display texts: one for the main notice list and one for the
 * inner view or status bar.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;

import com.ixdarix.knowchat.entity.notice.GreenWarming.NoticeBodyGreenWarming;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 通知体
 *
 */
public abstract class NoticeBody implements NetworkTag
{
	/**
	 * 通知类型
	 */
	public String noticeType = "";

	/**
	 * 解析通知明细
	 *
	 * @param noticeType 通知明细类型
	 * @param xml        通知明细内容
	 */
	public static NoticeBody parse ( String noticeType, String xml ) {
		// A blank type yields null before any dispatch.
		if ( StringUtils.isBlank(noticeType) ) return null;

		// Only the prefix chooses the branch. An unknown command type returns null from the
		// command parser and is never tried against the business types.
		if ( noticeType.startsWith("#CMD#") ) {
			return parseCMDNoticeBody(noticeType, xml);
		}

		return parseCommonNoticeBody(noticeType, xml);
	}

	/**
	 * 解析 服务器推送指令
	 *
	 * @param noticeType 通知明细类型
	 * @param xml        通知明细内容
	 */
	private static NoticeBody parseCMDNoticeBody ( String noticeType, String xml ) {
		// Unlike the business parser, this one does not reject blank xml; it passes it on to the
		// subclass parser.
		if ( StringUtils.isBlank(noticeType) ) return null;

		NoticeBody retObject = null;
		// do-while(false) serves as a breakable block. A match assigns and breaks, skipping the
		// log line, so reaching the log means no key matched and null is returned.
		do {
			if ( "#CMD#$UserLoginForbid$".equals(noticeType) ) {
				retObject = NoticeBodyUserLoginForbid.parse(xml);
				break;
			}

			Logger.info("NoticeBody Parse Error UnSupport NoticeType=" + noticeType);
		} while ( false );

		return retObject;
	}

	/**
	 * 解析 一般 业务 通知
	 *
	 * @param noticeType 通知明细类型
	 * @param xml        通知明细内容
	 */
	private static NoticeBody parseCommonNoticeBody ( String noticeType,
													  String xml ) {
		// Both the type and the body text must be non-blank, otherwise null.
		if ( StringUtils.isBlank(noticeType) || StringUtils.isBlank(xml) ) return null;

		NoticeBody retObject = null;
		do {
			// 个人聊天发送位置信息通知
			if ( "#PLA#$PersonLocation$".equals(noticeType) ) {
				retObject = NoticeBodyPersonLocation.parse(xml);
				break;
			}

			// 个人通话通知
			if ( "#PNC#$PersonNoticeCall$".equals(noticeType) ) {
				retObject = NoticeBodyPersonNoticeCall.parse(xml);
				break;
			}

			// 通知推送
			if ( "#PNS#$NoticePush$".equals(noticeType) ) {
				retObject = NoticePushBody.parse(xml);
				break;
			}

			// SmallHope 通知
			if ( "#NSH#$NoticeSmallHope$".equals(noticeType) ) {
				retObject = NoticeBodySmallHope.parse(xml);
				break;
			}

			// 警告信息（绿色）
			if ( "#WNC#$WarningNotice$".equals(noticeType) ) {
				retObject = NoticeBodyGreenWarming.parse(xml);
				break;
			}

			// 团队通知
			if ( "#KTN#$KnowTeamNotice$".equals(noticeType) ) {
				retObject = NoticeBodyKnowTeam.parse(xml);
				break;
			}

			// 收入通知
			if ( "#ICN#$IncomeNotice$".equals(noticeType) ) {
				retObject = NoticeBodyIncome.parse(xml);
				break;
			}

			// 提醒通知
			if ( "#RMD#$RemindNotice$".equals(noticeType) ) {
				retObject = NoticeBodyRemind.parse(xml);
				break;
			}

			// 动态评论提醒
			if ( "#DCN#$DynamicComment$".equals(noticeType) ) {
				retObject = NoticeBodyDynamicComment.parse(xml);
				break;
			}

			// 动态点赞提醒
			if ( "#DCN#$DynamicPraise$".equals(noticeType) ) {
				retObject = NoticeBodyDynamicPraise.parse(xml);
				break;
			}

			// 个人文字消息提醒
			if ( "#PER#$PersonText$".equals(noticeType) ) {
				retObject = NoticeBodyPersonText.parse(xml);
				break;
			}

			// 个人音频留言提醒
			if ( "#PER#$PersonAudio$".equals(noticeType) ) {
				retObject = NoticeBodyPersonAudio.parse(xml);
				break;
			}

			// 个人图片消息提醒
			if ( "#PER#$PersonImage$".equals(noticeType) ) {
				retObject = NoticeBodyPersonImage.parse(xml);
				break;
			}

			// 收消息图片消息提醒
			if ( "#PCN#$ProvideCallImage$".equals(noticeType) ) {
				retObject = NoticeBodyProvideCallImage.parse(xml);
				break;
			}

			// 发消息图片消息提醒
			if ( "#CCN#$ConsumeCallImage$".equals(noticeType) ) {
				retObject = NoticeBodyConsumeCallImage.parse(xml);
				break;
			}

			// 礼物通知提醒
			if ( "#TGN#$GiftNotice$".equals(noticeType) ) {
				retObject = NoticeBodyGiftNotice.parse(xml);
				break;
			}

			// 视频评论点赞提醒
			if ( "#VDN#$VideoCommentPraise$".equals(noticeType) ) {
				retObject = NoticeBodyVideoCommentPraise.parse(xml);
				break;
			}

			// 视频点赞提醒
			if ( "#VDN#$VideoPraise$".equals(noticeType) ) {
				retObject = NoticeBodyVideoPraise.parse(xml);
				break;
			}

			// 视频评论提醒
			if ( "#VDN#$VideoComment$".equals(noticeType) ) {
				retObject = NoticeBodyVideoComment.parse(xml);
				break;
			}

			// Unsupported types are only logged, and the caller receives null.
			Logger.info("NoticeBody Parse Error UnSupport NoticeType=" + noticeType);
		} while ( false );

		return retObject;
	}

	/**
	 * 获取通知内容（通知主界面展现使用）
	 *
	 * @return 通知内容（通知主界面展现使用）
	 */
	public abstract String getNoticeMainRemark ( Context context);

	/**
	 * 获取通知内容（通知内部界面展现使用或通知栏内容）
	 *
	 * @return 通知内容（通知内部界面展现使用或通知栏内容）
	 */
	public abstract String getNotifyContentText ( Context context);

	/**
	 * 获取通知明细
	 *
	 * @return 通知明细
	 */
	public abstract String getXml ();

}
