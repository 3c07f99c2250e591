/*
 * Click handler on a feed image that plays the fragment's like animation on that image only when
 * ClickGuard.isNormalClick() returns false. Every click, played or not, is still reported to
 * Sensors Analytics.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ClickGuard;

class ImageClickListener implements View.OnClickListener {

    final NearbyDynamicFragment owner;

    final ImageView image;

    ImageClickListener(NearbyDynamicFragment owner, ImageView image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!ClickGuard.isNormalClick()) {
            owner.playLikeAnimation(image);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
