package com.ixdarix.knowchat.activity.provide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * com.ixdarix.knowchat.activity.provide.ExitAnimatorListener
 * <br/>收起动画结束后关闭页面
 */
class ExitAnimatorListener extends AnimatorListenerAdapter {
    final HonorQueryWebviewActivity activity;

    ExitAnimatorListener(HonorQueryWebviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.honorQueryLayout.setVisibility(View.INVISIBLE);
        activity.finish();
    }
}
