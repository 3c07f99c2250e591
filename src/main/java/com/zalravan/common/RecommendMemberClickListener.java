/*
 * Opens the profile screen for a tapped recommended member, passing the member ID and enter type
 * 7; a tap that fails any check does nothing.
 */
package com.zalravan.common;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.bean.RecommendMemberBean;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.StringUtils;

class RecommendMemberClickListener implements BaseQuickAdapter.OnItemClickListener {

    final CallEndDialogActivity activity;

    RecommendMemberClickListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bound is checked against activity.recommendMembers, which RecommendMembersListener
        // fills, and the item must be a RecommendMemberBean with a non-empty ID.
        if (position < 0 || position >= activity.recommendMembers.size()) return;
        Object item = adapter.getItem(position);
        if (item instanceof RecommendMemberBean) {
            RecommendMemberBean member = (RecommendMemberBean) item;
            if (StringUtils.isNotEmpty(member.getMemberID())) {
                PersonHomeActivity.startWithEnterType(activity, member.getMemberID(), 7);
            }
        }
    }
}
