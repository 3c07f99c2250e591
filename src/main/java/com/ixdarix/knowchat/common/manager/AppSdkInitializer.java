/*
 * Starts the app's third-party services at launch and turns NetEase IM events into app behavior.
 * initAll runs each setup step in a fixed sequence, with the NIM client first. Push setup, NIM
 * observers and incoming-call listening happen only in the main process. An incoming call's extra
 * text goes to handleIncomingCall, which reads it as JSON or else as XML. Depending on the result
 * it may open a call screen, send a control command or pass the call to CallManager's listeners.
 * The static observer and callback instances are shared, so registering and unregistering the
 * message observer use the same object.
 */
package com.ixdarix.knowchat.common.manager;

import com.alibaba.fastjson.JSON;
import com.aliyun.vod.common.httpfinal.QupaiHttpFinal;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.heytap.msp.push.HeytapPushManager;
import com.huawei.hms.support.common.ActivityMgr;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.nim.msg.CustomAttachment;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.zalravan.common.CallManager;
import com.zalravan.common.CallTypeCode;
import com.zalravan.offercall.IncomingData;
import com.zalravan.offercall.audio.NimOfferAudioPickerActivity;
import com.zalravan.offercall.video.NimOfferVideoPickerActivity;
import com.zalravan.provide.ProvideCallManager;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.zalravan.tripartite.OfferCallStateCount;
import com.zalravan.tripartite.TripartiteVideoPickerActivity;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.welcome.OpenInstallHelper;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.common.session.OaidFetcher;
import com.ixdarix.knowchat.entity.ChatExtendParams;
import com.ixdarix.knowchat.entity.offercall.OfferCallStateCountPack;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.DomainManager;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.ProcessUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * SDK 初始化管理器
 */
public class AppSdkInitializer {

    /** OAID 回调 */
    private static OaidFetcher.OaidCallback oaidCallback = new OaidSaver();
    /** 消息观察者 */
    private static Observer<List<IMMessage>> messageObserver = new MessageObserver();

    /**
     * 初始化所有 SDK 和第三方服务
     */
    public static void initAll() {
        // NIM 初始化
        initNim();
        // 推送服务
        initPushServices();
        // 友盟预初始化
        com.umeng.commonsdk.UMConfigure.preInit(MyApplication.getInstance(), "YOUR_UMENG_APP_KEY", AppHelper.getLoginInfo());
        AnalyticsTracker.initSensorsData(MyApplication.getInstance());
        // 一键登录
        initOneKeyLogin();
        // 友盟分享
        initUmeng();
        AppHelper.initShuzilmService(MyApplication.getInstance());
        OpenInstallHelper.initSdk();
        // Bugly 崩溃捕捉
        initBugly();
        // 美恰在线客服
        initMeiqia();
        // QuPai 阿里视频
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        // 百度地图
        SDKInitializer.initialize(MyApplication.getInstance());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        // OAID
        if (StringUtils.isBlank(EncryptedPrefs.getString("kc_local_msa_oaid"))) {
            // Runs only when no OAID is stored yet; OaidSaver writes a non-empty result under this
            // same key, so once one is saved later launches skip the fetch.
            OaidFetcher fetcher = new OaidFetcher(oaidCallback);
            fetcher.fetchOaid(MyApplication.getInstance());
        }
        DeviceInfoReporter.getInstance().report();
    }

    /**
     * OPPO & 华为推送初始化
     */
    private static void initPushServices() {
        // Both push SDKs start only in the main process; every other process of the app skips
        // them.
        if (ProcessUtils.isMainProcess(MyApplication.getInstance())) {
            HeytapPushManager.init(MyApplication.getInstance(), true);
            ActivityMgr.INST.init(MyApplication.getInstance());
        }
    }

