/*
 * Turns the server's reply to a publish request into the upload task's final state. The reply is
 * parsed into a DynamicIncreaseRequest. A success flag stores the returned id as the dynamic's
 * key, finishes the task as successful, logs an analytics event and shows a toast. Any other flag,
 * or a reply that cannot be parsed, finishes the task as failed and shows a toast. The task
 * supplies the dynamic, the analytics tag and the context for toasts.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.DynamicIncreaseRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.HashMap;

/**
 * 发帖服务器结果监听
 */
class PublishResultListener implements Response.Listener<String> {

    final DynamicUploadTask holder;
    PublishResultListener(DynamicUploadTask holder) {
        this.holder = holder;
    }

    @Override
    public void onResponse(String response) {
        handlePublishResult(response);
    }
    public void handlePublishResult(String response) {
        DynamicIncreaseRequest fetcher = DynamicIncreaseRequest.parseResponse(response);
        String errorText;
        // A null result means the reply could not be parsed, and that case uses a generic
        // server-busy message.
        if ( fetcher != null ) {
            if ( "#SUCCESS#".equals(fetcher.returnFlag) ) {
                String dynamicKey = fetcher.dynamicId;
                // The key is set before onUploadFinished(true), so the finish handling already
                // sees the server's id.
                holder.dynamic.dynamicKey = dynamicKey;
                holder.onUploadFinished(true);

                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Moments_Access", holder.dynamicTag);
                properties.put("isSuccess",true);
                Analytics.trackWithProperties("PostMoments", properties);

                ToastUtils.showToastText(holder.context.getApplicationContext(), "发布成功");
            } else {
                errorText = StringUtils.extractErrorMessage(fetcher.returnText);
                // Every failure branch below shows the same extracted message; only the flag being
                // checked differs.
                if ( "#FAILURE#$Parameter_Error$".equals(fetcher.returnFlag) || "#FAILURE#$System_Error$".equals(fetcher.returnFlag) ) {
                    ToastUtils.showToastText(holder.context.getApplicationContext(), errorText);
                } else {
                    if ( fetcher.excessivePriceFailure.equals(fetcher.returnFlag)) {
                        ToastUtils.showToastText(holder.context.getApplicationContext(), errorText);
                    } else if ( fetcher.forbidFailure.equals(fetcher.returnFlag) ) {
                        ToastUtils.showToastText(holder.context.getApplicationContext(), errorText);
                    } else {
                        ToastUtils.showToastText(holder.context.getApplicationContext(), errorText);
                    }
                }
                holder.onUploadFinished(false);
            }
        } else {
            holder.onUploadFinished(false);
            ToastUtils.showToast(holder.context.getApplicationContext(), R.string.kc_response_server_busy);
        }
    }

}
