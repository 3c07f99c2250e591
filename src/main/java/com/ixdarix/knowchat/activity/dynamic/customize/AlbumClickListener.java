/*
 * Open-button handler for the fragment's permission explanation dialog. It starts
 * CustomizeFragment's camera-then-audio request chain for the album that was tapped, then records
 * the click with the analytics helper.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.MemberAlbum;

class AlbumClickListener implements View.OnClickListener {

    final CustomizeFragment fragment;
    final MemberAlbum album;

    AlbumClickListener(CustomizeFragment fragment, MemberAlbum album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestCameraPermission(album);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
