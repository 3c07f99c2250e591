/*
 * Requests the list of service-ability names for a member and parses the reply. buildXml sends
 * only MemberID to the port built by buildUrl with a fresh Unid. parseServiceAbilityNames fills a
 * new instance with the return flag, text and ServiceAbility id and name pairs.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 服务能力项配置浏览
 */
public class ServiceAbilityNameConfigRequest extends BaseResponse {

    public final String apiCode = "17_107";

    public String memberId = "";// 会员号

    /**
     * Starts as an empty list, not null, and the parser appends into it, so a reply without a
     * ServiceAbilitys element yields an empty list.
     */
    public List<ServiceAbility> abilities = new ArrayList<>();

    /**
     * Private, so only the parser creates an instance without a member id.
     */
    private ServiceAbilityNameConfigRequest() {
    }

    public ServiceAbilityNameConfigRequest(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {
        String uuid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                uuid + "&Port=ServiceAbilityNameConfigBrowse";
        return url;
    }

    public String buildXml() {
        String root = "ServiceAbilityNameConfigBrowseOnPack";
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + root + ">");
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("</" + root + ">");
        return sb.toString();
    }

    public static ServiceAbilityNameConfigRequest parseServiceAbilityNames(String str) {
        ServiceAbilityNameConfigRequest result = null;
        ServiceAbility ability = null;
        List<ServiceAbility> abilities = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(str.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at START_DOCUMENT, which is also where abilities gets its empty
                        // list through the field initializer.
                        result = new ServiceAbilityNameConfigRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            result.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            result.returnText = parser.nextText();
                        } else if ("ServiceAbilitys".equals(name)) {
                            // A new list is started for each container element and only merged
                            // into result when that container closes.
                            abilities = new ArrayList<>();
                        } else if ("ServiceAbility".equals(name)) {
                            ability = new ServiceAbility();
                        } else if ("ServiceAbilityID".equals(name)) {
                            // An ID or name element before any ServiceAbility finds ability null,
                            // and the exception makes the method return null.
                            ability.serviceAbilityId = parser.nextText();
                        } else if ("ServiceAbilityName".equals(name)) {
                            ability.serviceAbilityName = parser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("ServiceAbility".equals(name)) {
                            abilities.add(ability);
                            // Clearing ability after each add means a stray ID or name element
                            // between entries meets null and fails, rather than overwriting the
                            // entry already added.
                            ability = null;
                        }else if ("ServiceAbilitys".equals(name)) {
                            // addAll appends rather than replaces, so two containers in one reply
                            // are joined in document order.
                            result.abilities.addAll(abilities);
                        }
                        break;
                }
                type = parser.next();
            }
        } catch (Exception e) {
            // 解析失败时不返回部分结果
            result = null;
        }
        // Null when parsing threw; otherwise the filled instance.
        return result;
    }
}
