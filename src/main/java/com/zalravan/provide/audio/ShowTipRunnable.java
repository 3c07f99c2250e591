/*
 * Shows a tip on the dialer screen. It first cancels any pending dialTimeoutTask on mainHandler,
 * then shows the tip as a 5000 ms toast. It also writes the tip into the dialing fragment's tip
 * view when both the fragment and view exist.
 */
package com.zalravan.provide.audio;

import com.ixdarix.knowchat.utils.ToastUtils;

class ShowTipRunnable implements Runnable {
    final NimAudioDialerActivity activity;
    final String tip;

    ShowTipRunnable(NimAudioDialerActivity activity, String tip){
        this.activity=activity;
        this.tip=tip;
    }

    @Override
    public void run() {
        if(activity.mainHandler != null){
            activity.mainHandler.removeCallbacks(activity.dialTimeoutTask);
        }
        ToastUtils.showToastTextWithDuration(activity.context, tip,5000);
        if(activity.dialingFragment!=null && activity.dialingFragment.tipsText!=null) {
            activity.dialingFragment.tipsText.setText(tip);
        }
    }
}
