/*
 * Receives network errors for MemberStatusIdleSetting.send and discards them; the held instance is
 * never read.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class StatusErrorListener implements Response.ErrorListener {
	final MemberStatusIdleSetting instance;
	StatusErrorListener(MemberStatusIdleSetting instance){
		this.instance = instance;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
