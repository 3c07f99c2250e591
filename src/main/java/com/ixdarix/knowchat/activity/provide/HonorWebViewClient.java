/*
 * WebView client for the honor query page that hides the progress ring once a page finishes and
 * decides where links open. Links on the host of the current page load inside the WebView; links
 * to other hosts go to an external app.
 */
package com.ixdarix.knowchat.activity.provide;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
        //同一站点的页面在WebView中打开，其他站点交给系统浏览器或第三方浏览器
        if (isSameHost(view.getUrl(), url)) {
            view.loadUrl(url);
        } else {
            try {
                // If no app can handle the link, the exception is swallowed and the tap does
                // nothing.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // 没有可处理该链接的应用
            }
        }
        // Returning true in both cases means the WebView never navigates on its own; same-host
        // pages load only through the explicit loadUrl call.
        return true;
    }

    /**
     * Hosts compare case-insensitively, so Example.com matches example.com; a null current URL, or
     * a URL with no host on either side, counts as a different host.
     */
    private static boolean isSameHost(String currentUrl, String url) {
        if (currentUrl == null) return false;
        String host = Uri.parse(currentUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }
}
