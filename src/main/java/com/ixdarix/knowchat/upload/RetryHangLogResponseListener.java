package com.ixdarix.knowchat.upload;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.OptionGroup;

/**
 * Removes the sent hang record from RetryLogUploadTask's ChatCallVerifyDb, keyed by text01, only
 * on the "#SUCCESS#" flag.
 */
class RetryHangLogResponseListener implements Response.Listener<String> {
    final RetryLogUploadTask task;
    final OptionGroup entry;

    RetryHangLogResponseListener(RetryLogUploadTask task, OptionGroup entry) {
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
