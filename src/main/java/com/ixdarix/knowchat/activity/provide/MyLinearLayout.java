/*
 * LinearLayout that can swallow all touch input: while touchBlocked is true, dispatchTouchEvent
 * reports every event as handled without passing it to children.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MyLinearLayout extends LinearLayout {

    /**
     * Defaults to false, so touches flow normally until setTouchBlocked(true).
     */
    private boolean touchBlocked;

    public MyLinearLayout(Context context) {
        this(context, null);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchBlocked) {
            // Returning true also keeps the event from reaching views behind this one.
            return true;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 设置是否拦截Touch事件
     */
    public void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
    }
}
