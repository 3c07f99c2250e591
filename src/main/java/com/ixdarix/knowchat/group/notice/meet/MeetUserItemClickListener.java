/*
 * Opens the notice person page when a meet-user row is tapped, after recording the click event. It
 * finds the member in the fragment's browsePack by row position. That lookup matches the adapter
 * rows because showMeetMembers sets browsePack to the same list it gives the adapter.
 */
package com.ixdarix.knowchat.group.notice.meet;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.bean.MeetMemberBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.utils.NumberUtils;

class MeetUserItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final MeetUserFragment fragment;

    MeetUserItemClickListener(MeetUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MeetMemberBean meetUserBean = fragment.browsePack.getMeetMembers().get(position);

        // A tap on a row whose member ID is below 10000 does nothing.
        if (NumberUtils.toLong(meetUserBean.getMemberID()) >= 10000) {
            AnalyticsTracker.trackClickMeetBoy();
            NoticePersonActivity.launch(fragment.getActivity(), "邂逅",
                    meetUserBean.getMemberID(), meetUserBean.getNickname(), meetUserBean.getIconImage2());
        }
    }
}
