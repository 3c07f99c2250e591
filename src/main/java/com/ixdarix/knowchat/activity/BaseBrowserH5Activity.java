/*
 * Hosts an H5 page in a CommonWebView and exposes a JavaScript bridge that lets the page open
 * native screens, share, place calls and read or write small stored values. Static start helpers
 * pack the title, URL and flags into an Intent. onCreate reads them, may append the encoded member
 * id to the URL and may send an invitation tracking request, then initViews configures and loads
 * the web view. JsBridge methods reach activity state through shared fields such as shareDialog,
 * shareContent, progressRing and handler, and they hop to the UI thread where views are touched.
 * onDestroy unregisters from EventBus, dismisses dialogs, cancels tagged requests and destroys the
 * web view.
 */
package com.ixdarix.knowchat.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicReleaseActivity;
import com.ixdarix.knowchat.activity.discover.dialog.QrCodeDialog;
import com.ixdarix.knowchat.activity.discover.dialog.ShareDialog;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.activity.invite.InviteDetailsActivity;
import com.ixdarix.knowchat.activity.invite.InviteExchangeActivity;
import com.ixdarix.knowchat.activity.invite.InviteShareDialogActivity;
import com.ixdarix.knowchat.activity.invite.InviteWithdrawActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.activity.mine.MyInviteActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.mine.setup.FeedbackActivity;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.activity.provide.HonorMrSubmitAuditActivity;
import com.ixdarix.knowchat.activity.provide.HonorMsSubmitAuditActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.TaskOfMembersModifyRequest;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.event.CodeHolder;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.coupons.CouponsActivity;
import com.ixdarix.knowchat.group.invite.MixWithDrawExchActivity;
import com.ixdarix.knowchat.group.mine.goddess.FreeGoddessActivity;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network.onpack.tracking.AppInvitationTrackingOnPack;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.web.CommonWebView;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 简介：浏览器
 */
@SuppressLint({"JavascriptInterface","SetJavaScriptEnabled"})
public class BaseBrowserH5Activity extends BaseActivity {

    // Intent extra keys shared by every start helper and read back in onCreate.
    public static final String EXTRA_WEB_URL = "webUrl";
    public static final String EXTRA_TITLE_NAME = "titleName";

    // Always this activity, set at the top of onCreate; the bridge and dialogs use it as their
    // Context.
    Context context;

    private ImageView backButton;
    private TextView titleView;
    private View loadingErrorLayout;
    FrameLayout progressRing;
    private LinearLayout statusBar;
    CommonWebView webView;
    QrCodeDialog actionDialog;

    // Logged-in member id read in onCreate; compared with ids sent by the page so a user cannot
    // call or message themself.
    private String userId;
    String pageTitle;
    String extraText;
    private String webUrl;
    String loadedUrl;
    // Copied from the "AutoAddParams" extra, which defaults to true when absent.
    private boolean autoAddParams;

    private RechargePackageDialog walletDialog;

    // Kept in step with onResume and onPause so InviteWordObtain only opens the share dialog while
    // the page is in the foreground.
    private boolean isResumed = true;

    // Stays "" unless the title is the invite string, in which case it takes the "access" extra,
    // which is null if that extra was never put.
    private String accessParam = "";

    // Created with the activity on the main thread, so posted runnables run on the UI thread;
    // onDestroy clears it and sets it to null.
    private Handler handler = new Handler();

    // Text handed over by InviteToShareV1 and used later when InviteWordObtain opens the invite
    // share dialog.
    private String shareContent = "";

    // Opens the page with an empty title and with the member id appended to the URL.
    public static void start(Context context, String webUrl) {
        startWithAutoParams(context, webUrl, true);
    }

    /**
     * 启动页面
     *
     * @param context
     * @param webUrl
     * @param autoAddParams 是否自动增加用户ID
     */
    public static void startWithAutoParams(Context context, String webUrl, boolean autoAddParams) {
        // Passes "" as the title, so the title bar starts empty until the page sets it.
        startWithUrl(context, "", webUrl, autoAddParams);
    }

    // Because the title is "" or a caller value, tracking only happens here when a caller passes
    // the exact invite title.
    public static void startWithUrl(Context context, String titleName, String webUrl, boolean autoAddParams) {
        Intent in = new Intent(context, BaseBrowserH5Activity.class);
        in.putExtra(EXTRA_TITLE_NAME, titleName);
        in.putExtra(EXTRA_WEB_URL, webUrl);
        in.putExtra("AutoAddParams", autoAddParams);
        context.startActivity(in);
    }

