/*
 * Text span that shows a GIF animation inline. The constructor posts a FrameTickRunnable to a
 * Handler on the constructing thread's looper, and that runnable advances the drawable frame by
 * frame. Both getSize and draw read the frame the timer last selected.
 */
package com.ixdarix.knowchat.activity.notice.animation;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.style.DynamicDrawableSpan;

public class AnimatedImageSpan extends DynamicDrawableSpan {

    Drawable drawable;

    public AnimatedImageSpan(Drawable drawable ) {

        this.drawable = drawable;


        Handler handler = new Handler();
        handler.post(new FrameTickRunnable( this, handler)); //启动帧切换循环
    }

    @Override
    public Drawable getDrawable() {

        // The stored drawable must be a GifAnimationDrawable, or this cast fails.
        Drawable drawable = ( ( GifAnimationDrawable) this.drawable).getCurrentFrame();

        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            // The frame's full height sits above the baseline. For example, a frame 40 pixels tall
            // gives ascent and top -40 and descent and bottom 0, and its right edge is returned as
            // the width.
            fm.ascent = -rect.bottom;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();

        canvas.save();

        int transY = bottom - b.getBounds().bottom;

        if (mVerticalAlignment == ALIGN_BASELINE) {
            transY -= paint.getFontMetricsInt().descent;
        }

        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
