/*
 * Click handler that runs ViewAnimator.animateFloats on the notice icon on every tap. It then
 * selects tab 3 unless tab 3 is already current, in which case only the animation runs.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.common.manager.ViewAnimator;

class TabSwitchClickListener implements View.OnClickListener {
    final MainFrameActivity activity;

    TabSwitchClickListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewAnimator.animateFloats(activity.noticeIcon, 1.0f, 1.1f, 1.0f, 1.1f, 1.0f);

        if (3 == activity.currentTab) {
            return;
        }

        activity.selectTab(3);
    }
}
