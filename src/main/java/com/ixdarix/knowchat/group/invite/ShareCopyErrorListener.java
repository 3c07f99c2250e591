/*
 * Shows a toast saying the share text could not be fetched, for any Volley error on that request;
 * it changes no fragment state.
 */
package com.ixdarix.knowchat.group.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 分享文案-请求文案错误监听
 */
class ShareCopyErrorListener implements Response.ErrorListener{

    final InviteRewardFragment fragment;

    ShareCopyErrorListener(InviteRewardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToastText(this.fragment.getActivity(), "分享文案获取失败，请重试");
    }
}
