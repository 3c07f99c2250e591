package com.ixdarix.knowchat.group.notice.meet;

import android.os.CountDownTimer;

import com.ixdarix.knowchat.utils.DateUtils;

/**
 * Shows the time left until the next pull of meet users as "HH:mm:ss".
 */
class MeetCountdownTimer extends CountDownTimer {

    final MeetUserFragment fragment;

    MeetCountdownTimer(MeetUserFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.countDownTextView.setText(DateUtils.formatDurationHms((int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        fragment.countDownTextView.setText(DateUtils.formatDurationHms(0));
    }
}
