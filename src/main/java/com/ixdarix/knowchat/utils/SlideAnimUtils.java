/*
 * Starts slide-in and slide-out view animations loaded from animation resources, each with its own
 * listener built around the view.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ixdarix.knowchat.R;

/**
 * 底部滑入滑出动画辅助类.
 */
public class SlideAnimUtils {

    public static void slideInFromBottom (final Context context, final View view) {
        // A fresh animation and listener are made on each call, so calls never share one instance.
        Animation slideIn = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom_to_top);
        slideIn.setAnimationListener(new SlideInListener(view));
        // startAnimation replaces any animation already running on the view.
        view.startAnimation(slideIn);
    }

    public static void slideOutToBottom(final Context context, final View view) {
        Animation slideOut = AnimationUtils.loadAnimation(context, R.anim.slide_out_top_to_bottom);
        slideOut.setAnimationListener(new SlideOutListener(view));
        view.startAnimation(slideOut);
    }
}
