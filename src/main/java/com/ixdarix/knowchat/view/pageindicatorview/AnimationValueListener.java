/*
 * Takes animation frame values from the AnimationCallback interface and copies them into the
 * fields that PageIndicatorView reads while drawing. Each callback sets only its own fields and
 * then calls invalidate so the view redraws. Fields a callback does not set keep their values from
 * earlier frames. The listener keeps no state of its own.
 */
package com.ixdarix.knowchat.view.pageindicatorview;

import com.ixdarix.knowchat.view.pageindicatorview.AnimationCallbacks;

class AnimationValueListener implements AnimationCallbacks.AnimationCallback {

    final PageIndicatorView owner;

    AnimationValueListener(PageIndicatorView owner) {
        this.owner = owner;
    }

    @Override
    public void onRectRange(int start, int end) {
        owner.rectStart = start;
        owner.rectEnd = end;
        owner.invalidate();
    }

    @Override
    public void onRectBounds(int start, int end, int top, int bottom) {
        owner.rectStart = start;
        owner.rectEnd = end;
        owner.rectTop = top;
        owner.rectBottom = bottom;
        owner.invalidate();
    }

    @Override
    public void onPosition(int position) {
        owner.activePosition = position;
        owner.invalidate();
    }

    @Override
    public void onProgress(int start, int end) {
        owner.progressStart = start;
        owner.progressEnd = end;
        owner.invalidate();
    }

    @Override
    public void onProgressRange(int top, int bottom, int progress) {
        owner.progressStart = top;
        owner.progressEnd = bottom;
        owner.progressCurrent = progress;
        owner.invalidate();
    }

    @Override
    public void onRectRadius(int start, int end, int top, int bottom, int radiusStart, int radiusEnd) {
        owner.rectStart = start;
        owner.rectEnd = end;
        owner.rectTop = top;
        owner.rectBottom = bottom;
        // radiusStart and radiusEnd are stored as the x and y corner radii.
        owner.radiusX = radiusStart;
        owner.radiusY = radiusEnd;
        owner.invalidate();
    }

    @Override
    public void onPositionsChanged(int active, int top, int bottom) {
        // In horizontal orientation, active becomes the primary position and top the secondary; in
        // vertical the two swap. For example, active=2 and top=5 in vertical give activePosition 5
        // and secondaryPosition 2. bottom goes into rectTop either way.
        owner.activePosition = owner.orientation == Orientation.HORIZONTAL ? active : top;
        owner.secondaryPosition = owner.orientation == Orientation.HORIZONTAL ? top : active;
        owner.rectTop = bottom;
        owner.invalidate();
    }

    @Override
    public void onSinglePosition(int position) {
        owner.activePosition = position;
        owner.invalidate();
    }
}
