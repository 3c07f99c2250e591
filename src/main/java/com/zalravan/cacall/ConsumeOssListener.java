/*
 * Upload callback for the consume side: a non-null QueryUrl with a non-empty base URL sends that
 * URL to the activity's identifyImage; anything else is dropped silently.
 */
package com.zalravan.cacall;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

class ConsumeOssListener implements FileUploader.ResultCallback<QueryUrl>
{
    final NimConsumeVideoActivity activity;

    ConsumeOssListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(QueryUrl result)
    {
        if (result != null)
        {
            if (StringUtils.isNotEmpty(result.getBaseUrl()))
            {
                this.activity.identifyImage(result.getBaseUrl());
            }
        }
    }
}
