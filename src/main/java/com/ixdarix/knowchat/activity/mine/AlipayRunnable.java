/*
 * Calls the Alipay SDK's PayTask.pay, which blocks until the payment flow returns a result string.
 * It then posts that string as message what=1 to the activity's handler, where AlipayResultHandler
 * parses it.
 */
package com.ixdarix.knowchat.activity.mine;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayRunnable implements Runnable {

    final MineVIPPayWayActivity activity;
    final String orderInfo;

    AlipayRunnable(MineVIPPayWayActivity activity, String orderInfo) {

        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {

        PayTask payTask = new PayTask(activity);
        String request = payTask.pay(orderInfo, true);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = request;
        activity.handler.sendMessage(msg);
    }
}
