// Stand-in for the Aliyun OSS SDK (stand-in for cloud upload): fixed STS credentials.
package com.alibaba.sdk.android.oss.common.auth;

public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {

    final String accessKeyId;
    final String accessKeySecret;
    final String securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public boolean isComplete() {
        return accessKeyId != null && accessKeySecret != null && securityToken != null;
    }
}
