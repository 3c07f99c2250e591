/*
 * Finishes a card flip once the animation it listens to ends. It puts the lead photo on the card,
 * or a bundled default card image when there is no URL. The photo is loaded through the activity's
 * Glide manager with the same rounding used elsewhere, and CardImageTarget handles a failed load.
 * It then runs a 170 ms Rotate3dAnimation from 271 to 360 about (centerX, centerY).
 * ClearAnimationListener clears that rotation off the view when it ends.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.animation.Animation;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.Rotate3dAnimation;

class CardFlipAnimationListener implements Animation.AnimationListener
{
    final FreeLeadDialogActivity activity;
    final ImageView view;
    final String photoUrl;
    final int centerX, centerY;

    CardFlipAnimationListener(FreeLeadDialogActivity activity, ImageView view, String photoUrl, int centerX, int centerY)
    {
        this.activity = activity;
        this.view = view;
        this.photoUrl = photoUrl;
        this.centerX = centerX;
        this.centerY = centerY;
    }


    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        try
        {
            // The finished first animation is removed before the image is swapped and the next
            // rotation starts.
            view.clearAnimation();
            // Only a URL that StringUtils.isNotEmpty accepts triggers a network load; otherwise
            // the bundled default card image is set at once.
            if (StringUtils.isNotEmpty(photoUrl))
            {
                activity.mGlideManager
                        .load(photoUrl)
                        .placeholder(R.drawable.provide_def_bg)
                        .apply(RoundedCornersTransform.squareOptions(8))
                        .into(new CardImageTarget(this, view));
            }
            else
            {
                view.setImageResource(R.drawable.free_default_card);
            }

            Rotate3dAnimation rotateAnimation = new Rotate3dAnimation
                    (271, 360, centerX, centerY, 0.0f, false);

            rotateAnimation.setDuration(170);
            rotateAnimation.setAnimationListener(new ClearAnimationListener(this));
            view.startAnimation(rotateAnimation);
        }
        catch (Exception ex)
        {
            // An exception here is printed and swallowed. If it comes before startAnimation, no
            // closing rotation runs.
            ex.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
