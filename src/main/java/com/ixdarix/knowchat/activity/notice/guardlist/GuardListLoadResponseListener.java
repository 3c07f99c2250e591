/*
 * Parses a guard list page response and applies it to the fragment's adapter and paging state. On
 * success there are three paths: the first page replaces the list, a non-empty later page is
 * appended, and an empty later page ends load-more. After any of these, the page and cursor for
 * the next request are read from the response. A failure flag shows a toast and marks load-more
 * failed, and an unparseable response only marks it failed. Whatever the outcome, the refresh
 * spinner stops and the empty view is set.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.notice.guard.GuardPerson;
import com.ixdarix.knowchat.entity.notice.guard.GuardListResponse;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

class GuardListLoadResponseListener implements Response.Listener<String> {

    final GuardListPageFragment fragment;

    GuardListLoadResponseListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        GuardListResponse listResponse = GuardListResponse
                .parse(response);
        if (listResponse != null) {
            String returnFlag = listResponse.returnFlag;
            final String errorMsg = StringUtils
                    .extractErrorMessage(listResponse.returnText);
            // This is a prefix match, so any flag that begins with "#SUCCESS#" counts as success.
            if (returnFlag.startsWith("#SUCCESS#")) {
                List<GuardPerson> items = listResponse.guardPersons;
                // First page: the header data and the whole list are replaced. Load-more is
                // disabled if the items do not fill the list, and then scrollToPosition(0) is called on the
                // list.
                if (fragment.page == 0) {
                    fragment.tips = listResponse.tipsText;
                    fragment.guarderIconImage = listResponse
                            .guardIconImage;
                    fragment.updateHeader();

                    fragment.adapter.setNewData(items);
                    fragment.adapter.disableLoadMoreIfNotFullPage
                            (fragment.recyclerView);
                    fragment.adapter.loadMoreComplete();
                    fragment.recyclerView.scrollToPosition(0);
                } else if (items != null && items.size() > 0) {
                    fragment.adapter.addData(items);
                    fragment.adapter.loadMoreComplete();
                } else {
                    fragment.adapter.loadMoreEnd();
                }
                // The next page number is taken from the server's cursorLocation rather than
                // counted locally. For example, if it comes back as 0, the next response replaces
                // the list again.
                fragment.page = NumberUtils.toInt(listResponse.cursorLocation);
                // The cursor comes from the response's initTime and is kept for the next request.
                fragment.cursor = listResponse.initTime;
            } else {
                ToastUtils.showToastText(fragment.context, errorMsg);
                fragment.adapter.loadMoreFail();
            }
        } else {
            fragment.adapter.loadMoreFail();
        }
        // These two steps run after every path, success or failure, so the spinner never stays on.
        fragment.refreshLayout.setRefreshing(false);
        fragment.adapter.setEmptyView(fragment.emptyView);
    }
}
