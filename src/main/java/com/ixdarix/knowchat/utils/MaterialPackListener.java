/*
 * Handles the server's reply to a material pack request and, on success, starts the upload work.
 * The reply is parsed into MaterialPowerToPack; a failed parse or missing fields give a null
 * result and a server-busy toast. A non-success flag gives null plus the server's error text as a
 * toast. On success, an Observable built from OssUploadSubscriber runs on the io scheduler, and
 * MaterialPackCallback receives its result on the main thread.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.oss.MaterialPowerToPack;

final class MaterialPackListener implements Response.Listener<String> {

	final String materialId;
	final FileUploader.ResultCallback callback;
	final int requestId;

	MaterialPackListener(String materialId, FileUploader.ResultCallback callback, int requestId) {
		this.materialId = materialId;
		this.callback = callback;
		this.requestId = requestId;
	}

	@Override
	public void onResponse(String xmlResult) {
		handlePackResponse(xmlResult);
	}

	public void handlePackResponse(String xmlResult) {
		MaterialPowerToPack pmResp = MaterialPowerToPack.parse(xmlResult);
		if (pmResp == null || pmResp.returnText == null || pmResp.returnFlag == null) {
			if (callback != null) {
				callback.onResponse(null);
			}
			ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_response_server_busy);
			return;
		}

		String returnFlag = pmResp.returnFlag;
		String errorMessage = StringUtils.extractErrorMessage(pmResp.returnText);
		// An empty flag passes null to the callback and returns.
		if (!StringUtils.isNotEmpty(returnFlag)) {
			if (callback != null) {
				callback.onResponse(null);
			}
			return;
		}

		// This is a prefix test, so any flag beginning with "#SUCCESS#" counts as success.
		if (returnFlag.startsWith("#SUCCESS#")) {
			io.reactivex.Observable.create(new OssUploadSubscriber(MaterialPackListener.this, pmResp))
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(new MaterialPackCallback(MaterialPackListener.this));
		} else {
			if (callback != null) {
				callback.onResponse(null);
			}
			ToastUtils.showToastText(MyApplication.getInstance(), errorMessage);
		}
	}

}
