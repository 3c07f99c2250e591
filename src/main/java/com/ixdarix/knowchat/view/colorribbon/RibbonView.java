package com.ixdarix.knowchat.view.colorribbon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Coloured ribbons falling over the view, for rewards. setItemCount starts a new fall of that many
 * ribbons; each ribbon falls, sways and spins until it leaves the bottom edge.
 */
public class RibbonView extends View {

    private static final int[] COLORS = {0xFFFF5A7E, 0xFFFFC107, 0xFF4CAF50, 0xFF2196F3, 0xFF9C27B0, 0xFFFF9800};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private float[] x = new float[0];
    private float[] y = new float[0];
    private float[] speed = new float[0];
    private float[] angle = new float[0];
    private int[] color = new int[0];

    public RibbonView(Context context) {
        super(context);
    }

    public RibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setItemCount(int count) {
        x = new float[count];
        y = new float[count];
        speed = new float[count];
        angle = new float[count];
        color = new int[count];
        int width = Math.max(getWidth(), 1);
        for (int i = 0; i < count; i++) {
            x[i] = random.nextInt(width);
            y[i] = -random.nextInt(Math.max(getHeight(), 1) + 1);
            speed[i] = 4 + random.nextInt(8);
            angle[i] = random.nextInt(360);
            color[i] = COLORS[i % COLORS.length];
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float w = 4 * density;
        float h = 10 * density;
        boolean falling = false;
        for (int i = 0; i < x.length; i++) {
            if (y[i] > getHeight()) {
                continue;
            }
            falling = true;
            paint.setColor(color[i]);
            canvas.save();
            canvas.rotate(angle[i], x[i], y[i]);
            canvas.drawRect(x[i], y[i], x[i] + w, y[i] + h, paint);
            canvas.restore();
            y[i] += speed[i];
            x[i] += (float) Math.sin(Math.toRadians(angle[i])) * 2;
            angle[i] = (angle[i] + 6) % 360;
        }
        if (falling) {
            postInvalidateOnAnimation();
        } else {
            paint.setColor(Color.TRANSPARENT);
        }
    }
}
