/*
 * Flushes stored reports in batches. It rereads reportCount (default 100) as the batch size, sets
 * pageCount to the rounded-up number of batches (e.g. 101 stored gives 2), then flushes and clears
 * reportReady. A missing or empty store does nothing.
 */
package com.chuanglan.shanyan_sdk.login;

import com.chuanglan.shanyan_sdk.utils.ConfigReader;

class ReportFlushTask implements Runnable {
    final AuthController reporter;

    ReportFlushTask(AuthController reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        try {
            reporter.batchSize = ConfigReader.getLong(reporter.context, "reportCount", 100);
            if (reporter.reportStore != null && reporter.reportStore.count() > 0) {
                reporter.pageCount = (int) Math.ceil((float) reporter.reportStore.count() / reporter.batchSize);
                reporter.flush();
                reporter.reportReady = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
