/*
 * Shows a bottom share sheet that shares an invitation link to WeChat, WeChat Moments, QQ or QQ
 * Zone and records invitation-tracking events along the way. onCreate generates a parent ID and an
 * invite ID and reports each one to the tracking endpoint. It then loads share text configs from
 * the local cache and requests them from the server when none match. Each platform click calls
 * share, which builds a share ID under the invite ID, reports it and appends it to the jump URL.
 * WeChat targets first request a short link and hand off to the response listener, while QQ
 * targets share the web page directly through the Umeng ShareAction.
 */
package com.zalravan.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network.onpack.GenerateShortChainOnPack;
import com.ixdarix.knowchat.network.onpack.tracking.AppInvitationTrackingOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.meeu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 分享弹窗页
 */
public class MineAddDialogActivity extends BaseActivity {

    /**
     * Holds only cached or fetched configs with wordType "10010" and showType "1". share reads
     * element 0 only.
     */
    List<AppWordConfig> wordConfigs; // 动态内容 数据集合
    private FrameLayout mainContainer;
    private LinearLayout bottomLayout, shareWxLayout, shareQqLayout, sharePyqLayout, shareZoneLayout, cancelLayout;
    Context context;
    FrameLayout progressView;
    UMShareAPI shareApi;
    /**
     * parentId, inviteId and shareId form a chain: the invite is reported with parentId as its
     * parent, and each share is reported with inviteId as its parent.
     */
    private String userId, parentId = "", inviteId = "", shareId = "";
    /**
     * Indexed by shareType, so the array order must stay WeChat, Moments, QQ, QQ Zone.
     */
    private SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[]{SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};
    int shareType; // 分享类型：0 表示微信，1 表示朋友圈，2 表示QQ好友，3 表示QQ空间
    UMShareListener shareListener = new ShareListener(this);

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, MineAddDialogActivity.class);
        activity.startActivity(intent);
        // Slides the sheet up from the bottom; finish slides it back down.
        activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_add_dialog);
        context = this;
        // Read once here and passed as the last argument of both tracking requests in
        // generateTrackIds.
        userId = PrefsCache.getMemberId();
        shareApi = UMShareAPI.get(this);
        // Must run before any share, since share links each shareId to inviteId. Every onCreate
        // sends two tracking requests with fresh IDs.
        generateTrackIds();
        initViews();
        loadWordConfigs();
        setListeners();
    }

    // 生成动态本地ParentID 和 InviteID
    private void generateTrackIds() {
        // 生成动态本地ParentID
        parentId = "0_" + UUID.randomUUID().toString()
                .replaceAll("-", "").toUpperCase();
        // 动态本地ParentID 跟踪统计
        trackInvitation(new AppInvitationTrackingOnPack(parentId, "0", "", PrefsCache.getMemberId(), "增加时长", userId));
        // 生成动态本地InviteID
        inviteId = "5_" + UUID.randomUUID().toString()
                .replaceAll("-", "").toUpperCase();
        // 动态本地InviteID 跟踪统计
        trackInvitation(new AppInvitationTrackingOnPack(inviteId, "5", parentId, "All", "", userId));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Relies on initViews having run in onCreate; hiding the overlay on every resume clears
        // one that was left showing when the user comes back from another screen.
        progressView.setVisibility(View.GONE);
    }

    /** 初始化控件 */
    private void initViews() {
        StatusBarUtil.setTranslucentStatus(this);
        progressView = (FrameLayout) findViewById(R.id.flProgress);
        mainContainer = (FrameLayout) findViewById(R.id.fl_main_container);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_layout);
        cancelLayout = (LinearLayout) findViewById(R.id.ll_mine_add_dialog_cancel);
        shareWxLayout = (LinearLayout) findViewById(R.id.ll_share_to_wx);
        sharePyqLayout = (LinearLayout) findViewById(R.id.ll_share_to_pyq);
        shareQqLayout = (LinearLayout) findViewById(R.id.ll_share_to_qq);
        shareZoneLayout = (LinearLayout) findViewById(R.id.ll_share_to_zone);

    }

    /** 加载动态内容数据 */
    private void loadWordConfigs() {
        wordConfigs = new ArrayList<>();
        // 加载分享动态内容数据
        loadShareWords();
        List<AppWordConfig> configs = AppWordConfigCache.getAppWordConfigList(context);
        filterShareWords(configs);
        // An empty result after filtering the cache falls back to fetchWordConfigs, whose response
        // goes to WordConfigFetchResponseListener.
        if (wordConfigs == null || wordConfigs.size() == 0) {
            // 获取动态内容网络数据
            fetchWordConfigs();
        }
        if (configs == null || configs.size() == 0) {

        }
    }

    // 加载分享动态内容数据
    private void loadShareWords() {
        wordConfigs = new ArrayList<>();
        List<AppWordConfig> configs = AppWordConfigCache.getAppWordConfigList(context);
        filterShareWords(configs);
        if (wordConfigs == null || wordConfigs.size() == 0) {
            // 获取动态内容网络数据
            fetchWordConfigs();
        }
        if (configs == null || configs.size() == 0) {

        }
    }

    // 获取动态内容网络数据
    private void fetchWordConfigs() {
        AppWordConfigBrowseNewOnPack onPack = new AppWordConfigBrowseNewOnPack(PrefsCache.getMemberId());
        // The XML body must be set before addRequest queues the request; both listeners receive
        // this activity.
        DynamicKeyDataTypeRequest mRequest = new DynamicKeyDataTypeRequest
                (1, onPack.getAppWordConfigBrowseNewUrl(),
                        new WordConfigFetchResponseListener(this),
                        new ShareCopyErrorListener(this));
        mRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(mRequest);
    }

    /** 筛选 分享动态内容数据 */
    private void filterShareWords(List<AppWordConfig> configs) {
        // Filters in two passes: the first keeps wordType "10010", then of those the second keeps
        // showType "1", appending to wordConfigs in cache order rather than replacing it. E.g.
        // three cached configs with wordTypes 10010, 20000, 10010 and showTypes 1, 1, 0 add only
        // the first.
        List<AppWordConfig> wordConfigTemp = new ArrayList<>();
        // 筛选 wordType 为 "10010" 的动态内容
        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).wordType.equals("10010")) {
                wordConfigTemp.add(configs.get(i));
            }
        }
        // 再筛选 showType 为 "1" 的动态内容
        for (int i = 0; i < wordConfigTemp.size(); i++) {
            if (wordConfigTemp.get(i).showType.equals("1") ) {
                wordConfigs.add(wordConfigTemp.get(i));
            }
        }
    }

    /** 设置监听器 */
    private void setListeners() {
        // The WeChat row uses ShareCopyClickListener and the Moments row ShareTextClickListener.
        // Tapping cancel or outside the sheet finishes, while bottomLayout gets a listener of its
        // own, so taps on the sheet body do not reach mainContainer.
        shareWxLayout.setOnClickListener(new ShareCopyClickListener(this));
        sharePyqLayout.setOnClickListener(new ShareTextClickListener(this));
        shareQqLayout.setOnClickListener(new ShareQqClickListener(this));
        shareZoneLayout.setOnClickListener(new ShareZoneClickListener(this));
        cancelLayout.setOnClickListener(new FinishOnClickListener(this));
        mainContainer.setOnClickListener(new FinishOnClickListener(this));
        bottomLayout.setOnClickListener(new PlainClickListener(this));
    }

    /**
     * 微信、微信朋友圈、QQ、QQ空间 分享
     *
     * @param shareType 分享类型：0 表示微信，1 表示朋友圈，2 表示QQ好友，3 表示QQ空间
     */
    final void share(int shareType) {
        // 生成动态本地ShareID
        shareId = "1_" + UUID.randomUUID().toString()
                .replaceAll("-", "").toUpperCase();
        // Stored so it outlives this call; 0 and 1 pick the WeChat jump URL, 2 and 3 the QQ jump
        // URL, each with &ParentID=shareId appended.
        this.shareType = shareType;

        String url = "";
        SHARE_MEDIA shareMedia = null;
        String mediaId = "";
        // 微信
        if (shareType == 0) {
            // E.g. a jump URL ending in "?a=b" becomes "?a=b&ParentID=1_" followed by 32 uppercase
            // hex digits, since the UUID loses its four hyphens.
            url = wordConfigs.get(0).getWeChatJumpUrl() + "&ParentID=" + shareId;
            shareMedia = shareMedias[0];
            mediaId = "微信";
            // 微信朋友圈
        } else if (shareType == 1) {
            url = wordConfigs.get(0).getWeChatJumpUrl() + "&ParentID=" + shareId;
            shareMedia = shareMedias[1];
            mediaId = "朋友圈";
            // QQ
        } else if (shareType == 2) {
            url = wordConfigs.get(0).getQqJumpUrl() + "&ParentID=" + shareId;
            shareMedia = shareMedias[2];
            mediaId = "QQ";
            // QQ空间
        } else if (shareType == 3) {
            url = wordConfigs.get(0).getQqJumpUrl() + "&ParentID=" + shareId;
            shareMedia = shareMedias[3];
            mediaId = "QQ空间";
        }

        // 图文(unid) 动态本地ShareID 跟踪统计
        String carrierId = "图文" + "(" + wordConfigs.get(0).unid + ")";
        // Reported before the share starts, so the event is sent even if the share never
        // completes; the carrier label wraps the config's unid, e.g. unid 42 gives 图文(42).
        trackInvitation(new AppInvitationTrackingOnPack(shareId, "1", inviteId, carrierId,
                mediaId, PrefsCache.getMemberId()));

        String title = wordConfigs.get(0).getTitle();
        String description = wordConfigs.get(0).getDescript();

        // An out-of-range shareType matches neither branch, so only the tracking event is sent and
        // nothing is shared.
        if (shareType == 0 || shareType == 1) {
            // WeChat targets go through a short-link request; the title, description and platform
            // are handed to ShareResponseListener, which handles that response.
            shareShortChain(url, shareMedia, title, description);
        } else if (shareType == 2 || shareType == 3) {
            UMWeb web = new UMWeb(url);
            web.setTitle(title);
            // A blank imageUrl falls back to AppWordConfig.DEF_IMAGEURL in buildThumb.
            web.setThumb(buildThumb(wordConfigs.get(0).imageUrl));
            web.setDescription(description);

            new ShareAction((Activity) context).setPlatform(shareMedia).withMedia(web)
                    .setCallback(shareListener).share();
        }
    }

    // 生成短链接
    private void shareShortChain(String url, SHARE_MEDIA shareMedia, String title, String description) {
        GenerateShortChainOnPack onPack = new GenerateShortChainOnPack(url);
        DynamicKeyDataTypeRequest mRequest = new DynamicKeyDataTypeRequest(1,
                onPack.getGenerateShortChainUrl(),
                new ShareResponseListener(this, title, description, shareMedia),
                new MineAddShortChainErrorListener(this));
        mRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(mRequest);
    }


    /**
     * 创建分享图标
     *
     * @param url 服务器转发的图标路径
     */
    final UMImage buildThumb(String url) {
        return StringUtils.isBlank(url) ? new UMImage(context, AppWordConfig.DEF_IMAGEURL) : new UMImage(context, url);
    }

    // 动态本地ID 跟踪统计
    private void trackInvitation(AppInvitationTrackingOnPack onPack) {
        // Each tracking call is a separate queued request whose result goes to
        // InvitationTrackingResponseListener or MineAddDialogErrorListener; nothing here waits for
        // it.
        FixedKeyBasicRequest mRequest = new FixedKeyBasicRequest(1,
                onPack.getAppInvitationTrackingUrl(), new InvitationTrackingResponseListener(this),
                new MineAddDialogErrorListener(this));
        mRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(mRequest);
    }


    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Only records the click for analytics; the share rows use their own listeners, set in
        // setListeners.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void finish() {
        super.finish();
        // Clears the enter animation and slides the sheet down, mirroring the slide-up in start.
        overridePendingTransition(0, R.anim.slide_out_top_to_bottom_400);
    }
}
