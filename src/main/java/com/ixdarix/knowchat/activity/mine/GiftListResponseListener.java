/*
 * Handles each page of the received-gift list response. The JSON is parsed into
 * MemberReceiveGiftBrowse. On exact "#SUCCESS#", the paging cursor is saved on the activity and
 * the gifts either replace the list (action "initData") or are appended (any other action, such as
 * the "nextPage" set by GiftLoadMoreListener). Failures mark load-more as failed and show either
 * the server's text or a busy message.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberReceiveGiftBrowse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class GiftListResponseListener implements Response.Listener<String> {

    final MineReceivedGiftListActivity activity;

    GiftListResponseListener(MineReceivedGiftListActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {

        handleGiftResponse(response);
    }

    public void handleGiftResponse(String jsonResult) {

        // A null parse result skips all flag checks and takes the server-busy branch at the end.
        MemberReceiveGiftBrowse request = MemberReceiveGiftBrowse.parse(jsonResult);
        if (request != null) {
            String result = request.returnFlag;
            String returnFormat = StringUtils.extractErrorMessage(request.returnText);
            // A flag that starts with "#SUCCESS#" but is not exactly "#SUCCESS#" leaves the list
            // unchanged and marks load-more as failed.
            if (result.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(result)) {

                    // These values are stored for the next page request: initTime goes to lastId
                    // and cursorLocation goes to lastTimestamp.
                    activity.lastId = request.initTime;
                    activity.lastTimestamp = request.cursorLocation;

                    List lst1 = new ArrayList<>();
                    lst1.addAll(request.receiveGifts);

                    if ("initData".equals(activity.action)) {

                        activity.adapter.setNewData(lst1);
                        activity.adapter.disableLoadMoreIfNotFullPage(activity.recyclerView);
                        activity.adapter.isUseEmpty(true);
                        activity.adapter.loadMoreComplete();
                        activity.recyclerView.scrollToPosition(0);

                    } else {

                        activity.adapter.addData(lst1);

                        // An empty next page ends paging with the footer hidden and shows a
                        // no-more-data toast. Passing the empty list to addData above changes
                        // nothing.
                        if (lst1.size() > 0) {
                            activity.adapter.loadMoreComplete();
                        } else {
                            activity.adapter.loadMoreEnd(true);
                            ToastUtils.showToast(activity, R.string.kc_no_more_data);
                        }
                    }
                } else {
                    activity.adapter.loadMoreFail();
                }
            } else {

                // All three failure branches show the same message extracted from returnText.
                activity.adapter.loadMoreFail();

                if ("#FAILURE#$Parameter_Error$".equals(result)) {
                    ToastUtils.showToastText(activity, returnFormat);
                } else if ("#FAILURE#$System_Error$".equals(result)) {
                    ToastUtils.showToastText(activity, returnFormat);
                } else {
                    ToastUtils.showToastText(activity, returnFormat);
                }
            }
        } else {

            activity.adapter.loadMoreFail();

            ToastUtils.showToast(activity, R.string.kc_response_server_busy);
        }

        // Every branch reaches this line, so the progress ring is hidden whatever the outcome.
        activity.progressRing.setVisibility(View.GONE);
    }
}
