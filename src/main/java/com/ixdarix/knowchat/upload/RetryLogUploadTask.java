package com.ixdarix.knowchat.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.entity.ChatCallVerify;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Reads the stored records for one target from ChatCallVerifyDb and posts them as ChatCallVerify
 * requests. Unlike the sibling tasks, each request carries explicit RetryParams.
 */
public class RetryLogUploadTask extends AsyncTask<Void, Void, Void> {
    private WeakReference<Context> contextRef;
    private @LogType.LogTypeDef
    String logType;
    private String targetId;
    private List<OptionGroup> logs;

    CaCallTollDb store;

    public static void startUpload(Context context, @LogType.LogTypeDef String logType, String targetId) {
        new RetryLogUploadTask(context, logType, targetId).execute();
    }

    public RetryLogUploadTask(Context context, @LogType.LogTypeDef String logType, String targetId) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.logType = logType;
        this.targetId = targetId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The context is held weakly. A missing context cancels the task before the background
        // step, so the null store is never queried.
        if (contextRef.get() != null) {
            store = CaCallTollDb.getInstance(contextRef.get());
            // Runs on the calling thread before the query in doInBackground.
            store.deleteRecords("");
        } else {
            cancel(true);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        logs = store.queryRecords(targetId);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // A null or empty result sends nothing.
        if (logs != null && logs.size() > 0) {
            for (OptionGroup entry : logs) {
                if (LogType.HANG_TYPE.equals(logType)) {
                    uploadHangLog(entry);
                } else if (LogType.TOUCH_TYPE.equals(logType)) {
                    // A non-empty locationLog returns from the whole method and skips every
                    // remaining touch entry.
                    if (StringUtils.isNotEmpty(LocationConfig.locationLog)) return;
                    uploadTouchLog(entry);
                }
            }
        }
    }

    private void uploadHangLog(final OptionGroup entry) {
        final ChatCallVerify request = new ChatCallVerify();
        // RetryParams get 10 * 1000 = 10000, 1 and 0.0f here, where the other tasks pass null.
        // Failures leave the record stored.
        SignedStringRequest signStringRequest = new SignedStringRequest(Request.Method.POST,
                request.getHangVerifyUrl(),
                new RetryHangLogResponseListener(this, entry),
                new RetryHangLogErrorListener(this),
                new RetryParams(10 * 1000, 1, 0.0f));

        signStringRequest.setBody(request.buildHangVerifyXml(entry));

        RequestManager.getInstance().addRequest(signStringRequest);
    }

    private void uploadTouchLog(final OptionGroup entry) {
        final ChatCallVerify request = new ChatCallVerify();
        // Same RetryParams as the hang request: 10000, 1, 0.0f.
        SignedStringRequest signStringRequest = new SignedStringRequest(Request.Method.POST,
                request.getTouchVerifyUrl(),
                new RetryTouchLogResponseListener(this, entry),
                new RetryTouchLogErrorListener(this),
                new RetryParams(10 * 1000, 1, 0.0f));

        signStringRequest.setBody(request.buildTouchVerifyXml(entry));

        RequestManager.getInstance().addRequest(signStringRequest);
    }
}
