/*
 * Holds the app's server addresses, request and upload bases, web page URLs, storage folders and a
 * few global switches as static fields shared by the whole app. BACKEND_BASE is read from a system
 * property once, at class load. Most address fields are then initialized from it by plain string
 * concatenation in declaration order, so a field that uses another must be declared after it.
 * Non-final fields may be reassigned at run time, and the notes below say DomainManager assigns
 * several of them again; static final fields keep their load-time values. Class loading also
 * resolves the external files folder, so it needs the application instance.
 */
package com.ixdarix.knowchat.config;

import com.ixdarix.knowchat.activity.MyApplication;

import java.io.File;

/**
 * 服务器公共设置类
 */
public class ServerConfig {
    /**
     * The backend's base address, the setting that every request, upload and page address below
     * is derived from but the backup domain lookup: the system property {@code knowchat.backend}, by
     * default this machine ({@value #DEFAULT_BACKEND}). Each request URL is this base followed by
     * "PortCall?...".
     */
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:8080/";
    /**
     * Concatenation adds no separator, so the base must end in "/": the default base without its
     * final slash would give a statisticsUrl ending in 8080sa?project=production. The property is
     * read only once, so setting it after the class loads has no effect.
     */
    public static final String BACKEND_BASE = System.getProperty("knowchat.backend", DEFAULT_BACKEND);
    /**
     * The backup host that DomainConfig's backup domain lookup asks when the lookup at BACKEND_BASE
     * fails: the system property {@code knowchat.backup-backend}, by default BACKEND_BASE.
     */
    public static final String BACKUP_BACKEND_BASE = System.getProperty("knowchat.backup-backend", BACKEND_BASE);

    //开关
    public static final String ON = "On";//开
    /**
     * ON, OFF and the other static final fields set from literals are compile-time constants that
     * javac copies into each class reading them, so changing one needs those classes rebuilt.
     * BACKEND_BASE, and the fields built from it or from File.separator, are read at run time
     * instead.
     */
    public static final String OFF = "Off";//关

    /**应用名称**/
    public final static String APP_NAME = "KnowChat";
    /**应用版本**/
    public final static String APP_VERSION = "5.23.3.2";
    /**应用网络模式**/
    public static final int NETWORK_MODE = 0;
    /**应用号**/
    public static final String SERVICE_TYPE = "104";
    /**应用端口类型**/
    public static final String APP_PREFIX = "KC";
    public static final String NIM = "NIM";
    //端口地址前缀
    public static String PORT_PREFIX = APP_PREFIX + "Port/";
    /**
     * Built from APP_PREFIX, these come to "KCPort/" and "KC2BPort/"; since they are not final, a
     * later assignment changes them for every reader.
     */
    public static String PORT_PREFIX_V2 = APP_PREFIX + "2BPort/";
    /**端口body格式统一字符集utf-8**/
    public final static String CHARSET_NAME = "utf-8";

    /**服务端口**/
    public static String authHost;
    public static String udpHost;
    public static String proxyHost;
    public static String xmppHost;
    public static String SEARCH_PATH;

    /**
     * These host fields, and the others here without an initializer, start as null. Java
     * concatenation turns an unassigned one into the text "null", so a URL built from it before
     * assignment begins with "null" instead of failing.
     */
    public static String logoHost;
    public static String dnsHost;
    public static String cdnHost;
    public static String fileHost;
    public static String shareHost;
    public static String apiVersionHost;
    public static String adHost;
    public static String helpHost;

    public static String cacheHost;
    public static String rechargeHost;

    public static String timeoutHost;
    public static String logHost;
    public static String configHost;
    //场景配置
    public static String payHost;//支付
    public static String loginHost;//登录
    public static String callHost;//通话
    public static String searchHost;//搜索
    public static String mapHost;//定位

    public static String webHost;

    /**
     * 服务协议配置地址
     */
    public static String payHostProtocol;//支付
    public static String loginHostProtocol;//登录
    public static String callHostProtocol;//通话
    public static String searchHostProtocol;//搜索
    public static String webHostProtocol;//网页

    /**
     * False until some code assigns it, since Java starts boolean fields at false.
     */
    public static boolean debugMode;//调试模式

    public static final int CHANNEL_ID = 1;

