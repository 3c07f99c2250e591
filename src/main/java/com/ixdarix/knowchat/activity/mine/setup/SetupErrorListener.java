/*
 * Handles any failed setup-screen request it is attached to by showing a fixed "请求失败" toast; no
 * switch or preference state is rolled back.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class SetupErrorListener implements Response.ErrorListener {
    final SetupActivity activity;

    SetupErrorListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(activity, "请求失败");
    }
}
