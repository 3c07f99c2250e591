/*
 * ViewPager that lets a zoomed image keep horizontal drags. When the touched child is an
 * ImageViewTouch that can still scroll by dx, canScroll reports true, so the pager does not take
 * the swipe and change pages.
 */
package com.ixdarix.knowchat.group.picture.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.group.picture.imagezoom.ImageViewTouch;

/**
 * 缩放的图片可以滚动时，由图片处理滑动的ViewPager
 */
public class PreviewViewPager extends ViewPager {
    
    public PreviewViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v,
        boolean checkV, int dx, int x, int y) {

        if (v instanceof ImageViewTouch) {
            return ((ImageViewTouch) v).canScroll(dx) || super.canScroll(v, checkV, dx, x, y);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
