/*
 * Opens the member's full short video list when see-more is tapped, passing the fragment's
 * nickname and member id; the click is tracked even when nothing opens.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.svideo.PersonVideoListActivity;
import com.ixdarix.knowchat.utils.StringUtils;

class PersonVideoListClickListener implements View.OnClickListener {
    final PersonVideoFragment fragment;

    PersonVideoListClickListener(PersonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //查看更多小视频
        if (StringUtils.isNotEmpty(fragment.memberId)) {
            // Runs only for a non-empty member id; otherwise the click just gets tracked.
            PersonVideoListActivity.start(fragment.getActivity(), fragment.nickName, fragment.memberId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
