package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Both loaders convert originalUrl with do__5 first; the listener and target receive the converted
 * URL, not the original.
 */
public class GlideImageLoader extends com.meiqia.meiqiasdk.for_.goto_ {
    @Override
    public void do__8(Activity activity, ImageView imageView, String originalUrl, @androidx.annotation.DrawableRes int placeholderResId, @androidx.annotation.DrawableRes int failureResId, int size, int maxSize, com.meiqia.meiqiasdk.for_.goto_.do__2 callback) {
        String url = do__5(originalUrl);
        Glide.with(activity).load(url)
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(placeholderResId).error(failureResId).override(size, maxSize))
                .listener(new ImageLoadListener(this, callback, imageView, url))
                .into(imageView);
    }

    @Override
    public void do__9(Context context, String originalUrl, com.meiqia.meiqiasdk.for_.goto_.if__2 callback) {
        String url = do__5(originalUrl);
        // Uses the application context rather than the caller's, so the request holds no reference
        // to an activity.
        Glide.with(context.getApplicationContext())
                .load(url)
                .into(new DrawableTarget(this, callback, url));
    }
}
