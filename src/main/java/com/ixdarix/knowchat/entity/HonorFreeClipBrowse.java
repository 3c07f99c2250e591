/*
 * Requests the HonorFreeClipBrowse port for a member and anchor, and reads the reply into a return
 * flag, return text and a list of clips that each hold a cover image address. The two-argument
 * constructor feeds toXml, whose output is posted to the address from buildRequestUrl(). The
 * static parseXml builds a separate instance through the no-argument constructor and returns it,
 * or null on any failure. memberId and anchorId are private, and parseXml never sets them, so a
 * parsed result has both as null.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.config.ServerConfig;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;

/**
 * 荣耀剪辑介绍-接口javabean
 */
public class HonorFreeClipBrowse extends BaseResponse{

    /** 会员id */
    private String memberId;

    /** 主播id */
    private String anchorId;

    /** 荣耀剪辑列表 */
    public List<HonorFreeClip> clips;

    /**
     * parseXml uses this, so clips stays null until a HonorFreeClips element is parsed.
     */
    public HonorFreeClipBrowse() {
        super();
    }

    /**
     * Stores the two ids that toXml writes under MemberID and AnchorID.
     */
    public HonorFreeClipBrowse(String memberId, String anchorId) {
        this.memberId = memberId;
        this.anchorId = anchorId;
    }

    /** 构建荣耀剪辑介绍-接口地址 */
    public String buildRequestUrl (){
        // The Unid comes from a random UUID with hyphens removed and letters uppercased, so each
        // call gives a new 32-character value.
        String REQUEST_UNID = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        String url = ServerConfig.baseAddress
                + ServerConfig.servicePath
                + "PortCall?"
                + "Unid="
                + REQUEST_UNID
                + "&"
                + "Port=HonorFreeClipBrowse";
        return url;
    }

    /** 构建请求（荣耀剪辑浏览）xml所需要的报文 */
    public String toXml (){
        StringBuffer param = new StringBuffer();
        // Both ids are inserted as held, and a null id appears as the text null.
        param.append("<?xml version=\"1.0\" encoding=\"utf-8\" ?>")
                .append("<HonorFreeClipBrowseOnPack>")
                .append("<MemberID>" + memberId + "</MemberID>")
                .append("<AnchorID>" + anchorId + "</AnchorID>")
                .append("</HonorFreeClipBrowseOnPack>");
        return param.toString();
    }

    /**
     * 解析荣耀剪辑浏览的返回Xml
     * @return 默认返回值= null,解析不到时返回= null 正常解析返回= HonorFreeClipBrowse
     */
    public static HonorFreeClipBrowse parseXml (String requestXml){
        // Stays null only if parsing fails. Otherwise START_DOCUMENT creates the instance before
        // any tag is read.
        HonorFreeClipBrowse HonorFreeClipBrowse = null;
        try {

            XmlPullParser xmlpullparser = Xml.newPullParser();		//生成解析器
            // A null requestXml throws here and ends in the catch, which returns null.
            InputStream inputStream = new ByteArrayInputStream(requestXml.getBytes());
            //设置流的编码
            xmlpullparser.setInput(inputStream,"utf-8");

            int event = xmlpullparser.getEventType();				//解析器的触发事件来获取事件类型
            String nodeName;
            HonorFreeClip clipItem = null;
            List<HonorFreeClip> HonorFreeClipItems = null;
            while (event != XmlPullParser.END_DOCUMENT){
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:
                        //开始节点
                        HonorFreeClipBrowse = new HonorFreeClipBrowse();
                        break;
                    case XmlPullParser.START_TAG:
                        //节点名称
                        nodeName = xmlpullparser.getName();
                        // Names are compared without regard to nesting. nextText() moves the
                        // parser to the element's END_TAG, which next() then skips.
                        if ("ReturnFlag".equals(nodeName)){
                            HonorFreeClipBrowse.returnFlag = xmlpullparser.nextText();
                        } else if ("ReturnText".equals(nodeName)){
                            HonorFreeClipBrowse.returnText = xmlpullparser.nextText();
                        } else if ("HonorFreeClips".equals(nodeName)) {
                            HonorFreeClipItems = new ArrayList<HonorFreeClip>();
                        } else if ("HonorFreeClip".equals(nodeName)) {
                            // Each HonorFreeClip start replaces the current clip object. A
                            // CoverImage1 before any HonorFreeClip throws a NullPointerException,
                            // and the parse returns null.
                            clipItem = new HonorFreeClip();
                        } else if ("CoverImage1".equals(nodeName)) {
                            // Only the CoverImage1 child is kept. Any other child tag of a clip is
                            // passed over.
                            clipItem.coverImage = xmlpullparser.nextText();
                        }

                        break;
                    case XmlPullParser.END_TAG:
                        nodeName = xmlpullparser.getName();
                        if ("HonorFreeClip".equals(nodeName)){
                            // Each closing HonorFreeClip appends the clip and clears the slot.
                            // Clips therefore keep document order, and a list with two clips ends
                            // with size 2.
                            HonorFreeClipItems.add(clipItem);
                            clipItem = null;
                        } else if ("HonorFreeClips".equals(nodeName)) {
                            // Attaches the list only at its closing tag. A reply with no
                            // HonorFreeClips element leaves clips null.
                            HonorFreeClipBrowse.clips = HonorFreeClipItems;
                        }
                        break;
                    default:
                        break;
                }
                event = xmlpullparser.next();
            }
        }catch (Exception e){
            // Any exception throws away the partly filled instance, so the caller sees only null.
            HonorFreeClipBrowse = null;
        }
        return HonorFreeClipBrowse;
    }

    /**
     * One clip entry, filled by parseXml. coverImage starts empty and takes the text of a
     * CoverImage1 tag.
     */
    public static class HonorFreeClip {

        /** 封面地址  */
        public String coverImage = "";


    }
}
