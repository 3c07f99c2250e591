package com.ixdarix.knowchat.view.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixdarix.knowchat.group.picture.imagezoom.ImageViewTouch;

/**
 * Zoomable picture of the picture browser pages (pinch, double tap, pan). The zoom handling takes
 * every touch, so a click listener is called on a single tap.
 */
public class ScaleImageView extends ImageViewTouch {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        super.setOnClickListener(listener);
        setSingleTapListener(listener == null ? null : new TapClick(this, listener));
    }

    private static final class TapClick implements SingleTapListener {
        private final View view;
        private final View.OnClickListener listener;

        TapClick(View view, View.OnClickListener listener) {
            this.view = view;
            this.listener = listener;
        }

        @Override
        public void onSingleTap() {
            listener.onClick(view);
        }
    }
}
