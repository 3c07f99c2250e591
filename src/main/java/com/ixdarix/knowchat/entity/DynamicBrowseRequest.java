/*
 * Builds the URL and the XML body for fetching a page of dynamic entries for one feed, chosen by a
 * task id string. Both builders branch on the same ids. buildBrowseUrl also sets moduleCode, so
 * moduleCode stays "15_" until that method has been called with a known id.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 获取动态列表对象
 */
public class DynamicBrowseRequest extends BaseResponse {

    public String moduleCode = "15_";// 模块ID
    public String memberId = "";// 我的用户ID
    public String longitude = "";// 经度
    public String latitude = "";// 纬度
    public String initTime;// 初始日期
    public int cursorLocation;// 游标位置

    /**
     * The argument order puts latitude before longitude, the reverse of the field order above.
     */
    public DynamicBrowseRequest(String MemberId, String Latitude, String Longitude, int CursorLocation, String initTime) {
        this.memberId = MemberId;
        this.longitude = Longitude;
        this.latitude = Latitude;
        this.cursorLocation = CursorLocation;
        this.initTime = initTime;
    }

    /**
     * An unknown or null task id falls back to the nearby feed on the secondary host and leaves
     * moduleCode unchanged. The explicit nearby branch repeats that URL and adds its module code.
     * Each call generates a new Unid.
     */
    public String buildBrowseUrl(String taskId) {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String dynUrl = ServerConfig.secondaryHost + ServerConfig.appPath +
                "PortCall?Unid=" + unid + "&Port=NearbyDynamicBrowse";

        if ("NearBy".equals(taskId)) {
            dynUrl = ServerConfig.secondaryHost + ServerConfig.appPath + "PortCall?Unid="
                    + unid + "&Port=NearbyDynamicBrowse";
            moduleCode = "15_132";
        } else if ("Newest".equals(taskId)) {
            dynUrl = ServerConfig.primaryHost + ServerConfig.appPath + "PortCall?Unid="
                    + unid + "&Port=NewestDynamicBrowse";
            moduleCode = "15_103";
        } else if ("Attention".equals(taskId)) {
            dynUrl = ServerConfig.primaryHost + ServerConfig.appPath + "PortCall?Unid="
                    + unid + "&Port=AttentionDynamicBrowse";
            moduleCode = "15_101";
        } else if ("Newest_Fixed".equals(taskId)
                || "SameCity_Fixed".equals(taskId)) {
            dynUrl = ServerConfig.primaryHost + ServerConfig.appPath + "PortCall?Unid="
                    + unid + "&Port=FixedDynamicBrowse";
            moduleCode = "15_130";
        }
        return dynUrl;
    }

    public String buildBrowseXml(String taskId) {
        // Example: "SameCity_Fixed" selects FixedDynamicBrowseOnPack and adds DynamicType 2, and
        // "Newest_Fixed" adds 1. Any other id, including an unknown one, gets the matching or
        // nearby tag and no DynamicType element.
        String tag = "NearbyDynamicBrowseOnPack";
        if ("NearBy".equals(taskId)) {
            tag = "NearbyDynamicBrowseOnPack";
        } else if ("Newest".equals(taskId)) {
            tag = "NewestDynamicBrowseOnPack";
        } else if ("Attention".equals(taskId)) {
            tag = "AttentionDynamicBrowseOnPack";
        } else if ("Newest_Fixed".equals(taskId)
                || "SameCity_Fixed".equals(taskId)) {
            tag = "FixedDynamicBrowseOnPack";
        }
        StringBuffer xml = new StringBuffer();
        xml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        xml.append("<" + tag + ">");
        xml.append("<MyMemberID>" + memberId + "</MyMemberID>");
        xml.append("<CursorLocation>" + cursorLocation + "</CursorLocation>");
        // A null initTime is written as the text "null" through string concatenation.
        xml.append("<InitTime>" + initTime + "</InitTime>");
        xml.append("<Lon>" + longitude + "</Lon>");
        xml.append("<Lat>" + latitude + "</Lat>");
        if ("Newest_Fixed".equals(taskId)) {
            xml.append("<DynamicType>1</DynamicType>");
        } else if ("SameCity_Fixed".equals(taskId)) {
            xml.append("<DynamicType>2</DynamicType>");
        }
        xml.append("</" + tag + ">");
        return xml.toString();
    }

}
