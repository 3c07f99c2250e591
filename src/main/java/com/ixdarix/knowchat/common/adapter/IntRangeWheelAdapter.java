/*
 * Feeds a wheel picker with the consecutive integers from minValue to maxValue.
 */
package com.ixdarix.knowchat.common.adapter;

import com.contrarywind.adapter.WheelAdapter;

public class IntRangeWheelAdapter implements WheelAdapter {

    private int minValue;
    private int maxValue;

    public IntRangeWheelAdapter(int minValue, int maxValue){
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // Index 0 maps to minValue, so with 1 and 12 index 4 gives 5, and any index outside 0 to
        // 11 gives 0.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;  // both ends of the range are included
    }

    @Override
    public int indexOf(Object o) {
        try{
            // The inverse of getItem: 5 gives 4 in the 1 to 12 range, while a null or non-Integer
            // argument fails and yields -1.
            return (Integer)o - minValue;
        }catch (Exception e){
            return -1;
        }
    }
}
