/*
 * Builds the call-record browse request: getBrowseUrl returns a port-call address with a fresh
 * random Unid, and buildBrowseXml writes the init time, cursor and member into a
 * CallRecordBrowseOnPack body.
 */
package com.ixdarix.knowchat.entity;

import java.util.UUID;

import com.ixdarix.knowchat.config.ServerConfig;

/**
 * 浏览呼叫记录
 * <P/>FileName：CallRecordBrowse.java
 */
public class CallRecordBrowse {

    public final String browseCode = "14_100";
    /**
     * 会员标示
     */
    public String memberId = "";
    /**
     * 游标位置
     */
    public int cursorLocation ;
    /**
     * 初始化时间
     */
    public String initTime = "";

    /**
     * 构建实例
     * @param memberId 会员标示
     * @param cursorLocation 游标位置
     * @param initTime 初始化时间
     **/
    public CallRecordBrowse(String memberId, int cursorLocation, String initTime) {
        this.memberId = memberId;
        this.cursorLocation = cursorLocation;
        this.initTime = initTime;
    }

    /**
     * 返回浏览请求路由
     * @return url
     */
    public String getBrowseUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl+ ServerConfig.servicePath + "PortCall?Unid=" + unid +"&Port=CallRecordBrowse" ;
    }

    /**
     * 返回呼叫记录浏览请求XML
     * @return xml
     */
    public String buildBrowseXml() {
        // Fields are written unescaped in the order InitTime, CursorLocation, MemberID. The int
        // cursor is written in decimal, so a cursorLocation of 20 becomes the element text 20, and
        // a null string field becomes the text null.
        StringBuffer browseXml = new StringBuffer();
        browseXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CallRecordBrowseOnPack>")
                .append("<InitTime>" + initTime + "</InitTime>")
                .append("<CursorLocation>" + cursorLocation + "</CursorLocation>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</CallRecordBrowseOnPack>");
        return browseXml.toString();
    }

}
