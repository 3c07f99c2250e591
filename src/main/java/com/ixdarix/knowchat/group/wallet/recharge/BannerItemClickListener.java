/*
 * Opens the advertisement for the tapped banner page.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.ixdarix.knowchat.bean.AdvertisementBean;
import com.ixdarix.knowchat.common.manager.AdvertisementJumper;
import com.ixdarix.knowchat.view.convenientbanner.OnItemClickListener;

class BannerItemClickListener implements OnItemClickListener {

    final RechargeFragment fragment ;

    BannerItemClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the banner's current data list, so the listener depends on the
        // pages the fragment passed to setPages.
        AdvertisementBean advertisementBean = fragment.banner.getData().get(position);
        AdvertisementJumper.jumpToAdvertisement(fragment.getActivity(), advertisementBean);
    }
}
