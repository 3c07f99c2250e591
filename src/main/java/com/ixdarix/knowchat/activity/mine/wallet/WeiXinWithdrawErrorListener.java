/*
 * On any network error for the bind request, shows the error through BaseResponse with the same
 * "16_157" tag that WeiXinBindResponseListener uses when parsing fails. It then hides the progress
 * ring.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;

class WeiXinWithdrawErrorListener implements Response.ErrorListener {

    final WeiXinWithdrawActivity activity;
    final WeChatAccountIncrease info;

    WeiXinWithdrawErrorListener(WeiXinWithdrawActivity activity, WeChatAccountIncrease info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyErrorWithPrefix(activity.context, "16_157", error);
        activity.progressRing.setVisibility(View.GONE);
    }
}
