/*
 * Handles taps on child views inside a guard list row and chooses the action by view id. The
 * avatar opens the member's home page, the chat button opens the notice chat screen, and the video
 * button hands the row to the fragment's requestCallInfo.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.notice.guard.GuardPerson;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

class GuardListItemChildClickListener implements BaseQuickAdapter
        .OnItemChildClickListener {

    final GuardListPageFragment fragment;

    GuardListItemChildClickListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                 int position) {
        // The row is fetched by its adapter position, and the cast assumes the adapter only holds
        // GuardPerson items.
        GuardPerson guarderItem = (GuardPerson) adapter.getItem(position);
        // A child id not listed below does nothing.
        switch (view.getId()) {
            case R.id.ivItemIconImage:
                PersonHomeActivity.start(fragment.context, guarderItem
                        .memberId);
                break;
            case R.id.tvNoticeChat:
                // Passes the screen label "守护列表" as the source, together with the item's member
                // id, nickname and avatar.
                NoticePersonActivity.launch(fragment.context, "守护列表",
                        guarderItem.memberId, guarderItem.nickname, guarderItem
                                .iconImage);
                break;
            case R.id.tvVideoChat:
                // Only the tapped row is passed on; the fragment makes the request itself.
                fragment.requestCallInfo(guarderItem);
                break;
        }
    }
}
