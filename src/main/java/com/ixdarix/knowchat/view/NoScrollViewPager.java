/*
 * A ViewPager whose touch handling is switched by the canScroll flag, which starts as false. While
 * it is false the pager neither handles nor intercepts touches, so a swipe cannot change the page.
 * While it is true, touches go to ViewPager as usual.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    // true为可以滑动，false为不可以滑动
    private boolean canScroll = false;

    public NoScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public NoScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //在canScroll为true时，才处理滑动事件，否则返回false
             if (getCanScroll()) {
                  return super.onTouchEvent(ev) ;
             }
             // Only reached when canScroll is false, so this returns false and the touch is left
             // for other views to handle.
             return getCanScroll() ;
   }
    //canScroll为true时交给父类处理并拦截事件，为false时不拦截
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
             if (getCanScroll()) {
                 // The ViewPager result is discarded; the return value of the flag alone decides
                 // interception, so with scrolling on every touch is taken from the children.
                 super.onInterceptTouchEvent(ev);
             }
             return getCanScroll() ;
    }

    public boolean getCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }
}
