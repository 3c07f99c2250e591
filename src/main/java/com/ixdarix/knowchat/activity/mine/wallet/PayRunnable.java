/*
 * Performs the blocking payment call off the UI thread, then posts the result string to the
 * activity's handler as message 1, the code that PayResultHandler acts on.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/** 支付线程，调用支付接口 */
class PayRunnable implements Runnable {
    final RechargePayWayDailogActivity activity;
    final String payInfo;

    PayRunnable(RechargePayWayDailogActivity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo, true);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
