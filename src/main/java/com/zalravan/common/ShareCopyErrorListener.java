/*
 * When the Volley request for share text fails, shows the same failure toast the share buttons use
 * for empty wordConfigs, and leaves wordConfigs untouched.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareCopyErrorListener implements Response.ErrorListener {

    final MineAddDialogActivity activity;

    ShareCopyErrorListener(MineAddDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToastText(activity.context, "分享文案获取失败，请重试");
    }

}
