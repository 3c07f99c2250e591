/*
 * Applies one page of people-search results to the results screen. A keyword of "0" marks a fresh
 * load, which replaces the list and scrolls to the top; any other keyword appends to the list. The
 * server's cursorLocation is saved as pageNo, so the load-more listener asks for the page after
 * it. Every non-success path, including a null parse, puts the adapter's load-more footer into its
 * failed state.
 */
package com.ixdarix.knowchat.activity.discover;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.entity.PeopleSearchRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class SearchResultsResponseListener implements
        Response.Listener<String> {

    final DiscoverSearchResultsActivity activity;
    /**
     * Compared as a string against "0" to choose between replacing the list and appending to it.
     */
    final String keyword;

    SearchResultsResponseListener(DiscoverSearchResultsActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onResponse(String response) {
        handleResultsResponse(response);
    }

    public void handleResultsResponse(String response) {
        PeopleSearchRequest result = PeopleSearchRequest.parse(response);
        activity.loadingLayout.setVisibility(View.GONE);
        if (result != null) {
            final String returnFlag = result.returnFlag;
            final String returnText = StringUtils.extractErrorMessage(result.returnText);
            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) {
                    // Saved before the list changes, so the next load-more request continues from
                    // this cursor.
                    activity.pageNo = result.cursorLocation;
                    // Copies the parsed people into a new ArrayList before the adapter receives
                    // them.
                    List<NearbyPerson> people = new ArrayList<>();
                    people.addAll(result.people);
                    if ("0".equals(keyword)) {
                        activity.adapter.setNewData(people);
                        // On a fresh load, load-more is switched off if the first page does not
                        // fill the list, and the empty view is enabled so a result with no people
                        // shows it.
                        activity.adapter.disableLoadMoreIfNotFullPage(activity.resultsList);
                        activity.adapter.isUseEmpty(true);
                        activity.adapter.loadMoreComplete();
                        activity.resultsList.scrollToPosition(0);
                    } else {
                        activity.adapter.addData(people);
                        if (people.size() > 0) {
                            activity.adapter.loadMoreComplete();
                        } else {
                            // An empty appended page is taken as the end: loadMoreEnd(true) marks
                            // the list as fully loaded, and a toast says there is no more data.
                            activity.adapter.loadMoreEnd(true);
                            ToastUtils.showToast(activity.context, R.string.kc_no_more_data);
                        }
                    }
                } else {
                    activity.adapter.loadMoreFail();
                }
            } else {
                activity.adapter.loadMoreFail();
                if ("#FAILURE#$Parameter_Error$".equals(returnFlag)
                        || "#FAILURE#$System_Error$".equals(returnFlag)) { // 系统故障
                    ToastUtils.showToastText(activity.context, returnText);
                } else {
                    ToastUtils.showToastText(activity.context, returnText);
                }
            }
        } else {
            // A reply that cannot be parsed is reported as a busy server.
            activity.adapter.loadMoreFail();
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
