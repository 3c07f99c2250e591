/*
 * Handles the follow request's reply in two ways. handleResponse parses the raw JSON itself to
 * catch limit-reached flags and to log failures, while onSuccess forwards a parsed reply to the
 * presenter's view.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * Callback for MemberAttentionIncrease response.
 */
class MemberAttentionIncreaseCallback extends ViewResponseListener<MemberAttentionIncreaseToPack> {
    final ContactPresenter listenerHolder;

    MemberAttentionIncreaseCallback(ContactPresenter listenerHolder, MvpView view, Class clazz, String flag) {
        super(view, clazz, flag);
        this.listenerHolder = listenerHolder;
    }

    @Override
    public void handleResponse(String responseJson) {
        super.handleResponse(responseJson);
        MemberAttentionIncreaseToPack response = MemberAttentionIncreaseToPack.parse(responseJson);
        // Only replies with a non-empty returnFlag are examined. Example: #FAILURE#$OverCount$ or
        // #FAILURE#$Goto_SVip$ is sent to the view and also logged, any other flag not starting
        // with #SUCCESS# is only logged, and a flag starting with #SUCCESS# gets neither here.
        if (null != response && StringUtils.isNotEmpty(response.returnFlag)) {
            String returnTextBag = response.returnFlag;
            // Extracted before the flag check and used only by the failure log.
            String interestKey = StringUtils.extractErrorMessage(response.returnText);
            if (returnTextBag.equals("#FAILURE#$OverCount$")) {//已达关注上限
                if (listenerHolder.view != null) {
                    listenerHolder.view.onAttentionIncreased(response);
                }
            } else if (returnTextBag.equals("#FAILURE#$Goto_SVip$")) {
                //已达关注上限,引导开通SVIP
                if (listenerHolder.view != null) {
                    listenerHolder.view.onAttentionIncreased(response);
                }
            }

            if (!returnTextBag.startsWith("#SUCCESS#")) {
                AnalyticsTracker.trackFollow(interestKey);
            }
        }
    }

    @Override
    public void onSuccess(MemberAttentionIncreaseToPack response) {
        super.onSuccess(response);
        if (this.listenerHolder.view == null || null == response) {
            return;
        }
        this.listenerHolder.view.onAttentionIncreased(response);
    }
}
