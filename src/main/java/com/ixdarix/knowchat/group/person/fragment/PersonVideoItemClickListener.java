/*
 * Opens the short video detail screen with the fragment's whole videoList and the tapped grid
 * position as the starting index.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoDetailActivity;

class PersonVideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PersonVideoFragment fragment;

    PersonVideoItemClickListener(PersonVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes videoList directly, which is the same list the adapter was built
        // with.
        SVideoDetailActivity.start(fragment.getActivity(), 3, fragment.videoList, position, false);
    }
}
