/*
 * Runs the Alipay payment for a signed order string off the caller's thread, because PayTask.pay
 * blocks until payment ends. The result string then goes back to the activity's handler as a
 * message.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * [支付宝支付线程]
 */
class AlipayRunnable implements Runnable {

    final RechargePayWayActivity activity;

    final String orderInfo;

    AlipayRunnable(RechargePayWayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {

        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(orderInfo, true);

        // The handler receives what 1, with the raw Alipay result string in obj.
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
