/*
 * A plain holder of public String fields, with no constructor logic or methods. Every field starts
 * null, and other code reads and writes the fields directly.
 */
package com.ixdarix.knowchat.entity;

public class DynamicFields {

    /** 通话ID */
    public String callId;

    /** 拨打方 */
    public String dialer;

    /** 通话类型 */
    public String chatType;

    /** 性别 */
    public String gender;

    /** 头像 */
    public String iconImage;

    /** 通话价格 */
    public String callPrice;

    /** 是否VIP */
    public String isVip;

    /** 游戏地址 */
    public String gameUrl;

    /** 游戏ID */
    public String gameId;

    /** 游戏名称 */
    public String gameName;

    /** 房间ID */
    public String roomId;

    /** 通话分区 */
    public String version;

    public String baseUrl;

    public String byteField;

    public String charField;

    public String caseField;

    public String doField;

    public String elseField;

    public String forField;

    public String ifField;

    public String intField;

    public String longField;

    public String newField;

    public String tryField;

}
