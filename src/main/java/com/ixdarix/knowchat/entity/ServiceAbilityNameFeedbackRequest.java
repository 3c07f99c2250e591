/*
 * Builds the request that submits a free-text service-ability name for a member. buildUrl gives
 * the ServiceAbilityNameFeedBackIncrease port address with a fresh random Unid, and buildXml gives
 * the body to send there. This class has no reply parser.
 */
package com.ixdarix.knowchat.entity;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.utils.XmlEscapeUtils;

import java.util.UUID;

/**
 * 服务能力项反馈增加
 */
public class ServiceAbilityNameFeedbackRequest extends BaseResponse {

    public final String apiCode = "17_115";

    /**
     * Both fields default to empty strings, but the constructor overwrites them with whatever is
     * passed, null included.
     */
    public String memberId = "";// 会员号

    public String abilityName = "";

    public ServiceAbilityNameFeedbackRequest(String memberId,String abilityName) {
        this.memberId = memberId;
        this.abilityName = abilityName;
    }

    public String buildUrl() {
        // A random UUID without hyphens, upper-cased, so each call carries a new 32-character
        // Unid.
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                uuid + "&Port=ServiceAbilityNameFeedBackIncrease";
        return url;
    }

    /**
     * abilityName passes through XmlEscapeUtils.escapeXml before it goes into the element text.
     * memberId is concatenated as is.
     */
    public String buildXml() {
        String root = "ServiceAbilityNameFeedBackIncreaseOnPack";
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + root + ">");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("<ServiceAbilityName>" + XmlEscapeUtils.escapeXml(abilityName) + "</ServiceAbilityName>");
        sb.append("</" + root + ">");
        return sb.toString();
    }

}
