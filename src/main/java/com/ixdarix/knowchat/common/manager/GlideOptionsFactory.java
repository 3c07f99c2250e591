/*
 * Builds Glide options for square head images of the given pixel size, showing news_bg_head while
 * loading and also when loading fails.
 */
package com.ixdarix.knowchat.common.manager;

import com.bumptech.glide.request.RequestOptions;
import com.ixdarix.knowchat.R;

public class GlideOptionsFactory {
    public static RequestOptions createHeadOptions(int size) {
        return new RequestOptions()
                .override(size, size)
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head);
    }
}
