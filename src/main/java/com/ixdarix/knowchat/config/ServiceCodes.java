/*
 * Reply status codes; SUCCESS is the string "0", not a number.
 */
package com.ixdarix.knowchat.config;

/**
 * 请求短链接返回状态
 */
public interface ServiceCodes {
    /** 请求成功 */
    public static final String SUCCESS = "0";
    public static final String SERVICE_TYPE = "104";//服务码

}
