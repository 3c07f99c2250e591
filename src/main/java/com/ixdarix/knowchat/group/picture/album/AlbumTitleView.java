/*
 * Custom title bar for the album screens that inflates view_album_title into itself. It exposes
 * setters for the close icon, the title text and size, a trailing badge and the selected state,
 * plus click hooks for the title and close icon. Every constructor funnels into the three-argument
 * one, so the child views are inflated however the view is created.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ixdarix.knowchat.R;

public class AlbumTitleView extends RelativeLayout {

    private ImageView closeIcon;
    private TextView titleView;

    public AlbumTitleView(Context context) {
        this(context, null);
    }

    public AlbumTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to this
        // RelativeLayout, so the ids below are found inside it.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_album_title, this);
        closeIcon = (ImageView) rootView.findViewById(R.id.iv_album_close);
        titleView = (TextView) rootView.findViewById(R.id.tv_album_title);
    }

    public void setCloseIcon(@DrawableRes int closeIconRes) {
        closeIcon.setImageResource(closeIconRes);
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(float textSize) {
        titleView.setTextSize(textSize);
    }

    public void setTitleBadge(@DrawableRes int iconRes) {
        Drawable iconDrawable = ContextCompat.getDrawable(getContext(), iconRes);
        // Places the badge at the end side of the title, using the drawable's own bounds and
        // clearing the other compound drawable slots.
        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, iconDrawable, null);
    }

    public void setSelect(boolean isSelected) {
        titleView.setSelected(isSelected);
    }

    public void setTitleClickEvent(OnClickListener listener) {
        // A null listener is ignored instead of clearing one that is already set; the same holds
        // for the close icon below.
        if (listener != null) titleView.setOnClickListener(listener);
    }

    public void setCloseClickEvent(OnClickListener listener) {
        if (listener != null) closeIcon.setOnClickListener(listener);
    }
}
