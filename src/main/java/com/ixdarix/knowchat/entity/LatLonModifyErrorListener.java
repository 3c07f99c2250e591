/*
 * Volley error callback for a location update; it keeps the sending request and takes no action
 * when the update fails.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LatLonModifyErrorListener implements Response.ErrorListener {

	final LatLonModifyRequest  request;

    LatLonModifyErrorListener(LatLonModifyRequest request) {
		this.request = request;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
