/*
 * Handles the confirm tap of the custom-ability input dialog. Typed text with its spaces removed
 * goes to the activity and the dialog closes; if nothing is left, the field is cleared and a
 * prompt toast appears, and the dialog stays open.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AbilityConfirmClickListener implements View.OnClickListener {
    final PersonEditServiceAbilityActivity.SubmitInputDialog dialog;
    final PersonEditServiceAbilityActivity activity;

    AbilityConfirmClickListener(PersonEditServiceAbilityActivity.SubmitInputDialog dialog, PersonEditServiceAbilityActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // replaceAll treats the single space as a regex and removes every space character, so " a
        // b " becomes "ab". Tabs and other whitespace are kept.
        String input = dialog.inputEditText.getText().toString().replaceAll(" ", "");
        if (StringUtils.isNotEmpty(input)) {
            activity.submitCustomAbility(input);
            dialog.dismiss();
        } else {
            dialog.inputEditText.setText("");
            ToastUtils.showToastText(activity.context, "请输入您具备的聊天能力");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
