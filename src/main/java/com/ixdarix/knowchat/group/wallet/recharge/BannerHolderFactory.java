package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;
import com.ixdarix.knowchat.view.convenientbanner.HolderCreator;

/**
 * Supplies the recharge banner's pages, each sized to the banner the fragment measured.
 */
class BannerHolderFactory implements HolderCreator {
    final RechargeFragment fragment;

    BannerHolderFactory(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public BannerHolder createHolder(View itemView) {
        return new AdvertisementHolder(itemView, fragment.bannerWidth, fragment.bannerHeight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.image_view_layout;
    }
}
