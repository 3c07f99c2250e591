/*
 * Volley error callback for the gift box open request. It sets the activity's generating flag back
 * to true and shows a toast asking the user to tap again.
 */
package com.ixdarix.knowchat.view.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class GiftOpenErrorListener implements Response.ErrorListener {
    final GiftBoxDialogActivity activity;

    GiftOpenErrorListener(GiftBoxDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        //打开失败 没有返回数据
        activity.generating = true;
        ToastUtils.showToastText(activity.context, "礼盒开启失败，请重新点击");
    }
}
