/*
 * Opens the app's web page in the in-app browser when its view is tapped, using the context of the
 * GiftShopNoticeFragment it was built with, then reports the click to the analytics SDK.
 */
package com.ixdarix.knowchat.activity.gift;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.AppConstants;

/**
 * 打开浏览器点击事件
 */
class BrowserOpenClickListener implements View.OnClickListener {
    final GiftShopNoticeFragment host;

    /**
     * @param giftShopNoticeFragment 礼物面板 Fragment；
     */
    BrowserOpenClickListener(GiftShopNoticeFragment giftShopNoticeFragment) {
        this.host = giftShopNoticeFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The page opened is always AppConstants.webUrl; the clicked view only matters for the
        // analytics call below.
        BaseBrowserH5Activity.start(host.context, AppConstants.webUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
