/*
 * Click handler that builds a web link from two member IDs of a PersonInfoFragment and opens it in
 * BaseBrowserH5Activity. It then reports the click to the analytics auto-track helper.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.StringUtils;

class H5LinkClickListener implements View.OnClickListener {
    final PersonInfoFragment fragment;

    H5LinkClickListener(PersonInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both IDs go through StringUtils.encryptAndEncode, and String.format fills
        // ServerConfig.LINK_FORMAT with them in order: first the fragment's selfMemberId, then its
        // memberId.
        String accountId = StringUtils.encryptAndEncode(fragment.selfMemberId);
        String userId = StringUtils.encryptAndEncode(fragment.memberId);
        String url = String.format(ServerConfig.LINK_FORMAT, accountId, userId);
        BaseBrowserH5Activity.startWithAutoParams(fragment.getActivity(), url, false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
