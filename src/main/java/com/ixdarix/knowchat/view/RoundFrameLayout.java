/*
 * Rounds the corners of this frame layout's children through a RoundRectMaskHelper. The helper
 * gets an 8 dp corner radius at construction and is given the current width and height on every
 * layout pass, before drawing uses them.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * framelayout圆角处理
 */
public class RoundFrameLayout extends FrameLayout {
    
    private RoundRectMaskHelper helper;
    private int rectRadius = 16;
    public RoundFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        rectRadius = DisplayUtil.dipToPx(context, 8f);
        if(helper == null) {
            helper = new RoundRectMaskHelper(this, context);
        }
        helper.setRadius(rectRadius);
    }
    
    /**
     * The radius is in pixels, matching init, which converts from dp before passing it on.
     */
    public void setRectRadius(int radius){
    	this.rectRadius = radius;
    	helper.setRadius(rectRadius);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth();
        int h = getHeight();
        helper.setSize(w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The helper draws before the children and canvas.restore runs after them, so the canvas
        // state it sets covers the children only, not this view's own background.
        helper.draw(canvas);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
