/*
 * Receives the result of uploading a voice recording. On success it rewrites the audio notice to
 * point at the uploaded file and passes it to manager.sendNimNotice; otherwise it marks the send
 * as failed. Outcomes go through the shared NoticeSender's updateSendStatus and its
 * failedNoticeIds, which the send callbacks later read when deciding whether a retry is tracked.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonAudio;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * AudioUploadCallback<br/>
 * 录音文件上传结果处理
 *
 */
class AudioUploadCallback implements FileUploader.ResultCallback<QueryUrl> {

    final NoticeSender manager;
    final Notice notice;
    final boolean retry;
    final NoticeDetail detail;
    final NoticeItem listener;

    AudioUploadCallback(NoticeSender manager, Notice notice, boolean retry,
                        NoticeDetail detail, NoticeItem listener) {
        this.manager = manager;
        this.notice = notice;
        this.retry = retry;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onResponse(QueryUrl response) {
        if (response != null) {
            // The cast runs before the URL check, so notice.noticeBodyObj must already be a
            // NoticeBodyPersonAudio here. Its normalAudioTime is carried into the rebuilt body.
            NoticeBodyPersonAudio audio = ((NoticeBodyPersonAudio) notice.noticeBodyObj);
            if (StringUtils.isNotEmpty(response.getBaseUrl())) {
                notice.noticeBodyObj = new NoticeBodyPersonAudio(response.getBaseUrl(), audio.normalAudioTime);

                // 发送消息体不绑定图片
                manager.sendNimNotice(retry, notice, detail, listener);

            } else {
                //录音文件上传失败
                ToastUtils.showToastText(MyApplication.getInstance(), "录音文件上传失败");

                // 消息投递失败
                manager.updateSendStatus("failure", detail, listener);

                // Only a first attempt records the id as failed; a retry leaves failedNoticeIds
                // untouched.
                if (!retry) {
                    manager.failedNoticeIds.add(notice.noticeID);
                }
            }
        } else {
            //录音文件上传失败
            ToastUtils.showToastText(MyApplication.getInstance(), "录音文件上传失败");

            // 消息投递失败
            manager.updateSendStatus("failure", detail, listener);

            // A null response takes the same steps as a response with an empty base URL: a toast,
            // a failure status, and on a first attempt the failed id.
            if (!retry) {
                manager.failedNoticeIds.add(notice.noticeID);
            }
        }
    }
}
