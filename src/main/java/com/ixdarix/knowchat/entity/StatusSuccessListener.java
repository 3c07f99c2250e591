/*
 * Receives the reply to MemberStatusIdleSetting.send and forwards it to onSuccess, which has an
 * empty body and discards it.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

class StatusSuccessListener implements Response.Listener<String> {
	final MemberStatusIdleSetting instance;
	StatusSuccessListener(MemberStatusIdleSetting instance){
		this.instance = instance;
	}
	
	@Override
	public void onResponse(String response) {
		onSuccess(response);
	}
	
	public void onSuccess( String response ) {
	}

}
