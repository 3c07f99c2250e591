package com.ixdarix.knowchat.entity.notice;

/**
 * 消息类型
 *
 */
public class NoticeTypes {
    // ==========================命令类消息===========================
    /**
     * 拨号响铃
     */
    public static final String dialWaiting = "#CMD#$DialWaiting$";

    /**
     * 拨号挂断
     */
    public static final String dialTermination = "#CMD#$DialTermination$";

    /**
     * 接听挂断
     */
    public static final String pickTermination = "#CMD#$PickTermination$";

    /**
     * 主动方超时未收到被动方回应
     */
    public static final String pickTimeout = "#CMD#$PickTimeout$";

    /**
     * 通话中拨号方忙
     */
    public static final String pickerTalking = "#CMD#$PickerTalking$";

    /**
     * 被接听方协商出错（不支持的协商类型）
     */
    public static final String pickConnectError = "#CMD#$PickConnectError$";

    /**
     * 禁止用户登录（被动登录）
     */
    public static final String userLoginForbid = "#CMD#$UserLoginForbid$";


    // ==========================获得金币或同等价值（额度）的消息类===========================

    /**
     * 端口请求方获得金币（来电）
     */
    public static final String consumeCallImage = "#CCN#$ConsumeCallImage$";
    /**
     * 端口被请求方得到金币（被叫）
     */
    public static final String provideCallImage = "#PCN#$ProvideCallImage$";

    // ===============================提示警告类消息==============================================

    /**
     * 提示类消息
     */
    public static final String warningNotice = "#WNC#$WarningNotice$";

    // ===============================知大使类内容（来自官方）===================================
    /**
     * 知心团消息
     */
    public static final String knowTeamNotice = "#KTN#$KnowTeamNotice$";

    /**
     * 提醒消息
     */
    public static final String remindNotice = "#RMD#$RemindNotice$";

    /**
     * 赠送礼物消息
     */
    public static final String giftNotice = "#TGN#$GiftNotice$";

    /**
     * 荣誉回答
     */
    public static final String honorAnswer = "#CMD#$HonorAnswer$";

    /**
     * 推送消息
     */
    public static final String noticePush = "#PNS#$NoticePush$";

    // ===============================个人类内容===================================
    /**
     * 个人图片
     */
    public static final String personImage = "#PER#$PersonImage$";
    /**
     * 个人文本
     */
    public static final String personText = "#PER#$PersonText$";
    /**
     * 个人语音
     */
    public static final String personAudio = "#PER#$PersonAudio$";
    /**
     * 个人通知（未接来电等）
     */
    public static final String personNoticeCall = "#PNC#$PersonNoticeCall$";

    /**
     * 个人地址变更
     */
    public static final String personLocation = "#PLA#$PersonLocation$";

    // =================================知识窗===========================================

    /**
     * 视频评论
     */
    public static final String videoComment = "#VDN#$VideoComment$";


    /**
     * 视频评论赞赏
     */
    public static final String videoCommentPraise = "#VDN#$VideoCommentPraise$";

    /**
     * 视频赞赏
     */
    public static final String videoPraise = "#VDN#$VideoPraise$";

    /**
     * 动态评论
     */
    public static final String dynamicComment = "#DCN#$DynamicComment$";

    /**
     * 动态赞赏
     */
    public static final String dynamicPraise = "#DCN#$DynamicPraise$";

    /**
     * 小任务提醒
     */
    public static final String noticeSmallHope = "#NSH#$NoticeSmallHope$";

    /**
     * 收益结算
     */
    public static final String incomeNotice = "#ICN#$IncomeNotice$";


}
