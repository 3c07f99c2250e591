/*
 * Background job that deletes the whole audio and image resource folders of the manager's user.
 * clearAllNotices runs it when asked to clean up asynchronously.
 */
package com.ixdarix.knowchat.notice;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.utils.FileUtils;

import java.io.File;

class NoticeResourceCleanupTask implements Runnable {
    final NoticeManager manager;

    NoticeResourceCleanupTask(NoticeManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // userId is read when the job runs, so it follows the member id last set by getInstance.
        FileUtils.deleteRecursively(new File(Notice.getNoticeResourseDir(manager.appContext, manager.userId, "audio")));
        FileUtils.deleteRecursively(new File(Notice.getNoticeResourseDir(manager.appContext, manager.userId, "image")));
    }
}
