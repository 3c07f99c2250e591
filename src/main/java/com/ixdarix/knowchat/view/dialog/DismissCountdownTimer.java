package com.ixdarix.knowchat.view.dialog;

import android.os.CountDownTimer;

/**
 * Counts down while the advertisement dialog is shown, writing whole seconds left into its
 * countdown text and dismissing the dialog at the end.
 */
class DismissCountdownTimer extends CountDownTimer {

    final AdvertisementDialog dialog;

    DismissCountdownTimer(AdvertisementDialog dialog, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms remaining shows "4".
        dialog.countDownText.setText("" + (millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
    }
}
