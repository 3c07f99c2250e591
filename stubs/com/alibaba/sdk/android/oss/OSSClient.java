// Stand-in for the Aliyun OSS SDK (stand-in for cloud upload): no storage service is reached. A
// put of an existing file with complete credentials succeeds, its ETag the MD5 of the bucket, key
// and file size; a missing file or bucket is a ClientException, missing credentials a
// ServiceException.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.aliyun.common.utils.MD5Util;

import java.io.File;

public class OSSClient implements OSS {

    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.credentialProvider = credentialProvider;
    }

    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        if (request.getBucketName() == null || request.getObjectKey() == null) {
            throw new ClientException("bucket name and object key are required");
        }
        File file = request.getUploadFilePath() == null ? null : new File(request.getUploadFilePath());
        if (file == null || !file.isFile()) {
            throw new ClientException("file not found: " + request.getUploadFilePath());
        }
        if (!(credentialProvider instanceof OSSStsTokenCredentialProvider)
                || !((OSSStsTokenCredentialProvider) credentialProvider).isComplete()) {
            throw new ServiceException("InvalidAccessKeyId");
        }
        return new PutObjectResult(MD5Util.getMD5(request.getBucketName() + "/" + request.getObjectKey() + ":" + file.length()));
    }
}
