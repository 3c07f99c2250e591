/*
 * When the share-text request fails, this shows a retry toast in the recharge package dialog's
 * context. The error itself is not inspected.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareErrorListener implements Response.ErrorListener {
    final RechargePackageDialog owner;

    ShareErrorListener(RechargePackageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(owner.context, "分享文案获取失败，请重试");
    }

}
