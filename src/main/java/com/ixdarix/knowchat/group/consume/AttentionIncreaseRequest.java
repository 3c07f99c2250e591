/*
 * Handles the server reply to a follow request started from a banner in NewConsumeWaitActivity.
 * The reply XML comes in through onResponse, runs through the base handleResponse first, and is
 * then parsed into a MemberAttentionIncreaseToPack. Depending on the return flag, it either
 * replaces and shows one of the activity's dialogs, or sends a relation broadcast and hides the
 * banner's follow icon. The activity and icon are fixed at construction, so each instance serves
 * one icon.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;
import android.widget.ImageView;

import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class AttentionIncreaseRequest extends NetworkResponseListener {

    final NewConsumeWaitActivity activity;
    final ImageView ivBannerAttention;

    /**
     * tClass and operationName go to the base listener; the activity and icon are kept for when
     * the reply arrives.
     */
    AttentionIncreaseRequest(NewConsumeWaitActivity activity, Class tClass,
                             String operationName, ImageView ivBannerAttention) {
        super(tClass, operationName);
        this.activity = activity;
        this.ivBannerAttention = ivBannerAttention;
    }

    @Override
    public void onSuccess(BasicToPack t) {
        handleAttentionPack((MemberAttentionIncreaseToPack)t);
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String returnXml) {
        super.handleResponse(returnXml);

        MemberAttentionIncreaseToPack toPack = MemberAttentionIncreaseToPack.parse(returnXml);
        if(toPack != null) {
            if (toPack.getReturnFlag() != null && toPack.getReturnText() != null) {
                String returnFlag = toPack.returnFlag;
                // The dialog message is the text from StringUtils.extractErrorMessage, then a
                // blank line, then the attention remark.
                String returnText = StringUtils.extractErrorMessage(toPack.returnText) + "\n\n" + toPack.getAttentionRemark();

                // These two exact flags each open a different upgrade dialog. Other failure flags
                // do nothing; every non-failure flag takes the success branch.
                if (returnFlag.equals("#FAILURE#$OverCount$")) {
                    // The new dialog replaces any earlier reference held in the activity's
                    // noBodyDialog field and is shown at once.
                    activity.noBodyDialog = DialogFactory.createVipUpdateDialog(activity.context, "\u5173\u6ce8\u5931\u8d25", returnText);
                    activity.noBodyDialog.show();

                } else if (returnFlag.equals("#FAILURE#$Goto_SVip$")) {
                    activity.exitDialog = DialogFactory.createSuperVipUpdateDialog(activity.context, "\u5173\u6ce8\u5931\u8d25", returnText);
                    activity.exitDialog.show();

                } else if (!returnFlag.startsWith("#FAILURE#")) {
                    // On success the broadcast carries the followed member's ID and the new
                    // relation, and the icon is hidden.
                    BroadcastSender.sendRelationBroadcast(toPack.getBeMemberID(), toPack.getAttentionRelation());

                    ivBannerAttention.setVisibility(View.GONE);
                }
            }
        }
    }

    public void handleAttentionPack(MemberAttentionIncreaseToPack toPack) {}
}
