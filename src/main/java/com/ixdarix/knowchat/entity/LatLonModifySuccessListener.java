/*
 * Volley success callback for a location update; onResponse passes the reply to handleResponse,
 * which is empty, so the reply is dropped.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

class LatLonModifySuccessListener implements Response.Listener<String> {

    final LatLonModifyRequest  request;
    LatLonModifySuccessListener(LatLonModifyRequest request) {
		this.request= request;
	}

	@Override
	public void onResponse(String response) {
		handleResponse(response);
	}

    public void handleResponse(String response) {

    }
}
