package com.ixdarix.knowchat.activity.gift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Plays one received or sent gift over the screen: its picture grows in the middle, stays a
 * moment and fades out; then the callback asks for the next gift. Cancelling (back key) ends the
 * queue.
 */
public class GiftAnimDialog extends Dialog {

    public interface AnimationCallback {
        void onFinished();

        void onCancelled();
    }

    private final ImageView giftImage;
    private AnimationCallback callback;
    private AnimatorSet animator;
    /** True from playAnimation until the animation ends or is cancelled. */
    private boolean loaded;

    public GiftAnimDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        giftImage = new ImageView(context);
        int size = (int) (200 * context.getResources().getDisplayMetrics().density);
        setContentView(giftImage, new android.view.ViewGroup.LayoutParams(size, size));
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setGravity(Gravity.CENTER);
        }
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new CancelListener());
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void playAnimation(String imageUrl, AnimationCallback callback) {
        this.callback = callback;
        loaded = true;
        Glide.with(getContext()).load(imageUrl).into(giftImage);
        giftImage.setScaleX(0.2f);
        giftImage.setScaleY(0.2f);
        giftImage.setAlpha(1f);
        show();
        AnimatorSet grow = new AnimatorSet();
        grow.playTogether(ObjectAnimator.ofFloat(giftImage, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(giftImage, "scaleY", 0.2f, 1f));
        grow.setDuration(500);
        ObjectAnimator fade = ObjectAnimator.ofFloat(giftImage, "alpha", 1f, 0f);
        fade.setStartDelay(1500);
        fade.setDuration(500);
        animator = new AnimatorSet();
        animator.playSequentially(grow, fade);
        animator.addListener(new EndListener());
        animator.start();
    }

    private final class EndListener extends AnimatorListenerAdapter {
        private boolean cancelled;

        @Override
        public void onAnimationCancel(Animator animation) {
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (cancelled) {
                return;
            }
            loaded = false;
            if (isShowing()) {
                dismiss();
            }
            if (callback != null) {
                callback.onFinished();
            }
        }
    }

    private final class CancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            if (animator != null) {
                animator.cancel();
            }
            loaded = false;
            if (callback != null) {
                callback.onCancelled();
            }
        }
    }
}
