/*
 * Opens the home page for the member id cached in PrefsCache when the entry in MineFragment is
 * clicked, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

/**
 * 我的主页跳转点击
 */
class PersonHomeClickListener implements View.OnClickListener{
    final MineFragment owner;

    PersonHomeClickListener(MineFragment owner) {
        this.owner = owner;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The id is read at click time, so a changed cache takes effect at once.
        PersonHomeActivity.start(owner.getActivity(), PrefsCache.getMemberId());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
