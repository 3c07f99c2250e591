/*
 * Banner adapter for the VIP package screen. It loads the image URL at each position of the
 * fragment's bannerImages with Glide, using rounded corners.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.stx.xhb.xbanner.XBanner;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;

class VipBannerAdapter implements XBanner.XBannerAdapter{
    final VipPackageBaseFragment fragment;

    VipBannerAdapter(VipPackageBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        // The model argument is ignored, and position indexes bannerImages, so the list must cover
        // every banner slot. The view must be an ImageView.
        Glide.with(fragment.context)
                .load(fragment.bannerImages.get(position))
                .apply(RoundedCornersTransform.squareOptions(10))
                .into((ImageView) view);
    }
}
