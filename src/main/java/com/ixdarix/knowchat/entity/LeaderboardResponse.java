/*
 * Parses one leaderboard XML reply into a response holding the caller's own standing (member id,
 * place, wealth and charm values, charm gap) and a list of Leaderboard entries. A single
 * pull-parser pass runs from START_DOCUMENT to END_DOCUMENT. Start tags copy element text either
 * into the response or into the entry currently open. End tags close entries and attach the
 * finished list. Any exception during the pass makes the method return null instead of a partly
 * filled object.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**响应-排行榜获取
 * 
 */
public class LeaderboardResponse extends BaseResponse {
	/**我的会员唯一号	*/
	public String myMemberId = "";
	/**排行榜类型	*/
	public String leaderPartType = "";
	/**排行榜筛选类型	*/
	public String leaderScreenType = "";
	/**排行榜截取游标位置	*/
	public String cursorLocation = "";
	/**我在排行榜中的名次	*/
	public String leaderboardPlace = "";
	/**我的富豪值	*/
	public String tyrantValue = "";
	/**我的魅力值	*/
	public String charmValue = "";
	/**魅力值差值	*/
	public String charmDiffValue = "";

	/**排行榜列表	*/
    public List<Leaderboard> leaderboards = new ArrayList<Leaderboard>();

    /**
     * Private, so the only way to get an instance here is through parseLeaderboard.
     */
    private LeaderboardResponse() {
		
	}

	/**
	 * 解析 排行榜
	 * @param responseText 协议原文
	 * @return LeaderboardResponse对象
	 */
	static public LeaderboardResponse parseLeaderboard(String responseText) {
		LeaderboardResponse leaderboardResponse = null;
		// Non-null only between a Leaderboard start tag and its end tag; this is what decides
		// whether shared tag names belong to an entry or to the response.
		Leaderboard leaderboard = null;
		List<Leaderboard> leaderboards = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			xmlParser.setInput(new ByteArrayInputStream(responseText.getBytes()), "utf-8");
			// nextText leaves the parser on the leaf element's end tag, and next() then steps past
			// it, so the END_TAG case below only sees container tags such as Leaderboard and
			// LeaderboardList.
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					// A fresh parser reports START_DOCUMENT first, so the response exists before
					// any START_TAG branch dereferences it.
					leaderboardResponse = new LeaderboardResponse();
					break;
				case XmlPullParser.START_TAG:
					String name = xmlParser.getName();
					if ("ReturnFlag".equals(name)) {
						leaderboardResponse.returnFlag = xmlParser.nextText();
					} else if ("ReturnText".equals(name)) {
						leaderboardResponse.returnText = xmlParser.nextText();
					} else if ("MyMemberID".equals(name)) {
						leaderboardResponse.myMemberId = xmlParser.nextText();
					} else if ("LeaderPartType".equals(name)) {
						leaderboardResponse.leaderPartType = xmlParser.nextText();
					} else if ("LeaderScreenType".equals(name)) {
						leaderboardResponse.leaderScreenType = xmlParser.nextText();
					} else if ("CursorLocation".equals(name)) {
						leaderboardResponse.cursorLocation = xmlParser.nextText();
					} else if ("LeaderboardPlace".equals(name)) {
						leaderboardResponse.leaderboardPlace = xmlParser.nextText();
					} else if ("TyrantValue".equals(name)) {
						// TyrantValue and CharmValue occur both at top level and inside entries;
						// for example, a TyrantValue before any Leaderboard tag fills the
						// response's own value, while one inside a Leaderboard fills that entry's
						// value.
						if (leaderboard == null) {
							leaderboardResponse.tyrantValue = xmlParser.nextText();
						} else {
							leaderboard.tyrantValue = xmlParser.nextText();
						}
					} else if ("CharmValue".equals(name)) {
						if (leaderboard == null) {
							leaderboardResponse.charmValue = xmlParser.nextText();
						} else {
							leaderboard.charmValue = xmlParser.nextText();
						}
					} else if ("CharmDiffValue".equals(name)) {
						leaderboardResponse.charmDiffValue = xmlParser.nextText();
					} else if ("LeaderboardList".equals(name)) {
						leaderboards = new ArrayList<Leaderboard>();
					} else if ("Leaderboard".equals(name)) {
						leaderboard = new Leaderboard();
					} else if (leaderboard != null) {
						if ("Rank".equals(name)) {
							leaderboard.rank = xmlParser.nextText();
						} else if ("MemberID".equals(name)) {
							leaderboard.memberId = xmlParser.nextText();
						} else if ("IconImage3".equals(name)) {
							leaderboard.iconImage = xmlParser.nextText();
						} else if ("Nickname".equals(name)) {
							leaderboard.nickname = xmlParser.nextText();
						}
					}
					break;
				case XmlPullParser.END_TAG:
					name = xmlParser.getName();
					if ("Leaderboard".equals(name)) {
						// The entry is added when its end tag arrives, so a Leaderboard must sit
						// inside a LeaderboardList; otherwise the list is still null, add throws,
						// and the catch returns null.
						leaderboards.add(leaderboard);
						// Clearing the entry sends any later TyrantValue or CharmValue back to the
						// response fields.
						leaderboard = null;
					} else if ("LeaderboardList".equals(name)) {
						// If no LeaderboardList element appears, the response keeps the empty list
						// from its field initializer.
						leaderboardResponse.leaderboards = leaderboards;
					}
					break;
				}
			}
			
		} catch (Exception e) {
			// Parse errors and null dereferences alike discard the partial result.
			leaderboardResponse = null;
		}
		return leaderboardResponse;
	}
	
}
