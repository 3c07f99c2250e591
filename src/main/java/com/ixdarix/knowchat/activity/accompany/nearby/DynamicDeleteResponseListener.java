/*
 * Handles the server's reply to a delete request for one dynamic opened in the detail screen. On
 * "#SUCCESS#" it builds a bare Dynamic from the stored key and broadcasts it through
 * DynamicChangeNotifier, so registered lists can drop that item. A failure flag shows the
 * extracted error text, and a reply that cannot be parsed shows the server-busy toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicDecreaseRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DynamicDeleteResponseListener implements Response.Listener {
 final DynamicDetailActivity activity;
 final String dynamicKey;
    DynamicDeleteResponseListener(DynamicDetailActivity dynamicDetailActivity, String dynamicKey) { activity = dynamicDetailActivity;
        this.dynamicKey = dynamicKey;
    }

    @Override
    public void onResponse(Object o) {
        handleDetailResponse((String) o);
    }

    public void handleDetailResponse(String s) {
        DynamicDecreaseRequest response = DynamicDecreaseRequest.parseResponse(s);
        if (response != null) {
            if ("#SUCCESS#".equals(response.returnFlag)) {
                // Only dynamicKey is filled in on this new object; every other field keeps its
                // default, so listeners get nothing but the key to identify the removed item.
                Dynamic dynamic = new Dynamic();
                dynamic.dynamicKey = dynamicKey;
                DynamicChangeNotifier.getInstance().notifyRemoved(dynamic);
            } else {
                String message = StringUtils.extractErrorMessage(response.returnText);
                // All four failure branches show the same extracted message; the flag only decides
                // which branch runs.
                if ("#FAILURE#$Parameter_Error$".equals(response.returnFlag)) {//$传递参数错误

                    ToastUtils.showToastText(activity.activityContext, message);
                } else if ("#FAILURE#$System_Error$".equals(response.returnFlag)) {//$系统错误

                    ToastUtils.showToastText(activity.activityContext, message);
                } else if ("#FAILURE#$DynamicNotExist$".equals(response.returnFlag)) {//$动态不存在

                    ToastUtils.showToastText(activity.activityContext, message);
                } else {
                    ToastUtils.showToastText(activity.activityContext, message);
                }
            }
        } else {
            ToastUtils.showToast(activity.activityContext, R.string.kc_response_server_busy);
        }
    }
}
