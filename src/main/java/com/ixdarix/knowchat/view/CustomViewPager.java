/*
 * A ViewPager that sizes its height to its tallest child and whose swiping can be switched off
 * through setCanScroll.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * viewpager 滑动禁用, 高度自适应
 */
public class CustomViewPager extends ViewPager {

    private boolean canScroll = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Each child is measured with unlimited height to learn its natural size; children of 120
        // and 300 px make the pager exactly 300 px tall.
        int height = 0;
        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // 未调用 measure 方法前 调用 measuredWidth/Height为0
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if(h > height) height = h;
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch hooks stops paging gestures, while taps still reach the
        // pages because nothing is intercepted.
        if(!canScroll) return false;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(!canScroll) return false;
        return super.onInterceptTouchEvent(ev);
    }
}
