/*
 * Fetches the VIP purchase configuration for a member and parses the reply. getUrl and toXml build
 * the request from memberId; parseResponse walks the XML once, filling two lists side by side,
 * packages from VipPayPackage elements and carousel images from VipPayRollImage elements, plus the
 * response-level default month count and payment switch. Each list is created on its container's
 * opening tag, filled as child elements close, and attached to the response only when the
 * container closes; any failure returns null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

import com.ixdarix.knowchat.AppConstants;

/**
 * VIP支付包配置浏览实体
 */
public class VipPayPackageConfigBrowse extends BaseResponse {
    /**
     * Param Constructor
     */
    public VipPayPackageConfigBrowse(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Default Constructor
     */
    private VipPayPackageConfigBrowse() {
    }

    public final String messageCode = "16_127";     //功能代码
    public String memberId;                        //会员ID，全局唯一
    public String defaultMonths;                   //默认选中的升级月数
    public String weiXinPaySwitch;                  //客户端微信支付开关
    /**
     * Null unless the reply's VipPayPackages element closed; order follows the XML.
     */
    public List<VipPayPackage> packages;           //VIP支付包

    /**
     * Null unless VipPayRollImages closed in the reply.
     */
    public List<VipPayRollImage> rollImages;           //轮播图

    /**
     * 获取提交的请求地址
     */
    public String getUrl() {
        // Unid is a random UUID with hyphens stripped and upper-cased, drawn anew on each call.
        return AppConstants.serverUrl + AppConstants.servicePath + "PortCall?Unid=" +
                UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + "&Port=VipPayPackageConfigBrowse";
    }

    /**
     * 转换成请求XML字符串
     */
    public String toXml() {
        // Only the member ID is sent; a null value becomes the text null.
        return new StringBuffer()
                .append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<VipPayPackageConfigBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("</VipPayPackageConfigBrowseOnPack>")
                .toString();
    }

    /**
     * 解析成实例
     */
    public static VipPayPackageConfigBrowse parseResponse(String resultXml) {
        try {
            VipPayPackageConfigBrowse response = null;
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(resultXml.getBytes()), "utf-8");
            int eventType = parser.getEventType();
            List<VipPayPackage> packages = null;
            // Holder for the package being read; each VipPayPackage start assigns a new object
            // before its fields arrive.
            VipPayPackage aPackage = null;

            List<VipPayRollImage> rollImages = null;
            VipPayRollImage rollImage = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = parser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        if ("ReturnFlag".equals(nodeName)) {
                            response.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(nodeName)) {
                            response.returnText = parser.nextText();
                        } else if ("VipPayPackages".equals(nodeName)) {
                            packages = new ArrayList<VipPayPackage>();
                        } else if ("VipPayPackage".equals(nodeName)) {
                            aPackage = new VipPayPackage();
                        } else if ("MonthNum".equals(nodeName)) {
                            // Package-level tags write into aPackage, so one appearing before the
                            // first VipPayPackage hits a null reference and the parse returns
                            // null.
                            aPackage.monthNum = parser.nextText();
                        } else if ("Total_Fee".equals(nodeName)) {
                            aPackage.totalFee = parser.nextText();
                        } else if ("OriginalTotal_Fee".equals(nodeName)) {
                            aPackage.originalTotalFee = parser.nextText();
                        } else if ("TitleLevel".equals(nodeName)) {
                            aPackage.titleLevel = parser.nextText();
                        } else if ("Discount".equals(nodeName)) {
                            aPackage.discount = parser.nextText();
                        } else if ("IsWeiXinShow".equals(nodeName)) {
                            aPackage.isWeiXinShow = parser.nextText();
                        } else if ("WeiXinPaySwitch".equals(nodeName)) {
                            // WeiXinPaySwitch and DefaultMonths are stored on the response
                            // wherever they occur, even inside a package element.
                            response.weiXinPaySwitch = parser.nextText();
                        } else if ("PackageTitle".equals(nodeName)) {
                            aPackage.packageTitle = parser.nextText();
                        } else if ("PayTypeSlogan".equals(nodeName)) {
                            aPackage.payTypeSlogan = parser.nextText();
                        } else if ("VipPayRollImages".equals(nodeName)) {
                            rollImages = new ArrayList<>();
                        } else if ("VipPayRollImage".equals(nodeName)) {
                            rollImage = new VipPayRollImage();
                        } else if ("ImageUrl".equals(nodeName)) {
                            // Same pattern for images: an ImageUrl before any VipPayRollImage
                            // fails the whole parse.
                            rollImage.ImageUrl = parser.nextText();
                        } else if ("DefaultMonths".equals(nodeName)) {
                            response.defaultMonths = parser.nextText();
                        }
                        break;
                    case XmlPullParser.START_DOCUMENT:
                        response = new VipPayPackageConfigBrowse();
                        break;
                    case XmlPullParser.END_TAG:
                        if ("VipPayPackage".equals(nodeName)) {
                            // A package is kept only once its closing tag is seen; a VipPayPackage
                            // outside VipPayPackages finds a null list and the parse returns null.
                            packages.add(aPackage);
                        } else if ("VipPayPackages".equals(nodeName)) {
                            response.packages = packages;
                        } else if ("VipPayRollImage".equals(nodeName)) {
                            rollImages.add(rollImage);
                        } else if ("VipPayRollImages".equals(nodeName)) {
                            // The two lists are independent, so packages and images may appear in
                            // either order in the reply.
                            response.rollImages = rollImages;
                        }
                        break;
                }

                eventType = parser.next();
            }
            return response;
        } catch (Exception e) {
            // Partially built lists are discarded on any exception.
            return null;
        }
    }
}
