/*
 * Receives the result of uploading a picture for a notice. When a base URL comes back, it swaps
 * the notice body for a copy that carries the uploaded addresses and hands it to
 * manager.sendNimNotice. On a null response or an empty base URL it shows a toast and sets the
 * status to failure. On a first attempt only, it also records the notice id in
 * manager.failedNoticeIds.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyConsumeCallImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyProvideCallImage;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * ImageUploadCallback<br/>
 * 图片文件上传结果处理
 *
 */
class ImageUploadCallback implements FileUploader.ResultCallback<QueryUrl> {

    final NoticeSender manager;
    /**
     * This is the body as it was before upload. Its runtime class decides which body type is
     * rebuilt, and for call images it also supplies callID and imageSourceType.
     */
    final NoticeBodyImage image;
    final Notice notice;
    final boolean retry;
    final NoticeDetail detail;
    final NoticeItem listener;

    ImageUploadCallback(NoticeSender manager, NoticeBodyImage image, Notice notice, boolean retry,
                        NoticeDetail detail, NoticeItem listener) {
        this.manager = manager;
        this.image = image;
        this.notice = notice;
        this.retry = retry;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onResponse(QueryUrl response) {
        if (response != null) {
            if (StringUtils.isNotEmpty(response.getBaseUrl())) {

                // The class checks are tried in order, and each branch passes the tertiary URL
                // before the primary URL. If image matches none of the three classes,
                // noticeBodyObj keeps its old value and the notice is still sent.
                if (image instanceof NoticeBodyPersonImage) {
                    notice.noticeBodyObj = new NoticeBodyPersonImage(response.buildTertiaryUrl(), response.buildPrimaryUrl());

                } else if (image instanceof NoticeBodyProvideCallImage) {
                    notice.noticeBodyObj = new NoticeBodyProvideCallImage(response.buildTertiaryUrl(), response.buildPrimaryUrl(),
                            image.callID, image.imageSourceType);

                } else if (image instanceof NoticeBodyConsumeCallImage) {
                    notice.noticeBodyObj = new NoticeBodyConsumeCallImage(response.buildTertiaryUrl(), response.buildPrimaryUrl(),
                            image.callID, image.imageSourceType);
                }

                // 发送消息体绑定图片
                manager.sendNimNotice(retry, notice, detail, listener);
            } else {
                //"图片文件上传响应异常"
                ToastUtils.showToastText(MyApplication.getInstance(), "图片文件上传响应异常");

                // 消息投递失败
                manager.updateSendStatus("failure", detail, listener);

                // A retry does not add the id, so failedNoticeIds only gains entries from
                // first-attempt failures on this path.
                if (!retry) {
                    manager.failedNoticeIds.add(notice.noticeID);
                }
            }
        } else {
            //"图片文件上传响应异常"
            ToastUtils.showToastText(MyApplication.getInstance(), "图片文件上传响应异常");

            // 消息投递失败
            manager.updateSendStatus("failure", detail, listener);

            if (!retry) {
                manager.failedNoticeIds.add(notice.noticeID);
            }
        }
    }
}
