/*
 * When a gift's animator set ends, this marks the row as free through animationEnded, which
 * VideoGiftView.isAvailable returns. It then calls the layout's callback so the next queued gift
 * can start.
 */
package com.ixdarix.knowchat.view.videogift;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

//监听器和触发器，监听动画何时结束，保证一个动画执行完毕才执行下一个，控制触发下一个礼物动画的运行
class AnimationEndListener extends AnimatorListenerAdapter {

    final VideoGiftView view;
    final VideoGiftView.GiftDoneCallback callback;

    AnimationEndListener(VideoGiftView view,VideoGiftView.GiftDoneCallback callback){
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The flag must be set before the callback, because drainQueue checks isAvailable and may
        // reuse this row at once.
        view.animationEnded=true;
        callback.onFinished();

    }
}
