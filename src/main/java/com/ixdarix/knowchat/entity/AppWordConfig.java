/*
 * Share and invite configuration holding a title, description, image, cue words and per-channel
 * jump URLs. The constructor fills each text field with its DEF_ default. Each text getter returns
 * that default again whenever StringUtils.isNotEmpty returns false for the stored value, so a null
 * or empty value set later is replaced by the default on read.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network.topack.BasicToPack;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 软件口令配置实体对象
 * <p/>
 */

public class AppWordConfig extends BasicToPack {

    public static final String DEF_TITLE = "知聊，90后爱用的视频社交软件";
    public static final String DEF_DESCRIPT = "一对一视频赚钱软件，与女神,萝莉,御姐,猛男,小鲜肉随时随地接通视频";
    public static final String DEF_JUMPURL = ServerConfig.DEFAULT_JUMP_URL;
    public static final String DEF_IMAGEURL = ServerConfig.DEFAULT_IMAGE_URL;
    public static final String DEF_CUEWORDS = "邀请好友，赢邀请奖励";

    /**
     * The word-type codes are strings, so they must be compared with equals rather than as
     * numbers.
     */
    public static final String TYPE_CALLEND = "10002";

    public static final String TYPE_ProvideCall_Dialer_RedPacket = "10003";

    public static final String TYPE_ConsumeCall_Dialer_RedPacket = "10005";


    public static final String TYPE_ProvideCall_Picker_RedPacket = "10004";

    public static final String TYPE_ConsumeCall_Picker_RedPacket = "10006";

    public static final String TYPE_Invite_Male = "10010";

    public static final String TYPE_Invite_Female = "10011";

    public static final String TYPE_Invite = "10007";

    public static final String TYPE_DYNAMIC = "10001";

    public static final String TYPE_SHARE_ANCHOR = "10012";
    public static final String TYPE_SHARE_SVIDEO = "10013";
    public static final String TYPE_SHARE_ANCHOR_SELF = "10014";

    /**
     * unid starts empty, while showType has no default or setter and stays null unless the public
     * field is assigned directly.
     */
    public String unid = "";
    public String wordType;
    public String title;
    public String descript;
    public String jumpUrl;
    public String qqJumpUrl;
    public String weChatJumpUrl;
    public String imageUrl;
    public String cuewords;
    public String showType;

    public AppWordConfig() {
        title = DEF_TITLE;
        descript = DEF_DESCRIPT;
        jumpUrl = DEF_JUMPURL;
        // The QQ and WeChat URLs start as the general default jump URL, and their getters fall
        // back to that same default.
        qqJumpUrl = DEF_JUMPURL;
        weChatJumpUrl = DEF_JUMPURL;
        imageUrl = DEF_IMAGEURL;
        wordType = "";
        cuewords = DEF_CUEWORDS;
    }

    public String getShowType() {
        return showType;
    }

    public String getUnid() {
        return unid;
    }

    public void setUnid(String unid) {
        this.unid = unid;
    }

    public String getWordType() {
        return wordType;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    public String getTitle() {
        // Example: after setTitle("") this returns DEF_TITLE, while the field itself still holds
        // the empty string.
        return StringUtils.isNotEmpty(title) ? title : DEF_TITLE;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescript() {
        return StringUtils.isNotEmpty(descript) ? descript : DEF_DESCRIPT;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getJumpUrl() {
        return StringUtils.isNotEmpty(jumpUrl) ? jumpUrl : DEF_JUMPURL;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getWeChatJumpUrl() {
        return StringUtils.isNotEmpty(weChatJumpUrl) ? weChatJumpUrl : DEF_JUMPURL;
    }

    public void setWeChatJumpUrl(String weChatJumpUrl) {
        this.weChatJumpUrl = weChatJumpUrl;
    }

    public String getQqJumpUrl() {
        return StringUtils.isNotEmpty(qqJumpUrl) ? qqJumpUrl : DEF_JUMPURL;
    }

    public void setQqJumpUrl(String qqJumpUrl) {
        this.qqJumpUrl = qqJumpUrl;
    }

    public String getImageUrl() {
        return StringUtils.isNotEmpty(imageUrl) ? imageUrl : DEF_IMAGEURL;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCuewords() {
        return StringUtils.isNotEmpty(cuewords) ? cuewords : DEF_CUEWORDS;
    }

    public void setCuewords(String cuewords) {
        this.cuewords = cuewords;
    }
}
