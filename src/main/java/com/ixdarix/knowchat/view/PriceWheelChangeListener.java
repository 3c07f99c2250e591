/*
 * Keeps PriceWheelDialog in step with its wheel: on each change it stores the item now under the
 * wheel as the dialog's selectedValue and re-colours the visible rows to highlight it.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class PriceWheelChangeListener implements CityWheelView.OnChangedListener {
    final PriceWheelDialog dialog;

    PriceWheelChangeListener(PriceWheelDialog priceWheelDialog) {
        this.dialog = priceWheelDialog;
    }

    @Override
    public void onChanged(CityWheelView cityWheelView, int oldItem, int newItem) {
        int item = cityWheelView.getCurrentItem();
        this.dialog.selectedValue = this.dialog.items.get(item);
        this.dialog.updateTextColors(this.dialog.items.get(item));
    }
}
