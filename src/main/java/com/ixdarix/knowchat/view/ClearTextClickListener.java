/*
 * Click handler that empties the CommonEditView's input field and then reports the click to the
 * analytics auto-track helper.
 */
package com.ixdarix.knowchat.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 输入文本清空
 * @ClassName ClearTextClickListener
 */
class ClearTextClickListener implements View.OnClickListener {

    final CommonEditView editView;

    ClearTextClickListener(final CommonEditView editView) {
        this.editView = editView;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        editView.etInput.setText("");
        // Tracking runs after the text is cleared, so the click is recorded even when the field
        // was already empty.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


}
