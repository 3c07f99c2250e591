/*
 * Handles the invite-info reply for QrCodeDialog. The parsed result is stored on the dialog's
 * inviteInfo, and only a success flag together with a non-blank QR code URL goes on to
 * host.loadInviteImage(); every other outcome ends in a toast.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.MemberQRCodeQuery;
import com.ixdarix.knowchat.entity.MemberQRCodeResult;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class InvitedListResponseListener implements Response.Listener<String> {

	final QrCodeDialog host;
	final MemberQRCodeQuery request;
	InvitedListResponseListener(QrCodeDialog host, MemberQRCodeQuery request) {
		this.host = host;
		this.request = request;
	}

	@Override
	public void onResponse(String o) {
		handleResponse(o);
	}

	public void handleResponse(String response) {
		host.inviteInfo = MemberQRCodeResult.parse(response);
		if (host.inviteInfo != null) {
			String returnFlag = host.inviteInfo.returnFlag;
			// Computed up front but shown only when the flag does not start with "#SUCCESS#".
			String errorMessage = StringUtils.extractErrorMessage(host.inviteInfo.returnText);
			if (returnFlag.startsWith("#SUCCESS#")) {
				if (StringUtils.isBlank(host.inviteInfo.qrCodeUrl)) {
					ToastUtils.showToast(host.context, R.string.kc_response_server_busy);
				} else {
					host.loadInviteImage();
				}
			} else {
				ToastUtils.showToastText(host.context, errorMessage);
			}
		} else {
			// Reached when parsing yields null; inviteInfo is left null on the dialog.
			BaseResponse.showServerBusyWithDetail(host.context, "15_120");
		}
	}
}
