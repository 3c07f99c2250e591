/*
 * Parses a reply listing dynamics into a result holding the paging values, a show-button flag and
 * one Dynamic per Dynamic element. parseDynamicList logs the raw XML and walks it with a pull
 * parser. It copies each recognised tag's text into a Dynamic field and collects up to nine
 * non-empty ShowClip values into that Dynamic's image list. Any failure yields null instead of a
 * partial result.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 动态列表响应对象
 */
public class DynamicListResult extends BaseResponse {

    /** 我方会员编号 */
    public String memberId = "";

    /** 游标定位 */
    public String cursorLocation = "";

    /** 初始时间 */
    public String initTime = "";

    /** 是否显示按钮 */
    public String showButton = "";

    /** 动态列表 */
    public List<Dynamic> dynamics = new ArrayList<>();

    /**
     * Only parseDynamicList creates instances; when the reply has no Dynamics element, dynamics
     * keeps its empty list rather than null.
     */
    private DynamicListResult() { }

    public static DynamicListResult parseDynamicList(String xmlData) {
        // The raw reply is logged before parsing, including replies that later fail to parse.
        Logger.info(xmlData);
        DynamicListResult dynamicListResponse = null;
        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            xmlParser.setInput(new ByteArrayInputStream(xmlData.getBytes()), "utf-8");

            int eventType = xmlParser.getEventType();
            // dynamic is the Dynamic being filled, imageList is its clip list and dynamicList is
            // the list for the whole reply; each starts null and is created by its opening tag.
            Dynamic dynamic = null;
            ArrayList<String> imageList = null;
            List<Dynamic> dynamicList = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // Created at START_DOCUMENT, the parser's first event, so the top-level
                        // handlers below have an object to write to.
                        dynamicListResponse = new DynamicListResult();
                        break;
                    case XmlPullParser.START_TAG:
                        String startTagName = xmlParser.getName();
                        if ("ReturnFlag".equals(startTagName)) {
                            // ReturnFlag and ReturnText fill the fields inherited from
                            // BaseResponse.
                            dynamicListResponse.returnFlag = xmlParser.nextText();
                        } else if ("ReturnText".equals(startTagName)) {
                            dynamicListResponse.returnText = xmlParser.nextText();
                        } else if ("MyMemberID".equals(startTagName)) {
                            dynamicListResponse.memberId = xmlParser.nextText();
                        } else if ("CursorLocation".equals(startTagName)) {
                            // CursorLocation, InitTime and IsShowButton are kept as raw strings,
                            // unlike the praise and comment counts, which are converted to
                            // numbers.
                            dynamicListResponse.cursorLocation = xmlParser.nextText();
                        } else if ("InitTime".equals(startTagName)) {
                            dynamicListResponse.initTime = xmlParser.nextText();
                        } else if ("IsShowButton".equals(startTagName)) {
                            dynamicListResponse.showButton = xmlParser.nextText();
                        } else if ("Dynamics".equals(startTagName)) {
                            dynamicList = new ArrayList<>();
                        } else if ("Dynamic".equals(startTagName)) {
                            // Every field tag below writes to dynamic, so it must appear inside a
                            // Dynamic element, or the null target makes the parse return null.
                            dynamic = new Dynamic();
                        } else if ("Relation".equals(startTagName)) {
                            // Each tag's text lands in the Dynamic field assigned here, whose name
                            // differs from the tag: Relation fills mediaType, BlackListExists
                            // fills content and Distance fills videoUrl. Code that reads a Dynamic
                            // must follow this mapping.
                            dynamic.mediaType = xmlParser.nextText();
                        } else if ("BlackListExists".equals(startTagName)) {
                            dynamic.content = xmlParser.nextText();
                        } else if ("Distance".equals(startTagName)) {
                            dynamic.videoUrl = xmlParser.nextText();
                        } else if ("JumpType".equals(startTagName)) {
                            dynamic.extraTag = xmlParser.nextText();
                        } else if ("JumpURL".equals(startTagName)) {
                            dynamic.extraNote = xmlParser.nextText();
                        } else if ("JumpText".equals(startTagName)) {
                            dynamic.extraInfo = xmlParser.nextText();
                        } else if ("MemberID".equals(startTagName)) {
                            // MemberID fills dynamicId and DynamicID fills dynamicKey, so the
                            // member and dynamic IDs are found under those fields.
                            dynamic.dynamicId = xmlParser.nextText();
                        } else if ("Nickname".equals(startTagName)) {
                            dynamic.userId = xmlParser.nextText();
                        } else if ("Gender".equals(startTagName)) {
                            dynamic.nickname = xmlParser.nextText();
                        } else if ("Age".equals(startTagName)) {
                            dynamic.avatarUrl = xmlParser.nextText();
                        } else if ("City".equals(startTagName)) {
                            dynamic.location = xmlParser.nextText();
                        } else if ("IconImage".equals(startTagName)) {
                            dynamic.imageUrl = xmlParser.nextText();
                        } else if ("DynamicPraiseExist".equals(startTagName)) {
                            dynamic.createTime = xmlParser.nextText();
                        } else if ("DynamicID".equals(startTagName)) {
                            dynamic.dynamicKey = xmlParser.nextText();
                        } else if ("IssueDateTime".equals(startTagName)) {
                            dynamic.category = xmlParser.nextText();
                        } else if ("Introduction".equals(startTagName)) {
                            dynamic.summary = xmlParser.nextText();
                        } else if ("ShowClip1".equals(startTagName)) {
                            // ShowClip1 starts a new image list for this dynamic, so it must come
                            // before ShowClip2 to ShowClip9, which add to that list.
                            imageList = new ArrayList<>();
                            dynamic.longitude = xmlParser.nextText();
                            // An empty clip element gives an empty string from nextText; it is
                            // stored in its field but left out of imageList.
                            if (dynamic.longitude.length() > 0) {
                                imageList.add(dynamic.longitude);
                            }
                        } else if ("ShowClip2".equals(startTagName)) {
                            dynamic.cityName = xmlParser.nextText();
                            if (dynamic.cityName.length() > 0) {
                                imageList.add(dynamic.cityName);
                            }
                        } else if ("ShowClip3".equals(startTagName)) {
                            dynamic.districtName = xmlParser.nextText();
                            if (dynamic.districtName.length() > 0) {
                                imageList.add(dynamic.districtName);
                            }
                        } else if ("ShowClip4".equals(startTagName)) {
                            dynamic.sex = xmlParser.nextText();
                            if (dynamic.sex.length() > 0) {
                                imageList.add(dynamic.sex);
                            }
                        } else if ("ShowClip5".equals(startTagName)) {
                            dynamic.age = xmlParser.nextText();
                            if (dynamic.age.length() > 0) {
                                imageList.add(dynamic.age);
                            }
                        } else if ("ShowClip6".equals(startTagName)) {
                            dynamic.constellation = xmlParser.nextText();
                            if (dynamic.constellation.length() > 0) {
                                imageList.add(dynamic.constellation);
                            }
                        } else if ("ShowClip7".equals(startTagName)) {
                            dynamic.height = xmlParser.nextText();
                            if (dynamic.height.length() > 0) {
                                imageList.add(dynamic.height);
                            }
                        } else if ("ShowClip8".equals(startTagName)) {
                            dynamic.weight = xmlParser.nextText();
                            if (dynamic.weight.length() > 0) {
                                imageList.add(dynamic.weight);
                            }
                        } else if ("ShowClip9".equals(startTagName)) {
                            dynamic.occupation = xmlParser.nextText();
                            if (dynamic.occupation.length() > 0) {
                                imageList.add(dynamic.occupation);
                            }
                            // The list is attached only when ShowClip9 is read; for example, clips
                            // of a.jpg, empty and b.jpg followed by six empty ones give an
                            // imageList of [a.jpg, b.jpg].
                            dynamic.imageList = imageList;
                        } else if ("BePraisedNumber".equals(startTagName)) {
                            // BePraisedNumber goes to praiseCount and BeCommentedNumber goes to
                            // viewCount, both through NumberUtils.toLong.
                            dynamic.praiseCount = NumberUtils.toLong(xmlParser.nextText());
                        } else if ("BeCommentedNumber".equals(startTagName)) {
                            dynamic.viewCount = NumberUtils.toLong(xmlParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endTagName = xmlParser.getName();
                        if ("Dynamic".equals(endTagName)) {
                            // The finished Dynamic is added and the cursor cleared, so a field tag
                            // between two Dynamic elements fails the parse.
                            dynamicList.add(dynamic);
                            dynamic = null;
                        } else if ("Dynamics".equals(endTagName)) {
                            // The parsed list replaces the default empty list only when Dynamics
                            // closes.
                            dynamicListResponse.dynamics = dynamicList;
                        }
                        break;
                }
                eventType = xmlParser.next();
            }
        } catch (Exception e) {
            // Any exception, such as one from a null xmlData, malformed XML or a Dynamic element
            // before any Dynamics element, discards the partial result.
            dynamicListResponse = null;
        }
        return dynamicListResponse;
    }

}
