/*
 * Closes the greeting dialog from its clear button, hiding the soft keyboard of the dialog's input
 * field first and then dismissing the dialog.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.KeyboardUtils;

class ClearOnClickListener implements View.OnClickListener {

    final GreetingDialog dialog;

    ClearOnClickListener(GreetingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The keyboard is hidden while the input field still belongs to a showing dialog.
        KeyboardUtils.hideSoftInput(dialog.inputEditText);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
