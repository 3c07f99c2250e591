/*
 * Describes a domain lookup reply and builds the URLs used to request it from either the main
 * backend or the backup backend. Each URL carries its own Unid, built from a random UUID.
 * parseDomainConfig walks the reply with a pull parser, copies four known tags into a new instance
 * and ignores all other tags.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

public class DomainConfig extends BaseResponse {

    public String mainDomain = "";// 主域名
    public String beReplacedDomain = "";// 被替代域名

    public String getDomainQueryUrl() {
        // The 36-character UUID loses its four hyphens, leaving 32 upper-case hexadecimal
        // characters.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.BACKEND_BASE + ServerConfig.appPath +
                "PortCall?Unid=" + unid + "&Port=DomainQuery";
    }

    public String getBackupDomainQueryUrl() {
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        return ServerConfig.BACKUP_BACKEND_BASE + ServerConfig.appPath +
                "PortCall?Unid=" + unid + "&Port=DomainQuery";
    }

    /**
     * 解析返回的xml
     *
     * @param xmlStr xml字符串
     * @return 成功返回对象，否则返回null
     */
    public static DomainConfig parseDomainConfig(String xmlStr) {
        DomainConfig entity = null;
        try {
            XmlPullParser pullParser = Xml.newPullParser();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlStr.getBytes());
            pullParser.setInput(inputStream, "utf-8");
            int evenType = pullParser.getEventType();
            while (evenType != XmlPullParser.END_DOCUMENT) {
                switch (evenType) {
                    case XmlPullParser.START_DOCUMENT:
                        // The instance is created on START_DOCUMENT, which the parser reports
                        // before any tag, so the START_TAG branch has an object to write into.
                        entity = new DomainConfig();
                        break;
                    case XmlPullParser.START_TAG:
                        String name = pullParser.getName();
                        if ("ReturnFlag".equals(name)) {
                            // nextText reads the element's text and moves to its end tag, so the
                            // next() call below continues after this element.
                            entity.returnFlag = pullParser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            entity.returnText = pullParser.nextText();
                        } else if ("MainDomain".equals(name)) {
                            entity.mainDomain = pullParser.nextText();
                        } else if ("BeReplacedDomain".equals(name)) {
                            entity.beReplacedDomain = pullParser.nextText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                evenType = pullParser.next();
            }
        } catch (Exception e) {
            // Any exception, including one from a null xmlStr or malformed XML, discards the
            // partial result and returns null.
            entity = null;
        }
        return entity;
    }

}
