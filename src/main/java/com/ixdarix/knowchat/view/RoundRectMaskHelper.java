/*
 * Clips a view's drawing to a rounded rectangle. draw opens two off-screen layers: it fills the
 * first with an opaque rounded rectangle and leaves the second open with SRC_IN, so content drawn
 * afterwards shows only inside that shape. The caller draws its content after draw and must
 * restore both layers for the result to composite.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

public class RoundRectMaskHelper {
    private View view;
    private Context context;
    private final RectF bounds = new RectF();
    /**
     * Corner radius in canvas pixels, used for both the x and y radius.
     */
    private float radius = 18F;
    private final Paint maskPaint = new Paint();
    private final Paint fillPaint = new Paint();

    public RoundRectMaskHelper(View view, Context context) {
        this.view = view;
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xFFFFFFFF);
    }

    public void setRadius(float newRadius) {
        radius = newRadius;
        if (view != null) {
            view.invalidate();
        }
    }

    /**
     * bounds start as an empty rectangle, so setSize must set them to the view's size before draw.
     */
    public void setSize(int w, int h) {
        bounds.set(0, 0, w, h);
    }

    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        // Content drawn into this layer is composited with SRC_IN when restored, keeping pixels
        // only where the white rounded rectangle lies.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
    }
}
