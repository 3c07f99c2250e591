/*
 * Reads a friend-circle list reply into a DynamicList. The result holds page-level values such as
 * the cursor, init time and jump fields, the profile fields found directly under the root, and a
 * list of Dynamic entries. Each Dynamic is filled from its own child tags while it is open. At its
 * closing tag, the page-level values read so far are copied into it too, so every entry carries
 * the profile and jump fields. Instances come only from parseDynamicList, since the constructor is
 * private.
 */
package com.ixdarix.knowchat.entity;

import android.util.Xml;

import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 好友圈列表实体类
 */
public class DynamicList extends BaseResponse {

    public String memberId = "";

    public String myMemberId = "";

    public String nickname2 = "";
    public String info = "";
    public String relation = "";
    public String blackListExists = "";
    public String nickname = "";
    public String gender = "";
    public String age = "";
    public String city = "";
    public String iconImage = "";
    public String distance = "";
    public String cursorLocation = "";
    public String initTime = "";
    public String showButton = "";

    public String jumpType = "";
    public String jumpUrl = "";
    public String jumpText = "";

    /**
     * Starts empty, so a reply without a Dynamics element gives an empty list rather than null; a
     * Dynamics element replaces it with the parsed list.
     */
    public List<Dynamic> dynamics = new ArrayList<>();


    private DynamicList() {
    }

