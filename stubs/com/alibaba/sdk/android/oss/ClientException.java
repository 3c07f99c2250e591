// Stand-in for the Aliyun OSS SDK (stand-in for cloud upload): a failure on the client side.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message) {
        super(message);
    }
}
