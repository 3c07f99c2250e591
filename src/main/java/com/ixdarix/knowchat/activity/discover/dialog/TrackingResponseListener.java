/*
 * Receives tracking replies and discards them: onResponse hands the body to onTrackingResponse,
 * which is empty.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;

class TrackingResponseListener implements Response.Listener<String> {

	final ShareDialog host;

	TrackingResponseListener(ShareDialog host) {
		this.host = host;
	}

	@Override
	public void onResponse(String o) {
		onTrackingResponse(o);
	}

	public void onTrackingResponse(String response) {

	}
}
