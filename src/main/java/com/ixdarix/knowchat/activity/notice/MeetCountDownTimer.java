/*
 * Drives the countdown shown in the meet header. Each tick rewrites the time text from the
 * remaining time. When time runs out, the time row is hidden and the meet user count is requested
 * again.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.CountDownTimer;
import android.view.View;

import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.utils.DateUtils;

class MeetCountDownTimer extends CountDownTimer {

    final MeetHeadView view;

    MeetCountDownTimer(MeetHeadView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 65000 ms remaining is passed on as 65 seconds.
        view.timeText.setText(DateUtils.formatDurationMs((int) millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        view.timeLayout.setVisibility(View.GONE);
        NoticeBadgeManager.getInstance().requestMeetUserNum();
    }
}
