/*
 * Back-button listener of FreeGoddessFragment: it finishes the hosting activity, which closes the
 * screen, then reports the click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


class CloseClickListener implements View.OnClickListener {

    final FreeGoddessFragment fragment;

    CloseClickListener(FreeGoddessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
