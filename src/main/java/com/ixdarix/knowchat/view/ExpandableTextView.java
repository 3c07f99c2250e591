package com.ixdarix.knowchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;

/**
 * A text that shows its first lines (4) with a "全文" toggle under it when it is longer; the toggle
 * opens and closes the rest with a height animation. Its children are the text
 * (R.id.expandable_text) and the toggle (R.id.expand_collapse).
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int MAX_COLLAPSED_LINES = 4;
    private static final int ANIMATION_DURATION = 300;

    public interface OnExpandStateChangeListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    TextView textView;
    /** The part whose height is measured against the whole (the text). */
    View contentView;
    boolean collapsed = true;
    boolean animating;
    float animAlphaStart = 0.7f;
    /** Space under the text while collapsed, kept when the height animates. */
    int marginBetweenTextAndBottom;
    OnExpandStateChangeListener expandListener;

    private TextView toggleView;
    private boolean relayout;
    private int textHeightWithMaxLines;
    private int collapsedHeight;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        if (textView != null) {
            return;
        }
        textView = (TextView) findViewById(R.id.expandable_text);
        toggleView = (TextView) findViewById(R.id.expand_collapse);
        if (textView == null) {
            textView = new TextView(getContext());
            addView(textView);
        }
        if (toggleView == null) {
            toggleView = new TextView(getContext());
            addView(toggleView);
        }
        contentView = textView;
        toggleView.setText("全文");
        toggleView.setOnClickListener(this);
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
        expandListener = listener;
    }

    public void setText(CharSequence text) {
        findViews();
        relayout = true;
        textView.setText(text);
        setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
        requestLayout();
    }

    public CharSequence getText() {
        return textView == null ? "" : textView.getText();
    }

    @Override
    public void onClick(View v) {
        if (toggleView.getVisibility() != View.VISIBLE) {
            return;
        }
        collapsed = !collapsed;
        toggleView.setText(collapsed ? "全文" : "收起");
        animating = true;
        Animation animation;
        if (collapsed) {
            animation = new HeightAnimation(getHeight(), collapsedHeight);
        } else {
            // The full text was measured before it was cut to the collapsed lines.
            int target = getHeight() + textHeightWithMaxLines - textView.getHeight();
            textView.setMaxLines(Integer.MAX_VALUE);
            animation = new HeightAnimation(getHeight(), target);
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new ExpandAnimationListener(this));
        clearAnimation();
        startAnimation(animation);
    }

    private int fullTextHeight() {
        int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        return textView.getLayout() == null ? textView.getHeight() : textView.getLayout().getLineTop(textView.getLineCount()) + padding;
    }

    @Override
    public boolean onInterceptTouchEvent(android.view.MotionEvent ev) {
        // Touches wait while the height animates.
        return animating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findViews();
        if (!relayout || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        relayout = false;
        toggleView.setVisibility(View.GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (textView.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        textHeightWithMaxLines = fullTextHeight();
        if (collapsed) {
            textView.setMaxLines(MAX_COLLAPSED_LINES);
        }
        toggleView.setVisibility(View.VISIBLE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsed) {
            post(new ExpandableTextViewHeightTask(this));
            collapsedHeight = getMeasuredHeight();
        }
    }

    static void applyAlphaAnimation(View view, float alpha) {
        AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
        animation.setDuration(0);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }

    /** Grows or shrinks the view from one height to another, the text with it. */
    private final class HeightAnimation extends Animation {
        private final int startHeight;
        private final int endHeight;

        HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(ANIMATION_DURATION);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            int height = (int) ((endHeight - startHeight) * interpolatedTime + startHeight);
            textView.setMaxHeight(height - marginBetweenTextAndBottom);
            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                applyAlphaAnimation(textView, animAlphaStart + interpolatedTime * (1.0f - animAlphaStart));
            }
            getLayoutParams().height = height;
            requestLayout();
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
