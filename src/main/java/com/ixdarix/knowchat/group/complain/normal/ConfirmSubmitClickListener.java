/*
 * Validates the selected complaint type and reason, then hands them to the fragment's
 * submitReport. Each early exit shows a toast and still calls trackViewOnClick, so the click is
 * tracked on every return path.
 */
package com.ixdarix.knowchat.group.complain.normal;

import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;

class ConfirmSubmitClickListener implements View.OnClickListener {
    final NormalComplainFragment fragment;


    ConfirmSubmitClickListener(NormalComplainFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ReportTypeBean selectedType = fragment.typeAdapter.getSelectedBean();
        if (selectedType == null) {
            fragment.showToastMessage("请选择投诉理由");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        String reason;

        //选择其他理由
        if (selectedType.isOther()) {
            // For the "other" type, the reason is the text typed in the selected row. The keyboard
            // is hidden before validation, so it closes even when the text is rejected.
            reason = fragment.typeAdapter.getSelectedInputText();
            EditText reasonEdit = fragment.typeAdapter.getSelectedInputView();
            if (reasonEdit != null) {
                KeyboardUtils.hideSoftInput(reasonEdit);
            }

            if (StringUtils.isEmpty(reason)) {
                fragment.showToastMessage("请输入投诉原因");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }

            //超出限制
            if (reason.length() > 120) {
                fragment.showToastMessage("文字已超过字数限制");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
        } else {
            // A preset type sends its own display name as the reason.
            reason = selectedType.getTypeName();
        }
        fragment.submitReport(selectedType, reason);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
