package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Tap reloads the story list through the fragment, then reports the click to analytics.
 */
class RequestStoryListClickListener implements View.OnClickListener {

    final SelectEmotionFragment fragment;

    RequestStoryListClickListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestStoryList();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
