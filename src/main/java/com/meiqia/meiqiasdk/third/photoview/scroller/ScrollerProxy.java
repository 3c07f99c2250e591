/*
 * Defines the scrolling operations PhotoView relies on: start a fling, step it, read its position
 * and stop it. Callers never construct a subclass themselves; getScroller returns one of three
 * implementations. The signatures always carry overscroll limits, even though the oldest
 * implementation ignores them.
 */
package com.meiqia.meiqiasdk.third.photoview.scroller;

import android.content.Context;
import android.os.Build;

/**
 * Base scroller used by PhotoView; {@link #getScroller(Context)} picks the implementation for the running API level.
 */
public abstract class ScrollerProxy {

    public static ScrollerProxy getScroller(Context context) {
        // Example: SDK_INT 10 fails the first test and passes the second, giving
        // GingerBreadScroller; SDK_INT 14 or higher gives IcsScroller.
        if (Build.VERSION.SDK_INT < 9) {
            return new PreGingerScroller(context);
        } else if (Build.VERSION.SDK_INT < 14) {
            return new GingerBreadScroller(context);
        } else {
            return new IcsScroller(context);
        }
    }

    /**
     * Advances the animation and reports whether it is still running; callers poll it once per
     * frame and stop on false.
     */
    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                               int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract int getCurrX();

    public abstract int getCurrY();

    public abstract boolean isFinished();
}
