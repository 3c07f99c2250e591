/*
 * Shows a full-screen 3-2-1 countdown: startCountDown makes the view visible and runs a timer.
 * Each tick writes the digit into one centered TextView and fades it out, and the view hides
 * itself when the timer finishes. A single CountDownListener hears onStart just before the timer
 * begins and onFinish when it runs out. It hears onCancel only through cancel(), while cancelTimer
 * stops without notifying anyone.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 倒计时动画控件。在需要启用倒计时的时候，调用startCountDown，倒计时结束后会自动消失，其他的时候需要隐藏我们调用cancel即可
 */
public class AlivcCountDownView extends FrameLayout {

    private View rootView;
    private TextView countdownText;
    CountDownListener listener;

    private CountDownTimer countDownTimer;

    public AlivcCountDownView(Context context) {
        this(context, null);
    }

    public AlivcCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlivcCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    private void initViews(Context context) {
        // Starts hidden, and only startCountDown makes it visible.
        setVisibility(GONE);

        countdownText = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        countdownText.setLayoutParams(layoutParams);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setTextSize(140);
        // The 140 dp bottom padding shifts the drawn digit upward from the exact center of the
        // view.
        countdownText.setPadding(0,0,0, DisplayUtil.dipToPx(context,140));
        TextPaint tp = countdownText.getPaint();
        tp.setFakeBoldText(true);
        addView(countdownText);
    }

    /**
     * 开始倒计时，结束后控件消失
     */
    public void startCountDown() {
        setVisibility(VISIBLE);
        clearAnimation();
        countdownText.clearAnimation();

        // The timer runs 3100 ms in total with 1000 ms ticks. Ticks near 3100, 2100 and 1100 ms
        // left divide by 1000 to 3, 2 and 1, and the extra 100 ms keeps a slightly late first tick
        // from reading 2.
        countDownTimer = new CountDownTimer(3000 + 100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showCount(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                // Hiding here is what makes the countdown disappear by itself.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        if (listener != null) {
            listener.onStart();
        }
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    public void cancel() {
        cancelTimer();
        if (listener != null)
            listener.onCancel();
    }

    public void cancelTimer() {
        // Visibility is reset only once a timer has been created, so before the first
        // startCountDown this does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            setVisibility(GONE);
        }
    }

    public void showCount(long count) {
        // Removes the previous digit's animation, which would otherwise hold its fill-after end
        // state of alpha 0.
        countdownText.clearAnimation();
        countdownText.setText("" + count);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(400);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        // Each digit stays fully opaque for 400 ms, then fades over the next 400 ms. Fill-after
        // keeps it hidden for the remaining 200 ms until the next tick.
        alphaAnimation.setStartOffset(400);
        countdownText.startAnimation(alphaAnimation);
    }

    public void setOnCountDownFinishListener(CountDownListener listener) {
        this.listener = listener;
    }

    public interface CountDownListener {
        void onStart();
        void onCancel();
        void onFinish();
    }
}
