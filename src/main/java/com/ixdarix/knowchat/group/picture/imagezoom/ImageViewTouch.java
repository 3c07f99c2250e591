package com.ixdarix.knowchat.group.picture.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixdarix.knowchat.view.ZoomableImageView;

/**
 * The zoomable picture of the image preview pages: ZoomableImageView (pinch, double tap, pan,
 * fling) fed with the drawables that Glide sets, with a single-tap callback and the check that
 * lets a zoomed picture pan before the pager turns the page.
 */
public class ImageViewTouch extends ZoomableImageView {

    public interface SingleTapListener {
        void onSingleTap();
    }

    public ImageViewTouch(Context context) {
        super(context);
    }

    public ImageViewTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleTapListener(SingleTapListener listener) {
        setOnImageTouchedListener(listener == null ? null : new TapForwarder(listener));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // ZoomableImageView draws bitmaps; a decoded picture is handed over as one.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            setImageBitmap(((BitmapDrawable) drawable).getBitmap());
        } else {
            super.setImageDrawable(drawable);
        }
    }

    /**
     * True when the zoomed picture still has a hidden part on the side that a drag by dx would
     * bring into view (dx > 0: the left side, dx < 0: the right side).
     */
    public boolean canScroll(int dx) {
        Bitmap bitmap = getImageBitmap();
        if (bitmap == null || getScale() <= getMinScale()) {
            return false;
        }
        RectF bounds = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageViewMatrix().mapRect(bounds);
        if (dx > 0) {
            return bounds.left < -1f;
        }
        return bounds.right > getWidth() + 1f;
    }

    private static final class TapForwarder implements OnImageTouchListener {
        private final SingleTapListener listener;

        TapForwarder(SingleTapListener listener) {
            this.listener = listener;
        }

        @Override
        public void onImageTouched() {
            listener.onSingleTap();
        }
    }
}