    // Puts no "AutoAddParams" extra, so onCreate still appends the member id; with the invite
    // title the "access" value also goes into the tracking request.
    public static void startWithAccess(Context context, String titleName, String webUrl, String access) {
        Intent in = new Intent(context, BaseBrowserH5Activity.class);
        in.putExtra(EXTRA_TITLE_NAME, titleName);
        in.putExtra(EXTRA_WEB_URL, webUrl);
        in.putExtra("access", access);
        context.startActivity(in);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        setContentView(R.layout.base_browser_webview_activity);
        // Read before appendInviteId runs, which encrypts and encodes this value into the URL.
        userId = PrefsCache.getMemberId();

        // Must exist before any bridge call reaches startCallWithPermission or requestRecordAudio.
        permissionRequester = new RxPermissions(this);

        Intent intent = getIntent();
        pageTitle = intent.getStringExtra(EXTRA_TITLE_NAME);
        webUrl = intent.getStringExtra(EXTRA_WEB_URL);
        // Tracking only happens for the invite page title, such as a page opened by MakeMoney,
        // InviteFriends or InvitedPeople.
        if (StringUtils.isNotEmpty(pageTitle) && pageTitle.equals("邀请好友")) {
            accessParam = intent.getStringExtra("access");
            trackAppInvitation();
        }
        autoAddParams = intent.getBooleanExtra("AutoAddParams", true);

        if (autoAddParams) {
            // Has to run before initViews, because initViews loads whatever webUrl holds at that
            // moment.
            appendInviteId(webUrl);
        }

        initViews();

        List<AppWordConfig> appWordConfigList = AppWordConfigCache.getAppWordConfigList(context);
        // Refreshes the word config cache once when it is missing or empty, so DoInvited,
        // InviteToShare and InviteToShareV1 later find entries.
        if (null == appWordConfigList || appWordConfigList.size() == 0) {
            new AppWordConfigCache().refresh(this);
        }

        // Registered after initViews, so InviteWordObtain can always reach progressRing.
        EventBus.getDefault().register(this);

        // Hands the web view to the analytics SDK, with both flags set to false.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false, false);
    }

    // Builds a tracking id of "0_" and the 32 upper-case hex digits of a random UUID with dashes
    // removed, and saves it in encrypted prefs before sending it. The member id fills two request
    // fields and accessParam another.
    private void trackAppInvitation() {
        String sign = "0";
        String trackingId = sign + "_" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        EncryptedPrefs.putString("AppInvitationTracking_0", trackingId);
        AppInvitationTrackingOnPack onPack = new AppInvitationTrackingOnPack(trackingId, sign, "",
                PrefsCache.getMemberId(), accessParam, PrefsCache.getMemberId());
        FixedKeyBasicRequest request =
                new FixedKeyBasicRequest(1, onPack.getAppInvitationTrackingUrl(),
                        new BaseBrowserResponseListener(this), new IgnoreErrorListener(this));
        // The body is the XML from the tracking object; the request is queued without a tag, so
        // onDestroy does not cancel it.
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    // Adds the encoded member id as ID. For example "page" becomes "page?ID=x", "page?a=1" becomes
    // "page?a=1&ID=x", and a URL that already contains "?ID=" gets x appended to its end. An empty
    // or null URL leaves webUrl as it is.
    private void appendInviteId(String mWebUrl) {
        if (StringUtils.isNotEmpty(mWebUrl)) {
            String userId = StringUtils.encryptAndEncode(this.userId);
            if (mWebUrl.contains("?")) {
                if(!mWebUrl.contains("?ID=")){
                    mWebUrl += "&ID=" + userId;
                }else{
                    mWebUrl += userId;
                }
            } else {
                mWebUrl += "?ID=" + userId;
            }
            webUrl = mWebUrl;
        }
    }

    // Binds views, sets up the web view and loads webUrl; the progress ring is shown here and
    // hidden later through hideProgress or the retry and event paths.
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.ivCommonBack);
        backButton.setOnClickListener(this);

