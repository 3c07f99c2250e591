/*
 * Reacts when a birth-date wheel stops scrolling: it highlights that wheel's selected item and,
 * for the year or month wheel, rebuilds the lists below it.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class WheelChangeListener implements CityWheelView.OnScrollListener {
    final BirthDateDialog owner;
    WheelChangeListener(BirthDateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollingStarted(CityWheelView wheel) {}

    @Override
    public void onScrollingFinished(CityWheelView wheel) {
        // A year change rebuilds months, which cascades to days; a month change rebuilds only
        // days; the day wheel is only recolored. The String cast holds because each adapter builds
        // its text by string concatenation.
        int cityIndex = wheel.getCurrentItem();
        if (wheel == owner.yearWheel) {
            owner.updateItemColors((String)owner.yearAdapter.getItemText(cityIndex), owner.yearAdapter);
            owner.updateMonths("changed");
        }
        else if (wheel == owner.monthWheel) {
            owner.updateItemColors((String)owner.monthAdapter.getItemText(cityIndex), owner.monthAdapter);
            owner.updateDays("changed");
        }
        else if (wheel == owner.dayWheel) {
            owner.updateItemColors((String)owner.dayAdapter.getItemText(cityIndex), owner.dayAdapter);
        }
    }
}
