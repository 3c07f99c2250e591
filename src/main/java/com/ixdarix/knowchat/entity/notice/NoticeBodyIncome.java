/*
 * Holds one income notice whose incomeText may itself be a JSON object with type, rank, amount and
 * end time. parse copies the fields from JSON and passes URL fields through
 * DomainManager.replaceDomain; non-JSON content goes to parseXml, which may return null.
 * getIncomeTextObj parses incomeText once into an IncomeText and caches it. getNoticeMainRemark
 * uses that cache to build a daily-income line for two type codes and otherwise shows incomeText
 * unchanged.
 */
package com.ixdarix.knowchat.entity.notice;

import android.content.Context;
import android.util.Xml;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.utils.DomainManager;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.ByteArrayInputStream;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

public class NoticeBodyIncome extends NoticeBody{
	/**收益类型*/
	public String incomeType = "";
	/**跳转URL*/
	public String incomeUrl = "";
	/**收益文本*/
	public String incomeText = "";
	/**大图URL*/
	public String incomeBigImageUrl = "";
	/**小图URL*/
	public String incomeSmallImageUrl = "";
	/**语音URL*/
	public String incomeAudioUrl = "";
	/**语音封面URL*/
	public String incomeAudioImageUrl = "";
	/**视频URL*/
	public String incomeVideoUrl = "";
	/**视频封面URL*/
	public String incomeVideoImageUrl = "";
	/**通知截止时间*/
	public String noticeOverTime = "";
	
	/**
	 * Goes through DomainManager.replaceDomain in both parsers, just like the URL fields.
	 */
	public String extras = "";
	
	/**
	 * Filled lazily by getIncomeTextObj and reused afterwards, so a later change to incomeText
	 * does not refresh it.
	 */
	private IncomeText incomeTextObj;
	
	/**
	 * Sets the inherited noticeType tag; only the parsers create instances.
	 */
	private NoticeBodyIncome(){noticeType = "#ICN#$IncomeNotice$";}
	
	@Override
	public String getXml() {
		return ManagerHolder.getInstance().getGson().toJson(this);
	}
	
	/**
	 * The object is created and cached before parsing starts, so a failed parse still returns a
	 * non-null IncomeText. Its fields are then null from the first missing key onward, because
	 * getString throws on a missing key and stops the later assignments.
	 */
	public IncomeText getIncomeTextObj(){
		if(incomeTextObj == null){
			incomeTextObj = new IncomeText();
			try{
				JSONObject incomeTextJson = new JSONObject(incomeText);
				incomeTextObj.type = incomeTextJson.getString("incometype");
				incomeTextObj.rank = incomeTextJson.getString("rank");
				incomeTextObj.amount = incomeTextJson.getString("amount");
				incomeTextObj.endTime = incomeTextJson.getString("endtime");
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		return incomeTextObj;
	}
	
	@Override
	public String getNoticeMainRemark(Context context){
		IncomeText incomeText = getIncomeTextObj();
		// Type "10" or "11" builds the income line. For example, amount "30" with an empty rank
		// gives "您今天收入 30聊币，暂无排名", and with rank "5" it ends in "排名5". A rank of null, left by a
		// failed parse, also counts as empty, as long as StringUtils.isEmpty treats null as empty.
		if("10".equals(incomeText.type)
				|| "11".equals(incomeText.type)){
			if(StringUtils.isEmpty(incomeText.rank)){
				return "您今天收入 " + incomeText.amount + "聊币，暂无排名";
			} else {
				return "您今天收入 " + incomeText.amount + "聊币，排名" + incomeText.rank;
			}
		} else {
			// When incomeText is not JSON, type stays null and fails both comparisons, so the raw
			// incomeText is shown.
			return this.incomeText;
		}
	}
	
	@Override
	public String getNotifyContentText(Context context){
		return getNoticeMainRemark(context);
	}
	
	/**
	 * Missing keys become empty strings through optString. Only content that is not a JSON object
	 * goes to the XML reader.
	 */
	public static NoticeBodyIncome parse(String textContent){
		try {
			JSONObject noticeBodyJson = new JSONObject(textContent);
			NoticeBodyIncome noticeBody = new NoticeBodyIncome();
			noticeBody.incomeType = noticeBodyJson.optString("incomeType");
			noticeBody.incomeUrl = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("incomeUrl"));
			noticeBody.incomeText = noticeBodyJson.optString("incomeText");
			noticeBody.incomeBigImageUrl = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("incomeBigImageUrl"));
			noticeBody.incomeSmallImageUrl = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("incomeSmallImageUrl"));
			noticeBody.incomeAudioUrl = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("incomeAudioUrl"));
			noticeBody.incomeAudioImageUrl = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("incomeAudioImageUrl"));
			noticeBody.incomeVideoUrl = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("incomeVideoUrl"));
			noticeBody.incomeVideoImageUrl = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("incomeVideoImageUrl"));
			noticeBody.noticeOverTime = noticeBodyJson.optString("noticeOverTime");
			noticeBody.extras = DomainManager.getInstance().replaceDomain(noticeBodyJson.optString("extras"));
			return noticeBody;
		}catch (Exception e){
			return parseXml(textContent);
		}
	}
	/**
	 * The object is created on the START_DOCUMENT event and filled from capitalised tags, except
	 * "extras", which is matched in lower case. Any exception returns null.
	 */
	private static NoticeBodyIncome parseXml(String textContent){
		NoticeBodyIncome noticeBody = null;
		try {
			XmlPullParser xmlParser = Xml.newPullParser();
			ByteArrayInputStream in = new ByteArrayInputStream(textContent.getBytes());
			xmlParser.setInput(in, "utf-8");
			for (int eventType = xmlParser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xmlParser.next()) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					String tagName = xmlParser.getName();
					
					if("IncomeType".equals(tagName)) {
						noticeBody.incomeType = xmlParser.nextText();
					} else if("IncomeUrl".equals(tagName)) {
						noticeBody.incomeUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("IncomeText".equals(tagName)) {
						noticeBody.incomeText = xmlParser.nextText();
					} else if("IncomeBigImageUrl".equals(tagName)) {
						noticeBody.incomeBigImageUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("IncomeSmallImageUrl".equals(tagName)) {
						noticeBody.incomeSmallImageUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("IncomeAudioUrl".equals(tagName)) {
						noticeBody.incomeAudioUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("IncomeAudioImageUrl".equals(tagName)) {
						noticeBody.incomeAudioImageUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("IncomeVideoUrl".equals(tagName)) {
						noticeBody.incomeVideoUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("IncomeVideoImageUrl".equals(tagName)) {
						noticeBody.incomeVideoImageUrl = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					} else if("extras".equals(tagName)) {
						noticeBody.extras = DomainManager.getInstance().replaceDomain(xmlParser.nextText());
					}
					
					break;
				case XmlPullParser.START_DOCUMENT:
					// This falls through into default, which only breaks.
					noticeBody = new NoticeBodyIncome();
				default:
					break;
				}
			}
			
			
		} catch (Exception e) {
			noticeBody = null;
		}
		return noticeBody;
	}
	
	/**
	 * An inner class, not a static one, so each IncomeText is tied to the NoticeBodyIncome that
	 * created it. The fields stay null until getIncomeTextObj assigns them.
	 */
	public class IncomeText{
		public String type;
		public String rank;
		public String amount;
		public String endTime;
	}
	
	

}
