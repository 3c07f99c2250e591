package com.ixdarix.knowchat.entity;

import android.widget.ImageView;

/**
 * Audio and Video Chat Call Record Entity
 * 视频聊天呼叫记录实体类
 */

public class ChatCallRecord {

    /*呼叫ID*/
    public String callId = "";
    /*呼叫角色*/
    public String role = "";
    /*会员编码 - 拨号端*/
    public String dialer = "";
    /*会员编码 - 接听端*/
    public String picker = "";
    /*呼叫启动时间*/
    public String callInitTime = "";
    /*呼叫终止时间*/
    public String callTermTime = "";
    /*收费启动时间*/
    public String chargeInitTime = "";
    /*收费终止时间*/
    public String chargeTermTime = "";
    /*通话收费秒数*/
    public String chargeTime = "";
    /*通话收费金额*/
    public String chargeMoney = "";
    /*呼叫状态*/
    public String callState = "";

    /**
     * Unlike the string fields, this holds a live ImageView rather than call data.
     */
    public ImageView pictureView;
}
