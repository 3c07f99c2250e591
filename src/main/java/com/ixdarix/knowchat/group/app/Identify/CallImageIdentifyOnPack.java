/*
 * Request packet for the CallImageIdentify port. It carries a call ID, member ID, call type, role
 * and image URL, and serializes itself to JSON through the shared Gson instance. It also builds
 * the endpoint URL with a fresh Unid on each call. The setters let one instance be reused with
 * changed fields before getXml is read again.
 */
package com.ixdarix.knowchat.group.app.Identify;

import com.ixdarix.knowchat.ManagerHolder;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

import java.util.UUID;

public class CallImageIdentifyOnPack extends BasicOnPack {

    private String callID = "";

    private String memberID = "";

    private String callType = "";

    private String role = "";

    private String imgUrl = "";

    public CallImageIdentifyOnPack(String callID, String memberID, String callType, String role, String imgUrl) {
        this.callID = callID;
        this.memberID = memberID;
        this.callType = callType;
        this.role = role;
        this.imgUrl = imgUrl;
    }

    public void setCallID(String callID) {
        this.callID = callID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setCallType(String callType) {
        this.callType = callType;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public String getXml() {
        // Despite the method name the result is JSON: Gson writes this object's fields by name, so
        // renaming a field changes its key on the wire.
        return ManagerHolder.getInstance().getGson().toJson(this);
    }

    public String getCallImageIdentifyUrl() {
        // A new random UUID is drawn on every call, so each URL gets its own Unid; dashes are
        // stripped and letters uppercased, leaving 32 uppercase hex characters.
        UUID uuid = UUID.randomUUID();
        String Unid = uuid.toString().replaceAll("-", "");
        return ServerConfig.BASE_URL+ServerConfig.API_PATH+"PortCall?Unid=" + Unid.toUpperCase() +"&Port=CallImageIdentify";
    }

    @Override
    public String getRequestCode() {
        // Returns the fixed code "18_123".
        return "18_" + 123;
    }
}
