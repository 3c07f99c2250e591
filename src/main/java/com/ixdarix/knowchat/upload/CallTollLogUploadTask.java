package com.ixdarix.knowchat.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.zalravan.tripartite.CallTollLog;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.database.CallTollLogDao;
import com.ixdarix.knowchat.network2.DynamicKeyRetryRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as LogUploadTask, but over CallTollLogDao, and the delete happens in the constructor
 * on whatever thread builds the task.
 */
public class CallTollLogUploadTask extends AsyncTask<String, Void, List<CallTollLog>> {
    private Context appContext;
    /**
     * logType is compared only with this class's own HANG_TYPE, "Hang". Any other value takes the
     * touch path.
     */
    private String logType = "", targetId = "";
    CallTollLogDao logStore;

    public static final String HANG_TYPE = "Hang", TOUCH_TYPE = "Touch";

    public CallTollLogUploadTask(Context context, String logType, String targetId) {
        super();
        // Keeps only the application context, so the task does not hold on to the caller.
        appContext = context.getApplicationContext();
        this.logType = logType;
        this.targetId = targetId;

        logStore = CallTollLogDao.getInstance(context);
        logStore.deleteCallToll("");
    }

    @Override
    protected List<CallTollLog> doInBackground(String... strings) {
        List<CallTollLog> logs = new ArrayList<>();
        // A query failure is only logged. The empty list is returned and nothing is uploaded.
        try {
            logs = logStore.queryCallTolls(targetId);
        } catch (Exception ex) {
            Logger.info(ex.getMessage());
        }
        return logs;
    }

    @Override
    protected void onPostExecute(List<CallTollLog> list) {
        super.onPostExecute(list);
        if (list != null && list.size() > 0) {
            for (CallTollLog entry : list) {
                if (HANG_TYPE.equals(logType)) {
                    uploadLog(true, entry);
                } else {
                    // A non-empty locationLog returns from the whole method and ends the loop for
                    // every remaining entry.
                    if (StringUtils.isNotEmpty(LocationConfig.locationLog)) return;
                    uploadLog(false, entry);
                }
            }
        }
    }

    /**
     * Success removes the record by callID. Errors are ignored, so the record stays.
     */
    private void uploadLog(boolean isHang, CallTollLog entry) {
        String content = new com.google.gson.Gson().toJson(entry);

        DynamicKeyRetryRequest request = new DynamicKeyRetryRequest(Request.Method.POST,
                entry.getUrl(isHang),
                new CallTollLogResponseListener(this, entry),
                new CallTollLogErrorListener(this),
                null);
        request.setBody(content);
        RequestManager.getInstance().addRequest(request);
    }

}
