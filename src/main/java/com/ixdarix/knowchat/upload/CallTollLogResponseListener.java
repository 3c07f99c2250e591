package com.ixdarix.knowchat.upload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.zalravan.tripartite.CallTollLog;

/**
 * Deletes the uploaded record from the task's CallTollLogDao, keyed by callID. This happens only
 * when the parsed reply carries the "#SUCCESS#" flag.
 */
class CallTollLogResponseListener implements Response.Listener<String> {
    final CallTollLogUploadTask task;
    final CallTollLog entry;

    CallTollLogResponseListener(CallTollLogUploadTask task, CallTollLog entry) {
        this.task = task;
        this.entry = entry;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        BasicToPack resultPackEntry;
        try {
            JSONObject json = JSON.parseObject(response);
            resultPackEntry = json == null ? null : json.toJavaObject(BasicToPack.class);
        } catch (RuntimeException e) {
            resultPackEntry = null;
        }
        // Any other flag, or no parsed result, leaves the record stored.
        if (resultPackEntry != null && "#SUCCESS#".equals(resultPackEntry.returnFlag)) {
            task.logStore.deleteCallToll(entry.callID);
        }
    }
}
