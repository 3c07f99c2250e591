package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.utils.Logger;

/**
 * Logs every raw reply before parsing. It deletes by text01 from ProvideCallTollDb only on
 * "#SUCCESS#", and other replies leave the record stored.
 */
class DispatchTouchLogResponseListener implements Response.Listener<String> {
    final LogUploadAllTask task;
    final OptionGroup entry;

    DispatchTouchLogResponseListener(LogUploadAllTask task, OptionGroup entry) {
        this.task = task;
        this.entry = entry;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        Logger.info("Touch 日志Response：" + response);
        BaseResponse result = BaseResponse.parseResponse(response);
        if (result != null && "#SUCCESS#".equals(result.returnFlag)) {
            task.store.deleteRecords(entry.text01);
        }
    }
}
