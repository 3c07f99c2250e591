/*
 * Handles taps on InviteWithdrawFragment's WeChat account entry. If the WeChat app is missing, it
 * shows a toast and stops. Otherwise it starts binding when no account is stored, or offers a
 * rebind dialog when both the account number and name are already set.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WeChatLoginClickListener implements View.OnClickListener {
    private final InviteWithdrawFragment fragment;

    WeChatLoginClickListener(final InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A null app id is passed, since the API object is used here only to check whether WeChat
        // is installed.
        final IWXAPI api = WXAPIFactory.createWXAPI(fragment.getActivity(), null);
        boolean weChatInstalled = api.isWXAppInstalled();
        if (!weChatInstalled) {
            ToastUtils.showToastText(fragment.context, "未安装微信");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // A half-filled binding, with either value blank, is treated the same as no binding.
        if (StringUtils.isAnyBlank(fragment.weixinAccountNo, fragment.weixinAccountName)) {
            fragment.bindWeixin();
        } else {
            fragment.showRebindDialog();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
