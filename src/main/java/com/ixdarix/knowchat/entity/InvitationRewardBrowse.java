/*
 * Requests one page of a member's promotion rewards and parses the reply. The public constructor
 * sets member id, gender, sort type and start index, which toXml sends to the
 * InvitationRewardBrowseV1 port. parseXml builds a fresh instance and fills the total-reward
 * strings and a list of InvitationReward rows. Totals and row fields are told apart only by tag
 * name, so one loop handles both levels.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * <p>推广赏额查询</p>
 */
public class InvitationRewardBrowse extends BaseResponse {

	/**
	 * 服务模块编号(非上行参数，仅客户端存储)
	 */
	public final String moduleCode = "16_178";
	/**
	 * 用户编号
	 */
	public String memberId = "";
	/**
	 * 性别
	 */
	public String gender = "";
	/**
	 * 用作翻页查询
	 */
	public int startIndex;
	/**
	 *排序类型
	 */
	public int sortType;
	/**
	 *女用户赏额
	 */
	public String femaleTotalReward;
	/**
	 *人气赏额
	 */
	public String honorTotalReward;
	/**
	 *男用户赏额
	 */
	public String maleTotalReward;
	/**
	 *来电赏额
	 */
	public String callTotalReward;
	/**
	 *充值赏额
	 */
	public String chargeTotalReward;
	/**
	 *收入总赏额
	 */
	public String incomeTotalReward;
	/**
	 *推广赏额列表
	 */
	public List<InvitationReward> rewards;

	/**
	 * Only parseXml creates instances this way, and the request fields keep their defaults there.
	 */
	private InvitationRewardBrowse() {
	}

	/**
	 * startIndex and sortType are ints, so toXml writes them in decimal: a startIndex of 20 gives
	 * <StartIndex>20</StartIndex>.
	 */
	public InvitationRewardBrowse(String memberId, String gender, int sortType, int startIndex) {
		this.memberId = memberId;
		this.gender = gender;
		this.sortType = sortType;
		this.startIndex = startIndex;
	}

	@Override
	public String buildUrl() {
		String unid = UUID.randomUUID().toString().replaceAll("-", "")
				.toUpperCase();
		return ServerConfig.serverHost + ServerConfig.servicePath
				+ "PortCall?Unid=" + unid + "&Port=" + "InvitationRewardBrowseV1";
	}

	@Override
	public String toXml() {
		final String rootNode = "InvitationRewardBrowseV1OnPack";
		StringBuffer stringBuffer = new StringBuffer()
				.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
				.append("<" + rootNode + ">")
				.append("<MemberID>" + memberId + "</MemberID>")
				.append("<Gender>"+gender+"</Gender>")
				.append("<StartIndex>" + startIndex + "</StartIndex>")
				.append("<SortType>" + sortType + "</SortType>")
				.append("</" + rootNode + ">");
		return stringBuffer.toString();
	}

	/**
	 * The current row is kept in invitationReward and the row list in rewards. An
	 * InvitationRewards start tag makes the list, an InvitationReward start tag makes a row, its
	 * child tags fill it, and its end tag appends it and clears it. For three InvitationReward
	 * elements, rewards ends with three rows in reply order, but the list is set on the response
	 * only when the closing InvitationRewards tag arrives.
	 */
	public static InvitationRewardBrowse parseXml(String body) {
		InvitationRewardBrowse response = null;
		try {
			XmlPullParser parser = Xml.newPullParser();
			InputStream inputStream = new ByteArrayInputStream(body.getBytes());
			parser.setInput(inputStream, "utf-8");
			int type = parser.getEventType();
			InvitationReward invitationReward = null;
			List<InvitationReward> rewards = null;
			String name;
			while (type != XmlPullParser.END_DOCUMENT) {
				// The name is read for every event. For events without a name, such as text, it is
				// null and no branch matches.
				name = parser.getName();
				switch (type) {
					case XmlPullParser.START_DOCUMENT:
						response = new InvitationRewardBrowse();
						break;
					case XmlPullParser.START_TAG:
						if ("ReturnFlag".equals(name)) {// 操作结果标识
							response.returnFlag = parser.nextText();
						} else if ("ReturnText".equals(name)) {// 操作结果描述
							response.returnText = parser.nextText();
						} else if ("StartIndex".equals(name)) {// 用作翻页查询
							// The reply's StartIndex replaces the value that was sent, so the
							// parsed object carries the index the server returned.
							response.startIndex = NumberUtils.toInt(parser.nextText());
						} else if ("FemaleTotalReward".equals(name)) {// 女用户赏额
							response.femaleTotalReward = parser.nextText();
						} else if ("HonorTotalReward".equals(name)) {// 人气赏额
							response.honorTotalReward = parser.nextText();
						} else if ("IncomeTotalReward".equals(name)) {// 收入总赏额
							response.incomeTotalReward = parser.nextText();
						} else if ("MaleTotalReward".equals(name)) {// 男用户赏额
							response.maleTotalReward = parser.nextText();
						} else if ("CallTotalReward".equals(name)) {// 来电赏额
							response.callTotalReward = parser.nextText();
						} else if ("ChargeTotalReward".equals(name)) {// 充值赏额
							response.chargeTotalReward = parser.nextText();
						} else if ("InvitationRewards".equals(name)) {// 详情
							rewards = new ArrayList<>();
						} else if ("InvitationReward".equals(name)) {// 详情
							invitationReward = new InvitationReward();
						} else if ("MemberID".equals(name)) {//用户编号
							// MemberID is taken only as a row field, so it must appear inside an
							// InvitationReward element. Outside one the row is null, the
							// assignment throws, and the result becomes null.
							invitationReward.memberId = parser.nextText();
						} else if ("NickName".equals(name)) {//昵称
							// The row's NickName text is stored in placeholder.
							invitationReward.placeholder = parser.nextText();
						} else if ("IconImage".equals(name)) {//头像
							invitationReward.iconImage = parser.nextText();
						} else if ("HonorReward".equals(name)) {//人气赏额
							invitationReward.honorReward = parser.nextText();
						} else if ("IncomeReward".equals(name)) {//收入赏额
							invitationReward.incomeReward = parser.nextText();
						} else if ("CallReward".equals(name)) {//来电赏额
							invitationReward.callReward = parser.nextText();
						} else if ("ChargeReward".equals(name)) {//充值赏额
							invitationReward.chargeReward = parser.nextText();
						}
						break;
					case XmlPullParser.END_TAG:
						if ("InvitationReward".equals(name)) {// 详情
							rewards.add(invitationReward);
							// After the row is cleared, a row child tag outside any
							// InvitationReward throws instead of overwriting the row just
							// appended.
							invitationReward = null;
						} else if ("InvitationRewards".equals(name)) {// 详情
							response.rewards = rewards;
						}
						break;
				}
				type = parser.next();
			}
		} catch (Exception e) {
			response = null;
		}
		return response;
	}

}
