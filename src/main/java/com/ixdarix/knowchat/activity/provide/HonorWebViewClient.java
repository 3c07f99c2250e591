package com.ixdarix.knowchat.activity.provide;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class HonorWebViewClient extends WebViewClient {
    final HonorQueryWebviewActivity activity;

    HonorWebViewClient(HonorQueryWebviewActivity honorQueryWebviewActivity) {
        activity = honorQueryWebviewActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        //当网页加载完成时隐藏进度条
        activity.progressRing.setVisibility(View.GONE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        //返回值是true的时候控制页面在WebView中 去打开，如果为false调用系统浏览器或第三方浏览器
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
