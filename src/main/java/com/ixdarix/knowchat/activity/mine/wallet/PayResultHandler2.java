/*
 * Handles pay results that arrive as messages for the recharge dialog activity. A message with
 * what == 1 carries the raw result string, which is parsed into a status. The handler then hides
 * the progress ring, shows one of three toasts by that status, and finishes the activity in every
 * case. Messages with any other what value are ignored.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.AlipayResult;
import com.ixdarix.knowchat.event.PayPackageHolder;
import com.ixdarix.knowchat.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

class PayResultHandler2 extends Handler {

    final RechargePayWayDailogActivity activity;

    PayResultHandler2(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.progressRing.setVisibility(View.GONE);
            AlipayResult alipayResult = new AlipayResult((String) msg.obj);
            alipayResult.parse();
            String resultStatus = alipayResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.showToast(activity.context, R.string.kc_recharge_success);
                // The flag key is the member id followed by ConfigKeys.HAS_RECHARGE, so each
                // member has a separate flag. Only status "9000" sets it, and it is set before the
                // package is posted on the default EventBus.
                PreferenceHelper.putBoolean(PrefsCache.getMemberId() + ConfigKeys.HAS_RECHARGE, true);
                EventBus.getDefault().post(new PayPackageHolder(activity.payPackage));
            } else if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtils.showToastText(activity.context, "支付结果确认中");
            } else {
                // 其他状态均视为支付失败
                ToastUtils.showToast(activity.context, R.string.kc_recharge_fail);
            }

            activity.finish();
        }
    }
}
