/*
 * Processes the withdrawal account query reply for WeiXinWithdrawActivity. On a flag starting with
 * #SUCCESS#, it copies the total balance and the withdrawable amount onto the activity twice: as
 * ints in totalAmount and availableAmount, and as raw strings in the two text views. Any other
 * flag shows the extracted message as a toast, and an unparsable reply shows the server-busy
 * notice. Unlike WithdrawCertListener, it never touches the progress ring.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WithdrawAmountQuery;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 提现账户信息接口监听器<br>
 * Activity: {@link WeiXinWithdrawActivity}<br>
 * Response Code: {@link WithdrawAmountQuery#parseXml}
 */
class WithdrawInfoListener implements Response.Listener {
    final WeiXinWithdrawActivity activity;
    final WithdrawAmountQuery withdrawInfo;

    WithdrawInfoListener(WeiXinWithdrawActivity activity, WithdrawAmountQuery withdrawInfo) {
        this.activity = activity;
        this.withdrawInfo = withdrawInfo;
    }

    @Override
    public void onResponse(Object response) {
        String resultObject = (String) response;
        //提现账户信息接口返回信息处理
        handleWithdrawInfo(resultObject);
    }

    /**
     * 提现账户信息接口返回信息处理
     */
    public void handleWithdrawInfo(String responseInfo) {
        WithdrawAmountQuery result = WithdrawAmountQuery.parseXml(responseInfo);
        if (result != null) {
            String returnFlag = result.returnFlag;
            String message = StringUtils.extractErrorMessage(result.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                //成功获得提现账户信息
                if (!"#SUCCESS#".equals(returnFlag)) {
                    //需要确认的信息提示
                    ToastUtils.showToastText(activity.context, message);
                }
                //更新账户剩余币信息
                activity.totalAmount = NumberUtils.toInt(result.accountBalanceTotal);
                //更新提现账户剩余币信息
                activity.availableAmount = NumberUtils.toInt(result.canWithdrawAmount);
                //账户余额显示
                activity.accountTotalText.setText(result.accountBalanceTotal);
                //可提现币数显示
                activity.withdrawMoneyText.setText(result.canWithdrawAmount);
            } else {
                ToastUtils.showToastText(activity.context, message);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(activity.context, "16_111");
        }
    }
}
