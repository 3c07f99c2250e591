// Stand-in for the Aliyun OSS SDK (stand-in for cloud upload): a failure answered by the service.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }
}
