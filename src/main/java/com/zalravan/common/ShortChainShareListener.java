/*
 * Handles the short-link response for a share. It parses the short URL and wraps it in a UMWeb
 * card with the title, the description and a thumbnail built from the first word config's image.
 * It then starts a Umeng ShareAction on the chosen platform, with the activity's shareListener
 * reporting progress. A missing or empty short URL shows a server-busy toast and nothing is
 * shared.
 */
package com.zalravan.common;

import android.app.Activity;

import com.android.volley.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.ixdarix.knowchat.network.topack.GenerateShortChainToPack;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

class ShortChainShareListener implements Response.Listener<String> {
    final ShareFreeDialActivity activity;
    final String shareTitle;
    final String shareContent;
    final SHARE_MEDIA shareMedia;

    ShortChainShareListener(ShareFreeDialActivity activity,
            String shareTitle, String shareContent, SHARE_MEDIA shareMedia) {
        this.activity = activity;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareMedia = shareMedia;
    }

    @Override
    public void onResponse(String responseJson) {
        handleShortChain(responseJson);
    }

    public void handleShortChain(String json) {
        GenerateShortChainToPack toPack = GenerateShortChainToPack.parse(json);
        // Both null and zero-length URLs count as failure.
        if (toPack == null || toPack.getShortUrl() == null || toPack.getShortUrl().length() <= 0) {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
            return;
        }

        UMWeb web = new UMWeb(toPack.getShortUrl());
        web.setTitle(shareTitle);

        web.setThumb(activity.buildShareImage(activity.wordConfigs.get(0).imageUrl));
        web.setDescription(shareContent);
        // The stored context is cast to Activity because ShareAction is built from an activity.
        new ShareAction((Activity) activity.context)
                .setPlatform(shareMedia)
                .withMedia(web)
                .setCallback(activity.shareListener)
                .share();
    }
}
