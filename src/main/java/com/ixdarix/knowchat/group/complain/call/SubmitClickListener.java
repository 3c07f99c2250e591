/*
 * Checks the complaint form when submit is tapped and asks for confirmation before anything is
 * sent. The reason is the typed text for an other-type entry and the type name otherwise. The
 * dialog's positive button hands reportType and reason to ConfirmSubmitClickListener.
 */
package com.ixdarix.knowchat.group.complain.call;

import android.view.View;
import android.widget.EditText;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.ReportTypeBean;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class SubmitClickListener implements View.OnClickListener {

    final CallComplainFragment view;

    SubmitClickListener(CallComplainFragment view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 投诉类型
        ReportTypeBean reportType = view.typeAdapter.getSelectedBean();

        if (reportType == null) {
            view.showToastMessage("请选择投诉理由");
            // Every exit path, including the early returns, records the click with
            // SensorsDataAutoTrackHelper before leaving.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        String reason;
        if (reportType.isOther()) {
            reason = view.typeAdapter.getSelectedInputText();

            EditText editText = view.typeAdapter.getSelectedInputView();
            if(editText != null) {
                // The keyboard is hidden before validation, so it closes even when a check below
                // rejects the text.
                KeyboardUtils.hideSoftInput(editText);
            }

            if (StringUtils.isEmpty(reason)) {
                view.showToastMessage("请输入投诉原因");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            } else if (reason.length() > 120) {
                view.showToastMessage("文字已超过字数限制");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
        } else {
            // Preset types skip the empty and length checks and use their type name as the reason.
            reason = reportType.getTypeName();
        }

        CommonDialogBuilder dialog = new CommonDialogBuilder(view.getActivity()).create();
        dialog.setTitleText("投诉会上传通话的录音,由客服人员审核处理");
        dialog.setPositiveButton("确定", new ConfirmSubmitClickListener(this, reportType, reason));
        dialog.setNegativeButton("取消", null);
        dialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
