/*
 * Handles confirmed single taps and double taps by delegating to an Attacher. A single tap inside
 * the display rectangle goes to the photo tap listener as relative coordinates; any other single
 * tap goes to the view tap listener in pixels. A double tap cycles the zoom from medium to maximum
 * to minimum scale around the tapped point. With a null attacher all three handlers return false.
 */
package com.ixdarix.knowchat.view.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoGestureListener implements GestureDetector.OnDoubleTapListener {

    private Attacher attacher;

    public PhotoGestureListener(Attacher attacher) {
        setAttacher(attacher);
    }

    public void setAttacher(Attacher attacher) {
        this.attacher = attacher;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.attacher == null)
            return false;

        ImageView imageView = attacher.getImageView();

        if (null != attacher.getOnPhotoTapListener()) {
            final RectF displayRect = attacher.getDisplayRect();

            if (null != displayRect) {
                final float x = e.getX(), y = e.getY();

                // Check to see if the user tapped on the photo
                if (displayRect.contains(x, y)) {
                    // Fractions of the displayed photo, between 0 and 1 because contains passed: x
                    // 150 on a rectangle with left 100 and width 200 gives 0.25.
                    float xResult = (x - displayRect.left)
                            / displayRect.width();
                    float yResult = (y - displayRect.top)
                            / displayRect.height();

                    attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult,
                            yResult);
                    return true;
                }
            }
        }
        // Reached when there is no photo listener, no display rectangle, or the tap is outside it;
        // the event is still reported as not consumed.
        if (attacher.getOnViewTapListener() != null) {
            attacher.getOnViewTapListener()
                    .onViewTap(imageView, e.getX(), e.getY());
        }

        return false;
    }


    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        if (this.attacher == null)
            return false;

        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            // Example with medium 1.75 and maximum 3: scale 1 goes to 1.75, 1.75 goes to 3, and 3
            // or more goes back to the minimum.
            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Ignored; the double tap is still consumed
        }

        // Returns true even when the scale change threw and was caught.
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Handled in onDoubleTap() instead
        return false;
    }

}
