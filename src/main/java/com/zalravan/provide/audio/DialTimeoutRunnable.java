/*
 * Timeout task for a dial that never connects. It marks the call ended, stops services, records
 * the reason, reports DialTermination, shows a long error toast and closes the dialer activity.
 */
package com.zalravan.provide.audio;

import android.widget.Toast;

import com.ixdarix.knowchat.utils.ToastUtils;

class DialTimeoutRunnable implements Runnable {
    final NimAudioDialerActivity activity;

    DialTimeoutRunnable(NimAudioDialerActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Set first, so the ended flag is already true while the later steps run.
        activity.isCallEnded = true;
        activity.stopCallServices();
        activity.setEndReason("接听超时");
        activity.sendCallStatus("DialTermination");
        ToastUtils.showToastTextWithDuration(activity, "通话建立异常，请重试！", Toast.LENGTH_LONG);
        activity.finish();
    }
}
