/*
 * Runnable that shows a cropped copy of a bitmap in the QR code image view of the listener's host.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.graphics.Bitmap;

class CropBitmapRunnable implements Runnable{
    final ShareBitmapResponseListener holder;
    final Bitmap bitmap;

    CropBitmapRunnable(ShareBitmapResponseListener holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Cuts a 260x260 square at offset (20,20), so the source must be at least 280 pixels wide
        // and tall.
        holder.host.qrCodeImage.setImageBitmap(Bitmap.createBitmap(bitmap, 20, 20, 260, 260));
    }
}
