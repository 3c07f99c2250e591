// Stand-in for the Aliyun VOD upload SDK (not served): the short-video upload client.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;

public interface VODSVideoUploadClient {

    void init();

    void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback);

    /** Goes on with the upload that was waiting for new credentials. */
    void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expireTime);

    void release();
}
