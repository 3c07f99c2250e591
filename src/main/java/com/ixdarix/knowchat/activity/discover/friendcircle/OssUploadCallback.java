/*
 * Uploads the images of a DynamicUploadTask one at a time. Each OSS result appends its URL to
 * picPaths and drops the head of compressItems. The task then uploads the next image or, once the
 * queue is empty, attaches the URLs to the dynamic and submits it. A null result or a blank URL
 * ends the upload as failed.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.CallbackUtils;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * OSS上传的信息处理
 */
 class OssUploadCallback implements CallbackUtils.ResultCallback<QueryUrl> {

    final DynamicUploadTask owner;

    OssUploadCallback(DynamicUploadTask owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(QueryUrl queryUrl) {
        if (queryUrl == null) {
            owner.onUploadFinished(false);
            return;
        }
        if (StringUtils.isNotEmpty(queryUrl.getBaseUrl())) {
            // 获取图片上传成功后的返回地址
            owner.content = queryUrl.getBaseUrl();
            owner.picPaths.add(owner.content);//图片路径

            if (owner.compressItems.size() > 0) {
                owner.compressItems.remove(0);
            }
            // With three queued images, the first two successes leave 2 and then 1 item and call
            // uploadNextPic; the third leaves 0 and calls uploadDynamic.
            if (owner.compressItems.size() > 0) {
                //如果还有其他图片则继续上传
                owner.uploadNextPic();
            } else {
                owner.dynamic.imageList = owner.picPaths;
                owner.uploadDynamic();
            }
        } else {
            owner.onUploadFinished(false);
        }
    }
}
