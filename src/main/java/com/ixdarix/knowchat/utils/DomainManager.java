package com.ixdarix.knowchat.utils;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.DomainConfig;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;

/**
 * Singleton that derives every server URL in ServerConfig from one base domain. It starts from the
 * stored domain, then asks the server for a newer one.
 */
public class DomainManager {

	public static final String domainKey = "domain";
	private static final String replacedDomainKey = "be_replaced_domain";
	private String replacedDomain;

	/**
	 * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
	 * makes that creation thread-safe.
	 */
	private static class InstanceHolder {
		private static final DomainManager INSTANCE = new DomainManager();
	}

	public static DomainManager getInstance() {
		return InstanceHolder.INSTANCE;
	}

	/**
	 * The in-memory value wins. When it is empty, the stored preference is read, so the value
	 * still holds after a restart.
	 */
	public String getReplacedDomain() {
		if (StringUtils.isNotEmpty(replacedDomain)) {
			return replacedDomain;
		} else {
			return getStoredValue(replacedDomainKey);
		}
	}

	/**
	 * Updates memory and preferences together, so a later read from either source gives the same
	 * value.
	 */
	public void setReplacedDomain(String replacedDomain) {
		this.replacedDomain = replacedDomain;
		putStoredValue(replacedDomainKey, replacedDomain);
	}

	/**
	 * loadDomain. 加载域名，获取备用域名，使用上次域名
	 */
	public void loadDomain() {
		// Apply the last stored domain first so URLs are usable at once. The asynchronous lookup
		// below may replace them later.
		applyDomain(getStoredValue(domainKey));
		requestDomain();
	}

	private void applyDomain(String newDomain) {
		ServerConfig.domain = StringUtils.isEmpty(newDomain) ? "primary-domain.example" : newDomain;

		ServerConfig.web81Url = "https://web81." + ServerConfig.domain + "/";
		ServerConfig.web82Url = "https://web82." + ServerConfig.domain + "/";
		// The only entry not derived from the domain; it stays fixed when the domain changes.
		ServerConfig.web2bUrl = "https://web2b.secondary-domain.example/";
		ServerConfig.payUrl = "https://pay." + ServerConfig.domain + "/";
		ServerConfig.h5Url = "https://h5." + ServerConfig.domain + "/";
		ServerConfig.defaultIconUrl = "https://imgread14." + ServerConfig.domain + "/DefaultClipFile/KnowChatIcons/192.png";
		ServerConfig.wwwUrl = "https://www." + ServerConfig.domain + "/";
		ServerConfig.person81Url = "https://web81person." + ServerConfig.domain + "/";
		ServerConfig.dynamic81Url = "https://web81dynamic." + ServerConfig.domain + "/";
		ServerConfig.img01Url = "https://img01." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img02Url = "https://img02." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img03Url = "https://img03." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img04Url = "https://img04." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img05Url = "https://img05." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img06Url = "https://img06." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img07Url = "https://img07." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img09Url = "https://img09." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img10Url = "https://img10." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img12Url = "https://img12." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img2b02Url = "https://img2b02." + ServerConfig.domain + "/KC2BSaveClip/";
		ServerConfig.img16Url = "https://img16." + ServerConfig.domain + "/KCSaveClip/";
		ServerConfig.img17Url = "https://img17." + ServerConfig.domain + "/KCSaveClip/";

		ServerConfig.statisticsUrl = "https://wshence." + ServerConfig.domain + "/sa?project=production";

		// Page URLs hang off h5Url, so this must run after h5Url is set above.
		applyPageUrls(ServerConfig.h5Url);

	}

	/**
	 * Appends fixed page paths to h5Url. Entries ending in "ID=" expect the ID appended; those
	 * with %1$s/%2$s are String.format templates.
	 */
	private void applyPageUrls(String h5Url) {
		if ("104".equals("104")) {
			ServerConfig.userAgreementUrl = h5Url + "Guard/user_agreement_bottle.html";
			ServerConfig.privacyAgreementUrl = h5Url + "Guard/privacy_agreement_bottle.html";
		} else {
			ServerConfig.userAgreementUrl = h5Url + "Guard/user_agreement_bottle.html";
			ServerConfig.privacyAgreementUrl = h5Url + "Guard/privacy_agreement_bottle.html";
		}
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
		// Example: ID 7 and level 3 give "...TitleLevelRights.aspx?ID=7&TitleLevel=3".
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

	/**
	 * Primary lookup. Its listeners decide whether to fall back to requestBackupDomain.
	 */
	private void requestDomain() {
		DomainConfig domainConfig = new DomainConfig();

		EncryptedStringRequest domainRequest = new EncryptedStringRequest(Request.Method.POST, domainConfig.getDomainQueryUrl(), new DomainResponseListener(this), new DomainErrorListener(this), null);
		RequestManager.getInstance().addRequest(domainRequest);
	}

	/**
	 * Fallback lookup, used when the primary one fails or gives no usable domain.
	 * DomainUpdateListener never requests again, so there is at most one backup attempt per
	 * loadDomain.
	 */
	final void requestBackupDomain() {
		DomainConfig domainConfig = new DomainConfig();
		EncryptedStringRequest mNetBackupDomainRequest = new EncryptedStringRequest(Request.Method.POST, domainConfig.getBackupDomainQueryUrl(), new DomainUpdateListener(this), new EmptyErrorListener(DomainManager.this), null);
		RequestManager.getInstance().addRequest(mNetBackupDomainRequest);
	}

	/**
	 * Empty input is ignored and the current URLs stay. A new domain is persisted before it is
	 * applied, so the next loadDomain starts from it.
	 */
	final void useDomain(String newDomain) {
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
