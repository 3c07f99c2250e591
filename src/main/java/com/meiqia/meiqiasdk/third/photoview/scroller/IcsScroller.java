package com.meiqia.meiqiasdk.third.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;

/**
 * Used from API 14. Everything except computeScrollOffset comes from GingerBreadScroller.
 */
@TargetApi(14)
public class IcsScroller extends GingerBreadScroller {

    public IcsScroller(Context context) {
        super(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // Reports the computation directly, without the extra pass of the parent
        return mScroller.computeScrollOffset();
    }
}
