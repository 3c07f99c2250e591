/*
 * Adapts android.widget.OverScroller to the ScrollerProxy contract. Each method forwards straight
 * to the one OverScroller created in the constructor. The scroller is protected, so IcsScroller
 * reuses it and overrides only computeScrollOffset. Flings here pass overX and overY through, so
 * content may run past its bounds by that many pixels before settling. The caller starts a fling,
 * then polls computeScrollOffset and reads getCurrX and getCurrY until it returns false.
 */
package com.meiqia.meiqiasdk.third.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
public class GingerBreadScroller extends ScrollerProxy {

    /**
     * Created once per instance and never replaced, so state from earlier flings carries over
     * until forceFinished or a new fling resets it.
     */
    protected final OverScroller mScroller;
    private boolean mFinished = false;

    public GingerBreadScroller(Context context) {
        mScroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // mFinished starts false and this method is the only place that changes it, to false, so
        // only the plain computation below runs.
        if (mFinished) {
            // Discards one pending computation before reporting the current one
            mScroller.computeScrollOffset();
            mFinished = false;
        }
        return mScroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                      int minY, int maxY, int overX, int overY) {
        // The overX and overY limits let the position pass minX..maxX and minY..maxY by up to that
        // much during the fling.
        mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        // Passing true stops the animation at its current position; getCurrX and getCurrY then
        // keep returning that point.
        mScroller.forceFinished(finished);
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
        return mScroller.isFinished();
    }
}
