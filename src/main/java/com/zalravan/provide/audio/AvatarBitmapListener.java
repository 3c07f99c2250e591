/*
 * Volley success callback for an avatar image. The decoded Bitmap goes into the DialFragment's
 * iconImage view, and a null bitmap leaves the current image as it is.
 */
package com.zalravan.provide.audio;

import android.graphics.Bitmap;

import com.android.volley.Response;

class AvatarBitmapListener implements Response.Listener<Bitmap> {
    final DialFragment fragment;

    AvatarBitmapListener(DialFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Bitmap response) {
        setAvatar(response);
    }

    public void setAvatar(Bitmap bitmap){
        if (bitmap != null) {
            fragment.iconImage.setImageBitmap(bitmap);
        }
    }
}
