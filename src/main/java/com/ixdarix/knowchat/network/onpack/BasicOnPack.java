/*
 * Every request pack supplies a body through getXml and a code through getRequestCode.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.network.NetworkTag;

/**
 * 发送请求类。
 */
public abstract class BasicOnPack implements NetworkTag {

    public abstract String getXml();

    public abstract String getRequestCode();

}
