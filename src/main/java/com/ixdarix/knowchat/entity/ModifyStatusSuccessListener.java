/*
 * Receives the server reply to MemberStatus.send and passes it to onSuccess, whose empty body
 * discards it.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

class ModifyStatusSuccessListener implements Response.Listener<String> {
	final MemberStatus instance;
	ModifyStatusSuccessListener(MemberStatus instance){
		this.instance = instance;
	}
	
	@Override
	public void onResponse(String response) {
		onSuccess(response);
	}
	
	public void onSuccess( String response ) {
	}

}