    /**
     * 解析好友圈列表数据
     */
    public static DynamicList parseDynamicList(String xmlStr) {
        // result is set only after END_DOCUMENT, so any exception, including a Dynamic child tag
        // outside a Dynamic, prints its stack trace and returns null instead of a partial list.
        DynamicList result = null;
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlStr.getBytes()), "utf-8");
            int eventType = parser.getEventType();

            DynamicList data = null;
            List<Dynamic> dynamics = null;
            Dynamic dynamic = null;
            // Holds the ShowClip images of the Dynamic being read and is shared across that
            // entry's ShowClip1 to ShowClip9 tags.
            ArrayList<String> imageList = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        data = new DynamicList();
                        break;

                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if ("ReturnFlag".equals(name)) {
                            data.returnFlag = parser.nextText();

                        } else if ("ReturnText".equals(name)) {
                            data.returnText = parser.nextText();

                        } else if ("CursorLocation".equals(name)) {
                            data.cursorLocation = parser.nextText();

                        } else if ("InitTime".equals(name)) {
                            data.initTime = parser.nextText();

                        } else if ("JumpType".equals(name)) {
                            data.jumpType = parser.nextText();

                        } else if ("JumpURL".equals(name)) {
                            data.jumpUrl = parser.nextText();

                        } else if ("JumpText".equals(name)) {
                            data.jumpText = parser.nextText();

                        } else if ("MemberID".equals(name)) {
                            // 只取根节点下一层的值
                            if (parser.getDepth() == 2) {
                                // The root element is depth 1, so depth 2 means a direct child; a
                                // MemberID nested inside a Dynamic is at depth 3 or more, is not
                                // read here, and its text passes through the loop unused.
                                data.memberId = parser.nextText();
                            }

                        } else if ("MyMemberID".equals(name)) {
                            // MyMemberID, like CursorLocation, InitTime, the jump tags and
                            // IsShowButton, has no depth check, so a matching tag at any depth
                            // overwrites the value and the last one wins.
                            data.myMemberId = parser.nextText();

                        } else if ("Relation".equals(name)) {
                            // Relation through Distance follow the same depth-2 rule as MemberID,
                            // so same-named tags inside entries do not overwrite the page values.
                            if (parser.getDepth() == 2) {
                                data.relation = parser.nextText();
                            }

                        } else if ("BlackListExists".equals(name)) {
                            if (parser.getDepth() == 2) {
                                data.blackListExists = parser.nextText();
                            }

                        } else if ("Nickname".equals(name)) {
                            if (parser.getDepth() == 2) {
                                data.nickname = parser.nextText();
                            }

                        } else if ("Gender".equals(name)) {
                            if (parser.getDepth() == 2) {
                                data.gender = parser.nextText();
                            }

                        } else if ("Age".equals(name)) {
                            if (parser.getDepth() == 2) {
                                data.age = parser.nextText();
                            }

                        } else if ("City".equals(name)) {
                            if (parser.getDepth() == 2) {
                                data.city = parser.nextText();
                            }

                        } else if ("IconImage".equals(name)) {
                            if (parser.getDepth() == 2) {
                                data.iconImage = parser.nextText();
                            }

                        } else if ("Distance".equals(name)) {
                            if (parser.getDepth() == 2) {
                                data.distance = parser.nextText();
                            }
                        } else if ("IsShowButton".equals(name)) {
                            data.showButton = parser.nextText();

                        } else if ("Dynamics".equals(name)) {
                            dynamics = new ArrayList<Dynamic>();
                        } else if ("Dynamic".equals(name)) {
                            // Opens the entry that the tags from DynamicPraiseExist to GiftNumber
                            // fill; those tags must sit inside a Dynamic, because outside one
                            // dynamic is null and the parse returns null.
                            dynamic = new Dynamic();
                        } else if ("DynamicPraiseExist".equals(name)) {
                            // Tags map to Dynamic fields as this chain assigns them:
                            // DynamicPraiseExist to createTime, PaymentStatus to topic, DynamicID
                            // to dynamicKey, IssueDateTime to category, Caption to remark,
                            // Introduction to summary and Price to latitude.
                            dynamic.createTime = parser.nextText();
                        } else if ("PaymentStatus".equals(name)) {
                            dynamic.topic = parser.nextText();
                        } else if ("DynamicID".equals(name)) {
                            dynamic.dynamicKey = parser.nextText();
                        } else if ("IssueDateTime".equals(name)) {
                            dynamic.category = parser.nextText();
                        } else if ("Caption".equals(name)) {
                            dynamic.remark = parser.nextText();
                        } else if ("Introduction".equals(name)) {
                            dynamic.summary = parser.nextText();
                        } else if ("Price".equals(name)) {
                            dynamic.latitude = parser.nextText();
                        } else if ("ShowClip1".equals(name)) {
                            // ShowClip1 starts a fresh image list for the entry, so it must come
                            // before ShowClip2 to ShowClip9, which append to that list.
                            imageList = new ArrayList<>();
                            dynamic.longitude = parser.nextText();
                            // An empty clip is still stored in its field but left out of the image
                            // list, so the list holds only non-empty clips in tag order.
                            if (dynamic.longitude.length() > 0) {
                                imageList.add(dynamic.longitude);
                            }
                        } else if ("ShowClip2".equals(name)) {
                            dynamic.cityName = parser.nextText();
                            if (dynamic.cityName.length() > 0) {
                                imageList.add(dynamic.cityName);
                            }
                        } else if ("ShowClip3".equals(name)) {
                            dynamic.districtName = parser.nextText();
                            if (dynamic.districtName.length() > 0) {
                                imageList.add(dynamic.districtName);
                            }
                        } else if ("ShowClip4".equals(name)) {
                            dynamic.sex = parser.nextText();
                            if (dynamic.sex.length() > 0) {
                                imageList.add(dynamic.sex);
                            }
                        } else if ("ShowClip5".equals(name)) {
                            dynamic.age = parser.nextText();
                            if (dynamic.age.length() > 0) {
                                imageList.add(dynamic.age);
                            }
                        } else if ("ShowClip6".equals(name)) {
                            dynamic.constellation = parser.nextText();
                            if (dynamic.constellation.length() > 0) {
                                imageList.add(dynamic.constellation);
                            }
                        } else if ("ShowClip7".equals(name)) {
                            dynamic.height = parser.nextText();
                            if (dynamic.height.length() > 0) {
                                imageList.add(dynamic.height);
                            }
                        } else if ("ShowClip8".equals(name)) {
                            dynamic.weight = parser.nextText();
                            if (dynamic.weight.length() > 0) {
                                imageList.add(dynamic.weight);
                            }
                        } else if ("ShowClip9".equals(name)) {
                            dynamic.occupation = parser.nextText();
                            if (dynamic.occupation.length() > 0) {
                                imageList.add(dynamic.occupation);
                            }
                            // The list is attached only when ShowClip9 is read; for example, clips
                            // 1 a.jpg, 2 empty and 3 b.jpg, with 4 to 9 empty, give imageList
                            // [a.jpg, b.jpg] and an empty cityName.
                            dynamic.imageList = imageList;
                        } else if ("EvaluateGoodRate".equals(name)) {
                            // EvaluateGoodRate stays text in company, while the four counts below
                            // go through NumberUtils.toLong: EvaluateNumber to commentCount,
                            // BePraisedNumber to praiseCount, BeCommentedNumber to viewCount and
                            // GiftNumber to shareCount.
                            dynamic.company = parser.nextText();
                        } else if ("EvaluateNumber".equals(name)) {
                            dynamic.commentCount = NumberUtils.toLong(parser.nextText());
                        } else if ("BePraisedNumber".equals(name)) {
                            dynamic.praiseCount = NumberUtils.toLong(parser.nextText());
                        } else if ("BeCommentedNumber".equals(name)) {
                            dynamic.viewCount = NumberUtils.toLong(parser.nextText());
                        } else if ("GiftNumber".equals(name)) {
                            dynamic.shareCount = NumberUtils.toLong(parser.nextText());
                        }

                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();
                        if ("Dynamic".equals(name)) {
                            // The page-level values are copied as they stand when the entry
                            // closes, so the profile and jump elements must precede Dynamics in
                            // the reply; any that arrive later leave earlier entries with empty
                            // strings. The copy maps memberId to dynamicId, relation to mediaType,
                            // blackListExists to content, nickname to userId, gender to nickname,
                            // age to avatarUrl, city to location, iconImage to imageUrl, distance
                            // to videoUrl, and the three jump fields to extraTag, extraNote and
                            // extraInfo.
                            dynamic.dynamicId = data.memberId;
                            dynamic.mediaType = data.relation;
                            dynamic.content = data.blackListExists;
                            dynamic.userId = data.nickname;
                            dynamic.nickname = data.gender;
                            dynamic.avatarUrl = data.age;
                            dynamic.location = data.city;
                            dynamic.imageUrl = data.iconImage;
                            dynamic.videoUrl = data.distance;
                            dynamic.extraTag = data.jumpType;
                            dynamic.extraNote = data.jumpUrl;
                            dynamic.extraInfo = data.jumpText;
                            // Needs an open Dynamics list; entries keep document order, and
                            // dynamic is cleared so later stray entry tags throw instead of
                            // editing a stored entry.
                            dynamics.add(dynamic);
                            dynamic = null;
                        } else if ("Dynamics".equals(name)) {
                            // Attaching the list at its closing tag replaces the empty default
                            // list.
                            data.dynamics = dynamics;
                        }
                        break;
                }

                eventType = parser.next();
            }

            result = data;
        } catch (Exception e) {
            // Unlike the other parsers here, the failure is printed before null is returned.
            e.printStackTrace();
        }

        return result;
    }
}
