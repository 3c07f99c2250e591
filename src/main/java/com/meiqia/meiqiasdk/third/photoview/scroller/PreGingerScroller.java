/*
 * Adapts the plain android.widget.Scroller, which has no overscroll, to the ScrollerProxy
 * contract; ScrollerProxy.getScroller selects it below API 9. Every method forwards to the single
 * Scroller built in the constructor. Because Scroller's fling takes only bounds, the position is
 * clamped to minX..maxX and minY..maxY and never overshoots.
 */
package com.meiqia.meiqiasdk.third.photoview.scroller;

import android.content.Context;
import android.widget.Scroller;

public class PreGingerScroller extends ScrollerProxy {

    private final Scroller mScroller;

    public PreGingerScroller(Context context) {
        mScroller = new Scroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // Returns true while the fling is still moving, after updating the values that getCurrX
        // and getCurrY report.
        return mScroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        // Scroller has no overscroll, so overX and overY are ignored
        mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    @Override
    public int getCurrX() {
        return mScroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return mScroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        // Becomes true when the fling ends on its own or after forceFinished(true).
        return mScroller.isFinished();
    }

    @Override
    public void forceFinished(boolean finished) {
        mScroller.forceFinished(finished);
    }
}
