package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Timer;

/**
 * Animated waiting dots: ".", "..", "...", then none again, one step every 500 ms between start()
 * and stop().
 */
public class PointView extends AppCompatTextView {

    /** The text shown step by step: 0 to 3 of its characters. */
    final String text = "...";
    int charIndex = 0;
    private Timer timer;

    public PointView(Context context) {
        super(context);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void start() {
        stop();
        charIndex = 0;
        timer = new Timer();
        timer.schedule(new TypewriterTask(this), 0, 500);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
