/*
 * Handles a tap on the video-call icon of one album row. When PrefsCache.isFemale() reports true,
 * it opens the notice page for that member, titled with the activity's module name. Otherwise it
 * hands the album back to the owning detail activity's member-click handling. Either way the click
 * is then reported to the analytics helper.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class CustomizeDetailAlbumClickListener implements View.OnClickListener {
    final CustomizeDetailItemClickListener parent;
    final MemberAlbum album;

    CustomizeDetailAlbumClickListener(CustomizeDetailItemClickListener parent, MemberAlbum album) {
        this.parent = parent;
        this.album = album;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (PrefsCache.isFemale()) {
            // The title wraps parent.activity.moduleName in full-width parentheses, and the member
            // ID, nickname and first cover image of the bound album identify whose page opens.
            NoticePersonActivity.launch(parent.activity.context,
                    "私人订制（" + parent.activity.moduleName + "）",
                    album.getMemberID(), album.getNickname(), album.getCoverImage1());
        } else {
            parent.activity.onMemberClick(album);
        }
        // Tracking sits after the if/else, so both branches are logged exactly once per tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
