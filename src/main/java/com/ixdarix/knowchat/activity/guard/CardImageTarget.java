/*
 * Glide target for the card image. When the photo load fails, it clears the view's request and
 * loads the local placeholder drawable with the same rounding in its place.
 */
package com.ixdarix.knowchat.activity.guard;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;

class CardImageTarget extends DrawableImageViewTarget
{
    final CardFlipAnimationListener listener;

    CardImageTarget(CardFlipAnimationListener listener, ImageView target)
    {
        super(target);
        this.listener = listener;
    }

    @Override
    public void onLoadFailed(@Nullable Drawable resource)
    {
        // The base target handles the failure first; the fallback load below then replaces
        // whatever it showed.
        super.onLoadFailed(resource);
        try
        {
            listener.activity.mGlideManager.clear(view);
            listener.activity.mGlideManager
                    .load(R.drawable.provide_def_bg)
                    .apply(RoundedCornersTransform.squareOptions(8))
                    .into(view);
        }
        catch (Exception ex)
        {
            // A failing fallback is only printed, leaving the view as the base target left it.
            ex.printStackTrace();
        }
    }
}
