/*
 * Shows the honor query page in a WebView and connects page JavaScript to native screens. onCreate
 * either loads the URL passed in EXTRA_URL or, when it is blank, posts a signed member-role query
 * whose listeners receive the result; loadWebView configures the view and appends the encoded
 * member id. The JsBridge object, exposed to scripts as "jumpjava", opens invite, VIP and audit
 * screens, and onActivityResult finishes or reloads when those return RESULT_OK. With a positive
 * CenterX extra the layout opens and closes with a circular reveal, and back presses first walk
 * the WebView history, keeping the title in step with urlHistory.
 */
package com.ixdarix.knowchat.activity.provide;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.web.CommonWebView;

import java.util.ArrayList;
import java.util.List;

public class HonorQueryWebviewActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**地址*/
    public static final String EXTRA_URL = "H5_URL";
    /**标题*/
    public static final String EXTRA_TITLE = "H5_TITLE";

    private CommonWebView webView;
    private String memberId="";
    private String url="";
    List<String> urlHistory=new ArrayList<String>();
    String title="";
    String cachedTitle="";
    TextView titleView;
    LinearLayout honorQueryLayout;
    int centerX;
    FrameLayout progressRing;
    private LinearLayout statusBar;

    /**
     * Sets no URL, title or CenterX extras, so onCreate falls back to requestHonorData, shows the
     * loading title and skips the reveal animation.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HonorQueryWebviewActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.provide_honor_query_webview_activity);
        memberId= PrefsCache.getMemberId();
        url=getIntent().getStringExtra(EXTRA_URL);
        title=getIntent().getStringExtra(EXTRA_TITLE);
        centerX=getIntent().getIntExtra("CenterX",0);
        honorQueryLayout=findViewById(R.id.llHonorQuery);
        statusBar=findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this,statusBar,"black");
        // Posting queues the start runnable to run after the current layout pass, when the
        // layout's width and height are no longer 0; createRevealAnimator sizes its circle from
        // them.
        if(centerX>0){
            honorQueryLayout.post(new AnimationStartRunnable(this));
        }

        ((ImageView)findViewById(R.id.ivCommonBack)).setOnClickListener(this);
        titleView=(TextView)findViewById(R.id.tvHonorTitle);
        progressRing=(FrameLayout)findViewById(R.id.fmProgressRing);
        // Shown before either load path starts; nothing in onCreate hides it again.
        progressRing.setVisibility(View.VISIBLE);
        // With no URL extra, a member-role query is sent instead of loading a page, and its
        // response and error listeners receive the result.
        if(StringUtils.isBlank(url)){
            requestHonorData();
        }else{
            loadWebView(url);
        }
        if(StringUtils.isBlank(title)) {
            titleView.setText(getString(R.string.kc_loading));
        }else {
            titleView.setText(title);
        }
    }

    private void requestHonorData() {
        MemberRoleTypeQuery memberRoleTypeQuery = new MemberRoleTypeQuery(memberId);
        SignedStringRequest honorQueryRequest = new SignedStringRequest(1,memberRoleTypeQuery.buildUrl(),
                new HonorQueryResponseListener(this),
                new HonorQueryErrorListener(this),
                new RetryParams(10000,1,1.0f));
        honorQueryRequest.setBody(memberRoleTypeQuery.toXml());
        // Tagging the request with this activity lets onDestroy's cancelRequests(this) drop it if
        // the screen closes before the reply arrives.
        RequestManager.getInstance().addRequestWithTag(honorQueryRequest, this);
    }

    /**
     * Package-visible so other classes in this package can call it once a URL is known; it looks
     * up the WebView itself, so webView stays null until the first call.
     */
    final void loadWebView(String url){
        webView=(CommonWebView)findViewById(R.id.wvHonor);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 支持viewport标签
        webSettings.setUseWideViewPort(true);
        // 页面缩放至屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        // 设置默认编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持js打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if(AndroidVersion.isAtLeastL()) {
            //设置web页面的http/https混合内容模式
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 在js中调用本地java方法
        webView.addJavascriptInterface(new JsBridge(), "jumpjava");
        webView.setWebViewClient(new HonorWebViewClient(this));
        HonorQueryChromeClient webViewChromeClient = new HonorQueryChromeClient(this);
        webView.setWebChromeClient(webViewChromeClient);

        // The encoded member id is concatenated straight onto the URL with no separator, so the
        // URL passed in must already end where the id belongs, for example after a query parameter
        // name and '='.
        String encryptMemberId = StringUtils.encryptAndEncode(memberId);
        webView.loadUrl(url + encryptMemberId);
        // init神策数据埋点js桥接
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false, false);
    }

    /**
     * Object handed to the page as "jumpjava"; its annotated methods are invoked on a WebView
     * background thread, not the main thread.
     */
    final class JsBridge {
        final HonorQueryWebviewActivity activity = HonorQueryWebviewActivity.this;

        public JsBridge() {
        }

        /**
         * 邀请好友
         */
        @android.webkit.JavascriptInterface
        public void InviteFriends() {
            BaseBrowserH5Activity.startWithAccess(HonorQueryWebviewActivity.this,"邀请好友",
                    ServerConfig.INVITE_FRIENDS_URL,"女神权益页");//邀请好友落地页
        }

        /**
         * @param auditFeedback 不为空时弹窗显示该内容
         */
        @android.webkit.JavascriptInterface
        public void HonorApplySubmit(String auditFeedback){
            // 埋点
            Analytics.track("ApplyAnchor");
            // Non-empty feedback shows a dialog with cancel and go-to-certification buttons
            // instead of opening the audit page; null or empty feedback goes straight to the
            // gender-specific audit screen.
            if(StringUtils.isNotEmpty(auditFeedback)){
                CommonDialogBuilder dropOutDialog = new CommonDialogBuilder(HonorQueryWebviewActivity.this).create();
                dropOutDialog.setTitleText(auditFeedback);
                dropOutDialog.setNegativeButton(getString(R.string.kc_cancel), new HonorQueryClickListener(this));
                dropOutDialog.setPositiveButton(getString(R.string.kc_goto_certification), new IdentityVerifyClickListener(this));
                dropOutDialog.show();
            }else {
               openSubmitAuditPage();
            }
        }

        /**
         * 进入男神或女神申请页面
         */
        private void openSubmitAuditPage() {
            // Any stored gender other than "Female" or "Male", including null, opens nothing. Both
            // screens use request code 0x1001, which onActivityResult answers by finishing this
            // page on RESULT_OK.
            String gender = EncryptedPrefs.getString(ConfigKeys.GENDER);
            if ("Female".equals(gender)) {
                startActivityForResult(new Intent(HonorQueryWebviewActivity.this, HonorMsSubmitAuditActivity.class), 0x1001);
            } else if ("Male".equals(gender)) {
                startActivityForResult(new Intent(HonorQueryWebviewActivity.this, HonorMrSubmitAuditActivity.class), 0x1001);
            }
        }

        /**
         * 购买VIP
         */
        @android.webkit.JavascriptInterface
        public void BuyVIP(){
            MineVIPActivity.launch(HonorQueryWebviewActivity.this, 9);
        }

        /**
         * 购买VIP弹窗
         */
        @android.webkit.JavascriptInterface
        public void BuyVIPPopup(){
            showVipPayDialog();
        }

        /**
         * 读取图片
         */
        @android.webkit.JavascriptInterface
        public String ReadImgData(String data){
            return FileUtils.readImageData(HonorQueryWebviewActivity.this,data);
        }

        /**
         * 写图片
         */
        @android.webkit.JavascriptInterface
        public void WriterImgData(String savePath, String data){
            FileUtils.writeImageData(HonorQueryWebviewActivity.this,savePath,data);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1001 comes from the audit screens opened by openSubmitAuditPage, and a successful
        // result closes this page; 0x1002 on success reloads the current web page.
        switch (requestCode){
            case 0x1001:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case 0x1002:
                if (resultCode == RESULT_OK) {
                    webView.reload();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹出VIP支付对话框
     */
    private void showVipPayDialog() {
        // Female members get the SVIP package dialog, everyone else the VIP one.
        if(PrefsCache.isFemale()){
            SVipPayPackageDialogActivity.start(this, 0x09);
        }else {
            VipPayPackageDialogActivity.start(this, 0x09);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // The back icon goes through onBackPressed, so it also walks web history and plays the
        // exit reveal.
        if (id == R.id.ivCommonBack) {
            onBackPressed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // Example: urlHistory [A, B] with title B → goBack, B is removed and the title becomes A;
        // if the title already reads A the method returns early. With one or no entries the title
        // is left unchanged.
        if (webView!=null && webView.canGoBack()) {
            webView.goBack();
            if(urlHistory.size()>1) {
                urlHistory.remove(urlHistory.size() - 1);
                String newTitle = urlHistory.get(urlHistory.size() - 1);
                if (StringUtils.isEqual(newTitle, titleView.getText().toString())) {
                    return;
                }
                titleView.setText(newTitle);
            }
        }else{
            // Once web history is exhausted, Lollipop and later with a positive CenterX play the
            // closing reveal instead of calling super; the listener attached in
            // createRevealAnimator handles that animation's end.
            if(AndroidVersion.isAtLeastL()) {
                if (centerX > 0) {
                    // 关闭界面时执行
                    Animator exitAnimator = createRevealAnimator(honorQueryLayout, true,centerX,44);
                    if (null != exitAnimator){
                        exitAnimator.start();
                    }
                } else {
                    super.onBackPressed();
                }
            }else{
                super.onBackPressed();
            }
        }
    }

    /**
     * The radius runs between 0 and the view's diagonal, which reaches every corner from any
     * centre inside the view; e.g. a 1080×1920 view gives hypot ≈ 2203. reverse swaps start and
     * end, so one method builds both opening (0 → diagonal) and closing (diagonal → 0) animations.
     * Returns null once the activity is destroyed, so callers must check for null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    final Animator createRevealAnimator(final View v, boolean reverse,int centerX,int centerY) {
        final float finalRadius;
        final float initialRadius;
        finalRadius = (float) Math.hypot(v.getHeight(), v.getWidth());
        initialRadius = 0;
        final float startRadius = reverse ? finalRadius : initialRadius;
        final float endRadius = reverse ? initialRadius : finalRadius;

        if (isDestroyedCompatible()) {
            return null;
        }
        Animator animator = ViewAnimationUtils.createCircularReveal(v, centerX, centerY,
                startRadius, endRadius);
        animator.setDuration(600);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // 收起动画时监听动画结束
        if (reverse) {
            // Only the closing animation gets ExitAnimatorListener.
            animator.addListener(new ExitAnimatorListener(this));
        }
        return animator;
    }

    @Override
    protected void onDestroy() {
        // Cancels any honor query still tagged with this activity, then destroys the WebView and
        // clears the field so onBackPressed's null check treats it as gone.
        RequestManager.getInstance().cancelRequests(this);
        if(webView!=null){
            webView.destroy();
            webView=null;
        }
        super.onDestroy();
    }
}
