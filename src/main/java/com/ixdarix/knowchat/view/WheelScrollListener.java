/*
 * Re-highlights the centered item of either ProvinceCityBottomDialog wheel when scrolling
 * finishes. The start callback does nothing.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class WheelScrollListener implements CityWheelView.OnScrollListener {
    final ProvinceCityBottomDialog dialog;

    WheelScrollListener(ProvinceCityBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onScrollingStarted(CityWheelView wheel) {
    }

    @Override
    public void onScrollingFinished(CityWheelView wheel) {
        int currIndex = wheel.getCurrentItem();
        if (wheel == dialog.provinceWheel) {
            // getItemText must return a String here for the cast to succeed, because highlighting
            // matches items by their text.
            dialog.highlightSelectedItem((String) dialog.provinceAdapter.getItemText(currIndex), dialog.provinceAdapter);
        } else if (wheel == dialog.cityWheel) {
            dialog.highlightSelectedItem((String) dialog.cityAdapter.getItemText(currIndex), dialog.cityAdapter);
        }
    }
}
