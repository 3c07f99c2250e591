package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows a privacy clause page (the url in the intent's "url" extra) in a WebView. */
public class CTCCPrivacyProtocolActivity extends Activity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.webView = new WebView(this);
        setContentView(this.webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            this.webView.loadUrl(url);
        }
    }
}
