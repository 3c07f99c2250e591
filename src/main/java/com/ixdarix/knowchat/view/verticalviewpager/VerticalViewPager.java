/*
 * Turns a horizontal ViewPager into a vertical one by swapping each touch event's x and y, scaled
 * between width and height, before the base class handles it, so vertical drags read as horizontal
 * swipes. Pages are drawn with FadeTransformer, which cancels the horizontal slide and moves pages
 * vertically instead.
 */
package com.ixdarix.knowchat.view.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.view.verticalviewpager.transformer.FadeTransformer;

/**
 * 功能描述：垂直滚动的ViewPager
 */
public class VerticalViewPager extends ViewPager {
    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new FadeTransformer());//设置切换动画。看你们需求来设置
    }

    /**
     * Changes the event in place and returns the same object. For example, on a 1080x1920 view a
     * touch at (108, 1536) becomes (1536/1920*1080, 108/1080*1920) = (864, 192).
     */
    private MotionEvent swapAxes(MotionEvent event) {//重点之一
        float width = getWidth();
        float height = getHeight();
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The mapping undoes itself when applied twice, so the second call restores the original
        // point; without it, children that still receive the event would see swapped coordinates.
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(event));
        swapAxes(event);  //再次交换坐标，恢复event原来的坐标
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event is not swapped back after this call.
        return super.onTouchEvent(swapAxes(ev));
    }
}
