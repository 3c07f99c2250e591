/*
 * Handles the received-gift list response for its screen. It parses the response and, on an exact
 * success flag, hands a non-empty gift list to the screen's adapter. Otherwise it toasts the
 * server's text, or a server-busy message when parsing yields null. After any of these branches it
 * hides the progress view.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.MemberReceiveGiftSumBrowse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

/**
 * 《我的礼品接收列表》数据响应监听
 *
 */
class GiftListResponseListener implements Response.Listener<String> {
    final PersonHomeReceiveGiftsActivity activity;
    GiftListResponseListener(PersonHomeReceiveGiftsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }
    public void handleResponse(String response) {
        MemberReceiveGiftSumBrowse browse = MemberReceiveGiftSumBrowse.parse(response);
        if (browse != null) {
            String returnFlag = browse.returnFlag;
            String returnText = StringUtils.extractErrorMessage(browse.returnText);
            // A flag that starts with the success marker but has a suffix counts as success yet
            // leaves the adapter untouched.
            if (returnFlag.startsWith("#SUCCESS#")){
                if ("#SUCCESS#".equals(returnFlag)){
                    List<Gift> gifts = browse.gifts;
                    // A null or empty list keeps whatever the adapter already shows.
                    if(null!=gifts && gifts.size()>0){
                        activity.adapter.setGifts(gifts);
                    }
                }
            }else if ("#FAILURE#$Parameter_Error$".equals(returnFlag) || "#FAILURE#$System_Error$".equals(returnFlag)) {
                //参数异常,服务器忙
                ToastUtils.showToastText(activity.context, returnText);
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        }else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
        // Reached after every branch above, so the spinner goes away whether or not the list
        // loaded.
        activity.progressView.setVisibility(View.GONE);
    }
}
