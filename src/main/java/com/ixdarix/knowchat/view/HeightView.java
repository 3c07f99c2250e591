/*
 * Caps the height this LinearLayout may measure to, using a fixed dimension, a fraction of the
 * screen height, or the larger of the two. Each constructor sets defaults, reads the XML values
 * when attributes are given, and then calls computeMaxHeight, which resolves them once into
 * resolvedMaxHeight. onMeasure only reads that cached value, so the cap does not follow later
 * screen changes, and -1 means no cap.
 */
package com.ixdarix.knowchat.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;

public class HeightView extends LinearLayout {

    /**
     * Sentinel checked in onMeasure; while resolvedMaxHeight holds it, the parent's height spec
     * passes through untouched.
     */
    private static final float UNSET_HEIGHT = -1;

    private static final float DEFAULT_HEIGHT = 0;

    private static final float DEFAULT_RATIO = 0;

    private float maxHeight;

    private float heightRatio;

    private float resolvedMaxHeight;

    public HeightView(Context context) {
        super(context);
        heightRatio = DEFAULT_RATIO;
        maxHeight = DEFAULT_HEIGHT;
        resolvedMaxHeight = UNSET_HEIGHT;
        computeMaxHeight();
    }

    public HeightView(Context context, AttributeSet attrs) {
        super(context, attrs);

        heightRatio = DEFAULT_RATIO;
        maxHeight = DEFAULT_HEIGHT;
        // Starts at zero here, but computeMaxHeight below assigns it in every branch, so this
        // starting value has no effect.
        resolvedMaxHeight = DEFAULT_HEIGHT;

        readAttributes(context, attrs);
        computeMaxHeight();
    }

    public HeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        heightRatio = DEFAULT_RATIO;
        maxHeight = DEFAULT_HEIGHT;
        resolvedMaxHeight = DEFAULT_HEIGHT;

        readAttributes(context, attrs);
        computeMaxHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // Only the size is clamped and the mode is kept, e.g. AT_MOST 1200 with a cap of 800
        // becomes AT_MOST 800; a size at or under the cap is left alone.
        if (resolvedMaxHeight != UNSET_HEIGHT && size > resolvedMaxHeight) {
            size = (int) resolvedMaxHeight;
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, mode));
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.HeightView);
        int indexCount = obtainStyledAttributes.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = obtainStyledAttributes.getIndex(i);
            // index 1: height ratio of the screen, index 0: max height dimension
            if (index == 1) {
                heightRatio = obtainStyledAttributes.getFloat(index, DEFAULT_RATIO);
            } else if (index == 0) {
                maxHeight = obtainStyledAttributes.getDimension(index, DEFAULT_HEIGHT);
            }
        }
        obtainStyledAttributes.recycle();
    }

    private void computeMaxHeight() {
        // Example with a 1920 px screen: ratio 0.5 and no dimension gives 960; a 600 px dimension
        // and no ratio gives 600; both set gives max(600, 960) = 960, so the larger limit wins.
        // Neither above zero leaves the view uncapped.
        if (maxHeight > DEFAULT_HEIGHT || heightRatio > DEFAULT_RATIO) {
            if (maxHeight <= DEFAULT_HEIGHT && heightRatio > DEFAULT_RATIO) {
                resolvedMaxHeight = heightRatio * getScreenHeight(getContext());
            } else if (maxHeight > DEFAULT_HEIGHT && heightRatio <= DEFAULT_RATIO) {
                resolvedMaxHeight = maxHeight;
            } else {
                resolvedMaxHeight = Math.max(maxHeight, heightRatio * getScreenHeight(getContext()));
            }
        } else {
            resolvedMaxHeight = UNSET_HEIGHT;
        }
    }

    private int getScreenHeight(Context mContext) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display's height in pixels at the moment of the call.
        return wm.getDefaultDisplay().getHeight();
    }
}
