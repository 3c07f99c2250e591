/*
 * When a PriceWheelDialog's wheel stops scrolling, stores the item under it as selectedValue and
 * recolours the texts to match. If the dialog reports isPriceIncreased and has a dismissCallback,
 * that callback runs.
 */
package com.ixdarix.knowchat.view;

import com.ixdarix.knowchat.view.wheelview.CityWheelView;

class CityPickerScrollListener implements CityWheelView.OnScrollListener {
    final PriceWheelDialog dialog;

    /**
     * Only the end of a scroll needs handling.
     */
    @Override
    public void onScrollingStarted(CityWheelView cityWheelView) {
    }

    @Override
    public void onScrollingFinished(CityWheelView cityWheelView) {
        int currentItem = cityWheelView.getCurrentItem();
        this.dialog.selectedValue = this.dialog.items.get(currentItem);
        this.dialog.updateTextColors(this.dialog.items.get(currentItem));
        if (this.dialog.isPriceIncreased() && this.dialog.dismissCallback != null) {
            this.dialog.dismissCallback.onDismiss();
            // Animates the wheel back to the position of currentValue after the callback has run.
            this.dialog.wheelView.setCurrentItem(this.dialog.indexOfItem(this.dialog.currentValue), true);
        }
    }

    CityPickerScrollListener(PriceWheelDialog priceWheelDialog) {
        this.dialog = priceWheelDialog;
    }
}
