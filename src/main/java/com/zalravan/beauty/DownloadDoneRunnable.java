/*
 * Passes a finished download's path, which is empty on failure, to the task's callback once the
 * posted delay ends.
 */
package com.zalravan.beauty;

class DownloadDoneRunnable implements Runnable {

    final FileDownloadTask task;
    final String path;

    DownloadDoneRunnable(FileDownloadTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        task.callback.onDownloadResult(path);
    }
}
