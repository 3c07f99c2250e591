/*
 * Volley error handler for a withdraw request from WeiXinWithdrawActivity. It reports the error
 * through BaseResponse with a fixed prefix and then hides the activity's progress ring.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.WeChatWithdrawVerify;

class WithdrawErrorListener implements Response.ErrorListener{


    final WeiXinWithdrawActivity activity;

    final WeChatWithdrawVerify requestParams;


    WithdrawErrorListener(WeiXinWithdrawActivity activity, WeChatWithdrawVerify requestParams){
        this.activity = activity;
        this.requestParams = requestParams;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // The prefix "16_158" is passed as given to showVolleyErrorWithPrefix together with the
        // Volley error.
        BaseResponse.showVolleyErrorWithPrefix(activity.context,"16_158",error);
        activity.progressRing.setVisibility(View.GONE);
    }
}
