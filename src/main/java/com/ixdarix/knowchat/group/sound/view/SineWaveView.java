/*
 * Draws a travelling sine wave whose swing is strongest in the middle of the view and fades toward
 * both sides. onSizeChanged samples the width at 65 evenly spaced points and maps each to a
 * virtual x between -2 and 2; onDraw evaluates the damped sine at those points and joins them with
 * straight lines. The offset property is animated in a loop from 0 to 2 to move the wave, while
 * setVolume or setAmplitude sets its height.
 */
package com.ixdarix.knowchat.group.sound.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.ixdarix.knowchat.utils.DisplayUtil;

public class SineWaveView extends View {
    public static final float MIN_AMPLITUDE = 0.05f;
    /**
     * 分段数，越多越精细
     */
    public static final int SEGMENTS = 64;
    /**
     * 最大高度
     */
    public static final int AMPLITUDE_SCALE = 200;

    private float centerY;
    // 偏移量，用来控制水平移动
    private float offset;
    private float amplitude;

    /**
     * Filled only in onSizeChanged, so drawing relies on the view having been sized first.
     */
    private float[] normalizedX;
    private float[] pixelX;

    private ValueAnimator animator;

    private Paint paint;
    private Path path;

    public SineWaveView(Context context) {
        this(context, null);
    }

    public SineWaveView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SineWaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        //path描边
        paint.setStrokeWidth(DisplayUtil.dipToPx(context, 3.0f));
        //画笔颜色
        paint.setColor(Color.parseColor("#A8E4F8"));
        paint.setStyle(Paint.Style.STROKE);

        startOffsetAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        centerY = h / 2f;
        int pointCounts = SEGMENTS + 1;
        normalizedX = new float[pointCounts];
        pixelX = new float[pointCounts];
        float perX = w / (float) SEGMENTS;

        //用了两个数组来记录坐标
        for (int i = 0; i < pointCounts; i++) {
            float x = perX * i;
            pixelX[i] = x;
            //虚拟距离
            normalizedX[i] = x / w * 4 - 2;
        }
    }

    /**
     * 计算y值
     *
     * @param virtualX 虚拟距离x
     * @param offset   偏移量
     * @return y值
     */
    private float waveValue(float virtualX, float offset) {
        float value = 0f;

        //DAMPING（阻尼）：衰减，可以理解为剧烈程度
        final float DAMPING = 0.5f;
        // 完美的正弦函数的结果一定在（-1，1）之间所以乘个振幅
        float val = (float) (amplitude * Math.sin(Math.PI * 0.75f * virtualX - offset * Math.PI));
        // Envelope equals 1 at the centre and (4/20)^2.5, about 0.018, at the edges, flattening
        // the wave toward both sides.
        float pow = (float) Math.pow(4 / (4 + Math.pow(virtualX, 4)), 2.5d);
        val *= DAMPING * pow;
        value += (val);

        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updatePath();
        canvas.drawPath(path, paint);
    }

    private void updatePath() {
        path.reset();
        float offset = this.offset;
        // The first sample starts the path and the rest are joined with straight lines, which look
        // smooth because SEGMENTS is large.
        for (int i = 0; i < normalizedX.length; i++) {
            float y = waveValue(normalizedX[i], offset);
            if (i == 0) {
                path.moveTo(pixelX[i], centerY + y);
            } else {
                path.lineTo(pixelX[i], centerY + y);
            }
        }
    }

    /**
     * setter getter 采用属性动画更新数据
     */

    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    public float getOffset() {
        return offset;
    }

    public void setAmplitude(float value) {
        amplitude = value;
        invalidate();
    }

    public float getAmplitude() {
        return amplitude;
    }

    public void startOffsetAnimation() {
        // Started from the constructor, so the wave moves as soon as the view exists; its
        // amplitude is 0, a flat line, until set.
        animator = ObjectAnimator.ofFloat(this, "offset", 0, 2f);
        //time per
        animator.setDuration(500);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void resetAmplitude() {
        setAmplitude(10.0f);
    }

    /**
     * @param volume 0f-1f
     */
    public void setVolume(float volume) {
        // Only volumes strictly between 0.5 and 1 raise the wave, for example 0.75 gives amplitude
        // 150 and a peak of 75 pixels after the 0.5 damping; all others fall back to amplitude 10
        // unless it equals MIN_AMPLITUDE.
        if (volume > 0.5f && volume < 1f) {
            setAmplitude(volume * AMPLITUDE_SCALE);
        } else {
            if (getAmplitude() != MIN_AMPLITUDE) {
                resetAmplitude();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // The animator is dropped after detaching, so a reattached view stays still until
        // startOffsetAnimation is called again.
        if (animator != null) {
            animator.setRepeatCount(1);
            animator.end();
            animator.cancel();
            animator = null;
        }
    }
}
