/*
 * Reports a failed invite-info request from QrCodeDialog by showing the Volley error through
 * BaseResponse, tagged with the same code string the response listener uses for its server-busy
 * case.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.MemberQRCodeQuery;

class InvitedListErrorListener implements Response.ErrorListener {

	final QrCodeDialog host;
	final MemberQRCodeQuery request;
	InvitedListErrorListener(QrCodeDialog host, MemberQRCodeQuery request) {
		this.host = host;
		this.request = request;
	}

	@Override
	public void onErrorResponse(VolleyError volleyError) {
		BaseResponse.showVolleyErrorWithPrefix(host.context, "15_120", volleyError);
	}
}