    //服务器主备配置-长连接
    public static String primaryHost = BACKEND_BASE;
    /**
     * Unlike the hosts above, primary and secondary start as the backend base (request URLs begin
     * with them); backupHost is an empty string.
     */
    public static String secondaryHost = BACKEND_BASE;
    public static String backupHost = "";
    //长连接端口
    public final static int SOCKET_PORT = 4097;
    public final static int SOCKET_PORT_ALT = 4098;

    //udp-host
    public static String udpPort = "";

    //设备token
    public static String DEVICE_TOKEN = "";

    public static String apiBaseUrl;
    public static String uploadHost;
    public static String statHost;
    public static String pushHost;
    public static String updateHost;
    public static String resourceHost;

    //webView-HOST
    public static String USER_AGENT;
    public static String REFERER;
    public static String EXTRA_PARAMS;

    /**
     * A constant false: javac leaves out code inside if (LOG_ENABLED), so turning logs on needs a
     * rebuild rather than a run-time switch.
     */
    public static final boolean LOG_ENABLED = false;//日志开关
    public static final boolean TRACE_ENABLED = false;
    public static String bannerHost;

    /**
     * chargeCoins and priceOptions hold this same array object. Writing an element through any of
     * the three names changes it for all of them, while assigning a new array to one name leaves
     * the others on the old array.
     */
    public static String[] SIZE_LIMITS = new String[]{"50", "200"};

    public static int RETRY_COUNT = 1;

    /**
     * 订单全局提醒的标题
     */
    public static String ORDER_NOTICE_TITLE = "订单全局提示";

    /**
     * Evaluated at class load. Android returns null from getExternalFilesDir when shared storage
     * is not available; the chained getAbsolutePath then makes class initialization fail, and
     * later uses of the class fail too.
     */
    public static final String EXTERNAL_FILES_DIR = MyApplication.getInstance().getExternalFilesDir(null).getAbsolutePath();
    /**
     * 图片保存的临时存放目录
     */
    public static final String TMP_IMAGE_DIR = APP_NAME + File.separator + "tmp_image";
    /**
     * 缓存视频首帧
     */
    public static final String VIDEO_PIC_DIR = APP_NAME + File.separator + ".video_pic";

    /** Storage roots: the app's external files folder, as EXTERNAL_FILES_DIR. */
    public static final String h = EXTERNAL_FILES_DIR;
    /**
     * Final copies of EXTERNAL_FILES_DIR, so each of these names gives the same absolute path.
     */
    public static final String storageRoot = EXTERNAL_FILES_DIR;
    public static final String storageDir = EXTERNAL_FILES_DIR;
    public static final String rootDir = EXTERNAL_FILES_DIR;
    public static final String rootPath = EXTERNAL_FILES_DIR;
    public static final String dataDir = EXTERNAL_FILES_DIR;
    /**
     * A relative path, "KnowChat/tmp_image" with Android's "/" separator, that names a real folder
     * only when joined to a root such as EXTERNAL_FILES_DIR.
     */
    public static final String subDir = TMP_IMAGE_DIR;
    /** Per-call files (<root>/<callDir>/<CallID>/report), one folder under all three names. */
    public static final String callDir = APP_NAME + File.separator + "call";
    /**
     * callPath and userDir are final copies of callDir, so all three always name the same folder.
     */
    public static final String callPath = callDir;
    public static final String userDir = callDir;

    public static String downloadHost;
    public static String feedbackHost;

    public static String SESSION_TOKEN;


