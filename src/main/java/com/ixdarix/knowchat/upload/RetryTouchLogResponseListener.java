package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.OptionGroup;

/**
 * Removes the sent touch record from ChatCallVerifyDb, keyed by text01, only on the "#SUCCESS#"
 * flag. Other replies keep it.
 */
class RetryTouchLogResponseListener implements Response.Listener<String> {
    final RetryLogUploadTask task;
    final OptionGroup entry;

    RetryTouchLogResponseListener(RetryLogUploadTask task, OptionGroup entry) {
        this.task = task;
        this.entry = entry;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        BaseResponse result = BaseResponse.parseResponse(response);
        if (result != null && "#SUCCESS#".equals(result.returnFlag)) {
            task.store.deleteRecords(entry.text01);
        }
    }
}
