package com.ixdarix.knowchat.view.convenientbanner;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling of a ConvenientBanner; onPageSelected gets the index in the page list.
 */
public interface OnPageChangeListener {

    void onScrollStateChanged(RecyclerView recyclerView, int newState);

    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onPageSelected(int index);
}