        loadingErrorLayout = findView(R.id.loadingErrorLayout);
        findView(R.id.tvErrorTryAgain).setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tvBaseBrowserWebviewTitle);
        titleView.setText(pageTitle);
        webView = (CommonWebView) findViewById(R.id.wvBaseBrowser);
        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.VISIBLE);

        //以下开始系统状态栏适配处理
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
        //以上结束系统状态栏适配处理

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on for the page to call the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Skips the HTTP cache, so every load and reload fetches the page again.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // From Android 5.0 on, compatibility mode lets an HTTPS page still load some HTTP content.
        if (AndroidVersion.isAtLeastL()) { //Android5.0以上则要解决Mixed Content问题
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Pages reach the bridge as window.jumpjava; each @JavascriptInterface method becomes
        // callable by that name.
        webView.addJavascriptInterface(new JsBridge(), "jumpjava");
        webView.setWebViewClient(new BaseBrowserWebViewClient(this));
        webView.setWebChromeClient(new BaseBrowserWebChromeClient(this));
        webView.setDownloadListener(new BaseBrowserDownloadListener(this));
        // 加载显示
        Logger.info("webURL=" + webUrl);
        // Loads the URL as possibly changed by appendInviteId.
        webView.loadUrl(webUrl);
    }

    // WebView calls these methods on its own JavaScript thread, not the UI thread, so methods that
    // touch views post to handler or runOnUiThread.
    final class JsBridge {

        final BaseBrowserH5Activity activity = BaseBrowserH5Activity.this;

        public JsBridge() {
        }

        @JavascriptInterface
        public void ConvertAndWithdraw() {
            MixWithDrawExchActivity.start(context);
        }

        @JavascriptInterface
        public void MyWallet() {
            MainFrameActivity.start(context, 4097, 4);
        }

        @JavascriptInterface
        public void MyCoupon() {
            CouponsActivity.start(context);
        }

        @JavascriptInterface
        public void MakeMoney() {
            // Opens a new browser instance on the invite URL with access "banner", which makes
            // that instance send the tracking request.
            startWithAccess(context, "邀请好友", ServerConfig.INVITE_URL, "banner");
        }

        @JavascriptInterface
        public void Feedback() {
            startActivity(new Intent(context, FeedbackActivity.class));
        }

        @JavascriptInterface
        public void ProvidechatComment() {
            AppHelper.openAppMarket(context);
        }

        @JavascriptInterface
        public void MemberCertificate() {
            context.startActivity(new Intent(context, PhotoCertificationActivity.class));
        }

        @JavascriptInterface
        public void DynamicPublish() {
            DynamicReleaseActivity.launch(context);
        }

        @JavascriptInterface
        public void Mine() {
            // Closes this page; the screen below it shows again.
            finish();
        }

        @JavascriptInterface
        public void InviteFriends() {
            startWithAccess(context, "邀请好友", ServerConfig.INVITE_URL, "banner");
        }

        @JavascriptInterface
        public void InvitedPeople() {
            startWithAccess(context, "邀请好友", ServerConfig.INVITE_URL, "banner");
        }

        @JavascriptInterface
        public void TaskDeal(String url) {
            // Runs the load on the UI thread through handler, since the WebView may not be touched
            // from the bridge thread.
            handler.post(new BaseBrowserLoadUrlRunnable(this, url));
        }

        @JavascriptInterface
        public void PersonalCredit() {
        }

        @JavascriptInterface
        public void BindingTel() {
            context.startActivity(new Intent(context, AccountBindActivity.class));
        }

        @JavascriptInterface
        public void BindingWeChat() {
            context.startActivity(new Intent(context, AccountBindActivity.class));
        }

        @JavascriptInterface
        public void BindingQQ() {
            context.startActivity(new Intent(context, AccountBindActivity.class));
        }

        @JavascriptInterface
        public void BuyVIP() {
            MineVIPActivity.launch(context, 9);
        }

        @JavascriptInterface
        public void BuyVIPPopup() {
            showVipPayPackage();
        }

        @JavascriptInterface
        public void HonorApply() {
            Intent intent = new Intent(context, HonorQueryWebviewActivity.class);
            startActivity(intent);
        }

        /**
         * With non-empty info, shows a dialog titled with that text, with cancel and
         * go-to-certification buttons; with empty info, goes straight to the gender-based submit
         * screen.
         */
        @JavascriptInterface
        public void HonorApplySubmit(String info) {
            if (StringUtils.isNotEmpty(info)) {
                CommonDialogBuilder builder = new CommonDialogBuilder(context);
                final CommonDialogBuilder dialog = builder.create();
                dialog.setTitleText(info);
                dialog.setNegativeButton(getString(R.string.kc_cancel), new BaseBrowserTrackClickListener(this));
                dialog.setPositiveButton(getString(R.string.kc_goto_certification), new IdentityAuthClickListener(this));
                dialog.show();
            } else {
                startHonorSubmitByGender();
            }
        }

        /**
         * Chooses the submit screen from the stored gender; any value other than "Female" or
         * "Male" opens nothing. Both use request code 4097, which onActivityResult does not reload
         * on.
         */
        private void startHonorSubmitByGender() {
            String gender = EncryptedPrefs.getString(ConfigKeys.GENDER);
            if("Female".equals(gender)){
                startActivityForResult(new Intent(context, HonorMsSubmitAuditActivity.class), 4097);
            }else if("Male".equals(gender)){
                startActivityForResult(new Intent(context, HonorMrSubmitAuditActivity.class), 4097);
            }
        }

        @JavascriptInterface
        public void ProvideChatHall() {
            // Opens the main frame with request code 4097 and tab 1, then closes this page.
            MainFrameActivity.start(context, 4097, 1);
            finish();
        }

        @JavascriptInterface
        public void ConsumeChatHall() {
            // The event is posted before the main frame starts, so a subscriber that is already
            // registered receives it.
            EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
            MainFrameActivity.start(context, 4097, 1);
            finish();
        }

        @JavascriptInterface
        public void AcquireChatHall() {
            EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
            MainFrameActivity.start(context, 4097, 1);
            finish();
        }

        @JavascriptInterface
        public void Recharge() {
            context.startActivity(new Intent(context, RechargeActivity.class));
        }

        /**
         * Ignores an empty member id, and shows a toast when the id is the user's own. An empty
         * signId falls back to "PV" as the pay channel.
         */
        @JavascriptInterface
        public void StartCall(String memberId, String signId) {
            if (StringUtils.isNotEmpty(memberId)) {
                if (userId.equals(memberId)) {
                    ToastUtils.showToastText(context, "无法与自己进行拨打");
                } else {
                    if (StringUtils.isEmpty(signId)) {
                        startCallWithPermission(memberId, "PV");
                    } else {
                        startCallWithPermission(memberId, signId);
                    }
                }
            }
        }

        @JavascriptInterface
        public void PrivateChat(String privateMemberId, String name, String headImg) {
            // All three values must be non-empty, or nothing happens.
            if (StringUtils.isNotEmpty(privateMemberId) && StringUtils.isNotEmpty(name) && StringUtils.isNotEmpty(headImg)) {
                if (userId.equals(privateMemberId)) {
                    ToastUtils.showToastText(context, "无法与自己发起私信");
                    return;
                }
                NoticePersonActivity.launch(context, "其他", privateMemberId, name, headImg);
            }
        }

        @JavascriptInterface
        public void RankList() {
            context.startActivity(new Intent(context, CharmListActivity.class));
        }

        @JavascriptInterface
        public void PersonalPage() {
            PersonHomeActivity.start(context, userId);
        }

        /**
         * Reuses the shared dialog without the QR item and fills it from the page arguments before
         * showing it.
         */
        @JavascriptInterface
        public void H5SharePopup(String shareTitle, String shareContent, String jumpUrl, String imageUrl) {
            shareDialog = getShareDialog(false);
            shareDialog.setShareTitle(shareTitle);
            shareDialog.setShareDescription(shareContent);
            shareDialog.setJumpUrl(jumpUrl);
            shareDialog.setShareImageUrl(imageUrl);
            shareDialog.show();
        }

        /**
         * @param platform     1001表示微信，1002表示QQ，1003表示朋友圈，1004表示QQ空间
         * @param title        标题
         * @param descript     描述
         * @param jumpUrl      路由地址
         * @param thumbnailUrl 图片url
         */
        @JavascriptInterface
        public void H5SharePopupNew(String platform, String title, String descript, String jumpUrl, String thumbnailUrl) {

            // Maps the platform code to a share target; an unknown code leaves it null.
            SHARE_MEDIA share_media = null;
            if ("1001".equals(platform)) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else if ("1002".equals(platform)) {
                share_media = SHARE_MEDIA.QQ;
            } else if ("1003".equals(platform)) {
                share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
            } else if ("1004".equals(platform)) {
                share_media = SHARE_MEDIA.QZONE;
            }

            // Stops when platform is null or any text argument is blank, checked after the mapping
            // above.
            if (platform == null || StringUtils.isAnyBlank(title, descript, jumpUrl, thumbnailUrl)) {
                return;
            }

            shareWeb(share_media, title, descript, jumpUrl, thumbnailUrl);
        }

        @JavascriptInterface
        public void MemberPage(String memberId) {
            PersonHomeActivity.start(context, memberId);
        }

        @JavascriptInterface
        public void MineFreeDialList() {
            FreeGoddessActivity.start(context);
        }

        @JavascriptInterface
        public void MyInvitedList() {
            context.startActivity(new Intent(context, MyInviteActivity.class));
        }

        /**
         * Uses word config "10007"; the jump URL is the config's jumpUrl with the member id joined
         * on directly. If that config is missing, the reused dialog shows whatever content it held
         * before.
         */
        @JavascriptInterface
        public void DoInvited() {
            shareDialog = getShareDialog(true);
            String configIndex = "10007";
            AppWordConfig appWordConfig = AppWordConfigCache.getAppWordConfig(context, configIndex, false);
            if (appWordConfig != null) {
                shareDialog.setShareTitle(appWordConfig.title);
                shareDialog.setShareDescription(appWordConfig.descript);
                shareDialog.setJumpUrl(appWordConfig.jumpUrl + userId);
                shareDialog.setShareImageUrl(appWordConfig.imageUrl);
            }
            shareDialog.show();
        }

        @JavascriptInterface
        public void InviteToShare(String gender) {
            shareDialog = getShareDialog(true);
            String configIndex = "10007";
            // The gender picks the dialog title and the config index: "Male" gives "10010",
            // "Female" gives "10011", anything else keeps "10007" with no title change.
            if ("Male".equals(gender)) {
                shareDialog.setTitle("邀请男生，加入知聊");
                configIndex = "10010";
            } else if ("Female".equals(gender)) {
                shareDialog.setTitle("邀请女生，加入知聊");
                configIndex = "10011";
            }
            AppWordConfig appWordConfig = AppWordConfigCache.getAppWordConfig(context, configIndex, false);
            if (appWordConfig != null) {
                shareDialog.setShareTitle(appWordConfig.title);
                shareDialog.setShareDescription(appWordConfig.descript);
                shareDialog.setJumpUrl(appWordConfig.jumpUrl + userId);
                shareDialog.setShareImageUrl(appWordConfig.imageUrl);
            }
            shareDialog.show();
        }

        @JavascriptInterface
        public void InviteToShareV1(String text) {
            // Saved first so InviteWordObtain can use it later when the config list is empty now.
            shareContent = text;
            List<AppWordConfig> appWordConfigList = AppWordConfigCache.getAppWordConfigList(context);
            // With no word configs yet, shows progress on the UI thread and returns; the share
            // dialog then opens from InviteWordObtain.
            if (null == appWordConfigList || appWordConfigList.size() == 0) {
                runOnUiThread(new BaseBrowserShowProgressRunnable(this));
                return;
            }
            InviteShareDialogActivity.launchWithGender(context, shareContent);
        }

        @JavascriptInterface
        public void InviteToAwardListV1() {
            InviteDetailsActivity.start(context);
        }

        //提现	InviteToWithdraw
        //兑换	InviteToConvert
        @JavascriptInterface
        public void InviteToWithdraw() {
            InviteWithdrawActivity.start(context);
        }

        @JavascriptInterface
        public void InviteToConvert() {
            InviteExchangeActivity.start(context);
        }

        @JavascriptInterface
        public void RechargePopup() {
            // Moves the work onto the UI thread before it runs.
            runOnUiThread(new BaseBrowserRefreshRunnable(this));
        }

        /**
         * Returns the stored value and only writes newHelpFinish while the stored value is still
         * 0. For example, with 0 stored a call with 3 returns 0 and stores 3, and every later call
         * returns 3 whatever it passes.
         */
        @JavascriptInterface
        public int GetHelpFinish(int newHelpFinish) {
            int helpFinish = EncryptedPrefs.getIntWithDefault(ConfigKeys.GET_HELP_FINISH, 0);
            if(helpFinish == 0){
                EncryptedPrefs.putInt(ConfigKeys.GET_HELP_FINISH, newHelpFinish);
            }
            return  helpFinish;
        }

        @JavascriptInterface
        public String ReadImgData(String fileUrl) {
            // The page passes the path; the result goes back to JavaScript as a string.
            return FileUtils.readImageData(context, fileUrl);
        }

        @JavascriptInterface
        public void WriterImgData(String basePath, String imgData) {
            FileUtils.writeImageData(context, basePath, imgData);
        }
    }

    // Female members get the SVIP package screen and all others the VIP one, both with source code
    // 9.
    private void showVipPayPackage() {
        if (PrefsCache.isFemale()) {
            SVipPayPackageDialogActivity.start(context, 9);
        } else {
            VipPayPackageDialogActivity.start(context, 9);
        }
    }

    /**
     * 权限请求
     */
    private RxPermissions permissionRequester;

    // Only makes the error layout visible; the retry button in onClick hides it again and reloads.
    final void showErrorPage() {
        loadingErrorLayout.setVisibility(View.VISIBLE);
    }

    // true shows the recharge dialog, creating it once and skipping it if the activity is already
    // destroyed; false dismisses and drops it only when it is showing. onDestroy calls it with
    // false.
    final void showInsufficientBalanceDialog(boolean visible) {
        if (visible) {
            if (!isDestroyedCompatible()) {
                if (walletDialog == null) {
                    EntranceTag entranceTag = new EntranceTag("任务奖励页面", "余额不足");
                    walletDialog = new RechargePackageDialog(context, getString(R.string.kc_no_enough_money), entranceTag);
                }
                walletDialog.show();
            }
        } else if (walletDialog != null && walletDialog.isShowing()) {
            walletDialog.dismiss();
            walletDialog = null;
        }
    }

    /**
     * 检查权限后发起拨打
     */
    private void startCallWithPermission(String inviteMemberId, String payChannel) {
        // From Android 6.0 on, runtime permissions are requested first; older versions submit the
        // call order straight away.
        if (PermissionUtils.isOverMarshmallow()) {
            requestCameraPermission(inviteMemberId, payChannel);
        } else {
            submitCallOrder(inviteMemberId, payChannel);
        }
    }

    private void requestCameraPermission(String inviteMemberId, String payChannel) {
        // The camera permission is asked first; the callback gets the member id and pay channel so
        // it can continue the call flow.
        io.reactivex.Observable.just("android.permission.CAMERA")
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                //先申请摄像头在申请麦克风
                .flatMap(permission -> requestPermission(permission))
                .subscribe(new BaseBrowserPermissionCallback(this, inviteMemberId, payChannel));
    }

    private io.reactivex.ObservableSource requestPermission(String permission) throws Exception {
        return permissionRequester.request(permission);
    }

    @SuppressLint("CheckResult")
    final void requestRecordAudio(String inviteMemberId, String payChannel) {
        // Asks for the microphone and passes the member id and pay channel on to the callback.
        permissionRequester.request("android.permission.RECORD_AUDIO").subscribe(new RecordAudioPermissionCallback(this, inviteMemberId, payChannel));
    }

    // Sends the call check with the user, the callee, the pay channel and the "HonorWebPage"
    // source. The request is tagged with this activity, so onDestroy cancels it.
    final void submitCallOrder(String inviteMemberId, String payChannel) {
        OfferCallVerify mOfferCallVerify =
                new OfferCallVerify(userId, inviteMemberId, payChannel, "0", "0", "0", "HonorWebPage");
        SignedStringRequest request = new SignedStringRequest(1, mOfferCallVerify.buildRequestUrl(),
                new PayResponseListener(this, inviteMemberId, payChannel), new BaseBrowserErrorListener(this), null);
        request.setBody(mOfferCallVerify.buildXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    // servicer "NIM" chooses the offer dialers and any other value chooses the plain ones; within
    // each, "PA" means audio and every other channel means video.
    final void launchCallDialer(String inviteMemberId, String servicer, OfferCallVerify occ, String payChannel) {
        ProvideCallInfo provideCallInfo =
                new ProvideCallInfo(userId, inviteMemberId, occ.nickname, occ.iconImage);
        if ("NIM".equals(servicer)) {
            if ("PA".equals(payChannel)) {
                NimOfferAudioDialerActivity.launchActivity(context, provideCallInfo);
            } else {
                NimOfferVideoDialerActivity.launchActivity(context, provideCallInfo);
            }
        } else {
            if ("PA".equals(payChannel)) {
                NimAudioDialerActivity.startDialing(context, provideCallInfo, "H5");
            } else {
                NimVideoDialerActivity.startDialer(context, provideCallInfo, "H5");
            }
        }
    }

    // Runs on the main thread through EventBus. It opens the invite share dialog only for code 1
    // while resumed, and it always hides the progress ring.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void InviteWordObtain(CodeHolder holder) {
        if (holder.code == 1 && isResumed) {
            InviteShareDialogActivity.launchWithGender(context, shareContent);
        }
        progressRing.setVisibility(View.GONE);
    }

    private ShareDialog shareDialog;

    // Keeps one dialog per activity. Invite mode adds the QR code item and other modes clear it;
    // the share listener is replaced on every call.
    private ShareDialog getShareDialog(boolean isInviteModel) {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(context);
        }
        if (isInviteModel) {
            shareDialog.setQrCodeItem(new BaseBrowserDialogCallback(this));
        } else {
            shareDialog.setQrCodeItem(null);
        }
        shareDialog.setUmengListener(new BaseBrowserShareListener(this));
        return shareDialog;
    }

    // The parameter shadows the field: this.userId is the logged-in member and userId is the
    // member the page asked about. The progress ring is shown until a listener hides it.
    final void loadUserInfo(String userId) {
        progressRing.setVisibility(View.VISIBLE);
        TaskOfMembersModifyRequest mTaskOfMembersModifyRequest =
                new TaskOfMembersModifyRequest(this.userId, userId);
        SignedStringRequest request =
                new SignedStringRequest(1, mTaskOfMembersModifyRequest.createRequestUrl(),
                        new BaseBrowserRewardListener(this), new BaseBrowserErrorDismissListener(this), null);
        request.setBody(mTaskOfMembersModifyRequest.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void setPageTitle(String title) {
        titleView.setText(title);
    }

    private boolean needsReload = true;

    // Walks back through the web history first and only closes the activity when there is none.
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCommonBack:
                onBackPressed();
                break;
            // Retry hides the error layout, shows the ring again and reloads the current page.
            case R.id.tvErrorTryAgain:
                loadingErrorLayout.setVisibility(View.GONE);
                progressRing.setVisibility(View.VISIBLE);
                webView.reload();
                break;
        }
        // Reports every click to the analytics helper after handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        if (!needsReload) {
            needsReload = false;
            webView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    protected void onDestroy() {
        // Unregistered first so no EventBus event reaches views that are being torn down.
        EventBus.getDefault().unregister(this);
        showInsufficientBalanceDialog(false);
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Cancels only requests added with this activity as their tag, as submitCallOrder does;
        // tracking and loadUserInfo requests are untagged.
        RequestManager.getInstance().cancelRequests(this);
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (handler != null) {
            // A null token removes every pending runnable and message, so no posted load reaches
            // the destroyed web view.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    /**
     * 友盟分享回调
     *
     * @param requestCode 回调请求码
     * @param resultCode  回调结果码
     * @param data        回调Intent体
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first; request 4098 with RESULT_OK also reloads the
        // page.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4098 && resultCode == RESULT_OK) {
            if (webView != null) {
                webView.reload();
            }
        }
    }

    /**
     * 发起分享
     * @param platform 分享平台
     * @param descript 分享描述
     * @param share_url 分享网页链接
     * @param title 分享标题
     * @param thumbnailUrl 分享缩略图链接
     */
    private void shareWeb(SHARE_MEDIA platform, String title, String descript, String share_url, String thumbnailUrl) {
        // context is this activity, so the cast holds. Any exception from building or sending the
        // share is printed and swallowed.
        try {
            UMImage thumb = new UMImage(context, thumbnailUrl);
            UMWeb web = new UMWeb(share_url, title, descript, thumb);
            new ShareAction((Activity) context)
                    .setPlatform(platform)
                    .withText(descript)
                    .withMedia(web)
                    .setCallback(new BaseBrowserShareListener(this)).share();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Safe to call from any thread, because the runnable is posted to the UI thread.
    final void hideProgress() {
        runOnUiThread(new HideProgressRunnable(this));
    }

}
