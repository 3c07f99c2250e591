/*
 * Upload callback for the picker. When the uploader returns a result with a non-empty base URL,
 * that URL is passed to requestIdentify; a null result or an empty URL does nothing.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

class PickerOssUploadCallback implements FileUploader.ResultCallback<QueryUrl> {

    final NimVideoPickerActivity picker;

    PickerOssUploadCallback(NimVideoPickerActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onResponse(QueryUrl urlResponse) {
        if (urlResponse != null && StringUtils.isNotEmpty(urlResponse.getBaseUrl())) {
            picker.requestIdentify(urlResponse.getBaseUrl());
        }
    }
}
