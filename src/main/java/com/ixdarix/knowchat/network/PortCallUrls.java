/*
 * Builds port-call URLs and holds action name constants. buildPortCallUrl joins the configured
 * base URL, a PortCall path segment, a fresh random Unid and the given Port value. Because the
 * Unid is new each time, two calls for the same port return different URLs. ApiActions only
 * declares string constants.
 */
package com.ixdarix.knowchat.network;

import android.net.Uri;

import com.ixdarix.knowchat.config.ServerConfig;

import java.util.UUID;

public class PortCallUrls {

    /**
     * Path segment that buildPortCallUrl adds after the base URL.
     */
    public static final String portCallPath = "PortCall";
    /**
     * Computed once, when the class is initialised, by joining the two config strings as they are,
     * with no separator added between them.
     */
    public static final String portCallBaseUrl = ServerConfig.BASE_URL + ServerConfig.PORT_CALL_BASE;

    /**
     * Query parameter names used by buildPortCallUrl, with the exact spelling and case shown here.
     */
    public static final String unidKey = "Unid";
    public static final String portKey = "Port";

    public static String buildPortCallUrl(String port) {
        // A UUID's text has 36 characters in 8-4-4-4-12 groups; dropping the four hyphens leaves
        // 32 hexadecimal digits, which are then upper-cased.
        String unid = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // appendPath adds a slash before PortCall, and appendQueryParameter percent-encodes each
        // value, so a port containing '&' or spaces stays a single parameter. For port
        // "PhoneLogin" the result is the base URL, then "/PortCall?Unid=" followed by the 32
        // digits, then "&Port=PhoneLogin".
        return Uri.parse(portCallBaseUrl)
                .buildUpon()
                .appendPath(portCallPath)
                .appendQueryParameter(unidKey, unid)
                .appendQueryParameter(portKey, port)
                .build()
                .toString();
    }

    /**
     * The values are string literals, so they are compile-time constants copied into any class
     * that reads them; changing one means rebuilding those classes too. Each value is its field
     * name with an upper-case first letter, except "CAChatCallReportTypeConfigBrowse",
     * "NIMNoticeSend" and "DWNoticeObtain", whose leading letters are all upper case.
     */
    public static class ApiActions {

        /** 视频举报类型浏览 */
        public static final String videoReportTypeBrowse = "VideoReportTypeBrowse";
        /** 举报类型配置浏览 */
        public static final String knowReportTypeConfigBrowse = "KnowReportTypeConfigBrowse";
        public static final String offerCallDialerReportIncrease = "OfferCallDialerReportIncrease";
        public static final String offerCallPickerReportIncrease = "OfferCallPickerReportIncrease";
        public static final String provideChatCallDialerReportIncrease = "ProvideChatCallDialerReportIncrease";
        public static final String provideChatCallPickerReportIncrease = "ProvideChatCallPickerReportIncrease";
        public static final String knowReportIncrease = "KnowReportIncrease";
        public static final String offerCallReportTypeConfigBrowse = "OfferCallReportTypeConfigBrowse";
        public static final String provideChatCallReportTypeConfigBrowse = "ProvideChatCallReportTypeConfigBrowse";
        public static final String caChatCallReportTypeConfigBrowse = "CAChatCallReportTypeConfigBrowse";
        public static final String acquireChatCallReport = "AcquireChatCallReport";
        public static final String consumeChatCallReport = "ConsumeChatCallReport";

        public static final String privateStoryBrowse = "PrivateStoryBrowse";
        /** 发表心情 */
        public static final String submitStory = "SubmitStory";
        public static final String shareStoryPopQuery = "ShareStoryPopQuery";
        public static final String privateAndCommStoryBrowse = "PrivateAndCommStoryBrowse";
        public static final String meetUserNumQuery = "MeetUserNumQuery";
        public static final String meetMemberBrowse = "MeetMemberBrowse";
        public static final String meetWordBrowse = "MeetWordBrowse";


        public static final String audioPaidChargeIntervalConfigQuery = "AudioPaidChargeIntervalConfigQuery";
        public static final String videoPaidChargeIntervalConfigQuery = "VideoPaidChargeIntervalConfigQuery";

