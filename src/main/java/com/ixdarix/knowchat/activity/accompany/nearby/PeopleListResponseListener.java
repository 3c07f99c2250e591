/*
 * Applies a nearby-people page to the fragment's list. A successful reply sets the adapter's
 * call-button mode and drops the current member from the results. It then either replaces the list
 * (hasMore true, set by pull-to-refresh) or appends to it (hasMore false, set by load-more), and
 * stores the server cursor as the next pageNo. Every path ends by calling the fragment's
 * showLoadError, hiding the loading layout and stopping the refresh spinner.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.entity.PeopleNearbyBrowseRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

class PeopleListResponseListener implements Response.Listener {

    final NearbyPeopleFragment owner;

    PeopleListResponseListener(NearbyPeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleListResponse((String) response);
    }

    public void handleListResponse(String response) {

        PeopleNearbyBrowseRequest browse = PeopleNearbyBrowseRequest.parse(response);

        if (browse != null) {
            if ("#SUCCESS#".equals(browse.returnFlag)) {

                owner.nearbyAdapter.setCallType(browse.isShowButton);

                owner.retryEnabled = false;

                List<NearbyPerson> data = browse.people;

                if (data != null) {
                    // 列表中不显示自己
                    Iterator<NearbyPerson> iterator = data.iterator();
                    // Removal goes through the iterator so the list can be edited while it is
                    // walked; removing through the list inside a for-each loop could throw
                    // ConcurrentModificationException.
                    while (iterator.hasNext()) {
                        NearbyPerson nearbyPerson = iterator.next();
                        if (com.ixdarix.knowchat.common.manager.PrefsCache.getMemberId().equals(nearbyPerson.memberId)) {
                            iterator.remove();
                        }
                    }


                    if (owner.hasMore) {
                        owner.nearbyAdapter.setNewData(data);
                        owner.nearbyAdapter.disableLoadMoreIfNotFullPage(owner.recyclerView);
                        owner.nearbyAdapter.loadMoreComplete();
                        owner.nearbyAdapter.isUseEmpty(true);
                        owner.recyclerView.scrollToPosition(0);
                    } else if (data.size() > 0) {
                        owner.nearbyAdapter.addData(data);
                        owner.nearbyAdapter.loadMoreComplete();
                    } else {
                        owner.nearbyAdapter.loadMoreEnd();
                    }
                    owner.showLoadError();
                } else {
                    owner.nearbyAdapter.loadMoreComplete();
                    owner.showLoadError();
                }

                // pageNo is updated only on a success flag; failures keep the old cursor, so a
                // retry asks for the same page.
                owner.pageNo = browse.cursorLocation;

            } else {
                ToastUtils.showToastText(owner.context, StringUtils.extractErrorMessage(browse.returnText));
                owner.nearbyAdapter.loadMoreComplete();
                owner.showLoadError();
            }
        } else {
            owner.nearbyAdapter.loadMoreComplete();
            owner.showLoadError();
        }

        owner.loadingLayout.setVisibility(View.GONE);
        owner.refreshLayout.setRefreshing(false);
    }
}
