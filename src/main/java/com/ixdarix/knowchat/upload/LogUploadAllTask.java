package com.ixdarix.knowchat.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.database.ProvideCallTollDb;
import com.ixdarix.knowchat.entity.ChatCallVerifyPack;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Reads the stored records for one target from ProvideCallTollDb and posts each one as a
 * ChatCallVerifyPack hang or touch request. A record is removed only on the success flag.
 */
public class LogUploadAllTask extends AsyncTask<Void, Void, Void> {
    private WeakReference<Context> contextRef;
    private @LogType.LogTypeDef
    String logType;
    private String targetId;
    private List<OptionGroup> logs;

    ProvideCallTollDb store;

    /**
     * HANG starts only this task. TOUCH also starts the three other upload tasks with the same
     * arguments, so every store is sent for that target.
     */
    public static void startUpload(Context context, @LogType.LogTypeDef String logType, String targetId) {
        new LogUploadAllTask(context, logType, targetId).execute();

        // With execute() on the default serial executor, these tasks run one at a time in the
        // order started.
        if (LogType.TOUCH_TYPE.equals(logType)) {
            RetryLogUploadTask.startUpload(context, logType, targetId);
            LogUploadTask.startUpload(context, logType, targetId);
            new CallTollLogUploadTask(context, logType, targetId).execute();
        }
    }

    public LogUploadAllTask(Context context, @LogType.LogTypeDef String logType, String targetId) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.logType = logType;
        this.targetId = targetId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The context is held weakly. If it is gone, the task cancels before the background step
        // and the null store is never queried.
        if (contextRef.get() != null) {
            store = ProvideCallTollDb.getInstance(contextRef.get());
            // This runs before the query in doInBackground, so the query sees the store after this
            // delete.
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
                    // A non-empty locationLog returns from the whole method, so the remaining
                    // touch entries are skipped too.
                    if (StringUtils.isNotEmpty(LocationConfig.locationLog)) return;
                    uploadTouchLog(entry);
                }
            }
        }
    }

    /**
     * The body is built twice, once to send and once to log. Errors are ignored, so a failed
     * record stays for the next run.
     */
    private void uploadHangLog(final OptionGroup entry) {
        final ChatCallVerifyPack request = new ChatCallVerifyPack();

        SignedStringRequest signStringRequest = new SignedStringRequest(Request.Method.POST, request.getHangVerifyUrl(),
                new DispatchHangLogResponseListener(this, entry), new DispatchHangLogErrorListener(this), null);
        signStringRequest.setBody(request.toHangVerifyXml(entry));

        Logger.info("Hang 日志OnPack：" + request.toHangVerifyXml(entry));
        RequestManager.getInstance().addRequest(signStringRequest);
    }

    private void uploadTouchLog(final OptionGroup entry) {
        final ChatCallVerifyPack request = new ChatCallVerifyPack();

        SignedStringRequest signStringRequest = new SignedStringRequest(Request.Method.POST, request.getTouchVerifyUrl(),
                new DispatchTouchLogResponseListener(this, entry), new DispatchTouchLogErrorListener(this), null);
        signStringRequest.setBody(request.toTouchVerifyXml(entry));

        Logger.info("Touch 日志OnPack：" + request.toTouchVerifyXml(entry));
        RequestManager.getInstance().addRequest(signStringRequest);
    }
}
