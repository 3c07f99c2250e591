package com.ixdarix.knowchat.activity.discover.leaderboard;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;

class ScrollListener extends RecyclerView.OnScrollListener {

    final CharmListFragment fragment;

    ScrollListener(CharmListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // When findFirstVisibleItemPosition reports more than 0, the highlight leaves the first row and the body
        // background takes it. Otherwise the first row is highlighted again and the body is
        // transparent.
        if (fragment.layoutManager.findFirstVisibleItemPosition() > 0) {
            fragment.adapter.setHighlightFirst(false);
            fragment.bodyLayout.setBackgroundResource(R.drawable.charm_list_bg);
        } else {
            fragment.adapter.setHighlightFirst(true);
            fragment.bodyLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
