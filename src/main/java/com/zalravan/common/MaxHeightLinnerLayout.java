/*
 * A LinearLayout whose measured height is capped at 180dp, which the constructor converts to
 * pixels once.
 */
package com.zalravan.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.utils.DisplayUtil;

public class MaxHeightLinnerLayout extends LinearLayout {


    private int maxHeight;

    public MaxHeightLinnerLayout(Context context) {
        this(context, null);
    }

    public MaxHeightLinnerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightLinnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxHeight=DisplayUtil.dipToPx(context,180.0F);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mdih = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        // The AT_MOST spec replaces the parent's height spec whenever maxHeight is positive; e.g.
        // at density 2.0 the cap is 360px, so content that wants 500px is measured at no more than
        // 360px.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? mdih : heightMeasureSpec);
    }


}
