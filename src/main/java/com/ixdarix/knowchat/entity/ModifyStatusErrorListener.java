/*
 * Receives network errors for MemberStatus.send and drops them, since onErrorResponse has an empty
 * body.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifyStatusErrorListener implements Response.ErrorListener {
	final MemberStatus instance;
	ModifyStatusErrorListener(MemberStatus instance){
		this.instance = instance;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