    // First operands of the request URLs: all the backend base.
    public static String baseUrl = BACKEND_BASE;
    /**
     * Each of these holds its own copy of the base reference; reassigning baseUrl, for example,
     * leaves BASE_URL and the rest at BACKEND_BASE.
     */
    public static String BASE_URL = BACKEND_BASE;
    public static String serverHost = BACKEND_BASE;
    public static String SERVER_HOST = BACKEND_BASE;
    public static String serverUrl = BACKEND_BASE;
    public static String serverAddress = BACKEND_BASE;
    public static String baseAddress = BACKEND_BASE;
    public static String hostUrl = BACKEND_BASE;
    public static String hostUri = BACKEND_BASE;
    public static String hostAddress = BACKEND_BASE;
    public static String headID = BACKEND_BASE;
    public static String host = BACKEND_BASE;
    public static String apiHost = BACKEND_BASE;
    public static String nearbyBaseUrl = BACKEND_BASE;
    // Path operands, and the prefixes put before a base: empty, so base + "PortCall?..." is left.
    public static String protocol = "";
    public static String serverScheme = "";
    public static String serverPrefix = "";
    public static String serverRoot = "";
    public static String portPath = "";
    public static String PORT_PATH = "";
    public static String apiPath = "";
    public static String API_PATH = "";
    public static String servicePath = "";
    public static String SERVICE_PATH = "";
    public static String serverPath = "";
    public static String SERVER_PATH = "";
    public static String appPath = "";
    public static String APP_PATH = "";
    public static String webPath = "";
    public static String basePath = "";
    public static String apiRoot = "";
    public static String portRoot = "";
    public static String contextPath = "";
    public static String pathPrefix = "";
    public static String portCallPath = "";
    public static String servletRoot = "";
    public static String get_hi_tk = "";
    public static String PORT_CALL_BASE = "";

    /** The domain DomainManager derives its page and image hosts from. */
    public static String domain;

    // Upload bases (<base>SaveClip?...), one per business type, as FileUploader reads them.
    public static String callAudioSurveillanceUrl = BACKEND_BASE;
    /**
     * There is a separate field for each business type, so one kind of upload can be pointed at
     * another base without moving the rest.
     */
    public static String callImageSurveillanceUrl = BACKEND_BASE;
    public static String callRefundImageSurveillanceUrl = BACKEND_BASE;
    public static String certificationClipUrl = BACKEND_BASE;
    public static String withdrawCertificationClipUrl = BACKEND_BASE;
    public static String dynamicClipUrl = BACKEND_BASE;
    public static String iconImageClipUrl = BACKEND_BASE;
    public static String messageAudioClipUrl = BACKEND_BASE;
    public static String messageImageClipUrl = BACKEND_BASE;
    public static String photoClipUrl = BACKEND_BASE;
    public static String toBCallImageUrl = BACKEND_BASE;
    public static String reportClipUrl = BACKEND_BASE;
    public static String soundClipUrl = BACKEND_BASE;
    // Image hosts; DomainManager.applyDomain assigns them again.
    public static String img01Url = BACKEND_BASE;
    public static String img02Url = BACKEND_BASE;
    public static String img03Url = BACKEND_BASE;
    public static String img04Url = BACKEND_BASE;
    public static String img05Url = BACKEND_BASE;
    public static String img06Url = BACKEND_BASE;
    public static String img07Url = BACKEND_BASE;
    public static String img09Url = BACKEND_BASE;
    public static String img10Url = BACKEND_BASE;
    public static String img12Url = BACKEND_BASE;
    public static String img2b02Url = BACKEND_BASE;
    public static String img16Url = BACKEND_BASE;
    public static String img17Url = BACKEND_BASE;

