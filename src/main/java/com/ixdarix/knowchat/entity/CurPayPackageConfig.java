/*
 * Builds the request for a member's recharge package configuration and parses the reply into the
 * member's title level, a payment switch and a list of CurPayPackageBean. Parsing is a single
 * pull-parser pass that keeps two pieces of state outside the result: the list opened by
 * CurPayPackages and the bean opened by CurPayPackage. Each closing CurPayPackage adds the current
 * bean to the list, and the closing CurPayPackages hands the list to the result, so packages stays
 * null if the reply has no package block.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.bean.CurPayPackageBean;
import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 充值套餐配置
 * <P/>FileName：CurPayPackageConfig.java
 */
public class CurPayPackageConfig extends BaseResponse {
    /**
     * 端口
     */
    public final String configCode = "16_119";
    /**
     * 会员标示
     */
    public String memberId;
    /**
     * 充值套餐列表
     */
    public List<CurPayPackageBean> packages;
    /**
     * 当前会员等级
     */
    public String titleLevel = "";
    /**
     * 会员微信支付开关
     */
    public String weiXinPaySwitch;
    /**
     * 默认构造函数
     */
    public CurPayPackageConfig() {
    }

    /**
     * 构建实例
     * @param memberId 会员标示
     */
    public CurPayPackageConfig(String memberId) {
        this.memberId = memberId;
    }

    /**
     * 返回浏览充值套餐配置路由
     * @return url
     */
    public String getBrowseUrl(){
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.serverUrl+ServerConfig.servicePath + "PortCall?Unid=" + unid +"&Port=CurPayPackageConfigBrowse" ;
    }

    /**
     * 返回充值套餐配置浏览请求XML
     * @return xml
     */
    public String buildBrowseXml(){
        StringBuffer browseXml = new StringBuffer();
        // memberId is written unescaped, and a null memberId becomes the text null.
        browseXml.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<CurPayPackageConfigBrowseOnPack>")
                .append("<MemberID>"+memberId+"</MemberID>")
                .append("</CurPayPackageConfigBrowseOnPack>");
        return browseXml.toString();
    }

    /**
     * 将服务端返回的XML解析为充值套餐配置实例
     * @param xmlSource 原xml
     * @return CurPayPackageConfig，解析失败时为null
     */
    public static CurPayPackageConfig parseCurPayPackageConfig(String xmlSource) {
        CurPayPackageConfig config = null;
        // list and bean live outside the loop because a package's fields arrive in separate
        // START_TAG events between its opening and closing tags.
        List<CurPayPackageBean> list = null;
        CurPayPackageBean bean = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlSource.getBytes()),"utf-8");
            int evtType = xmlParser.getEventType();
            while (evtType != XmlPullParser.END_DOCUMENT) {
                switch (evtType) {
                    case XmlPullParser.START_DOCUMENT:
                        config = new CurPayPackageConfig();
                        break;
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();
                        // A package field such as ChargeKnowCoin that appears before any
                        // CurPayPackage tag finds bean null and throws, which makes the whole
                        // parse return null. Leaf values are read with nextText, which consumes
                        // their end tags, so the END_TAG case below sees only container tags.
                        if ("ReturnFlag".equals(tag))config.returnFlag = xmlParser.nextText();
                        else if ("ReturnText".equals(tag)) config.returnText = xmlParser.nextText();
                        else if ("TitleLevel".equals(tag)) config.titleLevel = xmlParser.nextText();
                        else if ("CurPayPackages".equals(tag)) list = new ArrayList<CurPayPackageBean>();
                        else if ("CurPayPackage".equals(tag)) bean = new CurPayPackageBean();
                        else if ("ChargeKnowCoin".equals(tag)) bean.chargeKnowCoin = xmlParser.nextText();
                        else if ("AdditionalKnowCoin".equals(tag)) bean.additionalKnowCoin = xmlParser.nextText();
                        else if ("Total_Fee".equals(tag)) bean.total_Fee = xmlParser.nextText();
                        else if ("ShowLabel".equals(tag)) bean.showLabel = xmlParser.nextText();
                        else if ("ShowRemark".equals(tag)) bean.showRemark = xmlParser.nextText();
                        else if ("ChargeType".equals(tag)) bean.chargeType = xmlParser.nextText();
                        else if ("WeiXinPaySwitch".equals(tag)) config.weiXinPaySwitch = xmlParser.nextText();
                        break;
                    case XmlPullParser.END_TAG:
                        tag = xmlParser.getName();
                        // Beans are added in document order, so two CurPayPackage blocks give a
                        // list of two. A CurPayPackage outside CurPayPackages finds list null and
                        // fails the whole parse.
                        if("CurPayPackage".equals(tag))list.add(bean);
                        else if ("CurPayPackages".equals(tag)) config.packages = list;
                        break;
                }
                evtType = xmlParser.next();
            }
        }catch (Exception e) {
            // Any exception discards the partly filled result.
            config = null;
        }
        return config;
    }

}
