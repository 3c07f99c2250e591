/*
 * ScrollerCompat chosen below API 9, backed by a plain android.widget.Scroller with every call
 * forwarded to it.
 */
package com.ixdarix.knowchat.view.fling;

import android.content.Context;
import android.widget.Scroller;

public class LegacyScrollerCompat extends ScrollerCompat {

    private final Scroller scroller;

    public LegacyScrollerCompat(Context context) {
        scroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }

    /**
     * Scroller.fling takes no overscroll range, so overX and overY are dropped and the end
     * position is limited to the min and max bounds.
     */
    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public void forceFinished(boolean finished) {
        scroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return scroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return scroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return scroller.isFinished();
    }
}
