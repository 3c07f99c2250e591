/*
 * Glide target for a ScaleView. When an image arrives, it hides the view's progress bar and shows
 * the drawable. When a load fails, it lets Glide handle the error drawable and then hides the
 * progress bar.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ImageViewTarget;

/**
 * 缩放图片加载目标</br>
 *
 */
class ScaleImageTarget extends ImageViewTarget<Drawable> {
	final PictureBrowseActivity.ScaleView scaleView;

	ScaleImageTarget(PictureBrowseActivity.ScaleView scaleView, ImageView imageView) {
		super(imageView);
		this.scaleView = scaleView;
	}

	@Override
	protected void setResource(@Nullable Drawable drawable)
	{
		scaleView.progressBar.setVisibility(View.GONE);
		// The drawable goes to scaleView.imageView, not to a field of this target.
		scaleView.imageView.setImageDrawable(drawable);
	}

	@Override
	public void onLoadFailed(@Nullable Drawable errorDrawable) {
		// Calling super first lets Glide apply the error drawable before the spinner is hidden.
		super.onLoadFailed(errorDrawable);
		scaleView.progressBar.setVisibility(View.GONE);
	}
}
