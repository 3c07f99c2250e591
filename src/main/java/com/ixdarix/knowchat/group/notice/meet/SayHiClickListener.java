/*
 * Starts a greeting to a listed user when the say-hi area is tapped. For users not in the
 * whitelist, it stores a new NoticeSender for the member on the fragment and attaches a
 * SendNoticeCallback. Unless the tap is a fast repeat, it then opens a GreetingDialog, whose
 * choice goes to SendTextListener. The view click is reported to SensorsDataAutoTrackHelper in
 * every case.
 */
package com.ixdarix.knowchat.group.notice.meet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.bean.MeetMemberBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.view.dialog.GreetingDialog;

class SayHiClickListener implements View.OnClickListener {
    final MeetUserFragment.MeetUserAdapter adapter;
    final MeetMemberBean bean;

    SayHiClickListener(MeetUserFragment.MeetUserAdapter adapter, MeetMemberBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!PrefsCache.isInWhiteList()) {
            adapter.fragment.noticeSender = new NoticeSender(bean.getMemberID(), bean.getNickname(), bean.getIconImage2());
            adapter.fragment.noticeSender.setListener(new SendNoticeCallback(this));

            if (!ClickGuard.isFastClick()) {
                adapter.fragment.sayHiDialog = new GreetingDialog(adapter.getAdapterContext(), bean, new SendTextListener(this));
                adapter.fragment.sayHiDialog.show();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
