/*
 * Handles a failed primary domain request from DomainManager by asking it for the backup domain,
 * whatever the error.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DomainErrorListener implements Response.ErrorListener {

	final DomainManager domainManager;

	DomainErrorListener(DomainManager domainManager) {
		this.domainManager = domainManager;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		domainManager.requestBackupDomain();
	}
}
