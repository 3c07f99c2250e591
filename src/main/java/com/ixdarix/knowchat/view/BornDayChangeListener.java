/*
 * Forwards every wheel selection in BornPickerView to its timeListener's onFinish, whichever index
 * was picked, so timeListener must be set before a selection arrives.
 */
package com.ixdarix.knowchat.view;

import com.contrarywind.listener.OnItemSelectedListener;

//滑轮选择监听实现

class BornDayChangeListener implements OnItemSelectedListener {

    final BornPickerView picker;

    BornDayChangeListener(final BornPickerView picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(int index) {

        picker.timeListener.onFinish();
    }

}
