/*
 * Draws a circular countdown dial: a faint outer disc, a dark inner disc, a progress arc whose
 * length follows sweepAngle, and in the middle either countText or a bitmap resource.
 * startAnimation drives a linear 0 to 100 ValueAnimator over the given seconds, passing updates
 * and the end event to separate listener objects built with this view. onLayout must run before
 * onDraw because it builds arcBounds from the measured size.
 */
package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 作用:计时View
 */

@SuppressLint("AppCompatCustomView")
public class KcCountDownView extends View {

    /**
     * 背景色
     */
    private final int backgroundColor = Color.parseColor("#424242");

    /**
     * View高度
     */
    private int viewHeight;

    /**
     * View宽度
     */
    private int viewWidth;

    /**
     * 边宽
     */
    private int strokeWidth = 12;

    /**
     * 进度条颜色
     */
    private final int progressColor = Color.parseColor("#36BAFB");

    /**
     * 矩形边界
     */
    private RectF arcBounds;

    /**
     * 角度值 倒退 *
     */
    float sweepAngle;

    /**
     * Package-visible like sweepAngle and animationCancelled, so classes in this package can set
     * it directly; it is drawn only while showText is true.
     */
    String countText = "";

    /**
     * 文字大小 *
     */
    private int textSize;

    /**
     * 动画管理类*
     */
    private ValueAnimator animator;

    /**
     * 动画是否被取消*
     */
    boolean animationCancelled;

    /**
     * 结束事件*
     */
    OnCountDownFinishListener finishListener;

    /**
     * 图片Ids *
     */
    private int imageResId;

    /**
     * true:显示文字  false 显示图片
     */
    private boolean showText;

    /**
     * 计时接口*
     */
    public interface OnCountDownFinishListener {
        void onCountDownFinish();
    }

    public KcCountDownView(Context context) {
        this(context, null);
    }

    public KcCountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KcCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = DisplayUtil.dipToPx(context, 35);
        // Replaces the field's initial 12 before any layout, so arcBounds and the ring widths use
        // this scaled value.
        strokeWidth = DisplayUtil.dipToPx(context, 5);
    }

    /**
     * 设置图片资源
     *
     * @param resIds
     */
    public void setImageResources(int resIds) {
        this.imageResId = resIds;
        this.showText = false;
        invalidate();
    }

    /**
     * 设置是否显示文字
     *
     * @param showText
     */
    public void setShowText(boolean showText) {
        // Does not invalidate, so the change shows on the next redraw.
        this.showText = showText;
    }

    /**
     * 计时结束 回调方法
     *
     * @param listener
     */
    public void setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        finishListener = listener;
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The arc rectangle is inset by strokeWidth on every side, e.g. a 200 px view with a 10 px
        // stroke gives 10,10 to 190,190.
        arcBounds = new RectF(strokeWidth, strokeWidth, viewWidth - strokeWidth, viewHeight - strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //大圆
        Paint mTempPaint = new Paint();
        mTempPaint.setAntiAlias(true);
        mTempPaint.setColor(Color.parseColor("#ffffff"));
        // Alpha 51 of 255 makes the white disc about 20% opaque; the dark disc drawn next is
        // smaller by strokeWidth, leaving a faint ring. Centers use viewWidth for both x and y, so
        // the dial is laid out for a view as tall as it is wide.
        mTempPaint.setAlpha(51);
        canvas.drawCircle(viewWidth / 2, viewWidth / 2, viewWidth / 2 - 6, mTempPaint);

        mTempPaint.setColor(backgroundColor);
        canvas.drawCircle(viewWidth / 2, viewWidth / 2, viewWidth / 2 - strokeWidth - 6, mTempPaint);

        //进度变化圆弧
        mTempPaint.setColor(progressColor);
        mTempPaint.setStyle(Paint.Style.STROKE);
        mTempPaint.setStrokeWidth(strokeWidth);
        // Starts at the top (-90) and sweeps sweepAngle - 360 degrees: at 0 a full ring is drawn
        // counterclockwise, at 90 three quarters, at 360 nothing.
        canvas.drawArc(arcBounds, -90, sweepAngle - 360, false, mTempPaint);
        if (showText) {

            Paint mPaintCountText = new Paint();
            mPaintCountText.setColor(Color.WHITE);
            mPaintCountText.setAntiAlias(true);
            mPaintCountText.setTextSize(textSize);
            mPaintCountText.setStyle(Paint.Style.FILL);
            mPaintCountText.setTextAlign(Paint.Align.CENTER);
            // The baseline is moved down by half the text size, less 10 px, so the glyphs sit near
            // the vertical center.
            canvas.drawText(countText, viewWidth / 2, viewWidth / 2 + textSize / 2 - 10, mPaintCountText);
        } else {
            // Decoded on every draw; drawn centered only when decoding yields a bitmap.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, (viewWidth - bitmap.getWidth()) / 2, (viewWidth - bitmap.getHeight()) / 2, mTempPaint);
            }
        }
    }

    /**
     * 开始倒计时
     *
     * @param second 秒
     */
    public void startAnimation(int second) {
        if (animator == null) {
            animator = ValueAnimator.ofFloat(0, 100);
            animator.setInterpolator(new LinearInterpolator());
            // These listeners are built once, with the second value of the first call; later calls
            // change only the duration.
            animator.addUpdateListener(new CountDownAnimListener(this, second));
            animator.addListener(new CountDownEndListener(this));
        } else if (animator.isRunning()) {
            // Set before cancel so the flag is already raised when the animator reports the cancel
            // and end to its listeners.
            animationCancelled = true;
            animator.cancel();
        }
        // Seconds become milliseconds, e.g. 60 gives 60000.
        animator.setDuration(second * 1000);
        animator.start();
    }

    /**
     * 结束动画
     */
    public void cancelAnimation() {
        if (animator != null) {
            animationCancelled = true;
            this.animator.cancel();
        }
    }
}
