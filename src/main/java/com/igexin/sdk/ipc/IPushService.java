/*
 * Declares the operations of an Android binder interface, as IInterface marks it. Every method
 * returns an int except handleRequest, which takes and returns raw byte arrays.
 */
package com.igexin.sdk.ipc;

import android.os.IInterface;

public interface IPushService extends IInterface {
    int startService(int mode, int autostartFlags, String ready);

    int getAppState(String appId);

    int sendMessage(String fromId, String appId, String clientId, long delay);

    int sendData(String appId, String clientId, byte[] payload);

    int registerApp(String appId);

    int removeApp(String appId);

    int sendBinaryMessage(String appId, String clientId, byte[] payload);

    int scheduleMessage(String appId, String clientId, String messageId, long updateTime);

    int getStatus();

    int getVersion();

    byte[] handleRequest(byte[] requestData);
}
