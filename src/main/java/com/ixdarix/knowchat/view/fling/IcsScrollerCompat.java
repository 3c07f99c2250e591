/*
 * ScrollerCompat chosen on API 14 and above. It reuses the OverScroller wrapper but advances the
 * scroller directly, without the parent's needsSync step.
 */
package com.ixdarix.knowchat.view.fling;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

/**
 * SDK_INT >= 14 时使用的滚动器
 * */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class IcsScrollerCompat extends OverScrollerCompat {

    public IcsScrollerCompat(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        return scroller.computeScrollOffset();
    }
}
