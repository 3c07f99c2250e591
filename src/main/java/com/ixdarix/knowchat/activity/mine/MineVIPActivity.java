/*
 * Hosts the VIP page in a web view and lets that page open native payment screens. Callers pass an
 * access code through launch, and onCreate reads it back. The user id is kept as a token that
 * onResume encrypts, encodes and appends to the VIP page address. The page calls back through a
 * JsBridge registered as "jumpjava": VIPPay opens the pay dialog and sets payStarted, BuyVIPPopup
 * opens a package dialog, and two other methods read and write image data. onResume reloads the
 * page on every resume except the first one after VIPPay starts a payment, so the page the user
 * paid from stays in place.
 */
package com.ixdarix.knowchat.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.topack.VIPPayToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.web.CommonWebView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VIP
 *
 */
public class MineVIPActivity extends BaseActivity {

    /**
     * Compile-time check that launch receives one of the fifteen codes below. SOURCE retention
     * means the annotation is dropped from the compiled class.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ACCESS_CODE_1, ACCESS_CODE_2, ACCESS_CODE_3, ACCESS_CODE_4, ACCESS_CODE_5, ACCESS_CODE_6,
            ACCESS_CODE_7, ACCESS_CODE_8, ACCESS_CODE_9, ACCESS_CODE_10, ACCESS_CODE_11, ACCESS_CODE_12,
            ACCESS_CODE_13, ACCESS_CODE_14, ACCESS_CODE_15})
    public @interface AccessType {
    }

    public static final int ACCESS_CODE_1 = 1;

    public static final int ACCESS_CODE_2 = 2;

    public static final int ACCESS_CODE_3 = 3;

    public static final int ACCESS_CODE_4 = 4;

    public static final int ACCESS_CODE_5 = 5;

    public static final int ACCESS_CODE_6 = 6;

    public static final int ACCESS_CODE_7 = 7;

    public static final int ACCESS_CODE_8 = 8;

    public static final int ACCESS_CODE_9 = 9;

    public static final int ACCESS_CODE_10 = 10;

    public static final int ACCESS_CODE_11 = 11;

    public static final int ACCESS_CODE_12 = 12;

    public static final int ACCESS_CODE_13 = 13;

    public static final int ACCESS_CODE_14 = 14;

    public static final int ACCESS_CODE_15 = 15;

    private LinearLayout statusBar;

    TextView titleName;

    FrameLayout progressRing;

    CommonWebView webView;

    TextView notFoundView;

    private String token = "";

    /**
     * Access code from the intent, passed unchanged to the package dialogs.
     */
    private int access;

    /**
     * Set just before a pay dialog starts and cleared by the next onResume, which then skips one
     * page reload.
     */
    private boolean payStarted = false;

    Handler handler = new Handler();

    boolean pageLoadError = false;

    /**
     * Puts the code under the "Access" extra, the same key onCreate reads.
     */
    public static void launch(Context context, @AccessType int access) {
        Intent intent = new Intent(context, MineVIPActivity.class);
        intent.putExtra("Access", access);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The user id is kept raw here and is encrypted and encoded only when the page URL is
        // built in onResume.
        token = UserManager.getUserId();
        // Defaults to ACCESS_CODE_1 when the extra is missing.
        access = getIntent().getIntExtra("Access", ACCESS_CODE_1);
        AnalyticsTracker.trackVIPPage("我的");
        initViews();
        // Must run after initViews, because webView is only assigned there.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false, false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews() {
        setContentView(R.layout.mine_vip_activity);
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        titleName = (TextView) findViewById(R.id.tvTitleName);
        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.VISIBLE);
        notFoundView = (TextView) findViewById(R.id.tvH5NotFound);
        webView = (CommonWebView) findViewById(R.id.wvVIP);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Every load goes to the network, so the page always reflects the current VIP state.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (AndroidVersion.isAtLeastL()) {
            // setMixedContentMode exists only from API 21, hence the version guard.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page reaches the JsBridge methods through the JavaScript object named "jumpjava".
        webView.addJavascriptInterface(new JsBridge(), "jumpjava");
        webView.setWebViewClient(new VipWebViewClient(this));

        VipWebChromeClient mWebChromeClient = new VipWebChromeClient(this);
        webView.setWebChromeClient(mWebChromeClient);
    }

    private void showVipPayPackageDialog() {
        // Female users get the SVIP package dialog and all others get the VIP one. Both receive
        // the access code, and neither path sets payStarted, so the page still reloads afterwards.
        if (UserManager.isFemale()) {
            SVipPayPackageDialogActivity.start(MineVIPActivity.this, access);
        } else {
            VipPayPackageDialogActivity.start(MineVIPActivity.this, access);
        }
    }

    private void startSvipPay(String requestParam) {
        // Set before the dialog starts, so the resume that follows the return does not reload the
        // page.
        payStarted = true;
        VipPayDialogActivity.start(MineVIPActivity.this, requestParam);
    }

    private void startVipPay(String requestParam) {
        payStarted = true;
        VipPayDialogActivity.start(MineVIPActivity.this, requestParam);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCommonBack:
                onBackPressed();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web view's history first and leaves the activity only when there
        // is no page to go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        // The token is encrypted and encoded on every resume, including those where payStarted
        // skips the reload.
        final String encodeToken = StringUtils.encryptAndEncode(token);
        if (payStarted) {
            payStarted = false;
        } else {
            // Example: after returning from a VIPPay dialog, payStarted is true, so it is cleared
            // and this load is skipped once. Any later resume reloads the page.
            webView.loadUrl(ServerConfig.VIP_PAGE_URL + encodeToken);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Any exception from cancelling or destroying is swallowed, so super.onDestroy still runs.
        try {
            RequestManager.getInstance().cancelRequests(this);
            if (webView != null) {
                webView.destroy();
                // Cleared after destroy so the web view is not destroyed a second time.
                webView = null;
            }
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    private final class JsBridge {

        public JsBridge() {
        }

        /**
         * 跳转VIP充值页面
         */
        @JavascriptInterface
        public void VIPPay(String requestParam) {
            // Empty input, a parameter that VIPPay fails to parse, or a type other than exactly
            // "VIP" or "SVIP" does nothing. The raw string, not the parsed object, is passed on to
            // the dialog.
            if (StringUtils.isNotEmpty(requestParam)) {
                VIPPayToPack convertCoinToPack = VIPPayToPack.parse(requestParam);
                if (convertCoinToPack != null) {
                    if (convertCoinToPack.getVipType().equals("VIP")) {
                        startVipPay(requestParam);
                    } else if (convertCoinToPack.getVipType().equals("SVIP")) {
                        startSvipPay(requestParam);
                    }
                }
            }
        }

        /**
         * Vip 充值弹框
         */
        @JavascriptInterface
        public void BuyVIPPopup() {
            showVipPayPackageDialog();
        }

        /**
         * 读取图片数据
         *
         * @param imgPath 图片路径
         */
        @JavascriptInterface
        public String ReadImgData(String imgPath) {
            // Returns whatever FileUtils reads for a path supplied by the page.
            return FileUtils.readImageData(MineVIPActivity.this, imgPath);
        }

        /**
         * 保存图片数据到本地
         */
        @JavascriptInterface
        public void WriterImgData(String imgPath, String imgBase64) {
            // Hands the page's path and base64 text straight to FileUtils.
            FileUtils.writeImageData(MineVIPActivity.this, imgPath, imgBase64);
        }
    }

}
