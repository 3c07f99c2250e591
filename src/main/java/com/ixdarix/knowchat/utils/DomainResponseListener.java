/*
 * Applies the primary domain reply. A parsed reply whose flag is exactly "#SUCCESS#" and whose
 * mainDomain is non-empty stores the replaced-domain list, then switches the domain. Any other
 * reply triggers the backup request.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.DomainConfig;

class DomainResponseListener implements Response.Listener<String> {

	final DomainManager domainManager;

	DomainResponseListener(DomainManager domainManager) {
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
		} else {
			domainManager.requestBackupDomain();
		}
	}

}
