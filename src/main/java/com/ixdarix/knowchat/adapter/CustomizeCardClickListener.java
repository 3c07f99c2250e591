/*
 * Opens the profile page of a card's member when the card cover is tapped, passing enter type 8,
 * and skips the launch for an album whose member ID is empty. The adapter supplies only the
 * context for the launch, and the click is reported to analytics either way.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.StringUtils;

class CustomizeCardClickListener implements View.OnClickListener {
    final CustomizeDetailAdapter adapter;
    final MemberAlbum album;

    CustomizeCardClickListener(CustomizeDetailAdapter adapter, MemberAlbum album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (StringUtils.isNotEmpty(album.getMemberID())) {
            PersonHomeActivity.startWithEnterType(adapter.context, album.getMemberID(), 8);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
