package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Handles the confirm click on RechargePayWayDailogActivity. It first saves the chosen pay way
 * type to preferences, then starts payment for type 1 or type 2 and finishes the activity. Type 2
 * additionally requires the local app reported by wxApi.
 */
class PayWayClickListener implements View.OnClickListener{

    final RechargePayWayDailogActivity activity;

    PayWayClickListener(RechargePayWayDailogActivity activity){
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // The choice is saved before any branch runs, so it is stored even when type 2 stops at
        // the install check or the type is neither 1 nor 2.
        PreferenceHelper.putString(ConfigKeys.RECHARGE_PAY_WAY, "" + activity.payWayType);

        // A type other than 1 or 2 only saves the preference and tracks the click.
        if (activity.payWayType == 1){

            activity.progressRing.setVisibility(View.VISIBLE);

            activity.payAlipay();
            activity.finish();
        }else if (activity.payWayType == 2){

            if (activity.wxApi.isWXAppInstalled()) {

                activity.progressRing.setVisibility(View.VISIBLE);

                // A weiXinPaySwitch of "2" selects requestWeChatPrepay and any other value selects
                // payWeChat; RechargePackageDialog.onClick copies this switch onto the package.
                if("2".equals(activity.payPackage.weiXinPaySwitch))
                {
                    activity.requestWeChatPrepay();
                }else {
                    activity.payWeChat();
                }
                // The activity closes right after starting the request, so any later result
                // handling cannot rely on this screen being open.
                activity.finish();
            }else{
                // When the app is not installed the activity stays open and no progress ring is
                // shown.
                ToastUtils.showToastText(activity, "本地未安装微信");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
