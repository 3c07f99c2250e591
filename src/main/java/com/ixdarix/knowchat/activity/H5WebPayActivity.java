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
 * The WeChat/H5 pay page: loads the pay URL and hands the payment app schemes to their clients.
 */
public class H5WebPayActivity extends BaseActivity {

    public static final String EXTRA_TITLE_NAME = "titleName";
    public static final String EXTRA_WEB_URL = "webUrl";

    String titleName;
    FrameLayout progressRing;
    private TextView titleView;
    private CommonWebView webView;

    public static void start(Context context, String webUrl) {
        Intent intent = new Intent(context, H5WebPayActivity.class);
        intent.putExtra(EXTRA_TITLE_NAME, "");
        intent.putExtra(EXTRA_WEB_URL, webUrl);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h5_web_pay_activity);
        Intent intent = getIntent();
        titleName = intent.getStringExtra(EXTRA_TITLE_NAME);
        String webUrl = intent.getStringExtra(EXTRA_WEB_URL);

        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvWebPayTitle);
        titleView.setText(titleName);
        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);
        progressRing.setVisibility(View.VISIBLE);
        StatusBarUtil.setStatusBarStyle(this, (LinearLayout) findViewById(R.id.statusbar), "black");

        webView = (CommonWebView) findViewById(R.id.wvWebPay);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new H5WebPayWebViewClient(this));
        webView.setWebChromeClient(new H5WebPayWebChromeClient(this));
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
            setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
