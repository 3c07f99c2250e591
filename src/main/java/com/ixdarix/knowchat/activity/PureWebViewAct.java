package com.ixdarix.knowchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.web.CommonWebView;

/**
 * A plain page (agreement, privacy policy) in a WebView, titled with the page's own title.
 */
public class PureWebViewAct extends BaseActivity {

    public static final String EXTRA_WEB_URL = "webUrl";

    FrameLayout progressRing;
    private TextView titleView;
    private CommonWebView webView;

    public static void start(Context context, String webUrl) {
        Intent intent = new Intent(context, PureWebViewAct.class);
        intent.putExtra(EXTRA_WEB_URL, webUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pure_webview_activity);
        String webUrl = getIntent().getStringExtra(EXTRA_WEB_URL);

        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvPureWebviewTitle);
        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.VISIBLE);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");

        webView = (CommonWebView) findViewById(R.id.wvPureWebview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new PureWebViewClient(this));
        webView.setWebChromeClient(new PureWebChromeClient(this));
        webView.loadUrl(webUrl);
    }

    void setTitleText(String title) {
        titleView.setText(title);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivCommonBack) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
