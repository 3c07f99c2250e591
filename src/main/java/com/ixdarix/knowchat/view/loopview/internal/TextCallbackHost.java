package com.ixdarix.knowchat.view.loopview.internal;

import android.view.View;

/**
 * Holds the page-tap callback of BannerView.
 */
public final class TextCallbackHost {

    private TextCallbackHost() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, LoopDataList.LoopItem item, int position);
    }
}
