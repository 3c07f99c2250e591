/*
 * Handles the server reply to a follow request made from DynamicListActivity for one member.
 * onResponse casts the raw reply to a String and passes it to handleResponse, which parses it into
 * a MemberAttentionIncreaseToPack and lets returnFlag pick the outcome. Two specific failure flags
 * open an upgrade dialog, any other failure shows a toast, and success updates the follow state on
 * the activity. Any parsed reply with return text whose flag is not a success is also reported to
 * analytics.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 关注信息处理
 */
 class AttentionRequest extends NetworkResponseListener {

    final DynamicListActivity activity;
    /**
     * Member whose follow state is updated when the flag reports success.
     */
    final String memberId;

    AttentionRequest(DynamicListActivity activity, Class clazz, String function, String memberId ) {
        super(clazz, function);
        this.activity = activity;
        this.memberId = memberId;
    }

    @Override
    public void onSuccess(BasicToPack basicPack) {
        MemberAttentionIncreaseToPack toPack = (MemberAttentionIncreaseToPack) basicPack;
        handleAttentionPack(toPack);
    }

    /**
     * Empty hook: onSuccess casts the pack and hands it here, so an override is where a parsed
     * success pack can be used.
     */
    public void handleAttentionPack(MemberAttentionIncreaseToPack toPack){}

    @Override
    public void onResponse(Object object) {
        String response = (String)object;
        handleResponse(response);
    }

    @Override
    public void handleResponse(String response) {
        super.handleResponse(response);
        MemberAttentionIncreaseToPack attentionPack= MemberAttentionIncreaseToPack.parse(response);
        // A reply that fails to parse or carries no return text stops here, with no dialog, toast,
        // state change or tracking.
        if (attentionPack == null|| !StringUtils.isNotEmpty(attentionPack.returnText)) {
            return;
        }
        String returnFlag =attentionPack.returnFlag;
        String errorMessage = StringUtils.extractErrorMessage(attentionPack.returnText);
        String content=errorMessage + "\n\n" +attentionPack.getAttentionRemark();
        // The two exact flags are checked before the general "#FAILURE#" prefix, so they get a
        // dialog instead of the toast; the dialog text is the error message, a blank line, then
        // the attention remark.
        if (returnFlag.equals("#FAILURE#$OverCount$")) {
            activity.shareDialog = DialogFactory.createVipUpdateDialog(activity.context, "关注失败", content);
            activity.shareDialog.show();
        }else if(returnFlag.equals("#FAILURE#$Goto_SVip$")){
            activity.loadingDialog = DialogFactory.createSuperVipUpdateDialog(activity.context,"关注失败",content);
            activity.loadingDialog.show();
        }else if (returnFlag.startsWith("#FAILURE#")) {// 请求失败
            ToastUtils.showToastText(activity.context, errorMessage);
        }
        // This check is separate from the branch above, so a failure that already showed a dialog
        // or toast is tracked too; e.g. "#FAILURE#$OverCount$" shows the VIP dialog and then calls
        // trackFollow.
        if (returnFlag.startsWith("#SUCCESS#")) {// 请求成功,修改数据即可
            activity.updateFollowState(memberId);
        } else {
            AnalyticsTracker.trackFollow(errorMessage);// 关注失败的事件
        }
    }
}
