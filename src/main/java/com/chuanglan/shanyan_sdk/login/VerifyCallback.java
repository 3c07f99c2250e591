/*
 * Handles the text response of a verification request for AuthController, and acts only when retry
 * is true. A retCode of 0 cancels the pending timeout, spends one retry and starts another attempt
 * while retries remain. An error code, an empty body or bad JSON calls finish.
 */
package com.chuanglan.shanyan_sdk.login;

import org.json.JSONException;
import org.json.JSONObject;

import com.chuanglan.shanyan_sdk.http.TextResponseHandler;
import com.chuanglan.shanyan_sdk.utils.StringUtils;

class VerifyCallback extends TextResponseHandler {
	VerifyCallback(AuthController owner, boolean retry, String sessionId, String signature) {
		this.owner = owner;
		this.retry = retry;
		this.sessionId = sessionId;
		this.ticket = signature;
	}

	final AuthController owner;
	final boolean retry;
	final String sessionId;
	final String ticket;

	@Override
	public void onText(String text) {
		try {
			if (StringUtils.isNotEmpty(text)) {
				JSONObject json = new JSONObject(text);
				// optInt yields 0 when retCode is missing, so a JSON body without it counts as
				// success.
				if (json.optInt("retCode") == 0) {
					if (retry) {
						owner.timeoutHandler.removeCallbacks(owner.timeoutHandler.getTimeoutTask());
						// For example, 2 becomes 1 and another attempt starts, while 1 becomes 0
						// and nothing further is started here, not even finish.
						owner.remainingRetries--;
						if (owner.remainingRetries > 0) {
							owner.startNextAttempt();
						}
					}
				} else {
					if (retry) {
						owner.finish();
					}
				}
			} else {
				if (retry) {
					owner.finish();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			if (retry) {
				owner.finish();
			}
		}
	}

	@Override
	public void onFailure(String throwable, String error_response) {
		try {
			// The first failure gets one more attempt; later ones end the flow.
			if (!owner.failureHandled) {
				owner.failureHandled = true;
				// failureHandled lives on the owner, so it is shared with every callback of that
				// controller.
				owner.handleFailure(sessionId, retry, ticket);
			} else {
				if (retry) {
					owner.finish();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
