/*
 * Handles a tap on the audio-call hang-up control by passing it to the owning
 * AudioCallingFragment's callListener and then reporting the click to SensorsData auto-tracking.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AudioHangUpClickListener implements View.OnClickListener {final AudioCallingFragment owner;AudioHangUpClickListener(AudioCallingFragment owner) {this.owner = owner; }
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The hang-up runs first, so an exception thrown from onCallHangUp skips the
                // tracking call below.
                owner.callListener.onCallHangUp();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
