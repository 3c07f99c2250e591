/*
 * Loads an image URL into an ImageView through Glide. It uses a fixed size, center crop, and one
 * drawable for both placeholder and error. It also attaches an ImageLoadListener that reports the
 * first successful load. The firstLoad flag lives here and is flipped by that listener, so
 * reporting happens once per loader instance.
 */
package com.ixdarix.knowchat.common.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.view.loopview.internal.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    boolean firstLoad = true;
    private int width;
    private int height;

    public GlideImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void loadImage(ImageView imageView, String url, int resId) {
        // Skipping the memory cache means a ready image comes from disk, a local source or the
        // network. The listener relies on this to tell cached loads from remote ones.
        RequestOptions options = new RequestOptions().skipMemoryCache(true)
                .placeholder(R.drawable.person_info_photo_bg)
                .error(R.drawable.person_info_photo_bg)
                .override(width, height)
                .centerCrop();

        // The request is bound to the application context, not to the view's screen, so it is not
        // tied to that screen's lifecycle.
        Glide.with(MyApplication.getInstance())
                .load(url)
                .apply(options)
                .listener(new ImageLoadListener(this))
                .into(imageView);
    }
}
