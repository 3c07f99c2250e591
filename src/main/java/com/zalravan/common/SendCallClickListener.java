/*
 * Handles the send button for the in-call notice input. Blank text is ignored. Otherwise the field
 * is cleared and the text is sent as a NoticeBodyPersonNoticeCall through noticeHelper. The click
 * is tracked on both paths.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonNoticeCall;
import com.ixdarix.knowchat.utils.StringUtils;

class SendCallClickListener implements View.OnClickListener {
    final VideoCallNoticeFragment owner;
    SendCallClickListener(VideoCallNoticeFragment fragment) {
        owner = fragment;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String inputText = owner.noticeInput.getEditableText().toString();
        if (StringUtils.isBlank(inputText)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // The field can be cleared before sending because the text has already been captured in
        // inputText.
        owner.noticeInput.setText("");
        NoticeBodyPersonNoticeCall body = new NoticeBodyPersonNoticeCall(inputText);
        owner.noticeHelper.sendCall(body);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
