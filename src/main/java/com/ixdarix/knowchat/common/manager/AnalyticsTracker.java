/*
 * Turns app actions into analytics events. initSensorsData sets up the SensorsDataAPI singleton
 * first. After that, each static track method builds a property map and passes it to
 * Analytics.trackWithProperties or Analytics.track, often after mapping an input code to a display
 * label. Duration events come in start/end pairs that share an event name, so an end call only
 * makes sense after the start for the same name. A heartbeat held in a shared static Disposable
 * reports an event every minute until stopped, and it is the only mutable state here. The push
 * helpers parse extras JSON to report a click directly to the SDK or to pick a landing type.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.entity.net.ChannelInfo;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.AppUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 统一数据统计管理类
 */
public class AnalyticsTracker {

    private static final boolean debugEnabled = false;


    /**
     * 开通神策数据统计功能
     * @param context 上下文
     */
    public static void initSensorsData(Context context){
        // Every SDK step runs in one try block. An exception at any step is printed and swallowed,
        // and the steps after it are skipped, so setup can stop part way while the app keeps
        // running.
        try {
            // The three-argument sharedInstance creates the singleton with the server URL and
            // debug mode off. The no-argument sharedInstance() calls below, and in trackAppInstall
            // and trackPushClick, depend on this having run first.
            SensorsDataAPI.sharedInstance(context, ServerConfig.SENSORS_SERVER_URL, SensorsDataAPI.DebugMode.DEBUG_OFF);
            //注册一个公共属性，每次调用 track 或者 profileSet 等方法都会带上这个属性值
            JSONObject properties = new JSONObject();
            // The SDK attaches super properties to every later event, so each track call carries
            // APPName and APPType without adding them itself.
            properties.put("APPName", AppUtils.getAppName(context));
            properties.put("APPType", "104");
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

            //神策自动追踪$AppStart和$AppEnd事件的开关
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            // Only APP_START and APP_END are enabled for automatic tracking; no other automatic
            // event type is switched on here.
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);

            //可视化全埋点开关
            SensorsDataAPI.sharedInstance().enableHeatMap();
            //弹窗确认开关
            SensorsDataAPI.sharedInstance().enableAppHeatMapConfirmDialog(false);

            //神策日志调试开关
            SensorsDataAPI.sharedInstance().enableLog(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报“App安装”事件
     */
    public static void trackAppInstall(){
        try {
            JSONObject properties = new JSONObject();
            // The channel code is read from the application instance, so this method needs no
            // Context argument. Failures are printed and swallowed, as in initSensorsData.
            properties.put("DownloadChannel", ChannelInfo.getChannelCode(MyApplication.getInstance()));
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报“获取验证码”事件
     * @param phone 手机号码
     * @param getCodeFor 获取验证码的目的
     * @param isDone 是否获取成功
     */
    public static void trackGetCode(String phone, String getCodeFor, boolean isDone){
        Map<String, Object> properties = new HashMap<>();
        properties.put("phone", phone);
        String location_page = "";
        // Each comparison starts from the literal, so a null getCodeFor matches no branch instead
        // of throwing. For example, "2" gives the reset-password label. An unknown code such as
        // "9" leaves location_page empty, but the event is still sent, unlike trackSendMessage,
        // which drops unmatched input.
        if("1".equals(getCodeFor)){
            location_page = "注册";
        }else if("2".equals(getCodeFor)){
            location_page = "重置密码";
        }else if("3".equals(getCodeFor)){
            location_page = "更换设备";
        }else if("4".equals(getCodeFor)){
            location_page = "更换绑定";
        }else if("5".equals(getCodeFor)){
            location_page = "登录";
        }
        properties.put("location_page", location_page);
        // isDone is boxed to a Boolean, so isSuccess is reported as a true/false property, not as
        // text.
        properties.put("isSuccess", isDone);
        Analytics.trackWithProperties("getCode", properties);
    }

    /**
     * 上报“完善信息”事件
     * @param fromType 入口类型
     * @param isEditedGender 是否填写过性别
     * @param isEditedBirthday 是否填写过生日
     */
    public static void trackPerfectInformation(String fromType, boolean isEditedGender, boolean isEditedBirthday){
        Map<String, Object> properties = new HashMap<>();
        String information_access = "";
        // Two register entry types and three login entry types collapse into two labels. For
        // example, "type_auth_regist" gives the register label. Any other fromType, including
        // null, sends an empty Information_Access.
        if("type_code_register".equals(fromType) || "type_auth_regist".equals(fromType)){
            information_access = "注册";
        }else if("type_code_login".equals(fromType) || "type_auth_login".equals(fromType) || "type_password_login".equals(fromType)){
            information_access = "登录";
        }
        properties.put("Information_Access", information_access);
        properties.put("isEditedGender", isEditedGender);
        properties.put("isEditedBirthday", isEditedBirthday);
        Analytics.trackWithProperties("PerfectInformation", properties);
    }

    /**
     * 上报“个人主页”事件
     * @param responseData 被查看用户主页资料
     * @param comeFrom 点击来源类型
     */
    public static void trackPersonalHomePage(final PersonHomeInfoQueryToPack responseData, final String comeFrom){
        Map<String, Object> properties = new HashMap<>();
        // responseData must not be null, because every property is read from it directly. The
        // score and price strings go through NumberUtils.toFloat, so they are reported as float
        // values.
        properties.put("anchorLevel", responseData.getRoleLevelName());
        properties.put("anchorFaceScore", NumberUtils.toFloat(responseData.getAppearanceGrade()));
        properties.put("anchorEvaluationScore", NumberUtils.toFloat(responseData.getPickerBeEvaluateMark()));
        // isVideo and isVoice are true only when the flag equals "Allow" exactly; null or any
        // other text gives false.
        properties.put("isVideo", "Allow".equals(responseData.getVideoEnabled()));
        properties.put("isVoice", "Allow".equals(responseData.getAudioEnabled()));
        properties.put("VideoPrice", NumberUtils.toFloat(responseData.getVideoPrice()));
        properties.put("VoicePrice", NumberUtils.toFloat(responseData.getAudioPrice()));
        properties.put("comeFrom", comeFrom);
        Analytics.trackWithProperties("PersonalHomePage", properties);
    }

    /**
     * 上报“朋友列表入口”事件
     */
    public static void trackFriendsListAccess(){
        // These events carry no custom properties and go through track rather than
        // trackWithProperties.
        Analytics.track("FriendslistAccess");
    }

    /**
     * 上报“查看朋友列表”事件
     * @param location 朋友列表所在页面
     */
    public static void trackViewFriendsList(final String location){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Location_Friendslist", location);
        Analytics.trackWithProperties("ViewFriendslist", properties);
    }

    /**
     * 上报“搜索入口”事件
     */
    public static void trackSearchAccess(){
        // An empty map is still passed, so this event goes through trackWithProperties with no
        // custom properties, where some other property-less events use Analytics.track.
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("SearchAccess", properties);
    }

    /**
     * 上报“守护入口”事件
     */
    public static void trackGuardAccess(){
        Analytics.track("GuardAccess");
    }

    /**
     * 上报“附近入口”事件
     */
    public static void trackNearbyAccess(){
        Analytics.track("NearbyAccess");
    }

    /**
     * 上报“表情故事入口”事件
     * @param clickFlag 入口
     */
    public static void trackMotionStoryAccess(final String clickFlag){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Story_Access", clickFlag);
        Analytics.trackWithProperties("MotionStoryAccess", properties);
    }

    /**
     * 上报“表情故事提交”事件
     * @param hasSelected 提交结果
     */
    public static void trackMotionStorySubmission(boolean hasSelected){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Story_Submission", hasSelected);
        Analytics.trackWithProperties("MotionStorySubmission" , properties);
    }

    /**
     * 上报“首页”事件
     * @param pageTab 页面标签
     */
    public static void trackHomePage(final String pageTab){
        // The same "HomePage" name is used by the plain event here and by the timer pair below, so
        // a rename must cover all three methods.
        Map<String, Object> properties = new HashMap<>();
        properties.put("Page_tab", pageTab);
        Analytics.trackWithProperties("HomePage", properties);
    }

    /**
     *开始记录“首页”的事件时长
     */
    public static void startHomePageTimer(){
        // Starts a duration keyed by "HomePage". endHomePageTimer closes it with the same string,
        // so the two literals must change together.
        Analytics.startTimer("HomePage");
    }

    /**
     * 结束记录“首页”的事件时长
     * @param pageTab 页面标签
     */
    public static void endHomePageTimer(final String pageTab){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Page_tab", pageTab);
        // Page_tab is attached when the timer ends, so the tab reported with the duration is the
        // one current at end time, not at start.
        Analytics.endTimerWithProperties("HomePage", properties);
    }

    /**
     * 上报“视频卡片组”事件
     * @param location 视频卡片组所在页面
     */
    public static void trackViewVideoCards(final String location){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Location_Video", location);
        Analytics.trackWithProperties("ViewVideoCards", properties);
    }

    /**
     * 开始记录“视频卡片组”事件时长
     */
    public static void startViewVideoCardsTimer(){
        // Paired with endViewVideoCardsTimer through the shared "ViewVideoCards" name, which is
        // also the name of the plain event sent by trackViewVideoCards.
        Analytics.startTimer("ViewVideoCards");
    }

    /**
     * 结束记录“视频卡片组”事件时长
     * @param location 视频卡片组所在页面
     */
    public static void endViewVideoCardsTimer(final String location){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Location_Video", location);
        // Location_Video is supplied at end time, as with the home page timer.
        Analytics.endTimerWithProperties("ViewVideoCards", properties);
    }

    /**
     * 上报“首页卡片”事件
     * @param anchor 主播对象
     * @param pageTab 页面标签
     */
    public static void trackHomeCard(final MemberAlbum anchor, final String pageTab){
        Map<String, Object> properties = new HashMap<>();
        // anchor must not be null. As in trackPersonalHomePage, a call type counts as enabled only
        // for the exact text "Allow", and prices pass through NumberUtils.toFloat.
        properties.put("isVideo", "Allow".equals(anchor.videoEnabled));
        properties.put("isVoice", "Allow".equals(anchor.audioEnabled));
        properties.put("VideoPrice", NumberUtils.toFloat(anchor.videoPrice));
        properties.put("VoicePrice", NumberUtils.toFloat(anchor.audioPrice));
        properties.put("Emotion_Story", anchor.coverStoryName);
        properties.put("Page_tab", pageTab);
        Analytics.trackWithProperties("HomeCard", properties);
    }

    /**
     * 上报“个人主页点呼”事件
     * @param storyList 表情故事List
     * @param photoCount 动态数量
     * @param videoCount 视频数量
     */
    public static void trackPersonalHomePageCall(final List<EmotionStoryBean> storyList, int photoCount, int videoCount){
        List<String> storyNameList = new ArrayList<String>();
        // storyList must not be null, because the for-each loop throws on null;
        // trackPersonalHomePageChat checks for null, this method does not. An empty list still
        // sends the event, with an empty Emotion_Stories list. Story names are collected in list
        // order.
        for(EmotionStoryBean story : storyList){
            storyNameList.add(story.getStoryName());
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("Emotion_Stories", storyNameList);
        // photoCount and videoCount go out as Integer values alongside the name list.
        properties.put("MomentsNum", photoCount);
        properties.put("VideoNum", videoCount);
        Analytics.trackWithProperties("PersonalHomePageCall", properties);
    }

    /**
     * 上报“个人主页私信”事件
     * @param storyList 表情故事List
     */
    public static void trackPersonalHomePageChat(final List<EmotionStoryBean> storyList){
        // A null or empty list sends nothing, so this event only appears when at least one story
        // is present.
        if(storyList != null && storyList.size() > 0){
            List<String> storyNameList = new ArrayList<String>();
            for(EmotionStoryBean story : storyList){
                storyNameList.add(story.getStoryName());
            }

            Map<String, Object> properties = new HashMap<>();
            properties.put("Emotion_Stories", storyNameList);
            Analytics.trackWithProperties("PersonalHomePageChat", properties);
        }
    }

    /**
     * 上报“发送消息”事件
     * @param messageType 消息标识
     */
    public static void trackSendMessage(final String messageType){
        String sender = "";
        // Five kinds of tag map to labels, and three image tags share one label; for example,
        // "#CCN#$ConsumeCallImage$" gives the image label. Comparisons start from the literal, so
        // a null messageType matches nothing.
        if("#PER#$PersonText$".equals(messageType)){
            sender = "私信";
        }else if("#PER#$PersonAudio$".equals(messageType)){
            sender = "语音";
        }else if("#PER#$PersonImage$".equals(messageType)
                || "#CCN#$ConsumeCallImage$".equals(messageType)
                || "#PCN#$ProvideCallImage$".equals(messageType)){
            sender = "图片";
        }else if("#PLA#$PersonLocation$".equals(messageType)){
            sender = "定位";
        }else if("#TGN#$GiftNotice$".equals(messageType)){
            sender = "打赏";
        }

        // An unmatched tag leaves sender as the empty string, which counts as blank, so the method
        // returns without sending any SendMessages event.
        if(StringUtils.isBlank(sender)){
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("Message_Type", sender);
        Analytics.trackWithProperties("SendMessages", properties);
    }

    /**
     * 上报“接收消息”事件
     * @param messageType 消息标识
     */
    public static void trackReceiveMessage(final String messageType){
        String sender = "";
        // This is the same tag-to-label table as in trackSendMessage; edit both together to keep
        // sent and received counts comparable.
        if("#PER#$PersonText$".equals(messageType)){
            sender = "私信";
        }else if("#PER#$PersonAudio$".equals(messageType)){
            sender = "语音";
        }else if("#PER#$PersonImage$".equals(messageType)
                || "#CCN#$ConsumeCallImage$".equals(messageType)
                || "#PCN#$ProvideCallImage$".equals(messageType)){
            sender = "图片";
        }else if("#PLA#$PersonLocation$".equals(messageType)){
            sender = "定位";
        }else if("#TGN#$GiftNotice$".equals(messageType)){
            sender = "打赏";
        }

        // As with sending, a tag outside the table produces no ReceiveMessages event at all.
        if(StringUtils.isBlank(sender)){
            return;
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("Message_Type", sender);
        Analytics.trackWithProperties("ReceiveMessages", properties);
    }

    /**
     * 上报“注册方式”事件
     * @param clickType 注册方式
     */
    public static void trackRegisterType(final String clickType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("ClickType", clickType);
        Analytics.trackWithProperties("RegisterType", properties);
    }

    /**
     * 上报“邀请码来源”事件
     * @param source 邀请码来源
     * @param invitationCode 邀请码
     */
    public static void trackInvitationCode(final String source, final String invitationCode){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Invitation_Source", source);
        properties.put("Invitation_Code", invitationCode);
        Analytics.trackWithProperties("InvitationCode", properties);
    }

    /**
     * 上报“连接成功”事件
     * @param callId call唯一号
     * @param caller 主叫方
     * @param callAccess 入口
     */
    public static void trackSuccessConnection(final String callId, final String caller, final String callAccess){
        Map<String, Object> properties = new HashMap<>();
        // call_ID is also the key used by trackShowDialingPage, trackCallEvaluation and
        // trackDialingStop, so one call id appears across all these call events.
        properties.put("call_ID", callId);
        properties.put("Caller", caller);
        properties.put("Call_Access", callAccess);
        Analytics.trackWithProperties("SuccessConnection", properties);
    }

    /**
     * 上报“分享”事件
     * @param share_Access 分享入口（页面）
     * @param link_Num 链接分享渠道
     * @param share_url 分享的URL
     * @param poster_Num 海报分享渠道
     */
    public static void trackShare(final String share_Access, final String link_Num, final String share_url, final String poster_Num){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Share_Access", share_Access);
        // link_Num and share_url are added only together, and only when link_Num is non-empty, so
        // a share_url passed with an empty link_Num is dropped. Poster_Num is added only when
        // present. Share_Access is always put, even when null.
        if(StringUtils.isNotEmpty(link_Num)){
            properties.put("link_Num", link_Num);
            properties.put("share_url", share_url);
        }
        if(StringUtils.isNotEmpty(poster_Num)){
            properties.put("Poster_Num", poster_Num);
        }
        Analytics.trackWithProperties("Share", properties);
    }

    /**
     * 上报“点击Meet”事件
     */
    public static void trackClickMeet(){
        Analytics.track("ClickMeet");
    }

    /**
     * 上报“滑动模糊”事件
     */
    public static void trackSlideBlur(){
        Analytics.track("SlideBlur");
    }

    /**
     * 上报“保存图片”事件
     * @param photoNum 照片数量
     */
    public static void trackSavePhoto(final String photoNum){
        Map<String, Object> properties = new HashMap<>();
        properties.put("PhotoNum", photoNum);
        Analytics.trackWithProperties("SavePhoto", properties);
    }

    /**
     * 上报“点击视频更多”事件
     * @param buttonType 按钮类型
     */
    public static void trackClickVideoMore(final String buttonType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("ButtonType", buttonType);
        Analytics.trackWithProperties("ClickVideoMore", properties);
    }

    /**
     * 上报“点击Meet小哥哥”事件
     */
    public static void trackClickMeetBoy(){
        Analytics.track("ClickMeetBoy");
    }

    /**
     * 上报“MUSIC喜欢”事件
     * @param videoTime 播放时长
     * @param anchorFaceScore 主播颜值。
     */
    public static void trackMusicLike(final String videoTime, final int anchorFaceScore){
        Map<String, Object> properties = new HashMap<>();
        // PlayTime is sent as the caller's string. anchorFaceScore is an Integer here, while
        // trackPersonalHomePage sends the same key as a float.
        properties.put("PlayTime", videoTime);
        properties.put("anchorFaceScore", anchorFaceScore);
        Analytics.trackWithProperties("MusicLike", properties);
    }

    /**
     * 上报“MUSIC不喜欢”事件
     * @param videoTime 播放时长
     * @param anchorFaceScore 主播颜值。
     */
    public static void trackMusicDislike(final String videoTime, final int anchorFaceScore){
        Map<String, Object> properties = new HashMap<>();
        properties.put("PlayTime", videoTime);
        properties.put("anchorFaceScore", anchorFaceScore);
        Analytics.trackWithProperties("MusicDislike", properties);
    }

    /**
     * 上报“小口令”事件
     * @param clickType 点击类型
     */
    public static void trackLittleCommand(final String clickType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("ClickType", clickType);
        Analytics.trackWithProperties("LittleCommand", properties);
    }

    /**
     * 上报“感兴趣”事件
     * @param clickAccess 入口
     */
    public static void trackInterest(final String clickAccess){
        Map<String, Object> properties = new HashMap<>();
        properties.put("InterestAccess", clickAccess);
        Analytics.trackWithProperties("Interest", properties);
    }

    /**
     * 上报“不感兴趣”事件
     * @param clickAccess 入口
     */
    public static void trackUninterest(final String clickAccess){
        Map<String, Object> properties = new HashMap<>();
        properties.put("UninterestAccess", clickAccess);
        Analytics.trackWithProperties("Uninterest", properties);
    }

    /**
     * 上报“点击贴纸”事件
     */
    public static void trackClickPaster(){
        Analytics.track("ClickPaster");
    }

    /**
     * 点击轮播图事件上报
     * @param position 页面标签序号：1 推荐，2 同城，3 活跃，4 新人
     * @param name  轮播图ID
     */
    public static void trackClickBanner(int position, String name){
        // The default already equals the label for position 1, so any position outside 1 to 4,
        // such as 0 or 5, is reported as the recommended tab.
        String page_tab = "推荐";
        if(1 == position){
            page_tab = "推荐";
        }else if(2 == position){
            page_tab = "同城";
        }else if(3 == position){
            page_tab = "活跃";
        }else if(4 == position){
            page_tab = "新人";
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("Page_tab", page_tab);
        properties.put("BannerId", name);
        Analytics.trackWithProperties("ClickBanner", properties);
    }

    /**
     * 上报“美化”事件
     * @param clickType 点击类型
     */
    public static void trackBeautify(final String clickType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("ClickType", clickType);
        Analytics.trackWithProperties("beautify", properties);
    }

    /**
     * 上报“筛选Anchor”事件
     * @param gender 性别 Male Female
     * @param callType 主播接通类型 Video Audio
     * @param price 呼叫价格区间 1:[100-200] 2:[200-350] 3:[350-500]
     */
    public static void trackScreenAnchor(final String gender, final String callType, final String price){
        // Each initial value is always overwritten, because every if/else chain below ends in an
        // else. Unmatched input, including null, maps to the "all" label.
        String screening_gender = "男";
        if("Male".equals(gender)){
            screening_gender = "男";
        }else if("Female".equals(gender)){
            screening_gender = "女";
        }else{
            screening_gender = "全部";
        }

        String screening_type = "视频";
        if("Video".equals(callType)){
            screening_type = "视频";
        }else if("Audio".equals(callType)){
            screening_type = "语音";
        }else{
            screening_type = "全部";
        }

        String screening_price = "100-200";
        // price is a bucket code, not an amount: "2" gives "200-350", while "0" or null gives the
        // "all" label.
        if("1".equals(price)){
            screening_price = "100-200";
        }else if("2".equals(price)){
            screening_price = "200-350";
        }else if("3".equals(price)){
            screening_price = "350-500";
        }else{
            screening_price = "全部";
        }

        Map<String, Object> properties = new HashMap<>();
        properties.put("ScreeningGender", screening_gender);
        properties.put("ScreeningCall_type", screening_type);
        properties.put("ScreeningPrice", screening_price);
        Analytics.trackWithProperties("ScreenAnchor", properties);
    }

    /**
     * 上报“通话评分”事件
     * @param callId call唯一号
     * @param caller 主叫方
     * @param bizType 业务类型：0、1 求抢聊，2、3 聊场
     * @param score 评分
     */
    public static void trackCallEvaluation(final String callId, final String caller, final int bizType, final int score){
        // Only bizType 1 counts as voice; every other value, including 0, 2 and 3, reports video.
        // The business label is decided separately: 2 or 3 give one label, 0 or 1 the other, and
        // anything else leaves BizType empty. For example, bizType 3 sends video with the 2–3
        // label, and bizType 7 sends video with an empty BizType.
        String evaluation_Call_type = bizType == 1 ? "语音" : "视频";
        String biztype = "";
        if(bizType == 2 || bizType == 3){
            biztype = "聊场";
        }else if(bizType == 0 || bizType == 1){
            biztype = "求抢聊";
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("call_ID", callId);
        properties.put("Caller", caller);
        properties.put("call_Type", evaluation_Call_type);
        properties.put("EvaluationScore", score);
        properties.put("BizType", biztype);
        Analytics.trackWithProperties("CallEvaluation", properties);
    }

    /**
     * 上报“取消”事件
     * @param result 取消结果
     */
    public static void trackCancellation(final boolean result){
        Map<String, Object> properties = new HashMap<>();
        properties.put("CancellationResult", result);
        Analytics.trackWithProperties("Cancellation", properties);
    }

    /**
     * 上报“拨号页 show” 事件
     * @param callId call唯一号
     * @param dialType 拨号类型
     * @param callType 拨打类型
     * @param callAccess 主播来源（入口,页面）
     */
    public static void trackShowDialingPage(final String callId, final String dialType,
                                            final String callType, final String callAccess){
        Map<String, Object> properties = new HashMap<>();
        properties.put("call_ID", callId);
        properties.put("dial_type", dialType);
        properties.put("call_Type", callType);
        properties.put("Call_Access", callAccess);
        Analytics.trackWithProperties("ShowDialingPage", properties);
    }

    /**
     * 开启M_GetDid耗时记录
     */
    public static void startGetDidTimer(){
        // Paired with endGetDidTimer through the "M_GetDid" name. Each start/end pair below
        // follows the same pattern, with its own name.
        Analytics.startTimer("M_GetDid");
    }

    /**
     * 结束M_GetDid耗时记录并上报
     * @param isSuccess 是否成功
     */
    public static void endGetDidTimer(boolean isSuccess){
        Map<String, Object> properties = new HashMap<>();
        // The outcome is attached when the timer ends, so a single start can be closed as either
        // success or failure.
        properties.put("is_success", isSuccess);
        Analytics.endTimerWithProperties("M_GetDid", properties);
    }

    /**
     * 开启M_LoginRes耗时记录
     */
    public static void startLoginResTimer(){
        Analytics.startTimer("M_LoginRes");
    }

    /**
     * 结束M_LoginRes耗时记录并上报
     * @param loginType 登录的类型
     * @param isDone 是否登陆成功
     */
    public static void endLoginResTimer(String loginType, String isDone){
        Map<String, Object> properties = new HashMap<>();
        properties.put("login_type", loginType);
        // isDone is a String here, so return_flag carries whatever text the caller passes, not a
        // Boolean.
        properties.put("return_flag", isDone);
        Analytics.endTimerWithProperties("M_LoginRes", properties);
    }

    /**
     * 开启M_ShanYanAuth耗时记录
     */
    public static void startShanYanAuthTimer(){
        Analytics.startTimer("M_ShanYanAuth");
    }

    /**
     * 结束M_ShanYanAuth耗时记录并上报
     * @param isDone 是否成功
     */
    public static void endShanYanAuthTimer(boolean isDone){
        Map<String, Object> properties = new HashMap<>();
        properties.put("is_success", isDone);
        Analytics.endTimerWithProperties("M_ShanYanAuth", properties);
    }

    /**
     * 开启M_RegisterRes耗时记录
     */
    public static void startRegisterResTimer(){
        Analytics.startTimer("M_RegisterRes");
    }

    /**
     * 结束M_RegisterRes耗时记录并上报
     * @param registerType 注册类型
     * @param isDone 是否注册成功
     */
    public static void endRegisterResTimer(String registerType, String isDone){
        Map<String, Object> properties = new HashMap<>();
        properties.put("register_type", registerType);
        properties.put("return_flag", isDone);
        Analytics.endTimerWithProperties("M_RegisterRes", properties);
    }

    /**
     * 开启M_NoticeSend耗时记录
     */
    public static void startNoticeSendTimer(){
        Analytics.startTimer("M_NoticeSend");
    }

    /**
     * 结束M_NoticeSend耗时记录并上报
     * @param noticeType 通知类型
     * @param isDone 是否发送成功
     * @param statusCode 发送标识
     */
    public static void endNoticeSendTimer(String noticeType, String isDone, int statusCode){
        Map<String, Object> properties = new HashMap<>();
        properties.put("notice_type", noticeType);
        properties.put("return_flag", isDone);
        // statusCode is added as an Integer under send_flag, next to the text return_flag.
        properties.put("send_flag", statusCode);
        Analytics.endTimerWithProperties("M_NoticeSend", properties);
    }

    /**
     * 开启M_NoticeSendByNIM耗时记录
     */
    public static void startNoticeSendByNIMTimer(){
        Analytics.startTimer("M_NoticeSendByNIM");
    }

    /**
     * 结束M_NoticeSendByNIM耗时记录并上报
     * @param exception 异常
     */
    public static void endNoticeSendByNIMTimer(String exception){
        Map<String, Object> properties = new HashMap<>();
        properties.put("exception", exception);
        Analytics.endTimerWithProperties("M_NoticeSendByNIM", properties);
    }

    /**
     * 开启M_StartReqTime耗时记录
     */
    public static void startStartReqTimer(){
        Analytics.startTimer("M_StartReqTime");
    }

    /**
     * 结束M_StartReqTime耗时记录并上报
     * @param exception 登录类型
     */
    public static void endStartReqTimer(String exception){
        Map<String, Object> properties = new HashMap<>();
        // The parameter's value is sent under the login_type key.
        properties.put("login_type", exception);
        Analytics.endTimerWithProperties("M_StartReqTime", properties);
    }

    /**
     * 开启M_PersonalHomeCoverShowTime耗时记录
     */
    public static void startPersonalHomeCoverTimer(){
        Analytics.startTimer("M_PersonalHomeCoverShowTime");
    }

    /**
     * 结束M_PersonalHomeCoverShowTime耗时记录并上报
     * @param isDone 封面是否有缓存
     */
    public static void endPersonalHomeCoverTimer(boolean isDone){
        Map<String, Object> properties = new HashMap<>();
        properties.put("isCache", isDone);
        Analytics.endTimerWithProperties("M_PersonalHomeCoverShowTime", properties);
    }

    /**
     * 开启M_ProvideReqTime耗时记录
     */
    public static void startProvideReqTimer(){
        Analytics.startTimer("M_ProvideReqTime");
    }

    /**
     * 结束M_ProvideReqTime耗时记录并上报
     */
    public static void endProvideReqTimer(){
        // An empty map still ends the timer through endTimerWithProperties, so only the measured
        // duration is reported.
        Map<String, Object> properties = new HashMap<>();
        Analytics.endTimerWithProperties("M_ProvideReqTime", properties);
    }

    /**
     * 充值选择自定义事件
     * @param scene 充值场景
     * @param rechargeAccess 充值入口
     * @param amount 充值金额
     * @param setMeal 充值套餐
     */
    public static void trackChooseRecharge(final String scene, final String rechargeAccess,
                                           final float amount, final float setMeal){
        Map<String, Object> properties = new HashMap<>();
        properties.put("recharge_Scene", scene);
        properties.put("recharge_Access", rechargeAccess);
        // amount and setMeal are boxed to Float, so both are reported as numbers; the same holds
        // for trackSubmitRechargeOrder below.
        properties.put("recharge_Amount", amount);
        properties.put("recharge_SetMeal", setMeal);
        Analytics.trackWithProperties("ChooseRecharge", properties);
    }

    /**
     * 提交充值订单自定义事件
     * @param scene 充值场景
     * @param rechargeAccess 充值入口
     * @param amount 充值金额
     * @param setMeal 充值套餐
     * @param payType 充值方式
     * @param rechargeOrder 订单号
     */
    public static void trackSubmitRechargeOrder(final String scene, final String rechargeAccess,
                                                final float amount, final float setMeal, final String payType,
                                                final String rechargeOrder){
        Map<String, Object> properties = new HashMap<>();
        properties.put("recharge_Scene", scene);
        properties.put("recharge_Access", rechargeAccess);
        properties.put("recharge_Amount", amount);
        properties.put("recharge_SetMeal", setMeal);
        properties.put("recharge_Type", payType);
        properties.put("Recharge_order", rechargeOrder);
        Analytics.trackWithProperties("SubmitRechargeOrder", properties);
    }

    /**
     * 打开充值页自定义事件
     * @param rechargeScene 充值场景
     * @param rechargeAccess 充值入口
     */
    public static void trackRechargeAccess(final String rechargeScene, final String rechargeAccess){
        Map<String, Object> properties = new HashMap<>();
        properties.put("recharge_Scene", rechargeScene);
        properties.put("recharge_Access", rechargeAccess);
        Analytics.trackWithProperties("RechargeAccess", properties);
    }

    /**
     * 上报免费脱单引导事件
     */
    public static void trackFreeDialingGuide(){
        Analytics.track("FreeDialingGuide");
    }

    /**
     * 上报关闭免费脱单引导事件
     */
    public static void trackCloseFreeDialingGuide(){
        Analytics.track("CloseFreeDialingGuide");
    }

    /**
     * 打开录制视频页事件上报
     */
    public static void trackTranscribeVideoPage(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("TranscribeVideoPage", properties);
    }

    /**
     * 选择视频事件上报
     */
    public static void trackChoseVideo(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("ChoseVideo", properties);
    }

    /**
     * 编辑事件上报
     */
    public static void trackEditVideo(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("EditVideo", properties);
    }

    /**
     * 调整音量事件上报
     */
    public static void trackAdjustVolume(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("AdjustVolume", properties);
    }

    /**
     * 选择音乐事件上报
     */
    public static void trackChoseMusic(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("ChoseMusic", properties);
    }

    /**
     * 发布视频页面发布事件上报
     * @param anchorName 视频来源
     */
    public static void trackPostVideo(String anchorName){
        Map<String, Object> properties = new HashMap<>();
        properties.put("videoFrom", anchorName);

        Analytics.trackWithProperties("PostVideo", properties);
    }

    /**
     * 打开高级会员页面事件上报
     * @param fromType 入口
     */
    public static void trackSVIPPage(String fromType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Mine_VIP", fromType);

        Analytics.trackWithProperties("SVIPPage", properties);
    }

    /**
     * 打开VIP付费页面事件上报
     * @param fromType 入口
     */
    public static void trackVIPPage(String fromType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("VIP_Scene", fromType);

        Analytics.trackWithProperties("VIPPage", properties);
    }

    /**
     * 选择VIP弹窗事件上报
     * @param fromType 入口
     */
    public static void trackChooseVIPPopup(String fromType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("VIP_Scene", fromType);

        Analytics.trackWithProperties("ChooseVIPPopup", properties);
    }

    /**
     * VIP弹窗事件上报
     * @param fromType vip类型
     * @param vipType vip套餐
     */
    public static void trackVIPPopup(String fromType, String vipType){
        Map<String, Object> properties = new HashMap<>();
        // fromType is stored under VIP_Type and vipType under vip_SetMeal. trackSubmitVIP uses the
        // same two keys, so the popup and submit events line up.
        properties.put("VIP_Type", fromType);
        properties.put("vip_SetMeal", vipType);
        Analytics.trackWithProperties("VIPPopup", properties);
    }

    /**
     * 提交VIP事件上报
     * @param vipRecharge VIP套餐
     * @param amount 充值金额
     * @param rechargeType 充值方式
     * @param vipScene VIP场景
     * @param vipType vip类型
     */
    public static void trackSubmitVIP(String vipRecharge, float amount, String rechargeType, String vipScene, String vipType){
        Map<String, Object> properties = new HashMap<>();
        properties.put("VIP_Scene", vipScene);
        properties.put("VIP_Type", vipType);
        properties.put("vip_SetMeal", vipRecharge);
        // amount goes out as a Float under vip_Amount, while recharge_Type reuses the key from
        // trackSubmitRechargeOrder.
        properties.put("vip_Amount", amount);
        properties.put("recharge_Type", rechargeType);

        Analytics.trackWithProperties("SubmitVIP", properties);
    }

    /**
     * 上报“HighPrice”事件
     * @param isDone 是否成功
     */
    public static void trackHighPrice(boolean isDone){
        Map<String, Object> properties = new HashMap<>();
        properties.put("isSuccess", isDone);

        Analytics.trackWithProperties("HighPrice", properties);
    }

    /**
     * 打开访客记录事件
     * @param isVip 是否是vip
     */
    public static void trackVisitorRecord(boolean isVip){
        Map<String, Object> properties = new HashMap<>();
        properties.put("isVIP", isVip);

        Analytics.trackWithProperties("VisitorRecord", properties);
    }

    /**
     * 点击隐身功能事件
     * @param failReason 隐身失败原因
     * @param isDone 隐身是否成功
     */
    public static void trackStealth(String failReason, boolean isDone){
        Map<String, Object> properties = new HashMap<>();
        // failReason is put even when isDone is true; HashMap accepts a null value, which is
        // passed on as given.
        properties.put("stealth_false_reason", failReason);
        properties.put("isSuccess", isDone);

        Analytics.trackWithProperties("Stealth", properties);
    }

    /**
     * 点击修改备注弹窗事件
     * @param isVip 是否VIP用户
     */
    public static void trackChangeMark(boolean isVip){
        Map<String, Object> properties = new HashMap<>();
        properties.put("isVIP", isVip);

        Analytics.trackWithProperties("ChangeMark", properties);
    }

    /**
     * 修改备注提交成功事件
     */
    public static void trackChangeMarkSuccess(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("ChangeMarkSuccess", properties);
    }

    /**
     * 关注事件上报
     * @param failReason 关注失败原因
     */
    public static void trackFollow(String failReason){
        Map<String, Object> properties = new HashMap<>();
        properties.put("follow_false_reason", failReason);

        Analytics.trackWithProperties("Follow", properties);
    }

    /**
     * 拨号停止事件上报
     * @param dialType 拨号类型
     * @param callType 通话类型
     * @param callID call唯一号
     * @param callPrice 通话价格
     * @param dialTime 拨号时长
     * @param callAccess 主播入口/页面
     * @param stopReason 停止原因
     */
    public static void trackDialingStop(String dialType, String callType, String callID,
                                        int callPrice, int dialTime, String callAccess,
                                        String stopReason){
        Map<String, Object> properties = new HashMap<>();
        properties.put("dial_type", dialType);
        properties.put("call_ID", callID);
        properties.put("call_Type", callType);
        // callPrice and dialTime are ints and go out as Integer properties, in whatever units the
        // caller uses.
        properties.put("call_Price", callPrice);
        properties.put("dial_Time", dialTime);
        properties.put("Call_Access", callAccess);
        properties.put("stop_reason", stopReason);

        Analytics.trackWithProperties("DialingStop", properties);
    }

    /**
     * 点击呼叫事件上报
     * @param page 页面标签
     */
    public static void trackHomeCall(String page){
        Map<String, Object> properties = new HashMap<>();
        properties.put("Page_tab", page);

        Analytics.trackWithProperties("HomeCall", properties);
    }

    // ==================== 心跳管理 ====================

    // 心跳事件订阅
    public static Disposable heartbeatDisposable = null;

    /**
     * 初始化心跳事件
     */
    public static void initHeartbeat(){
        // 先停止已存在的心跳
        stopHeartbeat();

        // 启动新的心跳，每分钟上报一次
        heartbeatDisposable = Observable.interval(0L, 1L, TimeUnit.MINUTES)
                .subscribe((onbs) -> {
                    // interval(0, 1, MINUTES) emits its first tick at once and then one per
                    // minute, on RxJava's computation scheduler by default, so trackHeart runs off
                    // the main thread. Because stopHeartbeat runs first, a repeated initHeartbeat
                    // replaces the subscription instead of adding a second ticker.
                    AnalyticsTracker.trackHeart();
                });
    }

    /**
     * 停止心跳事件
     */
    public static void stopHeartbeat(){
        // Only a live subscription is disposed and cleared. A subscription that is already
        // disposed stays in the field, and isHeartbeatRunning still reports it as not running.
        if(heartbeatDisposable != null && !heartbeatDisposable.isDisposed()) {
            heartbeatDisposable.dispose();
            // Clearing the field makes later checks see the heartbeat as never started, until the
            // next initHeartbeat.
            heartbeatDisposable = null;
        }
    }

    /**
     * 检查心跳是否正在运行
     * @return true表示心跳正在运行
     */
    public static boolean isHeartbeatRunning(){
        // Both checks are needed: the field is null before initHeartbeat and after stopHeartbeat,
        // and it is non-null but disposed if it was disposed without going through stopHeartbeat.
        return heartbeatDisposable != null && !heartbeatDisposable.isDisposed();
    }

    /**
     * 上报心跳事件
     */
    private static void trackHeart(){
        Map<String, Object> properties = new HashMap<>();
        // PrefsCache.getToken() is read again on every tick, so a change in the stored value shows
        // up in the next heartbeat.
        properties.put("duDeviceID", PrefsCache.getToken());

        Analytics.trackWithProperties("Heart", properties);
    }

    /**
     * 图片加载失败上报
     * @param imagePath 图片路径
     * @param errorMsg 错误信息
     */
    public static void trackImageLoadFail(String imagePath, String errorMsg){
        Map<String, Object> properties = new HashMap<>();
        properties.put("URI", imagePath);
        properties.put("desc", errorMsg);
        // The same stored value as in the heartbeat is attached, so failures can be matched to
        // heartbeat events by duDeviceID.
        properties.put("duDeviceID", PrefsCache.getToken());

        Analytics.trackWithProperties("ImageLoadFail", properties);
    }

    /**
     * 服务器请求失败上报
     * @param requestId 请求地址
     * @param systemError 错误码
     * @param httpCode HTTP状态码
     * @param rt 错误描述
     * @param appCode 服务器返回的rt
     * @param errorMsg 失败原因
     */
    public static void trackServerFail(String requestId, String systemError, String httpCode,
                                       String rt, String appCode, String errorMsg){
        Map<String, Object> properties = new HashMap<>();
        // Parameters map to keys as follows: requestId to URI, systemError to code, httpCode to
        // httpStatus, rt to desc, appCode to rt, and errorMsg to reason. Keys and parameter names
        // differ, so check this mapping before renaming either side.
        properties.put("URI", requestId);
        properties.put("code", systemError);
        properties.put("httpStatus", httpCode);
        properties.put("desc", rt);
        properties.put("rt", appCode);
        properties.put("reason", errorMsg);
        properties.put("duDeviceID", PrefsCache.getToken());

        Analytics.trackWithProperties("ServerFail", properties);
    }

    /**
     * 推送点击事件上报
     * @param extrasJson 推送扩展数据JSON字符串
     * @param title 推送标题
     * @param content 推送内容
     */
    public static void trackPushClick(String extrasJson, String title, String content){
        // An invalid extrasJson throws JSONException inside the try, so no push click is reported;
        // the exception is printed and swallowed.
        try {
            JSONObject extrasObj = null;
            // Null or empty extras skip parsing, and the event then carries only the title and
            // content.
            if (!TextUtils.isEmpty(extrasJson)) {
                extrasObj = new JSONObject(extrasJson);
            }

            // Unlike the other events, this one is built as a JSONObject and sent straight to
            // SensorsDataAPI as the SDK's $AppPushClick event with $sf_-prefixed keys, not through
            // the Analytics wrapper.
            JSONObject properties = new JSONObject();
            // 上报消息标题和内容
            properties.put("$sf_msg_title", title);
            properties.put("$sf_msg_content", content);

            // 上报消息消息事件预设属性
            if (extrasObj != null) {
                // optString returns an empty string for a missing key, so absent fields are still
                // sent, as empty strings, rather than left out.
                properties.put("$sf_msg_id", extrasObj.optString("sf_msg_id"));
                properties.put("$sf_plan_id", extrasObj.optString("sf_plan_id"));
                // For an audience id that is JSON null, optString returns the text "null", and
                // this check leaves $sf_audience_id out. A missing key still yields an empty
                // string, which is sent.
                if(!"null".equals(extrasObj.optString("sf_audience_id"))) {
                    properties.put("$sf_audience_id", extrasObj.optString("sf_audience_id"));
                }
                properties.put("$sf_link_url", extrasObj.optString("sf_link_url"));
                properties.put("$sf_plan_strategy_id", extrasObj.optString("sf_plan_strategy_id"));
                properties.put("$sf_plan_type", extrasObj.optString("sf_plan_type"));
                properties.put("$sf_strategy_unit_id", extrasObj.optString("sf_strategy_unit_id"));
                properties.put("$sf_enter_plan_time", extrasObj.optString("sf_enter_plan_time"));
                properties.put("$sf_channel_id", extrasObj.optString("sf_channel_id"));
                properties.put("$sf_channel_category", extrasObj.optString("sf_channel_category"));
                properties.put("$sf_channel_service_name", extrasObj.optString("sf_channel_service_name"));
            }
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 决策打开页面或其它操作
     * @param extras 推送扩展数据
     */
    public static void handlePushLandingType(Object extras){
        try {
            String sfDataStr = null;
            if(extras != null) {
                // extras may be a JSON string or a Map; a Map is wrapped with the JSONObject(Map)
                // constructor. Any other type, or null, leaves sfDataStr null and nothing further
                // happens.
                if (extras instanceof String) {
                    JSONObject extrasObj = new JSONObject((String) extras);
                    sfDataStr = extrasObj.optString("sf_data");
                } else if (extras instanceof Map) {
                    JSONObject hashMapObject = new JSONObject((Map) extras);
                    sfDataStr = hashMapObject.optString("sf_data");
                }
            }

            // sf_data is itself a JSON string nested inside extras, so it is parsed a second time.
            // A missing sf_data gives an empty string from optString and is skipped here.
            if(!TextUtils.isEmpty(sfDataStr)) {
                JSONObject sfDataObj = new JSONObject(sfDataStr);
                // 按跳转类型分别处理
                if ("OPEN_APP".equals(sfDataObj.optString("sf_landing_type"))) {
                    // 请启动app
                    Log.e("TODO", "-- 请启动 App --");
                } else if ("LINK".equals(sfDataObj.optString("sf_landing_type"))) {
                    // 请处理打开URL的逻辑
                    String sfLinkUrl = sfDataObj.optString("sf_link_url");
                    // The LINK branch acts only when sf_link_url is present and non-empty.
                    if (!TextUtils.isEmpty(sfLinkUrl)) {
                        Log.e("TODO", "-- 请处理打开 URL --: " + sfLinkUrl);
                    }
                } else if ("CUSTOMIZED".equals(sfDataObj.optString("sf_landing_type"))) {
                    // 请根据自定义字段处理打开
                    JSONObject sfCustomObj = sfDataObj.optJSONObject("customized");
                    // optJSONObject returns null when customized is absent or is not an object, so
                    // the CUSTOMIZED branch then does nothing.
                    if (sfCustomObj != null) {
                        Log.e("TODO", "-- 请处理自定义消息--: " + sfCustomObj);
                    }
                }
            }

        } catch (Exception e) {
            // Malformed JSON in extras or in sf_data ends here; the exception is printed and
            // swallowed, so the caller never sees it.
            e.printStackTrace();
        }
    }

    /**
     * 上报“问好搭讪弹窗（曝光）”事件
     */
    public static void trackGreetPopup(){
        // This and the other popup and gift-box events below pass an empty property map to
        // trackWithProperties, so only the event name and super properties are sent.
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("GreetPopup", properties);
    }

    /**
     * 上报“问好搭讪弹窗（关闭）”事件
     */
    public static void trackCloseGreetPopup(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("CloseGreetPopup", properties);
    }

    /**
     * 上报“点击问好搭讪”事件
     */
    public static void trackClickGreet(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("ClickGreet", properties);
    }

    /**
     * 上报“免费搭讪弹窗（曝光）”事件
     * @param page_type 来源类型
     */
    public static void trackFreeAnswerPopup(String page_type){
        Map<String, Object> properties = new HashMap<>();
        // page_type is the one custom property of the free-answer popup; its close and click
        // events carry none.
        properties.put("page_type", page_type);
        Analytics.trackWithProperties("FreeAnswerPopup", properties);
    }

    /**
     * 上报“免费搭讪弹窗（关闭）”事件
     */
    public static void trackCloseAnswerPopup(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("CloseAnswerPopup", properties);
    }

    /*
     * 上报“点击免费搭讪”事件
     */
    public static void trackClickAnswer(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("ClickAnswer", properties);
    }

    /*
     * 上报“礼盒（出现）”事件
     */
    public static void trackGiftBoxAppear(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("GiftBoxAppear", properties);
    }

    /**
     * 上报“礼盒（展示）”事件
     */
    public static void trackGiftBoxCpm(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("GiftBoxCpm", properties);
    }

    /**
     * 上报“点击礼盒”事件
     */
    public static void trackClickGiftBox(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("ClickGiftBox", properties);
    }

    /**
     * 上报“关闭礼盒”事件
     */
    public static void trackCloseGiftBox(){
        Map<String, Object> properties = new HashMap<>();
        Analytics.trackWithProperties("CloseGiftBox", properties);
    }



    public static void placeholder(final String previousApi, final String methodName){
    }


}
