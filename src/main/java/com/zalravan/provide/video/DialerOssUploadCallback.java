/*
 * Upload callback for the dialer. When the uploader returns a result with a non-empty base URL,
 * that URL is passed to identifyImage; a null result or an empty URL does nothing.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

class DialerOssUploadCallback implements FileUploader.ResultCallback<QueryUrl> {

    final NimVideoDialerActivity dialer;

    DialerOssUploadCallback(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    public void onResponse(QueryUrl urlResponse) {
        if (null != urlResponse && StringUtils.isNotEmpty(urlResponse.getBaseUrl())) {
            dialer.identifyImage(urlResponse.getBaseUrl());
        }
    }
}
