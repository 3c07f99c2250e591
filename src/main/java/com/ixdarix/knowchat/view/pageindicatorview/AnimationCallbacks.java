package com.ixdarix.knowchat.view.pageindicatorview;

/**
 * Callbacks through which PageIndicatorView's indicator animation hands over the values of each
 * frame (AnimationValueListener stores them on the view and redraws it).
 */
public final class AnimationCallbacks {

    private AnimationCallbacks() {
    }

    public interface AnimationCallback {
        void onRectRange(int start, int end);

        void onRectBounds(int start, int end, int top, int bottom);

        void onPosition(int position);

        void onProgress(int start, int end);

        void onProgressRange(int top, int bottom, int progress);

        void onRectRadius(int start, int end, int top, int bottom, int radiusStart, int radiusEnd);

        void onPositionsChanged(int active, int top, int bottom);

        void onSinglePosition(int position);
    }
}
