/*
 * Receives the image for the QR dialog's userIcon. It sets the image when one is present, then
 * sets qrBitmapDone and posts message 100 so the handler checks both load flags again.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * 用户头像加载完成
 */
class QrBitmapResponseListener implements Response.Listener<Bitmap> {

    final QrCodeDialog dialog;

    QrBitmapResponseListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Bitmap response) {
        onBitmapLoaded(response);
    }

    public void onBitmapLoaded(Bitmap response) {
        if (response != null) { // 头像加载成功
            // Posted to the view so the bitmap is set from that view's message queue rather than
            // inside the callback.
            dialog.userIcon.post(new SetBitmapRunnable(this, response));
        }
        dialog.qrBitmapDone = true;
        dialog.handler.sendEmptyMessage(100);
    }
}
