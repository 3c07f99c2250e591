/*
 * Receives the downloaded QR bitmap for QrCodeDialog. A bitmap triggers cropping, sets the loaded
 * flag and sends a handler message; a null result shows a server-busy toast.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareBitmapResponseListener implements Response.Listener<Bitmap> {
	final QrCodeDialog host;
	ShareBitmapResponseListener(QrCodeDialog host) {
		this.host = host;
	}

	@Override
	public void onResponse(Bitmap o) {
		onBitmapLoaded(o);
	}

	public void onBitmapLoaded(Bitmap response) {
		if (response != null) {
			// Posted to the image view's queue, so the crop runs later on its thread rather than
			// inside this callback.
			host.qrCodeImage.post(new CropBitmapRunnable(this, response));
			host.dataLoaded = true;
			host.handler.sendEmptyMessage(100);
		} else {
			ToastUtils.showToast(host.context, R.string.kc_response_server_busy);
		}
	}
}
