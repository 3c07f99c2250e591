/*
 * Keeps a TextView's marquee scrolling by always reporting focus and ignoring focus changes, since
 * TextView runs its marquee only while focused or selected.
 */
package com.ixdarix.knowchat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 作用：跑马灯
 */

@SuppressLint("AppCompatCustomView")
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No super call, so TextView's own handling of focus loss never runs.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Left empty so TextView does not react when the window gains or loses focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {

    }
}
