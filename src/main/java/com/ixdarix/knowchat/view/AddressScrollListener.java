/*
 * Highlights the item that a province or city wheel of ProvinceCityDialog settles on once
 * scrolling ends. The start of a scroll is ignored, and no selection field is changed here.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class AddressScrollListener implements CityWheelView.OnScrollListener {

    final ProvinceCityDialog picker;

    AddressScrollListener(final ProvinceCityDialog picker) {
        this.picker = picker;
    }

    @Override
    public void onScrollingStarted(CityWheelView wheel) {

    }

    @Override
    public void onScrollingFinished(final CityWheelView wheel) {
        final int index = wheel.getCurrentItem();
        if (wheel == picker.provinceWheel) {  //滑到省
            // getItemText must return a String here, otherwise the cast throws ClassCastException.
            picker.highlightSelected((String) picker.provinceAdapter.getItemText(index), picker.provinceAdapter);
        } else if (wheel == picker.cityWheel) {    //滑到市
            picker.highlightSelected((String) picker.cityAdapter.getItemText(index), picker.cityAdapter);
        }
    }
}
