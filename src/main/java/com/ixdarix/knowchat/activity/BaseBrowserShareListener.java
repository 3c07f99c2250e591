/*
 * Ties the browser activity's progress ring to the lifetime of a share: the ring is shown in
 * onStart and removed through hideProgress in the three ending callbacks. A share that never
 * reports an end leaves the ring visible.
 */
package com.ixdarix.knowchat.activity;

import android.view.View;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class BaseBrowserShareListener implements UMShareListener {

    final BaseBrowserH5Activity activity;

    BaseBrowserShareListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // 进度框
        activity.progressRing.setVisibility(View.VISIBLE);
    }

    /**
     * Every share outcome, success, error or cancel, hides the progress ring again.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        activity.hideProgress();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        activity.hideProgress();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.hideProgress();
    }

}
