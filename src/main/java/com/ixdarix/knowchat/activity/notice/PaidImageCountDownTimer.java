/*
 * Countdown for viewing a paid image. Each tick writes the whole seconds left into the activity's
 * tip text; on finish the content layer is hidden, the destroyed layer is shown and the paid
 * dialog is marked as shown.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;

import com.ixdarix.knowchat.R;

class PaidImageCountDownTimer extends CountDownTimer {
    final PaidImageShowActivity activity;

    PaidImageCountDownTimer(PaidImageShowActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down: 4999 ms left shows as 4.
        activity.tipsDestroyView.setText(Html.fromHtml(String.format(activity.getString(R.string.kc_paid_image_show_alert), "" + millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        activity.contentLayer.setVisibility(View.GONE);
        activity.destroyedLayer.setVisibility(View.VISIBLE);

        activity.setPaidDialogShown(true);
    }
}
