/*
 * Click handler that opens the soft keyboard on the fragment's story input and makes the add-story
 * panel visible, then tracks the click.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.KeyboardUtils;

class ShowViewClickListener implements View.OnClickListener {

    final SelectEmotionFragment fragment;

    ShowViewClickListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both steps act on fragment views that must already be bound when the click arrives.
        KeyboardUtils.showSoftInput(fragment.storyInput);
        fragment.addStoryRoot.setVisibility(View.VISIBLE);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
