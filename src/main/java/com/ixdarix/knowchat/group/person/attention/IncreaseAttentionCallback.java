/*
 * Handles the reply to an attention increase request. Raw JSON is parsed here, and the over-limit
 * and SVIP flags are sent to the view's success callback. Each parsed reply with a non-empty flag
 * lacking the success prefix is tracked with its cleaned error text. Typed successes and failures
 * reach the view through onSuccess and onFailure.
 */
package com.ixdarix.knowchat.group.person.attention;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;

class IncreaseAttentionCallback extends ViewResponseListener {

    final PersonAttentionPresenter presenter;

    IncreaseAttentionCallback(PersonAttentionPresenter presenter, MvpView view, Class responseClass, String requestName) {
        super(view, responseClass, requestName);
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Object response) {
        // The raw reply must be a String; any other type fails this cast.
        handleResponse((String) response);
    }

    @Override
    public void handleResponse(String json) {

        super.handleResponse(json);

        MemberAttentionIncreaseToPack data = MemberAttentionIncreaseToPack.parse(json);

        // A reply that fails to parse or has an empty flag is dropped: no view call and no
        // tracking.
        if (null == data || !StringUtils.isNotEmpty(data.returnFlag)) {
            return;
        }

        String returnFlag = data.returnFlag;
        String returnText = StringUtils.extractErrorMessage(data.returnText);

        // Both this flag and the SVIP flag pass the parsed data to onIncreaseSuccess, so the view
        // has to read returnFlag to tell them from a real success.
        if (returnFlag.equals("#FAILURE#$OverCount$")) {//关注数量超过上限

            if (null != presenter.view) {
                presenter.view.onIncreaseSuccess(data);
            }

        } else if (returnFlag.equals("#FAILURE#$Goto_SVip$")) {//提醒购买SVIP

            if (null != presenter.view) {
                presenter.view.onIncreaseSuccess(data);
            }

        }

        if (!returnFlag.startsWith("#SUCCESS#")) {
            //用户关注约定失败的埋点
            AnalyticsTracker.trackFollow(returnText);
        }

    }

    @Override
    public void onSuccess(BasicToPack obj) {
        handleIncreaseSuccess((MemberAttentionIncreaseToPack) obj);
    }

    public void handleIncreaseSuccess(MemberAttentionIncreaseToPack data) {
        super.onSuccess(data);
        if (null != presenter.view) {
            presenter.view.onIncreaseSuccess(data);
        }
    }

    @Override
    public void onFailure(ResponseData responseData) {
        super.onFailure(responseData);
        if (null != presenter.view) {
            presenter.view.onIncreaseError();
        }
    }
}
