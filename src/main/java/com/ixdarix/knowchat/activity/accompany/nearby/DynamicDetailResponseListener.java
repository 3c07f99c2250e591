/*
 * Handles the reply to the detail request for one dynamic, and hides the progress layout first on
 * every reply. A reply that cannot be parsed shows a server-busy message with a detail code.
 * Success stores the result on the activity, shows the more button and binds the header. Any other
 * flag shows the server's error text as a toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.content.Context;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicQueryResult;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DynamicDetailResponseListener implements Response.Listener {
    final DynamicDetailActivity activity;
    final DynamicQueryResult queryResult;

    DynamicDetailResponseListener(DynamicDetailActivity activity, DynamicQueryResult queryResult) {
        this.activity = activity;
        this.queryResult = queryResult;
    }

    @Override
    public void onResponse(Object obj) {
        handleResponse((String) obj);
    }

    public void handleResponse(String str) {
        this.activity.progressLayout.setVisibility(View.GONE);
        DynamicQueryResult fromXml = DynamicQueryResult.fromXml(str);
        if (fromXml == null) {
            Context context = this.activity.activityContext;
            BaseResponse.showServerBusyWithDetail(context, "15_131");
        } else if ("#SUCCESS#".equals(fromXml.returnFlag)) {
            this.activity.dynamicDetail = fromXml;
            this.activity.moreButton.setVisibility(View.VISIBLE);
            this.activity.bindHeader();
        } else {
            ToastUtils.showToastText(this.activity.activityContext, StringUtils.extractErrorMessage(fromXml.returnText));
            // Only the not-exist failure also broadcasts a removal and closes the page, so other
            // lists listening to the notifier can drop the dynamic.
            if ("#FAILURE#$DynamicNotExist$".equals(fromXml.returnFlag)) {
                Dynamic newsEntity = new Dynamic();
                // The removal notice carries the activity's dynamicId as dynamicKey and its
                // memberId as dynamicId.
                newsEntity.dynamicKey = this.activity.dynamicId;
                newsEntity.dynamicId = this.activity.memberId;
                DynamicChangeNotifier.getInstance().notifyRemoved(newsEntity);
                this.activity.finish();
            }
        }
    }
}
