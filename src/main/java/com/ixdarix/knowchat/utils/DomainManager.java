/*
 * Chooses the domain name kept in ServerConfig.domain and fills in ServerConfig's server and page
 * addresses. loadDomain applies the domain saved in preferences at once, so addresses are set
 * before any network reply, and then posts the domain query. DomainResponseListener applies a good
 * answer; a bad answer or a Volley error leads to requestBackupDomain, whose reply
 * DomainUpdateListener applies. A good answer also stores a comma-separated list of old domains,
 * which replaceDomain swaps for the current one inside URLs.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.DomainConfig;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;

/**
 * Singleton that keeps the server's domain (the stored one, then a newer one asked from the server)
 * and sets the page, pay and image addresses in ServerConfig, all on the backend base address
 * (ServerConfig.BACKEND_BASE).
 */
public class DomainManager {

	public static final String domainKey = "domain";
	private static final String replacedDomainKey = "be_replaced_domain";
	/**
	 * In-memory copy of the replaced-domain list. getReplacedDomain falls back to preferences
	 * while it is empty.
	 */
	private String replacedDomain;

	private static class InstanceHolder {
		/**
		 * Holder idiom: the instance is created when getInstance first touches this class, and JVM
		 * class initialization makes that creation thread-safe.
		 */
		private static final DomainManager INSTANCE = new DomainManager();
	}

	public static DomainManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	public String getReplacedDomain() {
		if (StringUtils.isNotEmpty(replacedDomain)) {
			return replacedDomain;
		} else {
			return getStoredValue(replacedDomainKey);
		}
	}

	/**
	 * Writes both the field and the preference, so the list survives a restart.
	 */
	public void setReplacedDomain(String replacedDomain) {
		this.replacedDomain = replacedDomain;
		putStoredValue(replacedDomainKey, replacedDomain);
	}

	/**
	 * loadDomain. 加载域名，获取备用域名，使用上次域名
	 */
	public void loadDomain() {
		applyDomain(getStoredValue(domainKey));
		requestDomain();
	}

	private void applyDomain(String newDomain) {
		// An empty or null argument falls back to "primary-domain.example". Only
		// ServerConfig.domain depends on the argument; the addresses set below do not.
		ServerConfig.domain = StringUtils.isEmpty(newDomain) ? "primary-domain.example" : newDomain;

		ServerConfig.web81Url = ServerConfig.BACKEND_BASE;
		ServerConfig.web82Url = ServerConfig.BACKEND_BASE;
		ServerConfig.web2bUrl = ServerConfig.BACKEND_BASE;
		ServerConfig.payUrl = ServerConfig.BACKEND_BASE;
		ServerConfig.h5Url = ServerConfig.BACKEND_BASE;
		ServerConfig.defaultIconUrl = ServerConfig.BACKEND_BASE + "DefaultClipFile/KnowChatIcons/192.png";
		ServerConfig.wwwUrl = ServerConfig.BACKEND_BASE;
		ServerConfig.person81Url = ServerConfig.BACKEND_BASE;
		ServerConfig.dynamic81Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img01Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img02Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img03Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img04Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img05Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img06Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img07Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img09Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img10Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img12Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img2b02Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img16Url = ServerConfig.BACKEND_BASE;
		ServerConfig.img17Url = ServerConfig.BACKEND_BASE;

		ServerConfig.statisticsUrl = ServerConfig.BACKEND_BASE + "sa?project=production";

		// Page URLs are built after h5Url is set, because they append paths to it.
		applyPageUrls(ServerConfig.h5Url);

	}

