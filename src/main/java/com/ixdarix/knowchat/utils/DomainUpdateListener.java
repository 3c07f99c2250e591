/*
 * Applies the backup domain reply under the same success test as the primary reply. On failure it
 * does nothing, so the domain applied by loadDomain stays in use.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.DomainConfig;

class DomainUpdateListener implements Response.Listener<String> {

	final DomainManager domainManager;

	DomainUpdateListener(DomainManager domainManager) {
		this.domainManager = domainManager;
	}

	@Override
	public void onResponse(String xmlResult) {
		handleResponse(xmlResult);
	}

	public void handleResponse(String xmlResult) {
		DomainConfig domainResult = DomainConfig.parseDomainConfig(xmlResult);
		if (domainResult != null && "#SUCCESS#".equals(domainResult.returnFlag) && StringUtils.isNotEmpty(domainResult.mainDomain)) {
			domainManager.setReplacedDomain(domainResult.beReplacedDomain);
			domainManager.useDomain(domainResult.mainDomain);
		}
	}

}
