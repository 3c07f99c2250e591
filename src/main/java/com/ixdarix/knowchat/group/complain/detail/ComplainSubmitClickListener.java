/*
 * Checks the complaint before it is submitted. The trimmed text must be non-empty, at least one
 * image must be chosen, and the text must fit MAX_TEXT_LENGTH; only then is the fragment's
 * sendReport called, and every tap is tracked for analytics.
 */
package com.ixdarix.knowchat.group.complain.detail;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.StringUtils;

// 提交点击事件
class ComplainSubmitClickListener implements View.OnClickListener {

    final ComplainDetailFragment fragment;

    ComplainSubmitClickListener(ComplainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String editMsg = this.fragment.contentInput.getText().toString().trim();
        int imageCount = this.fragment.selectedImages.size();
        if (StringUtils.isEmpty(editMsg) || imageCount == 0) {
            this.fragment.showToastMessage("请完善投诉内容,以便工作人员更好的为您服务");
            // Tracked on this early exit too, since the return skips the call at the end.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // Length is measured after trimming, so 120 characters plus a trailing space still pass.
        if (editMsg.length() > ComplainDetailFragment.MAX_TEXT_LENGTH) {
            this.fragment.showToastMessage("文字已超过字数限制");
        } else {
            this.fragment.sendReport(editMsg);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
