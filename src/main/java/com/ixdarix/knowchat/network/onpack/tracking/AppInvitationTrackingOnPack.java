/*
 * Request packet for invitation tracking. The constructor sets six string fields, and the setters
 * can change them before getXml serializes them to JSON with the shared Gson instance.
 * getAppInvitationTrackingUrl builds a PortCall URL that names the AppInvitationTracking port and
 * carries a fresh random identifier.
 */
package com.ixdarix.knowchat.network.onpack.tracking;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

/**
 * 邀请好友跟踪请求对象
 */
public class AppInvitationTrackingOnPack extends BasicOnPack {

    /**
     * The constructor always replaces these empty-string defaults with whatever it is given, null
     * included.
     */
    private String eventID = "";//事件代码
    private String eventType = "";//事件分类
    private String parentID = "";//上级ID
    private String info1 = "";//详情描述1
    private String info2 = "";//详情描述2
    private String memberID = "";//会员ID

    public AppInvitationTrackingOnPack(String eventID,
                                       String eventType,
                                       String parentID,
                                       String info1,
                                       String info2,
                                       String memberID) {
        this.eventID = eventID;
        this.eventType = eventType;
        this.parentID = parentID;
        this.info1 = info1;
        this.info2 = info2;
        this.memberID = memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public void setInfo1(String info1) {
        this.info1 = info1;
    }

    public void setInfo2(String info2) {
        this.info2 = info2;
    }

    @Override
    public String getXml() {
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getAppInvitationTrackingUrl(){
        // A random UUID has its four hyphens removed and is upper-cased, leaving 32 hex
        // characters; each call makes a new one.
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        // ServerConfig supplies the base and the app path, and the query adds the Unid and the
        // fixed Port name.
        return ServerConfig.BASE_URL + ServerConfig.APP_PATH + "PortCall?Unid=" + uuid + "&Port=AppInvitationTracking";
    }

    @Override
    public String getRequestCode() {
        return "11_145";
    }
}
