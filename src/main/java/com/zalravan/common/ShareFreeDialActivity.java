/*
 * Shows a dialog that offers a free chance for sharing, opening with a slide-in animation as often
 * as start() allows, and reports share steps as tracking requests. On create it records two linked
 * invitation ids, binds views, sets the chance text, filters cached word configs down to shareable
 * ones and wires the click listeners. Sharing takes the first filtered config, adds a new child
 * invitation id to its link, asks the server for a short link and hands the response to
 * ShortChainShareListener. The ids form a parent chain: the page id, the share id under it, and
 * one id per share under that.
 */
package com.zalravan.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network.onpack.GenerateShortChainOnPack;
import com.ixdarix.knowchat.network.onpack.tracking.AppInvitationTrackingOnPack;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.request.Xml20DynamicRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.TimeUtils;
import com.ixdarix.meeu.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * 分享得1次免费机会弹窗
 */
public class ShareFreeDialActivity extends BaseActivity {

    public static void start(Activity activity) {
        // The last show time is stored as a millisecond string. The dialog opens only when
        // TimeUtils.isDiffOverOneDay accepts the gap to now, and the time is rewritten only then,
        // so skipped calls don't push the next showing back.
        long lastTime = NumberUtils.toLong(PreferenceHelper.EncryptedPrefs.getString(TIME_KEY));
        long currentTime = System.currentTimeMillis();
        if (TimeUtils.isDiffOverOneDay(lastTime, currentTime, TimeUnit.MILLISECONDS)) {
            Intent intent = new Intent(activity, ShareFreeDialActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
            PreferenceHelper.EncryptedPrefs.putString(TIME_KEY, currentTime + "");
        }
    }

    Context context;
    List<AppWordConfig> wordConfigs;

    /**
     * 此页唯一标识
     */
    private String invitationId = "";
    /**
     * Parent of each per-share id, and itself a child of invitationId.
     */
    private String shareInvitationId = "";
    private String secondInvitationId = "";
    private String shareTrackId = "";

    private String userId;

    /**
     * Preference key holding the last time start() opened this page.
     */
    public static final String TIME_KEY = "ShareFreeDialTime";

    FrameLayout progressView;  //进度圈
    private LinearLayout mainContainer;
    private FrameLayout mainPart;
    private ImageView closeButton;
    private TextView chanceText;
    private Button shareButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_free_dial);
        StatusBarUtil.setTranslucentStatus(this);
        context = this;
        userId = PrefsCache.getMemberId();
        // Tracking runs after userId is set, since both packs send it. Views are bound before the
        // text and listeners use them.
        trackInvitation();
        bindViews();
        showChanceText();
        bindListeners();
    }

    //打点跟踪
    private void trackInvitation() {
        // Each id is a type prefix plus the UUID without dashes in upper case, which makes 34
        // characters: "0_" plus 32 hex digits.
        invitationId = "0_" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The page id is the root of the chain, so its parent is empty.
        sendTracking(new AppInvitationTrackingOnPack(invitationId, "0", "",
                PrefsCache.getMemberId(), "增加时长", userId));

        shareInvitationId = "5_" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        // The share id names invitationId as its parent.
        sendTracking(new AppInvitationTrackingOnPack(shareInvitationId, "5",
                invitationId, "All", "", userId));
    }

    /**
     * 返回此页时关闭进度圈
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The progress view is hidden on every return. It is safe to touch here because it is
        // bound in onCreate, which runs first.
        progressView.setVisibility(View.GONE);
    }

    private void bindViews() {
        progressView = (FrameLayout) findViewById(R.id.flProgress);
        mainContainer = (LinearLayout) findViewById(R.id.ll_main_container);
        chanceText = (TextView) findViewById(R.id.tv_get_one_chance);
        mainPart = (FrameLayout) findViewById(R.id.fl_main_part);
        shareButton = (Button) findViewById(R.id.btn_go_to_share);
        closeButton = (ImageView) findViewById(R.id.iv_close);
    }

    private void showChanceText() {
        // The string resource is formatted with no arguments and then parsed as HTML.
        chanceText.setText(Html.fromHtml(String.format(getString(R.string.kc_share_free_dial_get_one))));
        loadWordConfigs();
    }

    private void loadWordConfigs() {
        // A fresh list is made on each load. Filtering runs only when the cache returns a list;
        // otherwise wordConfigs stays empty.
        wordConfigs = new ArrayList<>();
        List<AppWordConfig> allWordConfigs = AppWordConfigCache.getAppWordConfigList(context);
        if (allWordConfigs != null) {
            filterWordConfigs(allWordConfigs);
        }
        if (allWordConfigs != null && allWordConfigs.size() != 0) {
            return;
        }
    }

    /**
     * 分享信息请求
     */
    final void requestWordConfig() {
        AppWordConfigBrowseNewOnPack pack = new AppWordConfigBrowseNewOnPack(PrefsCache.getMemberId());
        // The request is sent with method code 1 and the pack's XML as body, and the response goes
        // to ShareWordResponseListener.
        Xml20DynamicRequest request = new Xml20DynamicRequest(1, pack.getAppWordConfigBrowseNewUrl(),
                new ShareWordResponseListener(this), new ShareWordErrorListener(this));
        request.setBody(pack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 遍历筛选分享想要的文案信息
     */
    private void filterWordConfigs(List<AppWordConfig> resource) {
        List<AppWordConfig> target = new ArrayList<>();
        // Two passes keep the cache order: first by wordType "10010", then by showType "1".
        // Example: A(10010, "1"), B(10010, "0") and C(other, "1") yield only A.
        for (int i = 0; i < resource.size(); i++) {
            if (resource.get(i).wordType.equals("10010")) {
                target.add(resource.get(i));
            }
        }
        for (int i = 0; i < target.size(); i++) {
            AppWordConfig wordConfig = target.get(i);
            if (wordConfig.showType.equals("1")) {
                wordConfigs.add(wordConfig);
            }
        }
    }

    private void bindListeners() {
        closeButton.setOnClickListener(new ActivityCloseListener(this));
        // mainPart has its own listener, so taps inside it are taken by that view and don't reach
        // mainContainer's listener.
        mainPart.setOnClickListener(new NoOpClickListener(this));
        mainContainer.setOnClickListener(new DialogCloseListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));

    }

    /**
     * 文案分享至微信好友
     */
    final void shareToWeChat() {
        //打点
        String invitationTitle = "图文(" + wordConfigs.get(0).unid + ")";
        // Each share gets a new "1_" id whose parent is shareInvitationId, and the title records
        // the config's unid.
        secondInvitationId = "1_" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        sendTracking(new AppInvitationTrackingOnPack(secondInvitationId, "1",
                shareInvitationId, invitationTitle, "微信", userId));
        //内部分享
        String shareLink = wordConfigs.get(0).getWeChatJumpUrl() + "&ParentID=" + secondInvitationId;
        // Only the first filtered config is used, so wordConfigs must not be empty here. ParentID
        // carries the new share id inside the link before it is shortened.
        shareShortLink(shareLink, SHARE_MEDIA.WEIXIN, wordConfigs.get(0).getTitle(), wordConfigs.get(0).getDescript());
    }

    //用于调用分享
    private void shareShortLink(String jumpUrl, final SHARE_MEDIA channel, final String title, final String descript) {
        GenerateShortChainOnPack pack = new GenerateShortChainOnPack(jumpUrl);
        // Title, description and channel travel with the response listener that receives the short
        // link, and errors go to TimeoutErrorListener.
        Xml20DynamicRequest request = new Xml20DynamicRequest(1,
                pack.getGenerateShortChainUrl(), new ShortChainShareListener(this, title,
                descript, channel), new TimeoutErrorListener(this));
        request.setBody(pack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    //加载分享图片
    final UMImage buildShareImage(String imageUrl) {
        // A blank image URL falls back to AppWordConfig.DEF_IMAGEURL.
        if (StringUtils.isBlank(imageUrl)) {
            return new UMImage(context, AppWordConfig.DEF_IMAGEURL);
        } else {
            return new UMImage(context, imageUrl);
        }
    }

    //分享数据打点
    private void sendTracking(AppInvitationTrackingOnPack pack) {
        // Queued through RequestManager; nothing in this class waits on the result.
        FixedKeyBasicRequest request = new FixedKeyBasicRequest(1,
                pack.getAppInvitationTrackingUrl(), new EmptyResponseListener(this),
                new EmptyErrorListener(this));
        request.setBody(pack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only reports the click to the analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit slides out, pairing with the slide-in that start() uses.
        overridePendingTransition(0, R.anim.slide_out_top_to_bottom_400);
    }

    /**
     * Built during construction with this activity.
     */
    UMShareListener shareListener = new ShareFreeDialResultListener(this);
}
