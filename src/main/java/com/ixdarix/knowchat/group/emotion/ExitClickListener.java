/*
 * Exit button handler. If the adapter reports that the story selection changed, it shows a dialog
 * offering to discard or save. Otherwise it finishes the hosting activity at once.
 */
package com.ixdarix.knowchat.group.emotion;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class ExitClickListener implements View.OnClickListener {

    final SelectEmotionFragment fragment;

    ExitClickListener(SelectEmotionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both dialog button listeners are built around this listener rather than around the
        // fragment directly.
        if (fragment.emotionAdapter.hasSelectionChanged()) {
            // selection changed, confirm exit
            new CommonDialogBuilder(fragment.getActivity())
                    .create()
                    .setTitleRes(R.string.kc_not_save_content_hint)
                    .setNegativeButton("放弃", new BackClickListener(this))
                    .setPositiveButton("保存", new SubmitClickListener(this))
                    .show();
        } else {
            // finish, back to previous page
            fragment.getActivity().finish();
        }
        // The click is tracked in both branches, after the dialog is shown or after the finish is
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
