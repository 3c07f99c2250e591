/*
 * Request pack for browsing member albums, carrying filter and paging values that are all held as
 * strings. A caller fills them through the setters, getXml serializes the whole object to JSON
 * with the shared Gson, and getMemberAlbumBrowseUrl supplies the PortCall URL for port
 * MemberAlbumBrowse. toString prints the same ten fields.
 */
package com.ixdarix.knowchat.network.onpack;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

/**
 * 会员相册查阅
 */
public class MemberAlbumBrowseOnPack extends BasicOnPack {

    /**
     * Every field starts as an empty string, so a filter the caller never sets still holds ""
     * rather than null when Gson serializes it.
     */
    private String browseType = "";//请求类型
    private String memberID = "";//会员编号
    /**
     * The starting record is kept as text like the rest; nothing here checks that it is numeric,
     * so the server receives whatever string was set.
     */
    private String startIndex = "";//起始记录
    private String regionType = "";//区域类型
    private String regionName = "";//区域名称
    private String callType = "";//拨打类型
    private String gender = "";//性别
    private String curUserType = "";//当前用户类型
    private String dialerType = "";//拨打方类型
    private String priceRange = "";//价格范围

    public String getBrowseType() {
        return browseType;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCurUserType() {
        return curUserType;
    }

    public void setCurUserType(String curUserType) {
        this.curUserType = curUserType;
    }

    public String getDialerType() {
        return dialerType;
    }

    public void setDialerType(String dialerType) {
        this.dialerType = dialerType;
    }

    public String getPriceRange() {
        return priceRange;
    }

    public void setPriceRange(String priceRange) {
        this.priceRange = priceRange;
    }

    @Override
    public String getRequestCode() {
        // Fixed code returned by every instance of this pack, independent of the field values.
        return "12_123";
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    /**
     * 获取 会员相册查阅 URL
     *
     * @return url 路径
     */
    public String getMemberAlbumBrowseUrl() {
        // Strips the four dashes from a 36-character random UUID and upper-cases it, giving a
        // 32-character hex Unid that is new on every call.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.baseUrl + ServerConfig.webPath + "PortCall?Unid=" + unid + "&Port=MemberAlbumBrowse";
    }


    @Override
    public String toString() {
        // Fields are listed in declaration order with each value quoted, so an empty filter shows
        // as '' and a null set through a setter shows as 'null'.
        return "MemberAlbumBrowseOnPack{" +
                "browseType='" + browseType + '\'' +
                ", memberID='" + memberID + '\'' +
                ", startIndex='" + startIndex + '\'' +
                ", regionType='" + regionType + '\'' +
                ", regionName='" + regionName + '\'' +
                ", callType='" + callType + '\'' +
                ", gender='" + gender + '\'' +
                ", curUserType='" + curUserType + '\'' +
                ", dialerType='" + dialerType + '\'' +
                ", priceRange='" + priceRange + '\'' +
                '}';
    }
}
