/*
 * Keeps PaidImageDialog's confirm view enabled only while the Bad or Good radio button is checked;
 * a cleared group reports -1, which disables it. Each change is also reported to analytics.
 */
package com.ixdarix.knowchat.activity.notice.dialog;

import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

class PaidImageCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PaidImageDialog dialog;

    PaidImageCheckListener(PaidImageDialog dialog) {
        this.dialog = dialog;
    }

    @SensorsDataInstrumented
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        dialog.confirmView.setEnabled(checkedId == R.id.rbtnBad || checkedId == R.id.rbtnGood);

        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }
}