	private void applyPageUrls(String h5Url) {
		if ("104".equals("104")) {
			ServerConfig.userAgreementUrl = h5Url + "Guard/user_agreement_bottle.html";
			ServerConfig.privacyAgreementUrl = h5Url + "Guard/privacy_agreement_bottle.html";
		} else {
			ServerConfig.userAgreementUrl = h5Url + "Guard/user_agreement_bottle.html";
			ServerConfig.privacyAgreementUrl = h5Url + "Guard/privacy_agreement_bottle.html";
		}
		// URLs ending in "ID=" expect the member ID appended. Those with %1$s and %2$s are
		// String.format templates; for example, titleLevelRightsUrl with "12" and "3" ends in
		// "TitleLevelRights.aspx?ID=12&TitleLevel=3".
		ServerConfig.svipUrl = h5Url + "mine/svip/index.html?ID=";
		ServerConfig.strategyUrl = h5Url + "Mine/Strategy.html";
		ServerConfig.freeDialRuleUrl = h5Url + "Mine/FreeDialTimeRule.html";
		ServerConfig.honorMrUrl = h5Url + "Provide/Honor/HonorMr.aspx?ID=";
		ServerConfig.honorMrRightsUrl = h5Url + "Provide/Honor/HonorMrRights.aspx?ID=";
		ServerConfig.honorMsUrl = h5Url + "Provide/Honor/HonorMs.aspx?ID=";
		ServerConfig.honorMsRightsUrl = h5Url + "Provide/Honor/HonorMsRights.aspx?ID=";
		ServerConfig.acquireChatStandardUrl = h5Url + "Consume/AcquireChatStandard.aspx?ID=";
		ServerConfig.invitationUrl = h5Url + "Mine/InvitationV1.aspx?ID=";
		ServerConfig.invitationRanklistUrl = h5Url + "Mine/InvitationRanklist.aspx?ID=";
		ServerConfig.titleLevelCardUrl = h5Url + "Mine/TitleLevelCard.aspx?ID=";
		ServerConfig.titleLevelRightsUrl = h5Url + "Mine/TitleLevelRights.aspx?ID=%1$s&TitleLevel=%2$s";
		ServerConfig.invitationWithdrawRuleUrl = h5Url + "Mine/InvitationWithdrawRule.html";
		ServerConfig.guardCharmUrl = h5Url + "Keep/GuardCharmCurWeek.aspx?ID=%1$s&BeMemberID=%2$s";
		ServerConfig.guardIncomeRankUrl = h5Url + "Keep/GuardIncomeRankList.aspx?ID=";
		ServerConfig.guardRuleUrl = h5Url + "Keep/GuardRule.html";
		ServerConfig.taskRewardCenterUrl = h5Url + "Mine/TaskCenter/TaskRewardCenter.aspx?ID=";
		ServerConfig.tutorialUrl = h5Url + "ATutorial/entrance.html?src=bntj";
		ServerConfig.invitationRuleUrl = h5Url + "Mine/InvitationRule.html";
		ServerConfig.intimacyUrl = h5Url + "Mine/Intimacy.html";
		ServerConfig.invitationIndexUrl = h5Url + "invitation/index.html";
	}

	private void requestDomain() {
		DomainConfig domainConfig = new DomainConfig();

		// The request body is null. Success goes to DomainResponseListener and any error to
		// DomainErrorListener, and both can lead to requestBackupDomain.
		EncryptedStringRequest domainRequest = new EncryptedStringRequest(Request.Method.POST, domainConfig.getDomainQueryUrl(), new DomainResponseListener(this), new DomainErrorListener(this), null);
		RequestManager.getInstance().addRequest(domainRequest);
	}

	final void requestBackupDomain() {
		DomainConfig domainConfig = new DomainConfig();
		// Last step of the chain: a reply is handled by DomainUpdateListener, and an error goes to
		// EmptyErrorListener.
		EncryptedStringRequest mNetBackupDomainRequest = new EncryptedStringRequest(Request.Method.POST, domainConfig.getBackupDomainQueryUrl(), new DomainUpdateListener(this), new EmptyErrorListener(DomainManager.this), null);
		RequestManager.getInstance().addRequest(mNetBackupDomainRequest);
	}

	final void useDomain(String newDomain) {
		// An empty domain is ignored, keeping the one already applied. A good one is saved before
		// it is applied, so the next loadDomain starts from it.
		if (StringUtils.isNotEmpty(newDomain)) {
			putStoredValue(domainKey, newDomain);
			applyDomain(newDomain);
		}
	}

	public String getStoredValue(String key) {
		return PreferenceHelper.getString(key);
	}

	public void putStoredValue(String key, String val) {
		PreferenceHelper.putString(key, val);
	}

	public String replaceDomain(String url) {
		// Only strings starting with "http" are rewritten, and only when a replaced-domain list
		// exists.
		if (StringUtils.isNotEmpty(url) && url.startsWith("http") && StringUtils.isNotEmpty(getReplacedDomain())) {
			String[] domainArgs = getReplacedDomain().split(",");
			for (String domain : domainArgs) {
				if (url.contains(domain)) {
					url = url.replace(domain, ServerConfig.domain);
					break;
				}
			}
		}
		return url;
	}

}
