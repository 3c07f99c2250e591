/*
 * Handles the upload of a map snapshot for a location notice. With a usable URL it rebuilds the
 * location body around the uploaded image address and sends it through manager.sendNimNotice;
 * otherwise it marks the send as failed.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * LocationUploadCallback<br/>
 * 位置截图上传结果处理
 *
 */
class LocationUploadCallback implements FileUploader.ResultCallback<QueryUrl> {

    final NoticeSender manager;
    final Notice notice;
    final NoticeBodyPersonLocation location;
    final boolean retry;
    final NoticeDetail detail;
    final NoticeItem listener;

    LocationUploadCallback(NoticeSender manager, Notice notice, NoticeBodyPersonLocation location, boolean retry,
                           NoticeDetail detail, NoticeItem listener) {
        this.manager= manager;
        this.notice = notice;
        this.location = location;
        this.retry = retry;
        this.detail = detail;
        this.listener = listener;
    }

    @Override
    public void onResponse(QueryUrl response) {
        // A null response and an empty base URL share one failure branch, which shows no toast;
        // only the send status and failedNoticeIds change.
        if (response != null && StringUtils.isNotEmpty(response.getBaseUrl())) {
            // Coordinates, names and map type are copied from the location before upload; only the
            // image address comes from the response, through buildPrimaryUrl.
            notice.noticeBodyObj = new NoticeBodyPersonLocation(location.lon, location.lat, response.buildPrimaryUrl(),
                    location.locationName, location.locationDesc, location.mapType);

            manager.sendNimNotice(retry, notice, detail, listener);
        } else {
            // 消息投递失败
            manager.updateSendStatus("failure", detail, listener);

            if (!retry) {
                manager.failedNoticeIds.add(notice.noticeID);
            }
        }
    }
}
