/*
 * Handles the server reply to a follow request made from NoticePersonActivity. A success pack
 * makes the activity query the relationship again. The raw-string path instead checks the return
 * flag to show an upgrade dialog, a toast or nothing, and logs each non-success outcome to
 * analytics. The dialogs it shows are stored on the activity's firstDialog and secondDialog
 * fields.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 关注请求回调监听类。
 */
class AttentionIncreaseResponseListener extends NetworkResponseListener {
    private final NoticePersonActivity activity;

    AttentionIncreaseResponseListener(NoticePersonActivity activity, Class clz, String tag) {
        super(clz, tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(BasicToPack basicToPack) {
        // The cast only holds if the pack really is a MemberAttentionIncreaseToPack; any other
        // pack type throws ClassCastException here.
        handlePack((MemberAttentionIncreaseToPack) basicToPack);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handlePack(MemberAttentionIncreaseToPack pack) {
        if (pack.success()) {
            this.activity.requestRelationQuery();
        }
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        MemberAttentionIncreaseToPack pack = MemberAttentionIncreaseToPack.parse(response);
        // A reply that fails to parse, or that has empty return text, is ignored, so no dialog,
        // toast or analytics event follows.
        if (pack != null && StringUtils.isNotEmpty(pack.returnText)) {
            String returnFlag = pack.returnFlag;
            String returnText = StringUtils.extractErrorMessage(pack.returnText);
            // The dialog body is the cleaned error text, a blank line, then the pack's attention
            // remark.
            String returnMessage = returnText + "\n\n" + pack.getAttentionRemark();
            if (returnFlag.equals("#FAILURE#$OverCount$")) {
                this.activity.secondDialog = DialogFactory.createVipUpdateDialog(activity.appContext, "关注失败", returnMessage);
                this.activity.secondDialog.show();
            } else if (returnFlag.equals("#FAILURE#$Goto_SVip$")) {
                this.activity.firstDialog = DialogFactory.createSuperVipUpdateDialog(activity.appContext, "关注失败", returnMessage);
                this.activity.firstDialog.show();
            } else if (returnFlag.startsWith("#FAILURE#")) {
                ToastUtils.showToastText(this.activity, returnText);
            }
            // Any flag that does not start with the success marker is tracked, including the
            // failure flags already handled above.
            if (!returnFlag.startsWith("#SUCCESS#")) {
                AnalyticsTracker.trackFollow(returnText);
            }
        }
    }
}
