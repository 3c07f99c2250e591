/*
 * VideoView subclass whose measured size always equals the space the parent offers, instead of
 * following the video's own proportions, so the video surface takes up that whole space. Its key
 * and prepared-listener overrides only delegate to VideoView.
 */
package com.chuanglan.shanyan_sdk.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.VideoView;

public class ScalableVideoView extends VideoView {
	public ScalableVideoView(Context context) {
		super(context);
	}

	public ScalableVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ScalableVideoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	// Fill the space given by the parent instead of keeping the video's aspect ratio
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super.onMeasure still runs so VideoView completes its own measure pass, and its result
		// is then overwritten. getDefaultSize with 0 returns the spec size for EXACTLY and
		// AT_MOST, and 0 for UNSPECIFIED.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		super.setOnPreparedListener(l);
	}
}
