/*
 * Buffers log lines in memory and lets a single worker thread append them to a dated file on
 * external storage, AES-encrypted when the encrypted stream opens. addLog queues lines under this
 * object's lock and wakes the worker. begin waits until computeWaitTime reports a flush is due,
 * then flushLogs moves the lines out and writes them. The singleton is built lazily and submitted
 * to the thread pool once; updateState clears it so a later getInstance builds a fresh writer.
 */
package com.igexin.push.log;

import android.os.Environment;
import android.text.TextUtils;

import com.igexin.base.core.crypto.CryptoStreams;
import com.igexin.base.core.net.ThreadPool;
import com.igexin.scheduler.ScheduledTask;
import com.igexin.push.core.PushConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import javax.crypto.spec.SecretKeySpec;

public class LogWriter extends ScheduledTask {
    private static volatile LogWriter instance;
    /**
     * Lines taken out of pendingLogs for the current write; only flushLogs touches them, outside
     * the lock.
     */
    private ArrayList<String> writtenLogs;
    /**
     * Lines queued by addLog, guarded by this object's monitor.
     */
    private ArrayList<String> pendingLogs;
    private long lastFlushTime;

    private LogWriter()
    {
        super(-2147483637);
        pendingLogs = new ArrayList<>();
        writtenLogs = new ArrayList<>();
        lastFlushTime = System.currentTimeMillis();
    }

    public static  LogWriter getInstance()
    {
        if (instance == null){
            synchronized (LogWriter.class){
                if (instance == null){
                    instance = new LogWriter();
                    // Submitting inside the double-checked lock starts exactly one worker per
                    // instance.
                    ThreadPool.getInstance().submit(instance, true, true);
                }
            }
        }

        return instance;
    }

    public static void shutdown() {
        LogWriter writer = instance;
        if (writer != null) {
            writer.interruptWorker();
        }
    }

    /**
     * Returns 0 when a flush is due: ten or more lines are queued, or at least one is queued and
     * 60 s have passed. An empty queue waits until notify. Otherwise it waits out the rest of the
     * minute; with 3 lines queued and 45 s elapsed it waits 15000 ms.
     */
    private long computeWaitTime() {
        long timeElapsed = System.currentTimeMillis() - lastFlushTime;
        if (timeElapsed >= 60000L && pendingLogs.size() > 0) {
            return 0;
        }
        if (pendingLogs.size() >= 10) {
            return 0;
        }
        if (pendingLogs.size() <= 0) {
            return Long.MAX_VALUE;
        }
        return 60000L - timeElapsed;
    }

    @Override
    protected void run() {

    }

    @Override
    public int getWorkerId() {
        return -2147483637;
    }

    @Override
    public void begin() {
        super.begin();
        try{
            // The loop ends only by a thrown error, such as the InterruptedException from wait
            // after interruptWorker; the finally block then writes whatever remains.
            while (true){
                synchronized (this) {
                    while (true){
                        long wait = computeWaitTime();
                        if (wait == 0) {
                            break;
                        }
                        wait(wait);
                    }
                }

                flushLogs();
            }
        } catch (Throwable t) {
        } finally {
            flushLogs();
        }
    }

    private void flushLogs() {
        if (PushConstants.appContext == null) {
            return;
        }

        // Moving the lines under the lock lets addLog keep queuing while file I/O runs unlocked.
        synchronized (this) {
            writtenLogs.addAll(pendingLogs);
            pendingLogs.clear();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();
        String fileDate = dateFormat.format(date);
        String filePath = PushConstants.logFileName;
        // Returning here skips the clear at the end, so the moved lines stay in writtenLogs and go
        // out with a later flush.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        String status = Environment.getExternalStorageState();
        // When storage is not mounted no file is written, but the clear below still drops the
        // buffered lines.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = new File("/sdcard/libs//");
            if (!sdCardDir.exists()) {
                boolean result = sdCardDir.mkdir();
                if (!result) {
                    return;
                }
            }

            OutputStream out = null;

            try {
                // A name "push" yields push.<yyyy-MM-dd>.log, so each day gets its own file.
                File logFile = new File("/sdcard/libs//" + filePath + "." + fileDate + ".log");
                if (!logFile.exists()) {
                    boolean result = logFile.createNewFile();
                    if (!result) {
                        return;
                    }
                    // A newly created file starts with reset CryptoStreams state.
                    CryptoStreams.reset();
                }
                // With no CryptoStreams state, the state is reset and the existing file deleted
                // before the stream is opened.
                if (CryptoStreams.getState() == null){
                    CryptoStreams.reset();
                    logFile.delete();
                }
                try{
                    out = CryptoStreams.openOutputStream(logFile, new SecretKeySpec(PushConstants.K, "AES"));
                }catch (Throwable e){
                    // fall back to an unencrypted append stream
                    out = new FileOutputStream(logFile, true);

                }
                StringBuilder sb = new StringBuilder("");
                for (String log : writtenLogs) {
                    sb.append(log + "\r\n");
                }

                if (sb.length() > 0){
                    // The joined CRLF-terminated lines go out as UTF-8 in a single write.
                    out.write((sb.toString()).getBytes("UTF-8"));
                }
            }
            catch (Exception ee) {
                // write failures are ignored; the buffered logs are dropped below
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        // do nothing, just catch exception
                    }
                }
            }
        }

        // The 60 s timer restarts after every attempt, whether or not the write succeeded.
        lastFlushTime = System.currentTimeMillis();
        writtenLogs.clear();
    }

    public void interruptWorker() {
        if (getWorker() != null) {
            getWorker().interrupt();
        }
    }

    @Override
    protected void updateState() {
        super.updateState();
        // Clearing the singleton lets getInstance create and submit a new writer.
        instance = null;
    }

    @Override
    public void stop() {
        super.stop();
        suspended = true;
    }

    public synchronized void addLog(String log) {
        pendingLogs.add(log);
        try {
            // A wake-up is needed only on the first queued line, turning an endless wait into a
            // timed one, or at ten lines, forcing an immediate flush. Counts in between leave the
            // deadline unchanged.
            if (pendingLogs.size() <= 1 || pendingLogs.size() >= 10) {
                notify();
            }
        } catch (Throwable t) {
        }
    }
}
