/*
 * A CountDownTimer that drives one of two face-detection displays in VideoCallingFragment, chosen
 * by mode. Mode 0 shows a hint near the end and swaps the hint text when it finishes. Any other
 * mode prints the remaining seconds in faceCountdownView, then hides faceDetectionLayout and runs
 * the optional SuccessCallback.
 */
package com.zalravan.common;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

class CountdownTimerTask extends CountDownTimer {
    final VideoCallingFragment owner;
    final int mode;
    final SuccessCallback callback;

    CountdownTimerTask(VideoCallingFragment owner, long millisInFuture, long countDownInterval, int mode, SuccessCallback callback) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mode == 0) {
            // Integer division makes this true on any tick with 3000 to 3999 ms left.
            if (millisUntilFinished / 1000 == 3){
                owner.faceDetectionHint.setVisibility(View.VISIBLE);
                owner.faceDetectionHint.setText(owner.faceHintTexts[0]);
            }
        } else {
            // With 2400 ms left the text is "2s". Span 0–1 draws the digit at 29 dp and span 1–2
            // draws "s" at 17 dp.
            SpannableString ss = new SpannableString(millisUntilFinished / 1000 + "s");
            ss.setSpan(new AbsoluteSizeSpan(29, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(17, true), 1, 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            owner.faceCountdownView.setText(ss);
        }
    }

    @Override
    public void onFinish() {
        if (mode == 0) {
            // Uses the second hint when the array has two or more entries, otherwise the first.
            owner.faceDetectionHint.setText(owner.faceHintTexts[owner.faceHintTexts.length <= 1 ? 0 : 1]);
        } else {
            owner.faceDetectionLayout.setVisibility(View.GONE);
            if(null != callback){
                callback.onSuccess();
            }
        }
    }
}
