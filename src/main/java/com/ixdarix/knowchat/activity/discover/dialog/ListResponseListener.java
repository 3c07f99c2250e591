/*
 * Handles the server reply for a page of direct inviters and feeds it into the fragment's adapter
 * for both refresh and load-more paging. The fragment's invitedList.cursorLocation decides whether
 * the reply replaces the list or extends it. After a successful reply it is advanced to the cursor
 * the server returned, which is where the next request continues. Every path ends by stopping the
 * refresh spinner.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.DirectInviter;
import com.ixdarix.knowchat.entity.DirectInviterList;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class ListResponseListener implements Response.Listener {
    final InvitedFragment fragment;

    ListResponseListener(InvitedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands over an Object; the request is expected to deliver a String, and any other
        // type throws ClassCastException.
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        DirectInviterList directInviterList;
        directInviterList = DirectInviterList.parseDirectInviterList(response);
        if (directInviterList != null) {
            String returnFlag = directInviterList.returnFlag;
            String errorMessage = StringUtils.extractErrorMessage(directInviterList.returnText);
            // A flag that starts with #SUCCESS# and carries extra text still loads the data, but
            // also shows the extracted message as a toast.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(fragment.context, errorMessage);
                }
                List<DirectInviter> daoList = new ArrayList<>();
                daoList.addAll(directInviterList.inviters);
                // Cursor "0" marks the first page: the list is replaced, load-more is switched off
                // if the page does not fill the screen, and the view scrolls to the top.
                if ("0".equals(fragment.invitedList.cursorLocation)) {
                    fragment.adapter.setNewData(daoList);
                    fragment.adapter.disableLoadMoreIfNotFullPage(fragment.recyclerView);
                    fragment.adapter.isUseEmpty(true);
                    fragment.adapter.loadMoreComplete();
                    fragment.recyclerView.scrollToPosition(0);
                } else {
                    fragment.adapter.addData(daoList);
                    // An empty later page means the end of the data; loadMoreEnd(true) also hides
                    // the load-more footer.
                    if (daoList.size() > 0) {
                        fragment.adapter.loadMoreComplete();
                    } else {
                        fragment.adapter.loadMoreEnd(true);
                        ToastUtils.showToast(fragment.context, R.string.kc_no_more_data);
                    }
                }
                // The cursor only moves on success, so a failed page is asked for again with the
                // same cursor.
                fragment.invitedList.cursorLocation = directInviterList.cursorLocation;
            } else {
                fragment.adapter.loadMoreFail();
                // A bare #FAILURE# flag shows a fixed failure text instead of the server's
                // message.
                if ("#FAILURE#".equals(returnFlag)) {
                    errorMessage = "加载失败";
                }
                ToastUtils.showToastText(fragment.context, errorMessage);
            }
        } else {
            // Reached when the reply cannot be parsed.
            fragment.adapter.loadMoreFail();
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
        fragment.refreshLayout.setRefreshing(false);
    }
}
