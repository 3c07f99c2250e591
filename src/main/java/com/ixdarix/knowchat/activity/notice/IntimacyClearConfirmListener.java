/*
 * Confirm button of the clear-intimacy dialog: it reaches the fragment, the friend and the row
 * through its parent chain, then asks the fragment to clear that friend's intimacy.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 功能：亲密度列表确认清空亲密度
 */
class IntimacyClearConfirmListener implements View.OnClickListener {

    /**
     * 持有者
     */
    final IntimacyClearMenuCallback parent;

    /**
     * 构造器
     * @param parent 持有者
     */
    IntimacyClearConfirmListener(IntimacyClearMenuCallback parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The row position is read when the button is pressed, so it is the row's current layout
        // position rather than one saved when the row was bound.
        parent.parent.adapter.fragment.requestEmptyIntimacy(parent.parent.bean.getBeMemberID(), parent.parent.holder.getLayoutPosition());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