    /**
     * 网易云信 NIM 初始化
     */
    private static void initNim() {
        try {
            // initSDK runs in every process, while the domain load and the observers below are set
            // up only in the main process.
            NIMClient.initSDK();
            if (ProcessUtils.isMainProcess(MyApplication.getInstance())) {
                DomainManager.getInstance().loadDomain();
                // Message handling waits on this observer: NimLoginObserver registers the custom
                // attachment parser and the message observer only when main-process init reports
                // success.
                NIMClient.getService(SdkLifecycleObserver.class)
                        .observeMainProcessInitCompleteResult(new NimLoginObserver(), true);
                NIMClient.getService(AuthServiceObserver.class)
                        .observeOnlineStatus(new NimStatusObserver(), true);
                // Call observation is registered here once, and only in the main process.
                registerCallObserver(true);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so initAll still goes on to the remaining
            // services.
            e.printStackTrace();
        }
    }

    /**
     * 注册消息观察者
     *
     * @param register true 注册，false 注销
     */
    static void registerMessageObserver(boolean register) {
        try {
            if (ProcessUtils.isMainProcess(MyApplication.getInstance())) {
                // The same shared messageObserver instance is passed for both true and false, so
                // unregistering removes exactly the object that was registered.
                NIMSDK.getMsgServiceObserve().observeReceiveMessage(messageObserver, register);
            }
        } catch (Exception ex) {
            // Failures are only logged; callers never see an exception.
            Logger.info(ex.toString());
        }
    }

    /**
     * 注册来电观察者
     *
     * @param register true 注册，false 注销
     */
    private static void registerCallObserver(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(new IncomingCallObserver(), register);
    }

    /**
     * 处理来电请求
     */
    static void handleIncomingCall(AVChatData data) {
        // The call's extra text carries the app's call data; a call with no extra is ignored.
        String callDataJson = data.getExtra();
        if (StringUtils.isEmpty(callDataJson)) {
            return;
        }
        IncomingData callData = null;
        try {
            // A JSON parse failure leaves callData null, which sends the call to the XML branch
            // below.
            callData = JSON.parseObject(callDataJson, IncomingData.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callData != null) {
            // The NIM chat ID is copied in so the stage reports and any launched screen carry both
            // the app's CallID and the NIM chat ID.
            callData.nimChatID = data.getChatId();
            reportCallEvent(callData.CallID, callData.nimChatID, "1.5");

            // When LocationConfig.locationLog is non-empty no screen is shown: a control command
            // with code 9 is sent for the chat and stage "5" is reported instead.
            if (StringUtils.isNotEmpty(LocationConfig.locationLog)) {
                AVChatManager.getInstance().sendControlCommand(data.getChatId(),
                        (byte) 9, null);
                reportCallEvent(callData.CallID, callData.nimChatID, "5");
            } else {
                // The CallID is marked pending before any screen is launched; call types other
                // than the two checked below get only this mark.
                CallManager.getInstance().addPendingAccount(callData.CallID);
                if (CallTypeCode.NEW_PROVIDE_CALL.getValue().equals(callData.CallType)) {
                    callData.IsAddFreePickTime = "Yes";
                    // ChatType "PA" opens the audio picker; any other value, including null, opens
                    // the video picker.
                    if ("PA".equals(callData.ChatType)) {
                        NimOfferAudioPickerActivity.launchActivity(MyApplication.getInstance(), callData);
                    } else {
                        NimOfferVideoPickerActivity.launchActivity(MyApplication.getInstance(), callData);
                    }
                } else if (CallTypeCode.YOUDIAO_CALL.getValue().equals(callData.CallType)) {
                    TripartiteVideoPickerActivity.launchActivity(MyApplication.getInstance(), callData);
                }
            }
        } else {
            // Reached when the JSON parse throws or yields null; the same extra is then read as
            // XML.
            ChatExtendParams callData1 = ChatExtendParams.parseFromXml(data.getExtra());
            // Only the silent provide-call type is handled here; every other XML call is passed to
            // CallManager's data listeners.
            if (CallTypeCode.PROVIDE_SILENT_CALL.getValue().equals(callData1.callType)) {
                ProvideCallManager.stopSecondCounter();
                // The event is tracked whenever the current pack has a non-null call ID; an empty
                // ID is tracked with no properties.
                if (ProvideCallManager.currentCallPack.callId != null) {
                    Map<String, Object> properties = new HashMap<>();
                    if (StringUtils.isNotEmpty(ProvideCallManager.currentCallPack.callId)) {
                        properties.put("call_ID", ProvideCallManager.currentCallPack.callId);
                    }
                    Analytics.trackWithProperties("NimIncoming", properties);
                }
                // Same locationLog check as the JSON branch, but no stage is reported.
                if (StringUtils.isNotEmpty(LocationConfig.locationLog)) {
                    AVChatManager.getInstance().sendControlCommand(data.getChatId(),
                            (byte) 9, null);
                } else if (ProvideCallManager.callRequestInfo != null) {
                    // Reached only when callRequestInfo is set; chatType "PA" starts the audio
                    // dialer and anything else the video dialer, each given the call data and
                    // ProvideCallManager's stored call info and pack.
                    if ("PA".equals(ProvideCallManager.callRequestInfo.chatType)) {
                        NimAudioDialerActivity.startIncomingCall(MyApplication.getInstance(), data, ProvideCallManager.callInfo, ProvideCallManager.currentCallPack);
                    } else {
                        NimVideoDialerActivity.startDialerForIncoming(MyApplication.getInstance(), data, ProvideCallManager.callInfo, ProvideCallManager.currentCallPack);
                    }
                }
            } else {
                CallManager.getInstance().notifyDataListeners(data);
            }
        }
    }

    /**
     * 上报来电事件
     */
    static void reportCallEvent(String callId, long chatId, String stage) {
        // Each stage is reported twice: queued through OfferCallStateCountPack and sent directly
        // with the chat ID as text, e.g. 12345 becomes "12345".
        OfferCallStateCountPack stateCount = new OfferCallStateCountPack(callId, chatId, stage);
        stateCount.enqueueRequest(MyApplication.getInstance());
        OfferCallStateCount.sendRequest(MyApplication.getInstance(), callId, stage, "" + chatId);
    }

    /**
     * 一键登录初始化
     */
    private static void initOneKeyLogin() {
        OneKeyLoginManager.getInstance().init(MyApplication.getInstance(),
                "YOUR_SHANYAN_APP_ID",
                new NoOpResultListener());
        OneKeyLoginManager.getInstance().getPhoneInfo(new NoOpCallbackListener());
    }

    /**
     * 友盟统计初始化
     */
    private static void initUmeng() {
        // Logging is turned off and encryption on before init, so both settings are in place when
        // the SDK starts; preInit already ran earlier in initAll with the same app key and channel
        // arguments.
        UMConfigure.setLogEnabled(false);
        UMConfigure.setEncryptEnabled(true);
        UMConfigure.init(MyApplication.getInstance(), "YOUR_UMENG_APP_KEY", AppHelper.getLoginInfo(), UMConfigure.DEVICE_TYPE_PHONE, null);
        // Share platform credentials for QQ and WeChat, plus the file provider authority WeChat
        // sharing uses for files.
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.ixdarix.meeu.fileprovider");
    }

    /**
     * Bugly 崩溃捕捉初始化
     */
    private static void initBugly() {
        // Crash reports are tagged with the app's version name.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(MyApplication.getInstance());
        strategy.setAppVersion(AppHelper.getVersionName());
        // The false argument keeps Bugly's debug mode off.
        CrashReport.initCrashReport(MyApplication.getInstance(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * Meiqia 客服初始化
     */
    private static void initMeiqia() {
        MQConfig.init(MyApplication.getInstance(),
                "YOUR_MEIQIA_APP_KEY",
                new NoOpMeiqiaListener());
    }

    /**
     * Filters a batch of received IM messages down to incoming one-to-one custom messages and
     * hands each one's notice pack to NoticeManager. It keeps the list it was given and reads it
     * only when run.
     */
    static class CustomMessageTask implements Runnable {
        private List<IMMessage> messages;

        CustomMessageTask(List<IMMessage> messages) {
            this.messages = messages;
        }

        @Override
        public void run() {
            // A null or empty batch does nothing.
            if (messages == null || messages.isEmpty()) {
                return;
            }
            for (IMMessage message : messages) {
                // All three checks must pass, P2P session, incoming direction and custom type; any
                // other message is skipped.
                if (message.getSessionType() == SessionTypeEnum.P2P) {
                    // p2p聊天
                    if (message.getDirect() == MsgDirectionEnum.In) {
                        // 并且是接收到的消息
                        if (message.getMsgType() == MsgTypeEnum.custom) {
                            // 是自定义消息
                            MsgAttachment attachment = message.getAttachment();
                            // The attachment is cast to CustomAttachment, which relies on the
                            // parser NimLoginObserver registers; a failed cast or parse is caught
                            // per message, so the rest of the batch still runs.
                            try {
                                // 处理数据
                                NoticeManager.getInstance(MyApplication.getInstance())
                                        .parseNotice(((CustomAttachment) attachment).getNoticePack());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }
}
