/*
 * Share callback for the red packet activity. onStart shows the progress ring, onCancel and
 * onError hide it, and onResult shows the red packet fragment before hiding it. Only onError goes
 * through runOnUiThread; the other callbacks change the view directly.
 */
package com.zalravan.common;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Drives the progress ring through a share.
 */
class ShareResultListener implements UMShareListener {
    final RedPacketActivity activity;

    ShareResultListener(RedPacketActivity redpacketactivity) {
        activity = redpacketactivity;
    }

    @Override
    public void onCancel(SHARE_MEDIA sharemedia) {
        activity.progressRing.setVisibility(View.GONE);
    }

    @Override
    public void onError(SHARE_MEDIA sharemedia, Throwable throwable) {
        activity.runOnUiThread(new ShareHideRunnable(this));
    }

    @Override
    public void onResult(SHARE_MEDIA sharemedia) {
        // Any exception from showing the fragment is swallowed, so the ring is still hidden
        // afterwards.
        try {
            activity.showRedPacketFragment();
        }
        catch(Exception e) { }
        activity.progressRing.setVisibility(View.GONE);
    }

    @Override
    public void onStart(SHARE_MEDIA sharemedia) {
        activity.progressRing.setVisibility(View.VISIBLE);
    }
}
