/*
 * Opens a web page for the member's level when the member-level icon is tapped.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.StringUtils;

class MemberLevelClickListener implements View.OnClickListener {

    final RechargeFragment fragment;

    MemberLevelClickListener(RechargeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // titleLevel stays null until the package config arrives, so an earlier tap opens nothing.
        // An unknown non-empty code still opens the page even though its icon is hidden.
        if (StringUtils.isNotEmpty(fragment.titleLevel)){
            // The format fills in the member id after StringUtils.encryptAndEncode, then the raw
            // level code.
            String webUrl = String.format(ServerConfig.MEMBER_LEVEL_URL , StringUtils.encryptAndEncode(PrefsCache.getMemberId()) , fragment.titleLevel) ;
            BaseBrowserH5Activity.startWithAutoParams(fragment.getActivity(), webUrl, false) ;
        }
        // The tap is tracked whether or not a page opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