        public static final String soundIncrease= "SoundIncrease";
        public static final String soundBrowse= "SoundBrowse";
        public static final String soundFeelIncrease= "SoundFeelIncrease";
        // 发送nim通知接口。
        public static final String nimNoticeSend = "NIMNoticeSend";
        public static final String dwNoticeObtain = "DWNoticeObtain";
        public static final String noticeChargingSettingModify= "NoticeChargingSettingModify";
        /****************账号登录注册*******************/
        public static final String phoneLogin = "PhoneLogin";
        public static final String phoneRegister = "PhoneRegister";
        public static final String authCodeVerify = "AuthCodeVerify";
        public static final String authCodeMakeVest = "AuthCodeMakeVest";
        // 个人中心全信息浏览反馈获得
        public static final String personalCentreInformationQuery= "PersonalCentreInformationQuery";
        public static final String nonForceVerify = "NonForceVerify";
        public static final String authorizeUserExistNew = "AuthorizeUserExistNew";
        public static final String authorizeUserRegisterNew = "AuthorizeUserRegisterNew";
        public static final String authorizeUserLoginNew = "AuthorizeUserLoginNew";
        // 手机账号是否存在
        public static final String phoneExist= "PhoneExist";
        public static final String phoneLoginVest = "PhoneLoginVest";
        public static final String phoneRegisterVest = "PhoneRegisterVest";
        public static final String noticeResendVerifyNew = "NoticeResendVerifyNew";
        /********** 获取我的好友列表 *****************/
        public static final String memberFriendBrowse = "MemberFriendBrowse";
        /****************** 黑名单增减   *******/
        // 减少黑名单
        public static final String memberBlacklistDecrease = "MemberBlacklistDecrease";
        // 增加黑名单名单
        public static final String memberBlacklistIncrease = "MemberBlacklistIncrease";
        public static final String memberBlacklistBrowse = "MemberBlacklistBrowse";
        public static final String memberVisitorIncrease= "MemberVisitorIncrease";
        public static final String soundResourceBrowse = "SoundResourceBrowse";
        // 语音查询
        public static final String soundResourceSearch = "SoundResourceSearch";
        public static final String relationQuery = "RelationQuery";
        /*****************直接发送打招呼接口*******************/
        public static final String noticeSendSayHello = "NoticeSendSayHello";
        public static final String relationUnreadCountQuery = "RelationUnreadCountQuery";
        /*****************赠送礼物新*****************/
        public static final String transmittingGiftNew = "TransmittingGiftNew";
        /*****************会员余额信息接口*******************/
        public static final String myBalanceQuery = "MyBalanceQuery";
        /*****************会员收益浏览接口*******************/
        public static final String accountIncomeBrowse = "AccountIncomeBrowse";
        /*****************账目支出浏览*******************/
        public static final String accountExpendBrowse = "AccountExpendBrowse";
        /*****************账目充值浏览*******************/
        public static final String accountChargeBrowse = "AccountChargeBrowse";
        /*****************邀请现金红包详情浏览*******************/
        public static final String inviteCashInTheLanternBrowse = "InviteCashInTheLanternBrowse";
        /*****************邀请提现*******************/
        public static final String invitationWithdrawMoney = "InvitationWithdrawMoney";
        /*****************邀请提现流水浏览接口*******************/
        public static final String withdrawBrowse = "WithdrawBrowse";
        /*****************邀请流水详情浏览接口*******************/
        public static final String invitationDetailQuery = "InvitationDetailQuery";
        /*****************邀请页面信息查询接口*******************/
        public static final String invitationPageInfoQuery = "InvitationPageInfoQuery";
        public static final String curPayPackageConfigBrowse = "CurPayPackageConfigBrowse";
        public static final String personAllModifyVest = "PersonAllModifyVest";
        public static final String memberPasswordModify = "MemberPasswordModify";
        public static final String offerCallVerify = "OfferCallVerify";
        public static final String soundPopQuery = "SoundPopQuery";
        public static final String personHomeInfoQuery = "PersonHomeInfoQuery";
        /*****************收费*******************/
        public static final String audioChargingSettingModify = "AudioChargingSettingModify";
        public static final String videoChargingSettingModify = "VideoChargingSettingModify";
        // 音频通话切换
        public static final String audioChargingSwitchModify = "AudioChargingSwitchModify";
        // 视频通话切换
        public static final String videoChargingSwitchModify = "VideoChargingSwitchModify";
        /*****************未接来电*******************/
        public static final String callMissedSummary = "CallMissedSummary";
        public static final String hallPopupAdvertiseQuery = "HallPopupAdvertiseQuery";
        public static final String hallAdvertiseQuery = "HallAdvertiseQuery";
        /****************** 关注粉丝会员 *****/
        public static final String memberAttentionIncrease = "MemberAttentionIncrease";
        public static final String memberAttentionDecrease = "MemberAttentionDecrease";
        public static final String memberFansBrowse = "MemberFansBrowse";
        public static final String memberAttentionBrowse = "MemberAttentionBrowse";
        /********** 分配免费时长 *****************/
        public static final String distributeFreeTime = "DistributeFreeTime";
        public static final String freeMshonorBrowse = "FreeMshonorBrowse";
    }


}
