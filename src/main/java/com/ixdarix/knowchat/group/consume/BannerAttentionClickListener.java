/*
 * Click listener for a banner's follow icon. It asks NewConsumeWaitActivity to follow the cover
 * entry at the stored banner position, passes the icon along, and then records the click for
 * Sensors Data.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BannerAttentionClickListener implements View.OnClickListener {

    final BannerAdapter bannerAdapter;
    final int position;
    final ImageView ivBannerAttention;

    BannerAttentionClickListener(BannerAdapter bannerAdapter, int position, ImageView ivBannerAttention) {
        this.bannerAdapter = bannerAdapter;
        this.position = position;
        this.ivBannerAttention = ivBannerAttention;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // This skips the follow for a null or empty list, or for a position past the end (for
        // example size 3 and position 3). The click is tracked either way.
        if (bannerAdapter.activity.coverImages != null && bannerAdapter.activity.coverImages.size() > 0
                && position < bannerAdapter.activity.coverImages.size()){
            bannerAdapter.activity.followMember(bannerAdapter.activity.coverImages.get(position), ivBannerAttention);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
