package com.ixdarix.knowchat.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.database.CaCallTollDb;
import com.ixdarix.knowchat.entity.OfferCallTollVerifyRequest;
import com.ixdarix.knowchat.entity.OptionGroup;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Reads the stored records for one target from CaCallTollDb and posts each one to the hang or
 * touch verify endpoint, depending on logType. A record leaves the store only when the server
 * answers with the success flag.
 */
public class LogUploadTask extends AsyncTask<Void, Void, Void> {
    private WeakReference<Context> contextRef;
    private @LogType.LogTypeDef	String logType;
    private String targetId;
    private List<OptionGroup> logs;

    CaCallTollDb store;

    public static void startUpload(Context context, @LogType.LogTypeDef String logType, String targetId) {
        new LogUploadTask(context, logType, targetId).execute();
    }

    public LogUploadTask(Context context, @LogType.LogTypeDef String logType, String targetId) {
        super();
        this.contextRef = new WeakReference<>(context);
        this.logType = logType;
        this.targetId = targetId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The context is held weakly. If it is already gone, the task is cancelled before the
        // background step, so the null store is never queried.
        if (contextRef.get() != null) {
            store = CaCallTollDb.getInstance(contextRef.get());
            // This runs on the calling thread before doInBackground, so the query below sees the
            // store as it is after this delete.
            store.deleteRecords("");
        } else {
            cancel(true);
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Runs off the main thread. AsyncTask delivers onPostExecute after this returns, so logs
        // is set before it is read.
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
                    // A non-empty LocationConfig.locationLog returns from the whole method, so no
                    // touch record from this batch is sent.
                    if (StringUtils.isNotEmpty(LocationConfig.locationLog)) return;
                    uploadTouchLog(entry);
                }
            }
        }
    }

    /**
     * The error listener does nothing, so a failed record stays stored for a later run.
     */
    private void uploadHangLog(final OptionGroup entry) {
        OfferCallTollVerifyRequest param = new OfferCallTollVerifyRequest();
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, param.getUrl(),
                new HangLogResponseListener(this, entry), new HangLogErrorListener(this), null);
        request.setBody(param.toHangVerifyXml(entry));
        Logger.info("挂断上传日志 " + param.toHangVerifyXml(entry));
        RequestManager.getInstance().addRequest(request);
    }

    private void uploadTouchLog(final OptionGroup entry) {
        OfferCallTollVerifyRequest param = new OfferCallTollVerifyRequest();
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, param.getTouchVerifyUrl(),
                new TouchLogResponseListener(this, entry), new TouchLogErrorListener(this), null);
        request.setBody(param.toTouchVerifyXml(entry));
        Logger.info("触发上传日志 " + param.toTouchVerifyXml(entry));
        RequestManager.getInstance().addRequest(request);
    }
}
