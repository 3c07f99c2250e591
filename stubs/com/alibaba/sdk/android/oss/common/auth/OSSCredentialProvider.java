// Stand-in for the Aliyun OSS SDK (stand-in for cloud upload): where the client's credentials come from.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
}
