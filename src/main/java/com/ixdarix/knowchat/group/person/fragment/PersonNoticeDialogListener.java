/*
 * Opens the notice screen for the viewed member with the nickname and icon image from the loaded
 * home info, then records a home-page chat event with the info's private stories.
 */
package com.ixdarix.knowchat.group.person.fragment;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class PersonNoticeDialogListener implements DynamicAnimation.OnAnimationEndListener {
    final PersonHomeFragment fragment;

    PersonNoticeDialogListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        // Skipped entirely while the fragment is detached or before the home info has loaded.
        if (fragment.getActivity() != null && fragment.homeInfo != null) {
            NoticePersonActivity.launch(fragment.getActivity(), "个人主页", fragment.targetMemberId, fragment.homeInfo.getNickname(), fragment.homeInfo.getIconImage3());
            AnalyticsTracker.trackPersonalHomePageChat(fragment.homeInfo.getPrivateStorys());
        }
    }
}
