/*
 * Handles the reply to a short-link request made for one share platform. A non-empty short URL is
 * passed with that platform to the dialog's shareByUmeng; otherwise a server-busy toast appears.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.network.topack.GenerateShortChainToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShortChainResponseListener implements Response.Listener {
    final ShareDialog dialog;
    final SHARE_MEDIA shareMedia;

    ShortChainResponseListener(ShareDialog shareDialog, SHARE_MEDIA shareMedia) {
        dialog = shareDialog;
        this.shareMedia = shareMedia;
    }

    @Override
    public void onResponse(Object response) {
        // The request is expected to deliver a String; any other type throws ClassCastException.
        handleShortUrl((String) response);
    }

    public void handleShortUrl(String response) {
        GenerateShortChainToPack pack = GenerateShortChainToPack.parse(response);
        // A null pack, a null URL and an empty URL all count as failure and skip sharing.
        if (pack != null && pack.getShortUrl() != null && pack.getShortUrl().length() > 0) {
            dialog.shareByUmeng(shareMedia, pack.getShortUrl());
        } else {
            ToastUtils.showToast(dialog.context, R.string.kc_response_server_busy);
        }
    }
}
