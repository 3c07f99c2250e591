/*
 * Handles child clicks in the free-goddess list by attaching a GoddessCallClickListener to the
 * row's video-call icon. That listener is bound to the member at the clicked position.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.mine.FreeMshonorBrowseToPack;

class GoddessCallVideoClickListener extends OnItemChildClickListener {

    final FreeGoddessFragment fragment;
    final FreeMshonorBrowseToPack pack;

    GoddessCallVideoClickListener(FreeGoddessFragment fragment, FreeMshonorBrowseToPack pack) {
        this.fragment = fragment;
        this.pack = pack;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        ImageView callVideoView = view.findViewById(R.id.iv_call_video);
        // position indexes pack.getMembers() directly, so the pack must hold the same list, in the
        // same order, that the adapter shows.
        final FreeGoddessMembers members = pack.getMembers().get(position);
        // The call starts only on a later tap of the icon, not on this child click. Each child
        // click replaces the icon's previous listener.
        callVideoView.setOnClickListener(new GoddessCallClickListener(this, members));
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adpt, View view, int position) {

    }
}
