/*
 * Uploads the local file in uploadRequest.responseData to an OSS bucket when subscribed, then
 * emits one QueryUrl pointing at it and completes. The bucket, temporary STS credentials, public
 * domain and three style values all come from material. The object key is materialName/memberId_
 * followed by two random parts and the file extension. For request code 5 the URL also gets a
 * ?WIDTHxHEIGHT suffix from ImageUtils. putObject is the SDK's blocking call, so the upload runs
 * on whichever scheduler subscribes.
 */
package com.ixdarix.knowchat.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.oss.MaterialPowerToPack;
import com.ixdarix.knowchat.entity.oss.QueryUrl;

import java.io.File;

class MaterialOssUploader implements io.reactivex.ObservableOnSubscribe<QueryUrl> {

    final MaterialPowerToPack material;
    final PackResponseListener uploadRequest;

    MaterialOssUploader(PackResponseListener uploadRequest, MaterialPowerToPack material) {
        this.uploadRequest = uploadRequest;
        this.material = material;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<QueryUrl> emitter) throws Exception {
        String obKey = material.getMaterialName() + File.separator + PrefsCache.getMemberId() + "_" +
                RandomSuffixUtil.prefixPart() + RandomSuffixUtil.suffixPart() + "." + FileUtils.getFileExtension(uploadRequest.responseData);
        PutObjectRequest putRequest = new PutObjectRequest(material.getBucketName(),
                obKey, uploadRequest.responseData);
        // 直接使用stsToken初始化
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                material.getAccessKeyId(),
                material.getAccessKeySecret(),
                material.getSecurityToken());
        // A new client is built on each subscription with this material's credentials, so every
        // upload uses the token it was given.
        OSS oss = new OSSClient(MyApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", provider);
        try {
            oss.putObject(putRequest);
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            // On upload failure the error ends the stream, so the callback receives null on the
            // main thread, and nothing is emitted.
            emitter.onError(e);
            return;
        }
        // The link is built from material's public domain plus the object key, not from the
        // endpoint the upload went to.
        StringBuilder resultBuilder = new StringBuilder("https://");
        resultBuilder.append(material.getUsingDomain()).append(File.separator)
                .append(putRequest.getObjectKey());

        if (uploadRequest.requestCode == 5) {
            int[] targetSize = ImageUtils.computeTargetSize(uploadRequest.responseData, 100, 300, 1000);
            resultBuilder.append("?" + targetSize[0] + "x" + targetSize[1]);
        }

        // The big, middle and small style values are copied into the three parameters unchanged.
        QueryUrl resultUrl = new QueryUrl();
        resultUrl.setBaseUrl(resultBuilder.toString());
        resultUrl.setPrimaryParam(material.getBigStyle());
        resultUrl.setSecondaryParam(material.getMiddleStyle());
        resultUrl.setTertiaryParam(material.getSmallStyle());

        emitter.onNext(resultUrl);
        emitter.onComplete();
    }
}
