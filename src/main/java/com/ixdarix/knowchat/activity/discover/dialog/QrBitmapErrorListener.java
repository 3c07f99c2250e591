/*
 * When the userIcon image request fails, it still sets qrBitmapDone and posts message 100. A
 * failed image therefore does not stop the handler from enabling the save button.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 用户头像加载异常
 */
class QrBitmapErrorListener implements Response.ErrorListener {

    final QrCodeDialog dialog;

    QrBitmapErrorListener(QrCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        dialog.qrBitmapDone = true;
        dialog.handler.sendEmptyMessage(100);
    }
}
