/*
 * Self-rescheduling timer for AnimatedImageSpan. Each run moves the GIF to its next frame, then
 * reposts itself after that frame's own delay.
 */
package com.ixdarix.knowchat.activity.notice.animation;

import android.os.Handler;

class FrameTickRunnable implements Runnable {

    final AnimatedImageSpan span;
    final Handler handler;

    FrameTickRunnable(AnimatedImageSpan span, Handler handler) {

        this.span = span;
        this.handler = handler;
    }

    @Override
    public void run() {
        //切换到下一帧，并按当前帧时长安排下一次切换
        ( ( GifAnimationDrawable) span.drawable).nextFrame();

        handler.postDelayed(this, ( ( GifAnimationDrawable) span.drawable).getCurrentDuration());
    }
}
