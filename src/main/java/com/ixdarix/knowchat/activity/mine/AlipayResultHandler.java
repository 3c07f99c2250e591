/*
 * Runs on the handler's thread and turns the raw Alipay result, which AlipayRunnable posts as
 * message what=1, into UI feedback. It hides the activity's progress ring, parses the string into
 * an AlipayResult and branches on its result status.
 */
package com.ixdarix.knowchat.activity.mine;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AlipayResult;
import com.ixdarix.knowchat.utils.ToastUtils;

class AlipayResultHandler extends Handler {

    final MineVIPPayWayActivity activity;

    AlipayResultHandler(MineVIPPayWayActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 1: {

                activity.progressRing .setVisibility(View.GONE);

                /*AlipayResult对象封装阿里支付返回的数据*/
                AlipayResult result = new AlipayResult((String) msg.obj);
                result.parse();
                String resultStatus = result.getResultStatus();
                // Status "9000" shows success and closes the activity with RESULT_OK. "8000" only
                // shows a pending-confirmation toast and leaves the activity open. Every other
                // status, null included, shows the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtils.showToast(activity , R.string.kc_recharge_success);
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtils.showToastText(activity, "支付结果确认中");
                } else {
                    ToastUtils.showToast(activity , R.string.kc_recharge_fail);
                }
                break;
            }
        }
    }
}
