/*
 * Common interface over the platform scrollers. create picks the implementation by SDK_INT, so
 * callers use one fling signature with overscroll distances on any device.
 */
package com.ixdarix.knowchat.view.fling;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {

    /**
     * Below API 9 this returns LegacyScrollerCompat, on API 9 through 13 OverScrollerCompat, and
     * on API 14 and above IcsScrollerCompat.
     */
    public static ScrollerCompat create(Context context) {
        //根据SDK_INT选择滚动器实现
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new LegacyScrollerCompat(context);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return new OverScrollerCompat(context);
        } else {
            return new IcsScrollerCompat(context);
        }
    }

    public abstract void fling(int startX, int startY, int velocityX, int velocityY,
            int minX, int maxX, int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean computeScrollOffset();

    public abstract int getCurrX();

    public abstract boolean isFinished();

    public abstract int getCurrY();
}
