/*
 * On the user's own page, converts the loaded home info into a PersonInfo and opens the profile
 * editor. For another member it logs an interest event, passes a follow request built from the
 * target and current member ids to the presenter, and, when the black list check gave "No",
 * updates the follow button visibility from isAttended.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.entity.PersonInfo;
import com.ixdarix.knowchat.group.person.attention.PersonAttentionPresenter;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;

class PersonImageFollowClickListener implements View.OnClickListener {
    final PersonImageFragment fragment;

    PersonImageFollowClickListener(PersonImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Until home info is loaded the click does nothing except the analytics tracking at the
        // end.
        if (fragment.homeInfo != null) {
            if (fragment.isSelf) {
                PersonInfo personInfo = ChatFormatHelper.toPersonInfo(fragment.homeInfo);
                Intent infoEditIntent = new Intent(fragment.getActivity(), PersonInfoEditActivity.class);
                infoEditIntent.putExtra("PersonInfo", personInfo);
                fragment.startActivity(infoEditIntent);
            } else {
                //个人主页全部情况下，显示加关注的情况
                AnalyticsTracker.trackInterest("个人主页");
                MemberAttentionIncreaseOnPack onPack = new MemberAttentionIncreaseOnPack();
                // The viewed member goes in beMemberID and the current user in memberID.
                onPack.setBeMemberID(fragment.targetMemberId);
                onPack.setMemberID(fragment.myMemberId);
                ((PersonAttentionPresenter) fragment.presenter).onIncreaseAttention(onPack);
                //查询是否为拉黑
                if (fragment.blackListExists.equals("No")) {
                    //在查询是否拉黑成功之后，设置否则不操作
                    fragment.setAttentionVisible(fragment.isAttended);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
