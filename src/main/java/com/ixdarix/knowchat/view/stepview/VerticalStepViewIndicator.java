/*
 * Draws a step track: one icon per step stacked vertically, joined by straight segments, and tells
 * a listener whenever it changes size or draws so labels can follow. Sizes are scaled from a dp
 * unit: each circle has a 12.5-unit radius and circles are 48 units apart. setStepBeans keeps the
 * caller's list, writes each bean's center y into it and requests layout; onMeasure derives the
 * height from the step count, onSizeChanged recomputes the centers and the horizontal center, and
 * onDraw colors segments before the progress position as finished. The StepBean objects are shared
 * with the listener, which reads their positionY.
 */
package com.ixdarix.knowchat.view.stepview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

import java.util.List;

public class VerticalStepViewIndicator extends View {

    private final String tag = getClass().getSimpleName();
    /**
     * Pixels per dp; init replaces it with DisplayUtil's value, and every size below is scaled by
     * it.
     */
    private int unitSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    /**
     * Height set by the last onMeasure; 0 while there are no steps.
     */
    private int contentHeight;
    // 步骤的数量
    private int stepCount = 0;
    // 当前的位置
    private int currentProgressPosition;

    // 未完成的线条画笔和颜色
    private Paint unfinishedLinePaint;
    private int unfinishedColor = Color.parseColor("#e1e1e1");
    // 完成的线条画笔和颜色
    private Paint finishedLinePaint;
    private int finishedColor = Color.parseColor("#30C8FA");
    private List<StepBean> stepBeans;
    private Path path;
    /**
     * Horizontal center in px, set in onSizeChanged; lines and icons are all centered on it.
     */
    private float centerX;
    private float circleRadius;
    // 步骤间隔 48个单位
    private float stepSpacing;
    private OnDrawListener drawListener;
    public interface OnDrawListener {
        void onIndicatorDraw();
    }

