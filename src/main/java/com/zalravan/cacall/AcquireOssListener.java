/*
 * Upload callback that links a finished upload to image identification. When the QueryUrl is
 * non-null and its base URL is non-empty, that URL goes to the activity's requestImageIdentify;
 * otherwise the result is dropped silently.
 */
package com.zalravan.cacall;

import com.ixdarix.knowchat.entity.oss.QueryUrl;
import com.ixdarix.knowchat.utils.FileUploader;
import com.ixdarix.knowchat.utils.StringUtils;

class AcquireOssListener implements FileUploader.ResultCallback<QueryUrl>
{
    final NimAcquireVideoActivity activity;

    AcquireOssListener(NimAcquireVideoActivity activity)
    {
        this.activity = activity;
    }

    public void onResponse(QueryUrl result)
    {
        if (result != null)
        {
            if (StringUtils.isNotEmpty(result.getBaseUrl()))
            {
                this.activity.requestImageIdentify(result.getBaseUrl());
            }
        }
    }
}
