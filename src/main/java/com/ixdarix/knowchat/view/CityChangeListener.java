/*
 * Keeps a SingleWheelDialog in step with its own wheel. On each change it stores the adapter item
 * at the wheel's current position as initialValue, recolours the item texts and updates the arrow
 * visibility for that position.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class CityChangeListener implements CityWheelView.OnChangedListener {
    final SingleWheelDialog dialog;

    CityChangeListener(SingleWheelDialog singleWheelDialog) {
        this.dialog = singleWheelDialog;
    }

    @Override
    public void onChanged(CityWheelView cityWheelView, int i, int i2) {
        // The incoming index is replaced by the wheel's current item.
        i = cityWheelView.getCurrentItem();
        if (cityWheelView == this.dialog.wheelView) {
            this.dialog.initialValue = (String) this.dialog.adapter.getItem(i);
            this.dialog.updateTextColors(this.dialog.initialValue, this.dialog.adapter);
            this.dialog.updateArrowVisibility(i);
        }
    }
}
