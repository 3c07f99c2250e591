/*
 * Glide listener that resizes the invite reward image view to fit the drawable once it loads,
 * reaching the view through the response listener's fragment. Both callbacks return false, so
 * Glide still puts the drawable into the target itself.
 */
package com.ixdarix.knowchat.activity.provide;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class FloatWindowImageListener implements RequestListener<Drawable> {
    final FloatWindowResponseListener listener;

    FloatWindowImageListener(FloatWindowResponseListener listener) {
        this.listener = listener;
    }


    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Resizing is skipped when the fragment has no reward view.
        if (listener.fragment.inviteRewardView == null) {
            return false;
        }
        // FIT_CENTER is set only when needed, so the whole image shows inside the resized bounds.
        if (listener.fragment.inviteRewardView.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
            listener.fragment.inviteRewardView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        ViewGroup.LayoutParams params = listener.fragment.inviteRewardView.getLayoutParams();
        // Images wider than this are scaled down, keeping the aspect ratio
        int originalWidth = 400;
        int width = resource.getIntrinsicWidth();
        // Example: an 800x600 drawable gives width 400 and height 400*600/800 = 300. A 300x200
        // drawable keeps 300x200. Multiplying before dividing keeps the integer result exact
        // enough.
        if (width >= originalWidth) {
            width = originalWidth;
            int height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
            params.height = height;
            params.width = width;
        } else {
            params.height = resource.getIntrinsicHeight();
            params.width = resource.getIntrinsicWidth();
        }
        // Setting the changed params back on the view is what makes it lay out again at the new
        // size.
        listener.fragment.inviteRewardView.setLayoutParams(params);
        return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }
}
