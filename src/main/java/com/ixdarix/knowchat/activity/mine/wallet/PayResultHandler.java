/*
 * Turns the raw payment result string, delivered as message 1, into user feedback for
 * RechargePayWayActivity. It hides the progress layout and parses the result into a status. On
 * success it sets RESULT_OK and finishes the activity, while pending or failed payments only show
 * a toast and leave the activity open. The no-argument Handler constructor binds it to the Looper
 * of the thread that creates it, so it must be created on the main thread for these UI calls.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AlipayResult;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 支付结果异步处理器
 * Activity: {@link RechargePayWayActivity}
 */
class PayResultHandler extends Handler {
    final RechargePayWayActivity activity;

    PayResultHandler(RechargePayWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.progressLayout.setVisibility(View.GONE);
                // msg.obj must be the String returned by the payment call; any other type throws
                // ClassCastException here.
                AlipayResult payResult = new AlipayResult((String) msg.obj);
                // 解析支付结果
                payResult.parseResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(activity, R.string.kc_recharge_success);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        ToastUtils.showToastText(activity, "支付结果确认中");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtils.showToast(activity, R.string.kc_recharge_fail);
                    }
                }
                break;
            // Messages with any other what value are ignored.
            default:
                break;
        }
    }
}
