/*
 * Handles a click by finishing the fragment's host activity outright, which skips the fragment's
 * back handling, then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CloseClickListener implements View.OnClickListener {


    final SoundRecordFragment fragment;

    CloseClickListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // getActivity() is null once the fragment is detached, so this needs the click to arrive
        // while the fragment is attached.
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
