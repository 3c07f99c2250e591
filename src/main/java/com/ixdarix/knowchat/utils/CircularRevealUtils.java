/*
 * Creates, but does not start, a circular reveal animator for a view centred at x, y, running 600
 * ms with an ease-in-out curve.
 */
package com.ixdarix.knowchat.utils;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 圆形扩展动画辅助类.
 */
public class CircularRevealUtils {
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Animator createCircularRevealAnimator(final View view, boolean isShow, int x, int y) {
        int h = view.getHeight();
        int w = view.getWidth();

        // The diagonal covers the whole view from any centre inside it; a 300 by 400 view gives a
        // radius of 500.
        float maxRadius = (float) Math.hypot(h,w);   //对角线
        // With isShow true the radius shrinks from the diagonal to zero; otherwise it grows from
        // zero to the diagonal.
        Animator anim = ViewAnimationUtils.createCircularReveal(view, x, y, isShow ? maxRadius : 0, isShow ? 0 : maxRadius);
        anim.setDuration(600L);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        return anim;
    }
}
