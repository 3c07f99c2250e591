/*
 * Base reply holding the status flag, status text and download URL, plus a Gson parse for replies
 * that add nothing more.
 */
package com.ixdarix.knowchat.network.topack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.network.NetworkTag;

import java.io.Serializable;

/**
 * 应答基类
 */
public class BasicToPack implements NetworkTag, Serializable {

    public static final String SUCCESS = "#SUCCESS#";
    public String returnFlag;// 返回结果标识 #SUCCESS# 或 #XXXXXX# 。
    public String returnText;// 结果描述
    public String downloadUrl;// APP下载地址

    public String getReturnFlag() {
        return returnFlag;
    }

    public String getReturnText() {
        return returnText;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Prefix match: any flag beginning with #SUCCESS# counts as success, and a null flag counts as
     * failure.
     */
    public boolean success() {
        return returnFlag != null ? returnFlag.startsWith(SUCCESS) : false;
    }

    public static BasicToPack parse(String json) {
        BasicToPack toPack = null;
        try{
            // Malformed JSON is caught and the method returns null.
            toPack = ManagerHolder.getInstance().getGson().fromJson(json, BasicToPack.class);
        }catch(Exception e){
            e.printStackTrace();
        }

        return toPack;
    }
}
