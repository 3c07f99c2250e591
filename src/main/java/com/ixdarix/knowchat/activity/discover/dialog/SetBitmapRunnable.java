/*
 * Runnable posted onto the userIcon view. It sets the loaded bitmap on the dialog's userIcon,
 * which it reaches through the listener that created it.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.graphics.Bitmap;

class SetBitmapRunnable implements Runnable {

    final QrBitmapResponseListener listener;
    final Bitmap bitmap;

    SetBitmapRunnable(QrBitmapResponseListener listener, Bitmap bitmap) {
        this.listener = listener;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        listener.dialog.userIcon.setImageBitmap(bitmap);
    }
}
