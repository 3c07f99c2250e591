package com.ixdarix.knowchat.network.topack;

import android.util.Xml;
import com.ixdarix.knowchat.bean.CurPayPackageBean;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import org.xmlpull.v1.XmlPullParser;

/**
 * CurPayPackageConfigBrowse reply: the recharge packages, in the elements that entity.CurPayPackageConfig reads.
 */
public class CurPayPackageConfigBrowseToPack extends BasicToPack {

    private String titleLevel = "";
    private String weiXinPaySwitch = "";
    private ArrayList<CurPayPackageBean> curPayPackages;

    public String getTitleLevel() {
        return titleLevel;
    }

    public String getWeiXinPaySwitch() {
        return weiXinPaySwitch;
    }

    public ArrayList<CurPayPackageBean> getCurPayPackages() {
        return curPayPackages;
    }

    /**
     * Reads the reply XML: fields are the elements under the root; returns null when the body
     * does not parse.
     */
    public static CurPayPackageConfigBrowseToPack parse(String response) {
        CurPayPackageConfigBrowseToPack toPack = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(response.getBytes()), "utf-8");
            CurPayPackageBean curPayPackagesItem = null;
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_DOCUMENT) {
                    toPack = new CurPayPackageConfigBrowseToPack();
                } else if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    int depth = parser.getDepth();
                    if (depth == 2) {
                        if ("ReturnFlag".equals(tagName)) {
                            toPack.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(tagName)) {
                            toPack.returnText = parser.nextText();
                        } else if ("DownloadUrl".equals(tagName)) {
                            toPack.downloadUrl = parser.nextText();
                        } else if ("TitleLevel".equals(tagName)) {
                            toPack.titleLevel = parser.nextText();
                        } else if ("WeiXinPaySwitch".equals(tagName)) {
                            toPack.weiXinPaySwitch = parser.nextText();
                        } else if ("CurPayPackages".equals(tagName)) {
                            toPack.curPayPackages = new ArrayList<>();
                        }
                    } else if (depth == 3) {
                        if ("CurPayPackage".equals(tagName)) {
                            curPayPackagesItem = new CurPayPackageBean();
                        }
                    } else if (depth == 4) {
                        if ("ChargeKnowCoin".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.chargeKnowCoin = parser.nextText();
                        }
                        if ("AdditionalKnowCoin".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.additionalKnowCoin = parser.nextText();
                        }
                        if ("Total_Fee".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.total_Fee = parser.nextText();
                        }
                        if ("ShowLabel".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.showLabel = parser.nextText();
                        }
                        if ("ShowRemark".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.showRemark = parser.nextText();
                        }
                        if ("ChargeType".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.chargeType = parser.nextText();
                        }
                        if ("WeiXinPaySwitch".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.weiXinPaySwitch = parser.nextText();
                        }
                        if ("PayTypeSlogan".equals(tagName) && curPayPackagesItem != null) {
                            curPayPackagesItem.PayTypeSlogan = parser.nextText();
                        }
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if ("CurPayPackage".equals(parser.getName()) && curPayPackagesItem != null && toPack.curPayPackages != null) {
                        toPack.curPayPackages.add(curPayPackagesItem);
                        curPayPackagesItem = null;
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
            toPack = null;
        }
        return toPack;
    }
}
