/*
 * Deletes from disk every clip file in the recorder's path list and logs each path; the recorder's
 * own part list and the timeline are not changed here.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.Logger;

import java.io.File;
import java.util.List;

class DeleteClipFilesRunnable implements Runnable {

    final SVideoRecordActivity activity;

    DeleteClipFilesRunnable(SVideoRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        List<String> pathList = activity.recorder.getVideoPathList();
        for (String clipPath : pathList) {
            Logger.info("clipPath=" + clipPath);
            FileUtils.deleteFile(new File(clipPath));
        }
    }
}
