/*
 * Loading overlay that inflates its progress layout into itself and shows one of two progress
 * views above a message label. setClickable(true) lets the frame take touches so views under it do
 * not receive them. setProgressStyle picks the visible progress view, and setProgressMsg, also
 * reached through setText, stores the message and pushes it to the label.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

/**
 * 等待转菊花效果
 */

public class LoadingFishFrameLayout extends FrameLayout {

    /**
     * Default message; it is not written to the label here, only setProgressMsg does that.
     */
    private String progressMsg = "正在加载...";
    private View secondaryProgressView;
    private View primaryProgressView;
    private TextView messageView;
    private int progressSize;
    private int progressPadding;

    public LoadingFishFrameLayout(Context context) {
        this(context, null);
    }

    public LoadingFishFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        setClickable(true);
        // Attached to this frame, so the returned view is this frame and the lookups below search
        // its new children.
        View layout = LayoutInflater.from(context).inflate(R.layout.progress_layout, this, true);
        progressSize = DisplayUtil.dipToPx(context, 37);
        progressPadding = DisplayUtil.dipToPx(context, 8);
        primaryProgressView = layout.findViewById(R.id.progressStyle1);
        secondaryProgressView = layout.findViewById(R.id.progressStyle2);
        messageView = layout.findViewById(R.id.tvProgressMsg);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void setProgressStyle(int progressStyle) {
        switch (progressStyle) {
            case 3:
                // style 3 shows the primary view on a round background
                styleSpinnerBackground();
            // Case 3 has no break and falls into this default, so it too shows the primary view;
            // any value other than 2 ends with the primary view shown.
            default:
                secondaryProgressView.setVisibility(GONE);
                primaryProgressView.setVisibility(VISIBLE);
                break;
            case 2:
                primaryProgressView.setVisibility(GONE);
                secondaryProgressView.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * 一个灰色圆形背景
     */
    private void styleSpinnerBackground() {
        // The background, padding and size stay on the primary view; nothing in this class removes
        // them when the style changes later.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(100);
        background.setColor(Color.parseColor("#F0F0F0"));
        primaryProgressView.setBackground(background);
        primaryProgressView.setPadding(progressPadding, progressPadding, progressPadding, progressPadding);
        // Both sides use progressSize, giving a square centered in this frame.
        LayoutParams layoutParams = new LayoutParams(progressSize, progressSize, Gravity.CENTER);
        primaryProgressView.setLayoutParams(layoutParams);
    }


    public void setText(String text) {
        setProgressMsg(text);
    }

    public String getText() {
        return progressMsg;
    }


    public String getProgressMsg() {
        return progressMsg;
    }

    public void setProgressMsg(String progressMsg) {
        this.progressMsg = progressMsg;
        // The string is stored even without a label, so getText still returns it.
        if (messageView != null) {
            messageView.setText(this.progressMsg);
            invalidate();
        }
    }
}
