/*
 * Holds the reply to a single-notice lookup and turns it into a Notice entity. parse logs the raw
 * JSON, then the shared Gson instance fills the eight string fields, and convertNotice copies them
 * onward. A parse exception is swallowed and null is returned, so callers check for null before
 * using the getters or converting.
 */
package com.ixdarix.knowchat.network.topack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.network.NetworkTag;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.Logger;

/**
 * 单条信息获取（服务器响应数据）
 * 对应接口：「DWNoticeObtain」
 */

public class DWNoticeObtainToPack extends BasicToPack implements NetworkTag{

    private String isExist;
    private String noticeID;
    private String sender;
    private String picker;
    private String noticeTime;
    private String noticeFlag;
    private String noticeType;
    private String noticeBody;

    public static DWNoticeObtainToPack parse(String result){
        try {
            Logger.info("DWNoticeObtain Response:"+result);
            return ManagerHolder.getInstance().getGson().fromJson(result,DWNoticeObtainToPack.class);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Every field starts as an empty string, so keys absent from the JSON read back as empty
     * rather than null when Gson builds the object through this constructor.
     */
    public DWNoticeObtainToPack(){
        this.isExist = "";
        this.noticeID = "";
        this.sender = "";
        this.picker = "";
        this.noticeTime = "";
        this.noticeFlag = "";
        this.noticeType = "";
        this.noticeBody = "";
    }

    public String getIsExist() {
        return isExist;
    }

    public String getNoticeID() {
        return noticeID;
    }

    public String getSender() {
        return sender;
    }

    public String getPicker() {
        return picker;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public String getNoticeFlag() {
        return noticeFlag;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public String getNoticeBody() {
        return noticeBody;
    }

    /**
     * Copies every field except isExist into a new Notice, so the existence flag is available only
     * on this response.
     */
    public Notice convertNotice(){
        Notice notice = new Notice();
        notice.noticeID = getNoticeID();
        notice.sender = getSender();
        notice.picker = getPicker();
        notice.noticeTime = getNoticeTime();
        notice.noticeFlag = getNoticeFlag();
        notice.noticeType = getNoticeType();
        notice.noticeBody = getNoticeBody();
        return notice;
    }
}
