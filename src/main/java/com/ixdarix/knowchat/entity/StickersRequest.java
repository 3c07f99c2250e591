/*
 * Builds the StickersBrowse request for a member and turns the XML reply into a list of
 * StickerItem entries. buildXml sends only MemberID to the address from buildUrl. parseStickers
 * returns a new instance holding the return flag, text and stickers with name, icon address and
 * package address. The premium and installed flags are not set by this parser and keep their
 * defaults.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.AppConstants;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 表情列表浏览请求实体
 */
public class StickersRequest extends BaseResponse {

    public String memberId;
    /**
     * Null unless the reply closes a Stickers element.
     */
    public ArrayList<StickerItem> stickers;

    public StickersRequest() {
        // Delegates with null, so memberId starts null; parseStickers uses this constructor.
        this(null);
    }

    public StickersRequest(String memberId) {
        this.memberId = memberId;
    }

    public String buildUrl() {
        String uuid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        String url = AppConstants.ServerConfig.baseUrl + AppConstants.ServerConfig.servicePath + "PortCall?Unid=" +
                uuid + "&Port=StickersBrowse";
        return url;
    }

    public String buildXml() {
        String root = "StickersBrowseOnPack";
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
        sb.append("<" + root + ">");
        // A null memberId is appended as the text null.
        sb.append("<MemberID>" + memberId + "</MemberID>");
        sb.append("</" + root + ">");
        return sb.toString();
    }

    public static StickersRequest parseStickers(String str) {
        StickersRequest result = null;
        StickerItem sticker = null;
        ArrayList<StickerItem> stickers = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(str.getBytes()), "utf-8");
            int type = parser.getEventType();
            while (type != XmlPullParser.END_DOCUMENT) {
                String name;
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        // The instance is created only at START_DOCUMENT; the tag branches below
                        // write into it.
                        result = new StickersRequest();
                        break;
                    case XmlPullParser.START_TAG:
                        name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            result.returnFlag = parser.nextText();
                        } else if ("ReturnText".equals(name)) {
                            result.returnText = parser.nextText();
                        } else if ("Stickers".equals(name)) {
                            stickers = new ArrayList<>();
                        } else if ("Sticker".equals(name)) {
                            sticker = new StickerItem();
                        } else if ("StickerName".equals(name)) {
                            // The null checks skip a detail element that appears outside a Sticker
                            // without reading its text, instead of throwing.
                            if (sticker != null) {
                                sticker.name = parser.nextText();
                            }
                        } else if ("StickerIconUrl".equals(name)) {
                            if (sticker != null) {
                                sticker.iconUrl = parser.nextText();
                            }
                        } else if ("StickerPackageUrl".equals(name)) {
                            if (sticker != null) {
                                sticker.packageUrl = parser.nextText();
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("Sticker".equals(name)) {
                            // A Sticker element that closes before any Stickers element meets a
                            // null list, and the exception leads to a null result.
                            stickers.add(sticker);
                        } else if ("Stickers".equals(name)) {
                            // The last Stickers element to close sets the result's list.
                            result.stickers = stickers;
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
