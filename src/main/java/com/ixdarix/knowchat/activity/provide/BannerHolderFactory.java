/*
 * Holder factory for the convenient banner: each page is inflated from image_view_layout and bound
 * by an ImageViewBannerHolder built from the fragment's context and provide type.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;
import com.ixdarix.knowchat.view.convenientbanner.HolderCreator;
import com.ixdarix.knowchat.view.convenientbanner.ImageViewBannerHolder;

class BannerHolderFactory implements HolderCreator {
    final BaseProvideFragment host;

    BannerHolderFactory(BaseProvideFragment baseProvideFragment) {
        host = baseProvideFragment;
    }

    @Override
    public BannerHolder createHolder(View itemView) {
        // provideType is read on each createHolder call, not at construction, so new holders see
        // the fragment's current value.
        return new ImageViewBannerHolder(host.context, itemView, host.provideType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_view_layout;
    }
}
