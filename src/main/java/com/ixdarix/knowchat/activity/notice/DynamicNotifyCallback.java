/*
 * Clear action of the more-actions dialog on NoticeDynamicActivity: it first posts message 101 to
 * the activity's handler, then asks NoticeManager to clear notices under a fixed key.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.notice.NoticeManager;

class DynamicNotifyCallback implements MoreActionDialog.OnClearListener {

    final NoticeDynamicActivity activity;

    DynamicNotifyCallback(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClear() {
        activity.handler.sendEmptyMessage(101);
        NoticeManager.getInstance(activity.context).clearNotice("0000001003");
    }
}
