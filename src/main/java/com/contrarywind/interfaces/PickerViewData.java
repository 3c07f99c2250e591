package com.contrarywind.interfaces;

/**
 * Supplies the text to display for a picker item.
 */
public interface PickerViewData {
    /**
     * Text shown for this item in the wheel; implement to control its label.
     */
    String getPickerViewText();
}
