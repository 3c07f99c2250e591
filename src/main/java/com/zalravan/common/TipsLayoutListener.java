/*
 * One-shot layout callback that runs once the coin view is laid out. It sets the top and right
 * margins of smallLayoutParams from the coin view's position plus the status bar height, then asks
 * callListener to show tips 20 px above that top.
 */
package com.zalravan.common;

import android.view.ViewTreeObserver;

import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;

class TipsLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final VideoCallingFragment reference;

  TipsLayoutListener(VideoCallingFragment reference) {
    this.reference = reference;
  }

  @Override
  public void onGlobalLayout() {
    // The listener is removed first so later layout passes do not run it again.
    reference.coinView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    int top = reference.coinView.getTop() + StatusBarUtil.getStatusBarHeightPx(reference.getActivity());
    reference.smallLayoutParams.topMargin = top;
    reference.smallLayoutParams.rightMargin = DisplayUtil.dipToPx(reference.getActivity(), 15.0F);
    reference.callListener.onShowTips(top - 20);
  }
}
