package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.try__2;

/**
 * Both loaders convert originalUrl with do__5 first; the listener and target receive the converted
 * URL, not the original.
 */
public class GlideImageLoader extends com.meiqia.meiqiasdk.for_.goto_ {
    @Override
    public void do__8(Activity activity, ImageView imageView, String originalUrl, @androidx.do_.class_ int placeholderResId, @androidx.do_.class_ int failureResId, int size, int maxSize, com.meiqia.meiqiasdk.for_.goto_.do__2 callback) {
        String url = do__5(originalUrl);
        try__2.do__14(activity).if__8(url)
                .do__14(new com.bumptech.glide.try_.byte_().try__4(placeholderResId).case__3(failureResId).if__11(size, maxSize))
                .do__17(new ImageLoadListener(this, callback, imageView, url))
                .do__25(imageView);
    }

    @Override
    public void do__9(Context context, String originalUrl, com.meiqia.meiqiasdk.for_.goto_.if__2 callback) {
        String url = do__5(originalUrl);
        // Uses the application context rather than the caller's, so the request holds no reference
        // to an activity.
        try__2.for__5(context.getApplicationContext())
                .if__8(url)
                .do__21(new DrawableTarget(this, callback, url));
    }
}
