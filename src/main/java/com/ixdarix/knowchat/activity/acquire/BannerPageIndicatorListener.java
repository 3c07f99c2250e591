/*
 * Keeps the banner's "current/total" counter text in step with the selected page; the two scroll
 * callbacks do nothing.
 */
package com.ixdarix.knowchat.activity.acquire;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.view.convenientbanner.OnPageChangeListener;

class BannerPageIndicatorListener implements OnPageChangeListener {
  final ConsumeFragment host;
  final int pageCount;

  BannerPageIndicatorListener(ConsumeFragment host, int pageCount) {
    this.host = host;
    this.pageCount = pageCount;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
  }

  @Override
  public void onPageSelected(int position) {
    // position is zero-based, so with pageCount 3 the first page shows "1/3".
    this.host.bannerCount.setText((position + 1) + "/" + pageCount);
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  }
}
