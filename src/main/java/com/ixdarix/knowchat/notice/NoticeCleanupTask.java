/*
 * Background job that removes the audio and image folders kept for one notice id under the
 * manager's user.
 */
package com.ixdarix.knowchat.notice;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.utils.FileUtils;

import java.io.File;

class NoticeCleanupTask implements Runnable {
    final NoticeManager manager;
    final String noticeId;

    NoticeCleanupTask(NoticeManager manager, String noticeId) {
        this.manager = manager;
        this.noticeId = noticeId;
    }

    @Override
    public void run() {
        // The manager's context and userId are read when the job runs, not when it is constructed.
        FileUtils.deleteRecursively(new File(Notice.getNoticeAudioDir(manager.appContext, manager.userId, noticeId)));
        FileUtils.deleteRecursively(new File(Notice.getNoticeImageDir(manager.appContext, manager.userId, noticeId)));
    }
}
