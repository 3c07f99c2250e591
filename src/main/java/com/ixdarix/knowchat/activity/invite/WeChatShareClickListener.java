/*
 * Click handler for the WeChat withdrawal account. It stops with a message when WeChat is not
 * installed; otherwise it asks the activity either to authorize WeChat or to confirm changing the
 * linked account.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WeChatShareClickListener implements View.OnClickListener {
    final InviteWithdrawActivity activity;

    WeChatShareClickListener(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        boolean installed = api.isWXAppInstalled();
        if (!installed) {
            ToastUtils.showToastText(activity.context, "未安装微信");
            // Tracked here because this path returns early, so each click is recorded exactly
            // once.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Authorization is requested if either the account number or the name is blank; only when
        // both are present is the change confirmed.
        if (StringUtils.isAnyBlank(activity.weiXinAccountNo, activity.weiXinAccountName)) {
            activity.authorizeWeiXin();
        } else {
            activity.confirmChangeWeiXin();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
