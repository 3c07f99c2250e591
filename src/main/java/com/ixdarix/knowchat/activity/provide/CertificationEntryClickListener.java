/*
 * Routes a tap on an audit checklist entry to the screen where that entry is completed, chosen by
 * the entry's code. Codes 10001 to 10004 open personal info editing, album editing, service
 * ability editing and photo certification; any other code opens nothing, but the click is still
 * tracked.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.person.PersonEditServiceAbilityActivity;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;
import com.ixdarix.knowchat.activity.person.albumedit.PersonEditPicsActivity;
import com.ixdarix.knowchat.entity.HonorMrItem;

class CertificationEntryClickListener implements View.OnClickListener {
    final HonorMrSubmitAuditActivity.AuditItemAdapter host;
    final HonorMrItem item;

    CertificationEntryClickListener(HonorMrSubmitAuditActivity.AuditItemAdapter auditItemAdapter, HonorMrItem honorMrItem) {
        host = auditItemAdapter;
        item = honorMrItem;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Putting the constant first keeps a null code from throwing; a null simply matches no
        // branch.
        if ("10001".equals(item.code)) {
            Intent intent = new Intent(host.activity, PersonInfoEditActivity.class);
            host.activity.startActivity(intent);
        } else if ("10002".equals(item.code)) {
            Intent intent = new Intent(host.activity, PersonEditPicsActivity.class);
            host.activity.startActivity(intent);
        } else if ("10003".equals(item.code)) {
            Intent intent = new Intent(host.activity, PersonEditServiceAbilityActivity.class);
            host.activity.startActivity(intent);
        } else if ("10004".equals(item.code)) {
            Intent intent = new Intent(host.activity, PhotoCertificationActivity.class);
            // Only the photo certification screen receives extra data: the entry's remark, under
            // the key certState.
            intent.putExtra("certState", item.remark);
            host.activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
