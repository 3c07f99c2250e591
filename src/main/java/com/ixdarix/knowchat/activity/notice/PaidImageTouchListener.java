/*
 * Touch handler that shows a paid image only while it is pressed. Pressing swaps the tips and
 * loads the full image with Glide, and PaidImageViewTarget starts the countdown once the image is
 * drawn. Lifting ends viewing early, but only while paidDialog is still null.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.MotionEvent;
import android.view.View;

import com.ixdarix.knowchat.R;

class PaidImageTouchListener implements View.OnTouchListener {
    final PaidImageShowActivity activity;

    PaidImageTouchListener(PaidImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int ac = event.getAction();
        if(ac == MotionEvent.ACTION_DOWN){
            // 按下
            activity.tipsShowView.setVisibility(View.GONE);
            activity.tipsDestroyView.setVisibility(View.VISIBLE);

            // Integer.MIN_VALUE is Glide's original-size value, so the image is not scaled down to
            // the view.
            activity.mGlideManager.asBitmap()
                    .load(activity.bigImageUrl)
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                    .error(R.drawable.common_def_300)
                    .dontAnimate()
                    .into(new PaidImageViewTarget(this, activity.imageView));
        }
        else if(ac == MotionEvent.ACTION_UP){
            // 抬起
            if(activity.paidDialog == null){
                // The timer is cancelled so its onFinish cannot repeat the same layer switch
                // later.
                activity.countDownTimer.cancel();
                activity.contentLayer.setVisibility(View.GONE);
                activity.destroyedLayer.setVisibility(View.VISIBLE);
                activity.setPaidDialogShown(true);
            }
        }

        // Returning true consumes ACTION_DOWN, which lets this view receive the later ACTION_UP.
        return true;
    }
}
