/*
 * Error sink for invitation tracking requests; it does nothing, so a failed tracking call never
 * reaches the user or stops a share.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TrackingErrorListener implements Response.ErrorListener {

	final ShareDialog host;

	TrackingErrorListener(ShareDialog host) {
		this.host = host;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {

	}
}
