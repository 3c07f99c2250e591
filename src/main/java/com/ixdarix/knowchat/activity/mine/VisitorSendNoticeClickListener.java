/*
 * Click handler for a visitor row's greeting button. Each click builds a new NoticeSender for that
 * visitor and stores it, with a VisitorNoticeCallback attached, as the activity's noticeProcessor.
 * Unless ClickGuard flags a fast repeat click, it then opens a GreetingDialog whose chosen text is
 * sent through that processor. The click is reported to Sensors Data in either case.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.entity.VideoCommentInfo;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.view.dialog.GreetingDialog;

class VisitorSendNoticeClickListener implements View.OnClickListener {
    final MineVisitorListActivity.MineVisitorListAdapter adapter;
    final VideoCommentInfo visitor;

    VisitorSendNoticeClickListener(MineVisitorListActivity.MineVisitorListAdapter adapter, VideoCommentInfo visitor) {
        this.adapter = adapter;
        this.visitor = visitor;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The sender is replaced before the fast-click check, so even a rejected repeat click
        // swaps the activity's noticeProcessor.
        adapter.activity.noticeProcessor = new NoticeSender(visitor.commentId, visitor.memberId, visitor.content);
        adapter.activity.noticeProcessor.setListener(new VisitorNoticeCallback(this));
        if (!ClickGuard.isFastClick()) {
            // The dialog is stored in loadingDialog, which VisitorNoticeCallback and
            // VisitorNoticeSendCallback later dismiss.
            adapter.activity.loadingDialog = new GreetingDialog(adapter.mContext, visitor, new VisitorNoticeTextListener(this));
            adapter.activity.loadingDialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
