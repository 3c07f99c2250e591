/*
 * Recolours a SingleWheelDialog's wheel texts once scrolling on its own wheel finishes, using the
 * adapter item at the current position. It leaves the stored values unchanged.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class CityScrollListener implements CityWheelView.OnScrollListener {
    final SingleWheelDialog dialog;

    @Override
    public void onScrollingStarted(CityWheelView cityWheelView) {
    }

    CityScrollListener(SingleWheelDialog singleWheelDialog) {
        this.dialog = singleWheelDialog;
    }

    @Override
    public void onScrollingFinished(CityWheelView cityWheelView) {
        int currentItem = cityWheelView.getCurrentItem();
        // Events from any other wheel are ignored.
        if (cityWheelView == this.dialog.wheelView) {
            this.dialog.updateTextColors((String) this.dialog.adapter.getItem(currentItem), this.dialog.adapter);
        }
    }
}
