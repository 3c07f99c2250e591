package com.ixdarix.knowchat.activity.notice.animation;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes every frame of a GIF stream up front, with Glide's GIF decoder, so that
 * GifAnimationDrawable can read the frames and their delays by index.
 */
class GifDecoder {

    private final List<Bitmap> frames = new ArrayList<>();
    private final List<Integer> delays = new ArrayList<>();

    /**
     * Reads and decodes the whole stream. A stream that does not decode leaves no frames.
     */
    void read(InputStream stream) {
        frames.clear();
        delays.clear();
        StandardGifDecoder decoder = new StandardGifDecoder(new SimpleBitmapProvider());
        if (decoder.read(stream, 0) != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK) {
            return;
        }
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            decoder.advance();
            Bitmap frame = decoder.getNextFrame();
            if (frame == null) {
                break;
            }
            frames.add(frame);
            delays.add(decoder.getDelay(i));
        }
        decoder.clear();
    }

    int getFrameCount() {
        return frames.size();
    }

    Bitmap getFrame(int index) {
        return frames.get(index);
    }

    /** Display time of the frame in milliseconds. */
    int getDelay(int index) {
        return delays.get(index);
    }

    /** Allocates fresh buffers for each request, so every decoded frame keeps its own bitmap. */
    private static class SimpleBitmapProvider implements com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
