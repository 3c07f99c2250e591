/*
 * Receives the browse reply for ConsumeFragment, parses it, and updates the fragment's list and
 * paging state. For a flag starting with #SUCCESS#, it stores the next start index and the
 * list-end flag. It then either replaces the list (when loadType is initData) or appends the new
 * page. The refresh spinner is stopped after every reply, including replies that fail to parse or
 * report failure.
 */
package com.ixdarix.knowchat.group.consume;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.consume.topack.CallPartitionGroupBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class ConsumeBrowseResponseListener implements Response.Listener {

    final ConsumeFragment fragment;

    ConsumeBrowseResponseListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        handleBrowseResult((String) response);
    }

    public void handleBrowseResult(String returnXml) {
        CallPartitionGroupBrowseToPack groupBrowseToPack = CallPartitionGroupBrowseToPack.parse(returnXml);
        // A null parse result, or an empty flag or text, skips all list and paging updates.
        if(groupBrowseToPack != null && StringUtils.isNotEmpty(groupBrowseToPack.returnFlag)
                && StringUtils.isNotEmpty(groupBrowseToPack.returnText)){
            if (groupBrowseToPack.returnFlag.startsWith("#SUCCESS#")){

                // loadConsumeData sends the stored startIndex with the next request, so the
                // server's value drives paging.
                fragment.startIndex = groupBrowseToPack.getStartIndex();
                fragment.listEndFlag = groupBrowseToPack.getIsListEnd();

                if("initData".equals(fragment.loadType)){
                    // configs is cleared and refilled in place, so the adapter and the item click
                    // listener keep using the same list object.
                    fragment.configs.clear();
                    fragment.configs.addAll(groupBrowseToPack.getCallPartitionConfigs());
                    fragment.adapter.setNewData(fragment.configs);
                    fragment.adapter.disableLoadMoreIfNotFullPage(fragment.recyclerView);
                    fragment.adapter.loadMoreComplete();
                    // After a fresh load the list scrolls back to the top.
                    fragment.recyclerView.scrollToPosition(0);
                } else {
                    fragment.configs.addAll(groupBrowseToPack.getCallPartitionConfigs());
                    fragment.adapter.setNewData(fragment.configs);
                    // This tests only the page just received, so end-of-list and the toast appear
                    // when a page comes back empty.
                    if (groupBrowseToPack.getCallPartitionConfigs().size() > 0){
                        fragment.adapter.loadMoreComplete();
                    } else {
                        fragment.adapter.loadMoreEnd(true);
                        ToastUtils.showToast(fragment.context, R.string.kc_no_more_data);
                    }
                }
            }
        }
        fragment.refreshLayout.setRefreshing(false);
    }
}