    // H5 pages; the ones DomainManager.applyDomain also sets keep its paths.
    public static String h5Url = BACKEND_BASE;
    public static String web81Url = BACKEND_BASE;
    public static String web82Url = BACKEND_BASE;
    public static String web2bUrl = BACKEND_BASE;
    public static String payUrl = BACKEND_BASE;
    public static String wwwUrl = BACKEND_BASE;
    public static String person81Url = BACKEND_BASE;
    public static String dynamic81Url = BACKEND_BASE;
    public static String statisticsUrl = BACKEND_BASE + "sa?project=production";
    public static String defaultIconUrl = BACKEND_BASE + "DefaultClipFile/KnowChatIcons/192.png";
    public static String userAgreementUrl = BACKEND_BASE + "Guard/user_agreement_bottle.html";
    public static String privacyAgreementUrl = BACKEND_BASE + "Guard/privacy_agreement_bottle.html";
    /**
     * Fields ending in "?ID=" have an empty ID parameter and need the ID value appended before
     * use.
     */
    public static String svipUrl = BACKEND_BASE + "mine/svip/index.html?ID=";
    public static String strategyUrl = BACKEND_BASE + "Mine/Strategy.html";
    public static String freeDialRuleUrl = BACKEND_BASE + "Mine/FreeDialTimeRule.html";
    public static String honorMrUrl = BACKEND_BASE + "Provide/Honor/HonorMr.aspx?ID=";
    public static String honorMrRightsUrl = BACKEND_BASE + "Provide/Honor/HonorMrRights.aspx?ID=";
    public static String honorMsUrl = BACKEND_BASE + "Provide/Honor/HonorMs.aspx?ID=";
    public static String honorMsRightsUrl = BACKEND_BASE + "Provide/Honor/HonorMsRights.aspx?ID=";
    /**
     * Copies the value of honorMrUrl at class load, so reassigning honorMrUrl later does not
     * change this field; the same holds for honorMsApplyUrl and for the invite, task and help
     * aliases below.
     */
    public static String honorMrApplyUrl = honorMrUrl;
    public static String honorMsApplyUrl = honorMsUrl;
    public static String acquireChatStandardUrl = BACKEND_BASE + "Consume/AcquireChatStandard.aspx?ID=";
    public static String invitationUrl = BACKEND_BASE + "Mine/InvitationV1.aspx?ID=";
    public static String invitationRanklistUrl = BACKEND_BASE + "Mine/InvitationRanklist.aspx?ID=";
    public static String titleLevelCardUrl = BACKEND_BASE + "Mine/TitleLevelCard.aspx?ID=";
    /**
     * Has two positional slots: String.format(titleLevelRightsUrl, "7", "3") gives the base
     * followed by Mine/TitleLevelRights.aspx?ID=7&TitleLevel=3. guardCharmUrl works the same way,
     * with ID and BeMemberID.
     */
    public static String titleLevelRightsUrl = BACKEND_BASE + "Mine/TitleLevelRights.aspx?ID=%1$s&TitleLevel=%2$s";
    public static String invitationWithdrawRuleUrl = BACKEND_BASE + "Mine/InvitationWithdrawRule.html";
    public static String guardCharmUrl = BACKEND_BASE + "Keep/GuardCharmCurWeek.aspx?ID=%1$s&BeMemberID=%2$s";
    public static String guardIncomeRankUrl = BACKEND_BASE + "Keep/GuardIncomeRankList.aspx?ID=";
    public static String guardRuleUrl = BACKEND_BASE + "Keep/GuardRule.html";
    public static String taskRewardCenterUrl = BACKEND_BASE + "Mine/TaskCenter/TaskRewardCenter.aspx?ID=";
    public static String tutorialUrl = BACKEND_BASE + "ATutorial/entrance.html?src=bntj";
    public static String invitationRuleUrl = BACKEND_BASE + "Mine/InvitationRule.html";
    public static String intimacyUrl = BACKEND_BASE + "Mine/Intimacy.html";
    public static String invitationIndexUrl = BACKEND_BASE + "invitation/index.html";
    public static String inviteUrl = invitationUrl;
    public static String inviteFriendUrl = invitationUrl;
    public static String protectedUrl = invitationRanklistUrl;
    public static String taskUrl = taskRewardCenterUrl;
    public static String helpUrl = BACKEND_BASE + "Mine/Help.html";
    public static String serviceUrl = helpUrl;
    public static String webUrl = BACKEND_BASE;
    public static String webPageUrl = BACKEND_BASE;
    public static String pageUrl = BACKEND_BASE;
    public static String packageUrl = BACKEND_BASE + "Mine/Package.html";
    /**
     * These final URLs repeat paths of the non-final fields above, but they are fixed at class
     * load, so they keep BACKEND_BASE even if, for example, helpUrl is reassigned.
     */
    public static final String AGREEMENT_URL = BACKEND_BASE + "Guard/user_agreement_bottle.html";
    public static final String PRIVACY_URL = BACKEND_BASE + "Guard/privacy_agreement_bottle.html";
    public static final String HELP_URL = BACKEND_BASE + "Mine/Help.html";
    public static final String HELP_CENTER_URL = HELP_URL;
    public static final String RECHARGE_HELP_URL = HELP_URL;
    public static final String H5_URL = BACKEND_BASE;
    public static final String H5_PAGE_URL = BACKEND_BASE;
    public static final String AD_PAGE_URL = BACKEND_BASE;
    public static final String PROMOTION_URL = BACKEND_BASE;
    public static final String NOTIFICATION_GUIDE_URL = BACKEND_BASE + "Mine/NotificationGuide.html";
    public static final String FIRST_CHARGE_URL = BACKEND_BASE + "Mine/FirstCharge.html";
    public static final String MAKE_MONEY_URL = BACKEND_BASE + "Mine/MakeMoney.html";
    public static final String INVITE_URL = BACKEND_BASE + "Mine/InvitationV1.aspx?ID=";
    public static final String INVITE_FRIEND_URL = INVITE_URL;
    public static final String INVITE_FRIENDS_URL = INVITE_URL;
    public static final String INVITE_RULE_URL = BACKEND_BASE + "Mine/InvitationRule.html";
    public static final String VIP_PAGE_URL = BACKEND_BASE + "mine/svip/index.html?ID=";
    public static final String MEMBER_LEVEL_URL = BACKEND_BASE + "Mine/TitleLevelRights.aspx?ID=%1$s&TitleLevel=%2$s";
    /**
     * GUARD_PAGE_URL and LINK_FORMAT hold this same format string, with %1$s for ID and %2$s for
     * BeMemberID.
     */
    public static final String URL_FORMAT = BACKEND_BASE + "Keep/GuardCharmCurWeek.aspx?ID=%1$s&BeMemberID=%2$s";
    public static final String GUARD_PAGE_URL = URL_FORMAT;
    public static final String LINK_FORMAT = URL_FORMAT;
    public static final String MALE_GUARD_URL = BACKEND_BASE + "Keep/GuardIncomeRankList.aspx?ID=";
    public static final String GUARD_RULE_URL = BACKEND_BASE + "Keep/GuardRule.html";
    public static final String FREE_DIAL_TIME_RULE_URL = BACKEND_BASE + "Mine/FreeDialTimeRule.html";
    /**
     * Uses the same HonorMs path as HONOR_MS_APPLY_URL; the HonorMr page is HONOR_MR_APPLY_URL.
     */
    public static final String HONOR_APPLY_URL = BACKEND_BASE + "Provide/Honor/HonorMs.aspx?ID=";
    public static final String HONOR_MR_APPLY_URL = BACKEND_BASE + "Provide/Honor/HonorMr.aspx?ID=";
    public static final String HONOR_MS_APPLY_URL = BACKEND_BASE + "Provide/Honor/HonorMs.aspx?ID=";
    public static final String HONOR_MR_RIGHTS_URL = BACKEND_BASE + "Provide/Honor/HonorMrRights.aspx?ID=";
    public static final String HONOR_MS_RIGHTS_URL = BACKEND_BASE + "Provide/Honor/HonorMsRights.aspx?ID=";
    public static final String DEFAULT_IMAGE_URL = BACKEND_BASE + "DefaultClipFile/KnowChatIcons/192.png";
    public static final String DEFAULT_JUMP_URL = BACKEND_BASE;
    public static final String SENSORS_SERVER_URL = BACKEND_BASE + "sa?project=production";

    // Aliyun STS credentials: GetSTSCredentials fills the sts* fields, the video player and the
    // upload read the others.
    public static String stsAccessKeyId;
    public static String stsAccessKeySecret;
    public static String stsSecurityToken;
    public static String stsExpiration;
    public static String stsRequestId;
    public static String accessKeyId;
    public static String accessKeySecret;
    public static String securityToken;
    public static String expiredTime;
    public static String requestId;

    /** Charge prices of the two intervals, one array under both names (SIZE_LIMITS' values). */
    public static String[] chargeCoins = SIZE_LIMITS;
    public static String[] priceOptions = chargeCoins;
    /** Global chat switch (1 = on) and its label, from ConsumeChatChargeIntervalConfigQuery. */
    public static int globalChatSwitch;
    /**
     * Starts at 0, like globalChatSwitch, and the two booleans below start at false, so reads made
     * before the chat config query assigns these fields see the switch as not on.
     */
    public static int globalChatState;
    public static String globalSwitchText;
    public static String globalChatTitle;
    public static boolean allowMobileData;
    public static boolean toggleClicked;

    public static String standbyHost;
    public static String fallbackHost;
    public static String mirrorHost;
    public static String relayHost;
    public static String gatewayHost;
}
