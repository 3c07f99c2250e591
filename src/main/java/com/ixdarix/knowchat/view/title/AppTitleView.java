/*
 * Builds a title bar from an inflated layout with a title and a clickable left and right area,
 * each holding an icon or a text button. The constructor reads the title, the right text and a
 * status-bar flag from XML attributes, inflates the views, then calls the overridable
 * applyAttributes to push those values into the views. applyAttributes posts an
 * ApplyMarginRunnable, so the optional status-bar top margin is set only after the constructor has
 * returned. Public setters switch each side between icon and text and expose the text views for
 * further styling.
 */
package com.ixdarix.knowchat.view.title;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;

public class AppTitleView extends RelativeLayout {
    private ImageView leftIcon, rightIcon;
    private TextView titleView, leftButton, rightButton;
    private RelativeLayout leftArea, rightArea;
    private View titleBar;
    private String title, rightText;
    // whether to add a top margin for the status bar
    private boolean statusBarPadding;

    public AppTitleView(Context context) {
        this(context, null);
    }

    public AppTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values are read by index within the AppTitleView styleable: 2 is the title, 1 the right
        // text and 0 the status-bar flag, defaulting to false; recycle must come after the last
        // read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.AppTitleView);
        title = attributes.getString(2);
        rightText = attributes.getString(1);
        statusBarPadding = attributes.getBoolean(0, false);
        attributes.recycle();

        // Initialize views.
        initViews();
        // Runs from the constructor after initViews, so subclass overrides see the inflated views
        // but not their own field initializers.
        applyAttributes();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this view itself, so titleBar is this view and
        // its background and height are this view's.
        titleBar = LayoutInflater.from(getContext()).inflate(R.layout.view_common_title, this, true);
        leftArea = (RelativeLayout) titleBar.findViewById(R.id.fl_title_left_area);
        rightArea = (RelativeLayout) titleBar.findViewById(R.id.fl_title_right_area);
        leftIcon = (ImageView) titleBar.findViewById(R.id.iv_left_icon);
        rightIcon = (ImageView) titleBar.findViewById(R.id.iv_right_icon);
        leftButton = (TextView) titleBar.findViewById(R.id.tv_left_btn);
        rightButton = (TextView) titleBar.findViewById(R.id.tv_right_btn);
        titleView = (TextView) titleBar.findViewById(R.id.tv_common_title);
    }

    protected void applyAttributes() {
        setTitle(title);

        // Right text button.
        if (StringUtils.isNotEmpty(rightText)) {
            setRightText(rightText);
        }

        titleBar.setBackgroundColor(Color.WHITE);

        // Apply the status bar margin once the layout params are attached.
        post(new ApplyMarginRunnable(this));
    }

    final void applyStatusBarMargin() {
        // Acts only when AndroidVersion.isAtLeastL() holds and the flag is set; the params must be
        // MarginLayoutParams or the cast throws, and the top margin becomes the status-bar height
        // while the other three margins become 0.
        if (AndroidVersion.isAtLeastL() && statusBarPadding) {
            int height = StatusBarUtil.getStatusBarHeightPx(getContext());

            ViewGroup.MarginLayoutParams titleLayoutParams = (MarginLayoutParams) getLayoutParams();
            titleLayoutParams.setMargins(0, height, 0, 0);
        }
    }

    public void setHeight(int height) {
        // Needs layout params, so call it only after this view has a parent; since titleBar is
        // this view, the whole bar changes height.
        ViewGroup.LayoutParams titleLayoutParams = titleBar.getLayoutParams();
        titleLayoutParams.height = height;

        titleBar.setLayoutParams(titleLayoutParams);
    }

    public void setColor(int color) {
        titleBar.setBackgroundColor(color);
    }

    public void setTitle(String title) {
        this.title = title;
        titleView.setText(title);
    }
    public void setTitleSize(int size) {
        // TextView.setTextSize takes this value as sp.
        titleView.setTextSize(size);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftIcon(@DrawableRes int drawable) {
        // The icon and the text button on one side are shown alternately: setting one hides the
        // other.
        leftIcon.setImageResource(drawable);
        leftIcon.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
    }

    /**
     * Shows the left icon as the layout gives it, in place of the left text.
     */
    public void showLeftIcon() {
        leftIcon.setVisibility(View.VISIBLE);
        leftButton.setVisibility(View.GONE);
    }

    public void setRightIcon(@DrawableRes int drawable) {
        rightIcon.setImageResource(drawable);
        rightIcon.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.GONE);
    }

    public void setLeftText(String text) {
        leftButton.setText(text);
        leftIcon.setVisibility(View.GONE);
        leftButton.setVisibility(View.VISIBLE);
    }

    public void setRightText(String text) {
        rightButton.setText(text);
        rightIcon.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
    }

    public void setLeftClick(OnClickListener listener) {
        // Listeners attach to the area container, not to its icon or text.
        leftArea.setOnClickListener(listener);
    }

    public void setRightClick(OnClickListener listener) {
        rightArea.setOnClickListener(listener);
    }

    public void hideRightArea() {
        // Hides the right icon and the right text together, whichever was showing.
        rightArea.setVisibility(View.GONE);
    }

    public void showRightArea() {
        rightArea.setVisibility(View.VISIBLE);
    }

    public TextView getLeftBtn() {
        return leftButton;
    }

    /**
     * ActionTitleView uses this to recolor the right text.
     */
    public TextView getRightBtn() {
        return rightButton;
    }

    public TextView getTitleTv() {
        return titleView;
    }
}
