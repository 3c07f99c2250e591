/*
 * Clears the app's caches when tapped. The disk work runs on a background CacheClearThread, while
 * Glide's memory cache is cleared on the calling thread.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.MyApplication;

class CacheClearClickListener implements View.OnClickListener {
    final SetupActivity activity;

    CacheClearClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        new CacheClearThread(this).start();
        // Glide requires clearMemory on the main thread, so it stays here and not in the
        // background thread.
        Glide.get(MyApplication.getInstance()).clearMemory();
        // The 1000 ms delay is a fixed wait; nothing here waits for the background thread before
        // the success runnable runs.
        activity.handler.postDelayed(new ClearCacheSuccessRunnable(this), 1000L);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
