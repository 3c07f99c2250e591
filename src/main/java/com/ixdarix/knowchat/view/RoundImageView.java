/*
 * Rounds the corners of an ImageView with the same RoundRectMaskHelper that RoundFrameLayout uses,
 * and passes the helper the new size on each layout. No radius is set here, so the helper keeps
 * whatever radius it starts with.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角矩形ImageView
 */
public class RoundImageView extends ImageView {
    private RoundRectMaskHelper helper;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(helper == null) {
            helper = new RoundRectMaskHelper(this, getContext());
        }
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(helper == null) {
            helper = new RoundRectMaskHelper(this, getContext());
        }
    }

    public RoundImageView(Context context) {
        super(context);
        if(helper == null) {
            helper = new RoundRectMaskHelper(this, getContext());
        }
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        helper.setSize(w, h);
    }

    @Override
    public void draw(Canvas canvas) {
    	 // Unlike RoundFrameLayout, this wraps the whole draw, so the background as well as the
    	 // image falls under the helper's canvas state until restore.
    	 helper.draw(canvas);
         super.draw(canvas);
         canvas.restore();
    }
}
