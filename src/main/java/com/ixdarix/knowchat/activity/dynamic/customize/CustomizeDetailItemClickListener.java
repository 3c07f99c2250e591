/*
 * Handles child-view clicks in the detail activity's album list. It looks up the album at the
 * clicked position in the activity's albums list and binds it to the row's video-call icon through
 * a CustomizeDetailAlbumClickListener.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;

class CustomizeDetailItemClickListener extends OnItemChildClickListener {
    final CustomizeDetailActivity activity;

    CustomizeDetailItemClickListener(CustomizeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The adapter position is used directly as an index into activity.albums, so that list
        // must stay in the same order as the adapter's data.
        final MemberAlbum album = activity.albums.get(position);
        ImageView callVideo = view.findViewById(R.id.iv_call_video);
        // Each call installs a new listener on the icon, replacing any earlier one, so the icon
        // always carries the album from the latest click at that position.
        callVideo.setOnClickListener(new CustomizeDetailAlbumClickListener(this, album));
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
