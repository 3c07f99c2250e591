/*
 * Turns a BalanceQuery reply string into a Callback call. The text is parsed, and the balance is
 * passed on only when ReturnFlag equals #SUCCESS# exactly and the balance text is not empty.
 */
package com.ixdarix.knowchat.entity.account;

import com.android.volley.Response;
import com.ixdarix.knowchat.utils.StringUtils;

class BalanceResponseListener implements Response.Listener {
	final BalanceQuery owner;
	final BalanceQuery.Callback callback;

	BalanceResponseListener(BalanceQuery owner, BalanceQuery.Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(Object response) {
		handleResponse((String) response);
	}

	public void handleResponse(String strResponse) {
		BalanceQuery balanceQuery = BalanceQuery.parseResponse(strResponse);
		// The flag must match exactly, so a flag with a suffix, such as #SUCCESS#$Note$, fails
		// this test.
		if (balanceQuery != null && "#SUCCESS#".equals(balanceQuery.returnFlag)
				&& StringUtils.isNotEmpty(balanceQuery.balanceTotal) && callback != null) {
			callback.onResponse(balanceQuery.balanceTotal);
		}
	}
}
