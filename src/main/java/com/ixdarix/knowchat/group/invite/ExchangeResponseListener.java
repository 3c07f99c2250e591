/*
 * Handles the server reply to an invite exchange. On success it announces the change over
 * EventBus, lowers the fragment's balance by the amount this listener was built with, and redraws
 * the views; otherwise it shows an error toast. Every path hides the fragment's progress layout.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.event.NotifyFlags;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 邀请兑换结果监听器
 */
class ExchangeResponseListener implements Response.Listener<String> {

    final InviteExchangeFragment fragment;
    /**
     * Amount taken off the local balance on success, fixed when the listener is created with the
     * request.
     */
    final int deductAmount;

    ExchangeResponseListener(InviteExchangeFragment fragment,int deductAmount) {
        this.fragment = fragment;
        this.deductAmount = deductAmount;
    }

    @Override
    public void onResponse(String exchangeResponseList) {
        handleExchangeResponse(exchangeResponseList);
    }

    public void handleExchangeResponse(String exchangeResponseList) {
        final BaseResponse exchangeResponse = BaseResponse.parseResponse(exchangeResponseList);
        if (null == exchangeResponse) {
            ToastUtils.showToastText(fragment.context
                    , fragment.getString(R.string.kc_response_server_busy));
            fragment.progressLayout.setVisibility(View.GONE);
            return;
        }
        /*校验返回响应数据的标志*/
        if (exchangeResponse.returnText == null || exchangeResponse.returnFlag == null) {
            ToastUtils.showToastText(fragment.context
                    , fragment.getString(R.string.kc_response_server_busy));
            fragment.progressLayout.setVisibility(View.GONE);
            return;
        }

        final String errorMessage = StringUtils.extractErrorMessage(exchangeResponse.returnText);

        // Success needs returnFlag to equal "#SUCCESS#" exactly; any other flag takes the error
        // branch.
        if ("#SUCCESS#".equals(exchangeResponse.returnFlag)) {
            EventBus.getDefault().post(new NotifyFlags(true, false));
            ToastUtils.showToastText(fragment.context,"兑换成功");
            fragment.balance = fragment.balance - deductAmount;
            // Floors the balance at zero: a balance of 30 with deductAmount 50 gives -20, which is
            // stored as 0.
            if(fragment.balance<0){
                fragment.balance=0;
            }
            fragment.updateViews();
        } else {
            // Shows the text that StringUtils.extractErrorMessage pulled out of returnText.
            ToastUtils.showToastText(fragment.context, errorMessage);
        }
        fragment.progressLayout.setVisibility(View.GONE);
    }
}
