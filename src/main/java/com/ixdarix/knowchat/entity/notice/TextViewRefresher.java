/*
 * Frame listener given to a GIF drawable; on every advanced frame it asks the TextView to redraw,
 * so the animated emoji spans inside it repaint.
 */
package com.ixdarix.knowchat.entity.notice;

import android.widget.TextView;

import com.ixdarix.knowchat.activity.notice.animation.GifAnimationDrawable;

/**
 * 刷新TextView信息
 */
final class TextViewRefresher implements GifAnimationDrawable.FrameListener {

    final TextView view;

    TextViewRefresher(TextView view) {
        this.view = view;
    }

    @Override
    public void onFrameAdvanced() {
        // postInvalidate queues the redraw on the UI thread, so this may be called from whichever
        // thread advances the frames.
        view.postInvalidate();
    }
}
