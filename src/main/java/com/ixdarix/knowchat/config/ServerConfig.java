package com.ixdarix.knowchat.config;

import com.ixdarix.knowchat.activity.MyApplication;

import java.io.File;

/**
 * 服务器公共设置类
 */
public class ServerConfig {
    //开关
    public static final String ON = "On";//开
    /**
     * "On" and "Off" are exact strings, so a differently cased value matches neither.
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
     * Evaluates to "KC2BPort/"; PORT_PREFIX gives "KCPort/". Both are non-final and can be
     * reassigned while the app runs.
     */
    public static String PORT_PREFIX_V2 = APP_PREFIX + "2BPort/";
    /**端口body格式统一字符集utf-8**/
    public final static String CHARSET_NAME = "utf-8";

    /**服务端口**/
    public static String authHost;
    /**
     * These host fields have no initializer, so they read as null until assigned.
     */
    public static String udpHost;
    public static String proxyHost;
    public static String xmppHost;
    public static String SEARCH_PATH;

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

    public static boolean debugMode;//调试模式

    public static final int CHANNEL_ID = 1;

    //服务器主备配置-长连接
    public static String primaryHost = "";
    /**
     * Unlike the hosts above, the long-connection hosts start as empty strings, not null.
     */
    public static String secondaryHost = "";
    public static String backupHost = "";
    //长连接端口
    public final static int SOCKET_PORT = 4097;
    /**
     * Alternate long-connection port, 4098, next to SOCKET_PORT 4097.
     */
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
     * A compile-time constant, so changing it needs a rebuild and cannot be done at runtime.
     */
    public static final boolean LOG_ENABLED = false;//日志开关
    public static final boolean TRACE_ENABLED = false;
    public static String bannerHost;

    /**
     * Kept as strings, so callers must parse them before doing any arithmetic.
     */
    public static String[] SIZE_LIMITS = new String[]{"50", "200"};

    public static int RETRY_COUNT = 1;

    /**
     * 订单全局提醒的标题
     */
    public static String ORDER_NOTICE_TITLE = "订单全局提示";

    /**
     * Evaluated once when the class loads, so MyApplication must already have its instance. If
     * getExternalFilesDir returns null, the class fails to initialize.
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

    public static String downloadHost;
    public static String feedbackHost;

    public static String SESSION_TOKEN;

    public static String standbyHost;
    public static String fallbackHost;
    public static String mirrorHost;
    public static String relayHost;
    public static String gatewayHost;
}
