/*
 * AnimationDrawable built by decoding a GIF stream into frames with their delays. Its own
 * frameIndex, moved by nextFrame, is what getCurrentFrame and getCurrentDuration read. The span's
 * timer therefore drives the animation instead of AnimationDrawable's playback, and the optional
 * listener is notified after each step.
 */
package com.ixdarix.knowchat.activity.notice.animation;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class GifAnimationDrawable extends AnimationDrawable {

    private FrameListener listener;//监听器

    public GifAnimationDrawable(InputStream stream, int width, int height, FrameListener listener ) {

        this.listener = listener;

        int defaultWidth = width;

        int defaultHeight = height;

        GifDecoder decoder = new GifDecoder();
        decoder.read( stream);

        for (int i = 0; i < decoder.getFrameCount(); i++) {
            Bitmap bitmap = decoder.getFrame( i); //得到了帧

            BitmapDrawable drawable = new BitmapDrawable( bitmap);

            // A width or height of zero or less means the first frame's own size is used, and that
            // size then applies to every later frame.
            if (defaultWidth <= 0) {
                defaultWidth = bitmap.getWidth();
            }

            if (defaultHeight <= 0) {
                defaultHeight = bitmap.getHeight();
            }

            drawable.setBounds(0, 0, defaultWidth, defaultHeight);


            addFrame( drawable, decoder.getDelay( i)); //添加了帧

            if (i == 0) {
                this.setBounds(0 , 0 , defaultWidth, defaultHeight);  //设置动画的边界
            }
        }
    }

    private int frameIndex = 0;

    public void nextFrame() {
        // The index wraps to 0 after the last frame; for example, with 5 frames, index 4 advances
        // to 0.
        frameIndex = ++frameIndex % getNumberOfFrames();

        if (listener != null) {
            listener.onFrameAdvanced();
        }
    }

    public int getCurrentDuration() {
        return this.getDuration(frameIndex);
    }

    public Drawable getCurrentFrame() {
        return getFrame( frameIndex);
    }

    public interface FrameListener {
        void onFrameAdvanced();
    }
}
