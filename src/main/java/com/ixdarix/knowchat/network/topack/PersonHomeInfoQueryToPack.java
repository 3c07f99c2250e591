/*
 * Turns the XML body of a member home-page reply into one object whose fields are then read
 * through getters. The static parse method walks pull-parser events once and routes each start tag
 * by its depth. Children of the root (depth 2) set scalar fields or create empty lists; depth 3
 * starts a new gift, dynamic, video or story holder; depth 4 fills the current holder. End tags
 * append finished holders to their lists. Only isAttation and relation have setters, so those two
 * can change after parsing.
 */
package com.ixdarix.knowchat.network.topack;

import android.util.Xml;

import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.group.person.Dynamic;
import com.ixdarix.knowchat.utils.NumberUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * 功能：获取某用户主页信息或者视频主播主页信息时返回的路由包
 */
public class PersonHomeInfoQueryToPack extends BasicToPack {

    public static final String TAG = "PersonHomeInfoQuery";

    private String memberID;// 成员身份识别码
    private String myMemberID;//当前用户身份识别码
    private String isAttation;//是否已关注
    private String relation;//关联关系
    private String blackListExists;//是否在黑名单列表中
    private String myCertState;//本人认证状态
    private String roleType;//用户角色
    private String roleLevel;//主播头衔
    private String certState;//认证状态
    private String iconImage3;//头像
    private String nickname;//昵称
    private String isVip;//是否VIP
    /**
     * Filled from the IsSVip text through NumberUtils.toInt, unlike isVip, which keeps the raw
     * text.
     */
    private int isSVip;//是否SVip
    private String gender;//性别
    private String age;//年龄
    private String birthDate;//出生日期
    private String job;//职业
    private String city;//所在城市
    /**
     * Filled through NumberUtils.toFloat; stays 0 when the PickerPickedSuccRate tag is absent.
     */
    private float pickerPickedSuccRate;// 接通率
    private String pickerBeEvaluateMark;//被点评的评分
    private String videoPrice;//视频价格
    private String audioPrice;//语音价格
    private String audioEnabled;//是否开通了语音服务
    private String videoEnabled;//是否开通了视频服务
    private String freePickTime;//免费拨打时间
    private String VideoButtonPlan;
    private String serviceAbilityName1;//服务能力名称1
    private String serviceAbilityName2;//服务能力名称2
    private String serviceAbilityName3;//服务能力名称3
    private String serviceAbilityName4;//服务能力名称4
    private String serviceAbilityName5;//服务能力名称5
    private String dynamicSum; // 动态总数
    private String fansSum; // 粉丝数
    private String recievedGiftSum; // 收到的礼物总数
    private String broadcastStatus; // 直播状态
    private String guardIconImage; // 守护成员头像
    /**
     * Filled through NumberUtils.toInt from VideoSum, separately from the memberVideos list, so
     * the two can disagree.
     */
    private int videoSum; // 视频数量
    private String appearanceGrade;// 颜值等级
    private String roleLevelName;// 身份名称
    /**
     * Null unless a ShowClips element appears; then it is an empty list filled by each ShowClip
     * child.
     */
    private List<String> showClips;//展示图url集合
    private List<Dynamic> dynamicList;// 动态列表
    private List<Gift> gifts;//礼物列表
    private List<MemberVideo> memberVideos;//视频相册
    /**
     * Set only when the PrivateStorys end tag is seen; otherwise null even if stories were parsed.
     */
    private ArrayList<EmotionStoryBean> privateStorys; // 故事列表

