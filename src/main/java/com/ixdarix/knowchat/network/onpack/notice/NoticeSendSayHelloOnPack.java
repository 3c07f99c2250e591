/*
 * Builds the JSON request for a greeting notice, sent under request code 14_132. One constructor
 * copies a whole Notice, with its body rendered as XML. The other carries only an operation and a
 * sender, with every other field set to an empty string. All fields start as empty strings, so any
 * field no constructor or setter touches is serialized as "". getNoticeSendSayHelloUrl supplies
 * the endpoint and adds a fresh random ID on each call.
 */
package com.ixdarix.knowchat.network.onpack.notice;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * <p>
 * 打招呼通告发送接口
 *
 */

public class NoticeSendSayHelloOnPack extends BasicOnPack {

    // 通告ID
    private String noticeID = "";
    // 发送者ID
    private String sender = "";
    // 接收者ID
    private String picker = "";
    // 通告时间
    private String noticeTime = "";
    // 通告来源标示
    private String noticeFlag = "";
    // 通告类型
    private String noticeType = "";
    // 操作类型
    private String operation = "";
    // 通告有效性标识
    private String isValid = "";
    // 通告内容
    private String noticeBody = "";

    public NoticeSendSayHelloOnPack(Notice noticeDetail) {
        // A null notice is rejected at once with a message. On this path operation keeps its
        // initial empty value.
        if (noticeDetail == null) {
            throw new NullPointerException("Please Set Notice First");
        }
        setNoticeID(noticeDetail.noticeID);
        setSender(noticeDetail.sender);
        setPicker(noticeDetail.picker);
        setNoticeTime(noticeDetail.noticeTime);
        setNoticeFlag(noticeDetail.noticeFlag);
        setNoticeType(noticeDetail.noticeType);
        setIsValid(noticeDetail.isValid);
        setNoticeBody(noticeDetail.getNoticeBodyXml());
    }

    public NoticeSendSayHelloOnPack(String operation, String sender) {
        this.operation = operation;
        this.sender = sender;
        // Going through the setters with "" keeps these fields non-null, in line with their
        // initializers.
        setNoticeID("");
        setPicker("");
        setNoticeTime("");
        setNoticeFlag("");
        setNoticeType("");
        setIsValid("");
        setNoticeBody("");
    }

    public String getNoticeSendSayHelloUrl() {
        // The random UUID, with dashes removed and letters uppercased, gives a 32-character hex
        // Unid, so each call returns a different URL.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The URL joins ServerConfig.hostUri, then ServerConfig.get_hi_tk, then the PortCall path
        // with the Unid and the fixed port name NoticeSendSayHello.
        return ServerConfig.hostUri + ServerConfig.get_hi_tk + "PortCall?Unid=" + uuid + "&Port=NoticeSendSayHello";
    }

    public void setNoticeID(String noticeID) {
        this.noticeID = noticeID;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setPicker(String picker) {
        this.picker = picker;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }

    public void setNoticeFlag(String noticeFlag) {
        this.noticeFlag = noticeFlag;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    public void setNoticeBody(String noticeBody) {
        this.noticeBody = noticeBody;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    @Override
    public String getRequestCode() {
        return "14_132";
    }
}
