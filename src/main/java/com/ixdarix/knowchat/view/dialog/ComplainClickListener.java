/*
 * Turns a tap in ComplaintDialog into a complaint. It copies the reporter id, target name and
 * target id into a NormalComplainBean and picks a ComplainSource from the dialog's targetExtra. It
 * then opens ComplainActivity with that bean, dismisses the dialog and records the click.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.NormalComplainBean;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.group.complain.ComplainSource;

class ComplainClickListener implements View.OnClickListener {
    final ComplaintDialog dialog;

    ComplainClickListener(ComplaintDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NormalComplainBean bean = new NormalComplainBean();
        bean.setMemberId(dialog.currentUserId);
        bean.setBeInformer(dialog.targetName);
        bean.setReportId(dialog.targetId);
        // Only the exact strings Dynamic, Video and PersonalHomePage map to a source; for example
        // Video gives VIDEO. Any other value, including null, leaves source null, so no screen
        // opens, but the dialog still closes.
        ComplainSource source = null;
        if ("Dynamic".equals(dialog.targetExtra)) {
            source = ComplainSource.DYNAMIC;
        } else if ("Video".equals(dialog.targetExtra)) {
            source = ComplainSource.VIDEO;
        } else if ("PersonalHomePage".equals(dialog.targetExtra)) {
            source = ComplainSource.PERSON_HOME;
        }
        if (source != null)
            ComplainActivity.startNormalComplain(dialog.context,
                    "type_normal_complain", source, bean);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