    public void setOnDrawListener(OnDrawListener drawListener) {
        this.drawListener = drawListener;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public VerticalStepViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public VerticalStepViewIndicator(Context context) {
        this(context, null);
    }

    public VerticalStepViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     */
    private void init() {
        unitSize = DisplayUtil.dipToPx(getContext(), 1.0f);

        //未完成和完成的线条画笔样式
        path = new Path();
        new DashPathEffect(new float[]{8f, 8f, 8f, 8f}, 1);
        unfinishedLinePaint = new Paint();
        finishedLinePaint = new Paint();

        unfinishedLinePaint.setAntiAlias(true);
        unfinishedLinePaint.setColor(unfinishedColor);
        unfinishedLinePaint.setStyle(Paint.Style.STROKE);
        unfinishedLinePaint.setStrokeWidth(5f);

        finishedLinePaint.setAntiAlias(true);
        finishedLinePaint.setColor(finishedColor);
        finishedLinePaint.setStyle(Paint.Style.STROKE);
        finishedLinePaint.setStrokeWidth(5f);

        // With unitSize 3, the radius is 37.5 px and the spacing 144 px.
        circleRadius = 12.5f * unitSize;
        stepSpacing = 48 * unitSize;

        finishedIcon = ContextCompat.getDrawable(getContext(), R.drawable.invitation_order_details_via);
        failedIcon = ContextCompat.getDrawable(getContext(), R.drawable.invitation_order_details_fail);
        normalIcon = ContextCompat.getDrawable(getContext(), R.drawable.invitation_order_details_normal);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(tag, "onMeasure");
        // Preferred width of 25 units equals the circle diameter.
        int defaultWidth = 25 * unitSize;
        int defaultHeight = 0;
        if (stepCount > 0) {
            // Height is the circle diameters plus the gaps between them plus vertical padding;
            // three steps at unitSize 3 with no padding give 3 * 75 + 2 * 144 = 513 px.
            defaultHeight = (int) (getPaddingTop() + getPaddingBottom() + circleRadius * 2 * stepCount + (stepCount - 1) * stepSpacing);

        }

        contentHeight = defaultHeight;
        // Width is 25 units when unconstrained and otherwise the smaller of that and the offered
        // size; the height spec is not consulted, so the height is always contentHeight.
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.UNSPECIFIED:
                widthMeasureSpec = defaultWidth;
                break;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                widthMeasureSpec = Math.min(defaultWidth, MeasureSpec.getSize(widthMeasureSpec));

                break;
        }

        setMeasuredDimension(widthMeasureSpec, contentHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Log.i(tag, "onSizeChanged");
        // Integer division, so a 75 px wide view centers at 37.
        centerX = getWidth() / 2;

        //计算每个步骤圆心的y坐标
        for (int i = 0; i < stepCount; i++) {
            StepBean currentIndex = stepBeans.get(i);
            // Center of step i lies radius + i * (diameter + spacing) from the top, without the
            // top padding; at unitSize 3 the first three are 37.5, 256.5 and 475.5.
            currentIndex.positionY = circleRadius + i * circleRadius * 2 + i * stepSpacing;
        }

        if (drawListener != null) {
            // Notifies the listener after the centers change so the labels move with them.
            drawListener.onIndicatorDraw();
        }
    }

    private Drawable finishedIcon;
    private Drawable failedIcon;
    private Drawable normalIcon;
    private Rect iconBounds;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.i(tag, "onDraw");
        // The listener runs on every draw, before the track is painted.
        if (drawListener != null) {
            drawListener.onIndicatorDraw();
        }

        unfinishedLinePaint.setColor(unfinishedColor);
        finishedLinePaint.setColor(finishedColor);

        // 画线首先需要确定线的起始点 stepCount 的数量统计完成或者未完成的
        for (int i = 0; i < stepBeans.size() - 1; i++) {
            float startY = stepBeans.get(i).positionY;
            float stopY = stepBeans.get(i + 1).positionY;
            // 根据当前的位置判断是完成还是没完成
            if (i < currentProgressPosition) {
                canvas.drawLine(centerX, startY + circleRadius, centerX, stopY - circleRadius, finishedLinePaint);
            } else {
                canvas.drawLine(centerX, startY + circleRadius, centerX, stopY - circleRadius, unfinishedLinePaint);
            }
        }

        // 画步骤圆圈
        for (int i = 0; i < stepBeans.size(); i++) {
            StepBean stepBean = stepBeans.get(i);

            float circle = stepBean.positionY;
            // Each icon is stretched to a square of side 2 * radius centered on (centerX,
            // positionY).
            iconBounds = new Rect((int) (centerX - circleRadius), (int) (circle - circleRadius), (int) (centerX + circleRadius), (int) (circle + circleRadius));
            // Any state other than finished or failed, including STATE_NORMAL, uses the normal
            // icon.
            if (stepBean.state == StepBean.STATE_FINISHED) {
                finishedIcon.setBounds(iconBounds);
                finishedIcon.draw(canvas);
            } else if (stepBean.state == StepBean.STATE_FAILED) {
                failedIcon.setBounds(iconBounds);
                failedIcon.draw(canvas);
            } else {
                normalIcon.setBounds(iconBounds);
                normalIcon.draw(canvas);
            }
        }
    }

    /**
     * 获取有圆心的Y坐标点集合
     *
     * @return 步骤集合
     */
    public List<StepBean> getCircleCenterPointStepBeanList() {
        // Returns the same list instance given to setStepBeans, so the positionY values written
        // here are visible to its caller.
        return stepBeans;
    }

    /**
     * 设置步骤集合
     *
     * @param stepBeans 步骤集合
     */
    public void setStepBeans(List<StepBean> stepBeans) {
        // The list must be non-null; its beans are changed in place.
        this.stepCount = stepBeans.size();
        this.stepBeans = stepBeans;
        // A list of the same length keeps the size, so onSizeChanged would not place its steps.
        for (int i = 0; i < stepCount; i++) {
            stepBeans.get(i).positionY = circleRadius + i * circleRadius * 2 + i * stepSpacing;
        }
        // Layout recomputes the height from the new count, and invalidate repaints the track.
        requestLayout();
        invalidate();
    }

    public void setCurrentProgressPosition(int currentProgressPosition) {
        this.currentProgressPosition = currentProgressPosition;
        // Stores the index and repaints so the segment colors follow it.
        requestLayout();
        invalidate();
    }


}
