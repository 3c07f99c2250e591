/*
 * Shows a vertical step list: the inflated indicator draws circles and connecting lines, and this
 * layout places one TextView label per step beside it. It passes the step list and progress
 * position to the indicator and registers itself as the indicator's draw listener. Each time the
 * indicator changes size or draws, the labels are rebuilt from the same StepBean objects, whose
 * positionY the indicator has filled in.
 */
package com.ixdarix.knowchat.view.stepview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdarix.knowchat.R;

import java.util.List;

/**
 * VerticalStepView 包含了 VerticalStepViewIndicator
 */
public class VerticalStepView extends LinearLayout implements VerticalStepViewIndicator.OnDrawListener {
    private VerticalStepViewIndicator indicator;

    private TextView stepLabel;
    /**
     * Label colors are resolved from resources once, when the view is built; finished, failed and
     * any other state each map to one of these three.
     */
    private int defaultTextColor = ContextCompat.getColor(getContext(), R.color.kc_bbb);
    private int finishedTextColor = ContextCompat.getColor(getContext(), R.color.kc_person_info_22242a);
    private int failedTextColor = ContextCompat.getColor(getContext(), R.color.kc_FD5F5F);
    private List<StepBean> stepBeans;
    private RelativeLayout textContainer;
    private int currentPosition;
    /**
     * Label size in sp; it is read only when labels are rebuilt, so a change shows on the
     * indicator's next size change or draw.
     */
    private int textSize = 14;

    public VerticalStepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public VerticalStepView(Context context) {
        this(context, null);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        // The inflated layout must contain the indicator and a RelativeLayout with these ids, or
        // the listener call below fails on null.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.widget_vertical_stepsview, this);
        indicator = (VerticalStepViewIndicator) view.findViewById(R.id.steps_indicator);
        indicator.setOnDrawListener(this);
        textContainer = (RelativeLayout) view.findViewById(R.id.rl_text_container);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public VerticalStepView setStepBeans(List<StepBean> steps) {
        stepBeans = steps;
        // A null list is stored but not forwarded, so the indicator and the labels keep the
        // previous list; the indicator's own setter calls size() and cannot take null.
        if (stepBeans != null) {
            indicator.setStepBeans(this.stepBeans);
        }
        return this;
    }

    public VerticalStepView setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // The position only decides which connecting lines get the finished color; label colors
        // come from each step's own state.
        indicator.setCurrentProgressPosition(currentPosition);
        return this;
    }

    public VerticalStepView setTextSize(int textSize) {
        if (textSize > 0) {
            this.textSize = textSize;
        }
        return this;
    }

    @Override
    public void onIndicatorDraw() {
        if (textContainer != null) {
            // Clearing first makes each callback rebuild the labels from scratch, so repeated
            // draws do not stack duplicate labels.
            textContainer.removeAllViews();
            // Reads the indicator's list rather than the local field, because those beans carry
            // the circle centers the indicator computed.
            List<StepBean> stepList = indicator.getCircleCenterPointStepBeanList();

            if (stepList == null)
                return;
            if (stepList == null || stepList.size() <= 0)
                return;

            StepBean stepBean;
            for (int i = 0; i < stepList.size(); i++) {
                stepBean = stepList.get(i);

                stepLabel = new TextView(getContext());
                stepLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                stepLabel.setText(stepBean.label + "");
                // Moves the label up from the circle center by half the radius plus 9 px; with a
                // 37.5 px radius and a center at 37.5, the label top is 37.5 - 18.75 - 9 = 9.75.
                stepLabel.setY(stepBean.positionY - indicator.getCircleRadius() / 2 - 9);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                stepLabel.setLayoutParams(lp);

                if (stepBean.state == StepBean.STATE_FINISHED) {
                    stepLabel.setTextColor(finishedTextColor);
                } else if (stepBean.state == StepBean.STATE_FAILED) {
                    stepLabel.setTextColor(failedTextColor);
                } else {
                    stepLabel.setTextColor(defaultTextColor);
                }

                textContainer.addView(stepLabel);
            }
        }
    }
}
