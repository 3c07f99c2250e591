/*
 * Opens a person's home page when a row in the search results list is tapped. The member id comes
 * from the NearbyPerson the adapter holds at the tapped position.
 */
package com.ixdarix.knowchat.activity.discover;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class SearchResultItemClickListener implements
        BaseQuickAdapter.OnItemClickListener {

    final DiscoverSearchResultsActivity activity;

    SearchResultItemClickListener(DiscoverSearchResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires every adapter item to be a NearbyPerson.
        NearbyPerson person = (NearbyPerson) adapter.getItem(position);
        PersonHomeActivity.start(activity.context, person.memberId);
    }
}
