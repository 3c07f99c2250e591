/*
 * Calls the task's download callback with the saved path when run; MusicDownloadTask posts it to a
 * Handler with a delay.
 */
package com.ixdarix.knowchat.entity;

class DownloadCompleteRunnable implements Runnable {
    final MusicDownloadTask task;
    final String path;

    DownloadCompleteRunnable(MusicDownloadTask task, String path) {
        this.task = task;
        this.path = path;
    }

    @Override
    public void run() {
        task.callback.onDownloaded(path);
    }
}
