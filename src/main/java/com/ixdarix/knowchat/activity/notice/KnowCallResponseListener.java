/*
 * Handles one page of call records for CallRecordFragment and updates its adapter, paging fields
 * and views directly. A pageIndex of 0 means a first page that replaces the list; any other value
 * appends to it. After a success flag, the server's cursor and init time become the next pageIndex
 * and lastId. Every path that gets past parsing ends by stopping the refresh spinner and setting
 * the empty view.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.database.MemberConfigDatabase;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.entity.KnowCallsQuery;
import com.ixdarix.knowchat.entity.StorageKey;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class KnowCallResponseListener implements Response.Listener {
    final CallRecordFragment owner;

    KnowCallResponseListener(CallRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleKnowCalls((String)response);
    }

    public void handleKnowCalls(String response) {
        KnowCallsQuery query = KnowCallsQuery.parseResponse(response);

        // A null parse result is handled like a failed load.
        if (query != null) {
            String returnFlag = query.returnFlag;
            String returnText = query.returnText;

            String errorMsg = StringUtils.extractErrorMessage(returnText);// 错误消息
            // Only a flag beginning with "#SUCCESS#" counts as success; otherwise errorMsg, taken
            // from returnText, is shown.
            if(returnFlag.startsWith("#SUCCESS#")) {// 成功
                List<KnowCall> knowCalls = query.knowCalls;
                if (knowCalls != null) {
                    owner.subscribeOnlineUsers(knowCalls);

                    if (owner.pageIndex == 0) {
                        owner.adapter.setNewData(knowCalls);
                        List<KnowCall> tempData = owner.adapter.getData();
                        if(tempData.size() > 0) {
                            MemberConfigDatabase configDatabase = MemberConfigDatabase.getInstance(owner.context);
                            // Position 0 of the first page has its callId saved under "CallID"; an
                            // empty first page saves nothing.
                            configDatabase.saveConfig(new StorageKey("CallID", tempData.get(0).callId));
                        }
                        // Turns off load-more when the first page does not fill the RecyclerView,
                        // then marks the current load as done.
                        owner.adapter.disableLoadMoreIfNotFullPage(owner.recyclerView);
                        owner.adapter.loadMoreComplete();
                        owner.recyclerView.scrollToPosition(0);
                    } else {
                        if (knowCalls.size() == 0) {
                            // An empty later page ends paging.
                            owner.adapter.loadMoreEnd(true);
                        } else {
                            owner.adapter.addData(knowCalls);
                            owner.adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // A success with no list still fails the load-more step, but the cursor below
                    // is still updated.
                    owner.adapter.loadMoreFail();
                }
                // The cursor text, converted with NumberUtils.toInt, becomes the page index for
                // the next request.
                owner.pageIndex = NumberUtils.toInt(query.cursorLocation);
                owner.lastId = query.initTime;

            } else {
                ToastUtils.showToastText(owner.context, errorMsg);
                owner.adapter.loadMoreFail();
            }
        } else {
            owner.adapter.loadMoreFail();
        }
        // Reached by every branch above, so the spinner is stopped whatever the outcome.
        owner.refreshLayout.setRefreshing(false);
        owner.adapter.setEmptyView(owner.emptyView);
    }
}
