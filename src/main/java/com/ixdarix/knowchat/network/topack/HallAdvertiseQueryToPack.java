/*
 * Parses an XML advertisement reply with an XmlPullParser rather than Gson. The parse loop walks
 * parser events in order and uses element depth to decide the level. At depth 2 it handles the
 * reply flag, text, download address and the advertisement list; at depth 3 it handles each
 * advertisement; at depth 4 it handles each advertisement's fields. Closing tags attach each
 * finished bean to the list and the list to the result.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.AdvertisementBean;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 描述：查询广告请求反参对象
 * <p/>
 * 备注：采用XmlPullParser解析数据，不使用gson
 */
public class HallAdvertiseQueryToPack extends BasicToPack {

    /**
     * 广告数据
     */
    private List<AdvertisementBean> advertisements;

    /**
     * Null when the XML had no Advertisements element, or when that element was never closed
     * before parsing stopped.
     */
    public List<AdvertisementBean> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<AdvertisementBean> advertisements) {
        this.advertisements = advertisements;
    }

    /**
     * 描述：XmlPullParser解析XML，解析出错时返回null
     */
    public static HallAdvertiseQueryToPack parse(String xmlStr) {
        HallAdvertiseQueryToPack pack = null;
        try {
            XmlPullParser parser = Xml.newPullParser(); //由android.util.Xml创建一个XmlPullParser实例
            // A null xmlStr throws here, and the catch below turns that into a null result.
            InputStream xmlStream = new ByteArrayInputStream(xmlStr.getBytes());
            parser.setInput(xmlStream, "utf-8"); //设置输入流 并指明编码方式
            AdvertisementBean bean = null;
            List<AdvertisementBean> beans = null;

            // The first event is START_DOCUMENT, so pack is created before any tag is handled.
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        pack = new HallAdvertiseQueryToPack();
                        break;
                    case XmlPullParser.START_TAG: { // 开始节点
                        String name = parser.getName();
                        int depth = parser.getDepth();
                        // The root element is depth 1; for example, in Root > Advertisements >
                        // Advertisement > UNID the depths are 1, 2, 3 and 4.
                        if (depth == 2) {
                            if ("ReturnFlag".equals(name)) {
                                // nextText reads the element's text and leaves the parser on its
                                // END_TAG, which the next() call then skips, so the END_TAG case
                                // never sees these leaf elements.
                                pack.returnFlag = parser.nextText();
                            } else if ("ReturnText".equals(name)) {
                                pack.returnText = parser.nextText();
                            } else if ("DownloadUrl".equals(name)) {
                                pack.downloadUrl = parser.nextText();
                            } else if ("Advertisements".equals(name)) {
                                // Reaching this tag starts a fresh list; a second Advertisements
                                // element would replace the list built before it.
                                beans = new ArrayList<>();
                            }

                        } else if (depth == 3) {
                            if ("Advertisement".equals(name)) {
                                // Each Advertisement start creates a new bean, so beans already
                                // added to the list are not overwritten by later fields.
                                bean = new AdvertisementBean();
                            }

                        } else if (depth == 4) {
                            // Field tags at depth 4 are written into whichever bean the most
                            // recent depth-3 Advertisement tag created.
                            if ("UNID".equals(name)) {
                                bean.setUnid(parser.nextText());
                            } else if ("AdvName".equals(name)) {
                                bean.setAdvName(parser.nextText());
                            } else if ("AdvImgURL".equals(name)) {
                                bean.setAdvImgURL(parser.nextText());
                            } else if ("AdvURL".equals(name)) {
                                bean.setAdvURL(parser.nextText());
                            } else if ("AdvStart".equals(name)) {
                                bean.setAdvStart(parser.nextText());
                            } else if ("AdvStop".equals(name)) {
                                bean.setAdvStop(parser.nextText());
                            } else if ("AdvMark".equals(name)) {
                                bean.setAdvMark(parser.nextText());
                            } else if ("AdvPage".equals(name)) {
                                bean.setAdvPage(parser.nextText());
                            } else if ("AdvJumpType".equals(name)) {
                                bean.setAdvJumpType(parser.nextText());
                            }
                        }
                        break;
                    }
                    // Only the Advertisement and Advertisements closing tags matter here; other
                    // end tags are passed over.
                    case XmlPullParser.END_TAG: { // 结束节点
                        String name = parser.getName();
                        if ("Advertisement".equals(name)) {
                            // Adding on the closing tag keeps the list in document order, with
                            // each bean complete.
                            beans.add(bean);
                        } else if ("Advertisements".equals(name)) {
                            // The list is attached only when its element closes.
                            pack.advertisements = beans;
                        }
                        break;
                    }
                }

                eventType = parser.next(); // 获取下一事件类型
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards the partly filled object, so callers get either a full result
            // or null.
            pack = null;
        }
        return pack;
    }
}