    /**
     * Builds the object in a single forward pass over xmlBody. A list container tag must come
     * before its items, because items are added to the list the container created. Returns null
     * when xmlBody is null or when any step throws.
     */
    public static PersonHomeInfoQueryToPack parse(String xmlBody) {
        PersonHomeInfoQueryToPack entity = null;
        // Unlike the other lists, the story list exists from the start and is attached to the
        // entity only when its container closes.
        ArrayList<EmotionStoryBean> storyBeanList = new ArrayList<>();
        // Holds the story being read between its PrivateStory start and end tags.
        EmotionStoryBean emotionStoryBean = null;

        try {
            XmlPullParser xmlParser = Xml.newPullParser();
            // String.getBytes uses the platform default charset, which on Android is UTF-8,
            // matching the encoding passed to setInput.
            InputStream is = new ByteArrayInputStream(xmlBody.getBytes());
            xmlParser.setInput(is, "utf-8");

            int eventType = xmlParser.getEventType();
            String tagName;
            // Current item holders, shared across loop iterations. gift and dynamic keep pointing
            // at the last item after it is added, until the next start tag replaces them; video is
            // reset to null when its item closes.
            Gift gift = null;
            Dynamic dynamic = null;
            MemberVideo video = null;

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    // Right after setInput the parser reports START_DOCUMENT, so entity is created
                    // before any START_TAG is handled.
                    case XmlPullParser.START_DOCUMENT:
                        entity = new PersonHomeInfoQueryToPack();
                        break;

                    case XmlPullParser.START_TAG:
                        // Depth counts from the root element as 1. For <R><Gifts><Gift><GiftID>,
                        // the depths are 1, 2, 3 and 4. The root name is never checked.
                        int depth = xmlParser.getDepth();
                        tagName = xmlParser.getName();
                        if (depth == 2) {
                            if ("ReturnFlag".equals(tagName)) {
                                // nextText reads the element's text and leaves the parser on that
                                // element's END_TAG. The next() at the loop end moves past it, so
                                // the END_TAG case only sees elements that were not read with
                                // nextText. returnFlag, returnText and downloadUrl are fields
                                // inherited from BasicToPack.
                                entity.returnFlag = xmlParser.nextText();
                            } else if ("ReturnText".equals(tagName)) {
                                entity.returnText = xmlParser.nextText();
                            } else if ("DownloadUrl".equals(tagName)) {
                                entity.downloadUrl = xmlParser.nextText();

                            } else if ("MemberID".equals(tagName)) {
                                entity.memberID = xmlParser.nextText();
                            } else if ("MyMemberID".equals(tagName)) {
                                entity.myMemberID = xmlParser.nextText();
                            } else if ("IsAttation".equals(tagName)) {
                                entity.isAttation = xmlParser.nextText();
                            } else if ("Relation".equals(tagName)) {
                                entity.relation = xmlParser.nextText();
                            } else if ("BlackListExists".equals(tagName)) {
                                entity.blackListExists = xmlParser.nextText();
                            } else if ("MyCertState".equals(tagName)) {
                                entity.myCertState = xmlParser.nextText();
                            } else if ("RoleType".equals(tagName)) {
                                entity.roleType = xmlParser.nextText();
                            } else if ("RoleLevel".equals(tagName)) {
                                entity.roleLevel = xmlParser.nextText();
                            } else if ("CertState".equals(tagName)) {
                                entity.certState = xmlParser.nextText();
                            } else if ("IconImage3".equals(tagName)) {
                                entity.iconImage3 = xmlParser.nextText();
                            } else if ("Nickname".equals(tagName)) {
                                entity.nickname = xmlParser.nextText();
                            } else if ("IsVip".equals(tagName)) {
                                entity.isVip = xmlParser.nextText();
                            } else if ("IsSVip".equals(tagName)) {
                                // When a tag appears twice at depth 2, the later value overwrites
                                // the earlier one, for this and every other scalar field.
                                entity.isSVip = NumberUtils.toInt(xmlParser.nextText());
                            } else if ("Gender".equals(tagName)) {
                                entity.gender = xmlParser.nextText();
                            } else if ("Age".equals(tagName)) {
                                entity.age = xmlParser.nextText();
                            } else if ("BirthDate".equals(tagName)) {
                                entity.birthDate = xmlParser.nextText();
                            } else if ("Job".equals(tagName)) {
                                entity.job = xmlParser.nextText();
                            } else if ("City".equals(tagName)) {
                                entity.city = xmlParser.nextText();
                            } else if ("PickerPickedSuccRate".equals(tagName)) {
                                entity.pickerPickedSuccRate = NumberUtils.toFloat(xmlParser.nextText());
                            } else if ("PickerBeEvaluateMark".equals(tagName)) {
                                entity.pickerBeEvaluateMark = xmlParser.nextText();
                            } else if ("VideoPrice".equals(tagName)) {
                                entity.videoPrice = xmlParser.nextText();
                            } else if ("AudioPrice".equals(tagName)) {
                                entity.audioPrice = xmlParser.nextText();
                            } else if ("AudioEnabled".equals(tagName)) {
                                entity.audioEnabled = xmlParser.nextText();
                            } else if ("VideoEnabled".equals(tagName)) {
                                entity.videoEnabled = xmlParser.nextText();
                            } else if ("FreePickTime".equals(tagName)) {
                                entity.freePickTime = xmlParser.nextText();
                            } else if ("VideoButtonPlan".equals(tagName)) {
                                entity.VideoButtonPlan = xmlParser.nextText();
                            } else if ("ServiceAbilityName1".equals(tagName)) {
                                entity.serviceAbilityName1 = xmlParser.nextText();
                            } else if ("ServiceAbilityName2".equals(tagName)) {
                                entity.serviceAbilityName2 = xmlParser.nextText();
                            } else if ("ServiceAbilityName3".equals(tagName)) {
                                entity.serviceAbilityName3 = xmlParser.nextText();
                            } else if ("ServiceAbilityName4".equals(tagName)) {
                                entity.serviceAbilityName4 = xmlParser.nextText();
                            } else if ("ServiceAbilityName5".equals(tagName)) {
                                entity.serviceAbilityName5 = xmlParser.nextText();
                            } else if ("ShowClips".equals(tagName)) {
                                // A container tag only creates an empty list. If ShowClips appears
                                // twice, the second list replaces the first and drops its clips;
                                // DynamicList, Gifts and MemberVideos behave the same.
                                entity.showClips = new ArrayList<>();
                            } else if ("DynamicList".equals(tagName)) {
                                entity.dynamicList = new ArrayList<>();
                            } else if ("DynamicSum".equals(tagName)) {
                                entity.dynamicSum = xmlParser.nextText();
                            } else if ("Gifts".equals(tagName)) {
                                entity.gifts = new ArrayList<>();
                            } else if ("FansSum".equals(tagName)) {
                                entity.fansSum = xmlParser.nextText();
                            } else if ("RecievedGiftSum".equals(tagName)) {
                                entity.recievedGiftSum = xmlParser.nextText();
                            } else if ("BroadcastStatus".equals(tagName)) {
                                entity.broadcastStatus = xmlParser.nextText();
                            } else if ("GuardIconImage".equals(tagName)) {
                                entity.guardIconImage = xmlParser.nextText();
                            } else if ("MemberVideos".equals(tagName)) {
                                entity.memberVideos = new ArrayList<>();
                            } else if ("VideoSum".equals(tagName)) {
                                entity.videoSum = NumberUtils.toInt(xmlParser.nextText());
                            } else if ("RoleLevelName".equals(tagName)) {
                                entity.roleLevelName = xmlParser.nextText();
                            } else if ("AppearanceGrade".equals(tagName)) {
                                entity.appearanceGrade = xmlParser.nextText();
                            }

                        } else if (depth == 3) {
                            if ("ShowClip".equals(tagName)) {
                                // Needs ShowClips to have appeared first. Otherwise showClips is
                                // null, the add throws, and the catch makes parse return null.
                                entity.showClips.add(xmlParser.nextText());
                            } else if ("Dynamic".equals(tagName)) {
                                // A new Dynamic replaces the previous holder. Its depth-4 fields
                                // are filled next, and it is added to dynamicList when its end tag
                                // arrives.
                                dynamic = new Dynamic();
                            } else if ("Gift".equals(tagName)) {
                                gift = new Gift();
                            } else if ("MemberVideo".equals(tagName)) {
                                video = new MemberVideo();
                            } else if ("PrivateStory".equals(tagName)) {
                                // PrivateStorys, the container at depth 2, is not matched here,
                                // because storyBeanList already exists.
                                emotionStoryBean = new EmotionStoryBean();
                            }
                        } else if (depth == 4) {
                            // Depth-4 tags are matched by name alone, not by parent, so each name
                            // writes to one fixed holder. A gift tag seen before any Gift start
                            // finds gift null, throws, and parse returns null.
                            if ("GiftID".equals(tagName)) {
                                gift.giftId = xmlParser.nextText();
                            } else if ("GiftName".equals(tagName)) {
                                gift.giftName = xmlParser.nextText();
                            } else if ("GiftImageUrl".equals(tagName)) {
                                gift.giftImageUrl = xmlParser.nextText();
                            } else if ("GiftSum".equals(tagName)) {
                                gift.giftSum = xmlParser.nextText();
                            } else if ("DynamicID".equals(tagName)) {
                                dynamic.title = xmlParser.nextText();
                            } else if ("BePraisedNumber".equals(tagName)) {
                                // The target depends on whether a MemberVideo is open. While video
                                // is non-null, the text goes through NumberUtils.toLong into
                                // video.duration; otherwise it goes into the current dynamic's
                                // praisedNum. This relies on video being reset at each MemberVideo
                                // end tag.
                                if (video != null)
                                    video.duration = NumberUtils.toLong(xmlParser.nextText());
                                else dynamic.praisedNum = xmlParser.nextText();
                            } else if ("IsNotNumDynamic".equals(tagName)) {
                                dynamic.hasMultiImage = xmlParser.nextText();
                            } else if ("DynamicShowClip1".equals(tagName)) {
                                dynamic.imageUrl = xmlParser.nextText();
                            } else if ("CoverURL".equals(tagName)) {
                                video.videoId = xmlParser.nextText();
                            } else if ("VideoMemberID".equals(tagName)) {
                                video.thumbnailUrl = xmlParser.nextText();
                            } else if ("VideoID".equals(tagName)) {
                                video.videoUrl = xmlParser.nextText();
                            } else if ("AuditFlag".equals(tagName)) {
                                // selected is true only when the text is exactly "0"; any other
                                // text, including an empty one, gives false.
                                video.selected = "0".equals(xmlParser.nextText());
                            } else if ("StoryCode".equals(tagName)) {
                                // Story fields are written through setters on the holder created
                                // by the last PrivateStory start tag.
                                emotionStoryBean.setStoryCode(xmlParser.nextText());
                            } else if ("StoryName".equals(tagName)) {
                                emotionStoryBean.setStoryName(xmlParser.nextText());
                            } else if ("StoryFlag".equals(tagName)) {
                                emotionStoryBean.setStoryFlag(xmlParser.nextText());
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        // End tags are matched by name without checking depth, so the item names
                        // must not be reused for elements elsewhere in the reply.
                        tagName = xmlParser.getName();
                        if ("Gift".equals(tagName)) {
                            // Gifts must have opened earlier, or gifts is null and the add throws,
                            // ending the parse with a null result.
                            entity.gifts.add(gift);
                        } else if ("Dynamic".equals(tagName)) {
                            entity.dynamicList.add(dynamic);
                        } else if ("MemberVideo".equals(tagName)) {
                            entity.memberVideos.add(video);
                            // Clearing video stops a later BePraisedNumber inside a Dynamic from
                            // being written into the closed video.
                            video = null;
                        } else if ("PrivateStorys".equals(tagName)) {
                            // Attaches the list that collected every story so far. A second
                            // PrivateStorys block would add to the same list, not start a new one.
                            entity.privateStorys = storyBeanList;
                        } else if ("PrivateStory".equals(tagName)) {
                            // Each story is appended only when its end tag closes, after its
                            // depth-4 fields have been set.
                            storyBeanList.add(emotionStoryBean);
                        }
                        break;
                }
                // Advances to the next event. After a nextText call, this step moves from that
                // element's END_TAG to whatever follows it.
                eventType = xmlParser.next();
            }

        } catch (Exception e) {
            // Any failure lands here, whether a parser error, a null holder or a null list, and
            // the output goes only to standard error.
            e.printStackTrace();
            // 解析失败时不返回部分结果
            entity = null;
        }

        // On success, fields whose tags were missing keep their defaults: null for strings and
        // lists, 0 for numbers.
        return entity;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getMyMemberID() {
        return myMemberID;
    }

    public String getIsAttation() {
        return isAttation;
    }

    public String getRelation() {
        return relation;
    }

    public String getBlackListExists() {
        return blackListExists;
    }

    public String getMyCertState() {
        return myCertState;
    }

    public String getRoleType() {
        return roleType;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getCertState() {
        return certState;
    }

    public String getIconImage3() {
        return iconImage3;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIsVip() {
        return isVip;
    }

    public int getIsSVip() {
        return isSVip;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getJob() {
        return job;
    }

    public String getCity() {
        return city;
    }

    public float getPickerPickedSuccRate() {
        return pickerPickedSuccRate;
    }

    public String getPickerBeEvaluateMark() {
        return pickerBeEvaluateMark;
    }

    public String getVideoPrice() {
        return videoPrice;
    }

    public String getAudioPrice() {
        return audioPrice;
    }

    public String getAudioEnabled() {
        return audioEnabled;
    }

    public String getVideoEnabled() {
        return videoEnabled;
    }

    public String getFreePickTime() {
        return freePickTime;
    }

    public String getVideoButtonPlan() {
        return VideoButtonPlan;
    }

    public String getServiceAbilityName1() {
        return serviceAbilityName1;
    }

    public String getServiceAbilityName2() {
        return serviceAbilityName2;
    }

    public String getServiceAbilityName3() {
        return serviceAbilityName3;
    }

    public String getServiceAbilityName4() {
        return serviceAbilityName4;
    }

    public String getServiceAbilityName5() {
        return serviceAbilityName5;
    }

    /**
     * Returns the list held by this object, not a copy, so changes made by the caller show up
     * here. It is null when ShowClips was absent.
     */
    public List<String> getShowClips() {
        return showClips;
    }

    /**
     * Same list instance as used during parsing; null when DynamicList was absent.
     */
    public List<Dynamic> getDynamicList() {
        return dynamicList;
    }

    /**
     * Null when the reply had no Gifts container.
     */
    public List<Gift> getGifts() {
        return gifts;
    }

    public String getFansSum() {
        return fansSum;
    }

    public String getDynamicSum() {
        return dynamicSum;
    }

    public String getRecievedGiftSum() {
        return recievedGiftSum;
    }

    public String getBroadcastStatus() {
        return broadcastStatus;
    }

    public String getGuardIconImage() {
        return guardIconImage;
    }

    /**
     * Null when the reply had no MemberVideos container. Its size may differ from getVideoSum.
     */
    public List<MemberVideo> getMemberVideos() {
        return memberVideos;
    }

    public int getVideoSum() {
        return videoSum;
    }

    public String getRoleLevelName() {
        return roleLevelName;
    }

    public String getAppearanceGrade() {
        return appearanceGrade;
    }

    /**
     * Null unless the PrivateStorys end tag was parsed.
     */
    public ArrayList<EmotionStoryBean> getPrivateStorys() {
        return privateStorys;
    }

    /**
     * Besides parse, this setter and setRelation are the only writers shown for their fields. They
     * let a caller update the follow state on the parsed object without parsing it again.
     */
    public void setIsAttation(String isAttation) {
        this.isAttation = isAttation;
    }

    /**
     * Like setIsAttation, this changes only this object. Nothing is sent anywhere.
     */
    public void setRelation(String relation) {
        this.relation = relation;
    }
}
