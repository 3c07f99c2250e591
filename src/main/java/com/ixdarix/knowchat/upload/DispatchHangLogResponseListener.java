package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.utils.Logger;

/**
 * Logs every raw reply. It deletes by text01 from ProvideCallTollDb only on "#SUCCESS#", so any
 * other reply keeps the record.
 */
class DispatchHangLogResponseListener implements Response.Listener<String> {
    final LogUploadAllTask task;
    final OptionGroup entry;

    DispatchHangLogResponseListener(LogUploadAllTask task, OptionGroup entry) {
        this.task = task;
        this.entry = entry;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        BaseResponse result = BaseResponse.parseResponse(response);
        Logger.info("Hang 日志Response：" + response);
        if (result != null && "#SUCCESS#".equals(result.returnFlag)) {
            task.store.deleteRecords(entry.text01);
        }
    }
}
