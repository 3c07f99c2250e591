/*
 * Entry animation handed to the list adapter through BaseAnimation. It returns three animators for
 * the same item view: a 100 ms fade-in, a 400 ms slide in from the left by the root view's width,
 * and a delayed pulse of the gift icon. ScaleUpdateListener applies that pulse to the icon.
 */
package com.zalravan.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.chad.library.adapter.base.animation.BaseAnimation;
import com.ixdarix.meeu.R;

public class NoticeGiftAnimation implements BaseAnimation{
    @Override
    public Animator[] getAnimators(View view) {
        // 由透明到正常
        Animator animatorA = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(100);
        // 横向位移
        Animator animatorX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X,
                -view.getRootView().getWidth(), 0f).setDuration(400);
        // 礼物图标缩放
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_notice_gift);
        // Scale goes 1.0 → 1.3 → 1.0 over 1600 ms at a linear rate. The 500 ms start delay lets
        // the 400 ms slide finish first.
        ValueAnimator animatorS = ValueAnimator.ofFloat(1.0f, 1.3f, 1.0f).setDuration(1600);
        animatorS.addUpdateListener(new ScaleUpdateListener(this, imageView));
        animatorS.setInterpolator(new LinearInterpolator());
        animatorS.setStartDelay(500);

        return new Animator[]{animatorA, animatorX, animatorS};
    }
}
