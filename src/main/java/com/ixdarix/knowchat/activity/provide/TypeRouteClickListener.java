/*
 * Routes a tap on an audit item to a page chosen by the entry's code. 10001 opens
 * PersonInfoEditActivity, 10002 PersonEditPicsActivity, 10003 PersonEditServiceAbilityActivity,
 * and 10004 PhotoCertificationActivity with the entry's remark. Any other code starts nothing, but
 * the click is still tracked.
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
import com.ixdarix.knowchat.entity.HonorMrEntry;

/**
 * com.ixdarix.knowchat.activity.provide.TypeRouteClickListener
 * <br/>审核项点击监听，按类型跳转到对应页面
 */
class TypeRouteClickListener implements View.OnClickListener {
    final HonorMsSubmitAuditActivity.AuditItemAdapter holder;
    final HonorMrEntry entry;
    TypeRouteClickListener(HonorMsSubmitAuditActivity.AuditItemAdapter holder, HonorMrEntry entry) {
        this.holder = holder;
        this.entry = entry;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The codes are compared with equals on the constant, so a null code matches no branch.
        if ("10001".equals(entry.code)) {
            holder.activity.startActivity(new Intent(holder.activity, PersonInfoEditActivity.class));
        } else
        if ("10002".equals(entry.code)) {
            holder.activity.startActivity(new Intent(holder.activity, PersonEditPicsActivity.class));
        } else
        if ("10003".equals(entry.code)) {
            holder.activity.startActivity(new Intent(holder.activity, PersonEditServiceAbilityActivity.class));
        } else
        if ("10004".equals(entry.code)) {
            Intent intent = new Intent(holder.activity, PhotoCertificationActivity.class);
            // The remark is forwarded as the certState extra, which gives the certification page
            // this item's state.
            intent.putExtra("certState", entry.remark);
            holder.activity.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
