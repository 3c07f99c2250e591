/*
 * When subscribed, uploads one local file to OSS with short-lived STS credentials, then emits one
 * QueryUrl that points at the stored object. The bucket, credentials, public domain and three
 * style strings come from the MaterialPowerToPack. The local path is the listener's materialId,
 * and its requestId decides whether image dimensions are appended. putObject is the synchronous
 * SDK call, so the upload runs on whatever thread the Observable is subscribed on.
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

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class OssUploadSubscriber implements ObservableOnSubscribe<QueryUrl> {
    final MaterialPackListener listener;
    final MaterialPowerToPack pack;
    OssUploadSubscriber(MaterialPackListener listener, MaterialPowerToPack pack) {
        this.listener = listener;
        this.pack = pack;
    }
    @Override
    public void subscribe(ObservableEmitter<QueryUrl> emitter) throws Exception {
        // The key has the form
        // "<materialName>/<memberId>_<randomPrefix><randomSuffix>.<extension>". The random parts
        // keep repeat uploads from the same member from overwriting each other. File.separator is
        // "/" on Android, which matches OSS key paths.
        String objectKey = pack.getMaterialName() + File.separator
                + PrefsCache.getMemberId() + "_"
                + RandomSuffixUtil.randomPrefix() + RandomSuffixUtil.randomSuffix()
                + "." + FileUtils.getFileExtension(listener.materialId);

        PutObjectRequest put = new PutObjectRequest(pack.getBucketName(), objectKey, listener.materialId);
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(pack.getAccessKeyId(), // 短期访问密钥 ID
                pack.getAccessKeySecret(), // 短期访问密钥 Secret
                pack.getSecurityToken());
        // The endpoint host is fixed to the Hangzhou region, and the client is built again for
        // every subscription with the credentials in this pack.
        OSS oss = new OSSClient(MyApplication.getInstance(), "oss-cn-hangzhou.aliyuncs.com", credentialProvider);
        try {
            oss.putObject(put);
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
            // On failure the error ends the stream, so the callback receives null on the main
            // thread, and the method returns before anything is emitted.
            emitter.onError(e);
            return;
        }
        // 构建资源地址参数
        StringBuilder baseUrlBuilder = new StringBuilder();
        baseUrlBuilder.append("https://")
                .append(pack.getUsingDomain())
                .append(File.separator)
                .append(put.getObjectKey());
        // Only requestId 5 gets the size suffix; an image computed as 300 by 400 gives
        // "...jpg?300x400".
        if (listener.requestId == 5) { // 追加图片尺寸信息
            int[] imageSize = ImageUtils.computeTargetSize(listener.materialId, 100, 300, 1000);
            baseUrlBuilder = baseUrlBuilder.append("?" + imageSize[0] + "x" + imageSize[1]);
        }
        QueryUrl queryUrl = new QueryUrl();
        queryUrl.setBaseUrl(baseUrlBuilder.toString());
        // The big, middle and small style strings map to the primary, secondary and tertiary
        // params, in that order.
        queryUrl.setPrimaryParam(pack.getBigStyle());
        queryUrl.setSecondaryParam(pack.getMiddleStyle());
        queryUrl.setTertiaryParam(pack.getSmallStyle());
        // A successful upload yields exactly one item followed by completion.
        emitter.onNext(queryUrl);
        emitter.onComplete();
    }
}
