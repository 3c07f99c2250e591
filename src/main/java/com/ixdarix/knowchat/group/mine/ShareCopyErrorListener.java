/*
 * Shows a toast asking the user to retry when the Volley request for the share text fails; the
 * error details are not used.
 */
package com.ixdarix.knowchat.group.mine;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 获取文案失败 Listener */
class ShareCopyErrorListener implements Response.ErrorListener {
    final MineFragment owner;

    ShareCopyErrorListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToastText(owner.getActivity(), "分享文案获取失败，请重试");
    }
}
