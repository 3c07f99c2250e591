/*
 * ScrollerCompat backed by android.widget.OverScroller, chosen on API 9 through 13 and extended by
 * IcsScrollerCompat. Every call forwards to the OverScroller, and fling passes the overscroll
 * distances through.
 */
package com.ixdarix.knowchat.view.fling;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class OverScrollerCompat extends ScrollerCompat {

    /**
     * When set, the next computeScrollOffset advances the scroller once more before the call whose
     * result it returns, then clears itself, so the extra step happens once.
     */
    private boolean needsSync = false;
    /**
     * Protected so that IcsScrollerCompat can call the OverScroller directly.
     */
    protected final OverScroller scroller;

    public OverScrollerCompat(Context context) {
        scroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        if (needsSync) {
            scroller.computeScrollOffset();
            needsSync = false;
        }
        return scroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY) {
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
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
