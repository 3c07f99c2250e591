/*
 * Volley success callback that turns the server's short-link reply into a web share. The reply is
 * parsed into a short URL. If one is present, a UMWeb card is built from the config's title, image
 * and description and shared to the chosen platform with the activity's share callback. Otherwise
 * a server-busy toast is shown.
 */
package com.ixdarix.knowchat.activity.invite;

import android.app.Activity;

import com.android.volley.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.network.topack.GenerateShortChainToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareLinkListener implements Response.Listener<String> {

    final InviteShareDialogActivity activity;
    final AppWordConfig config;
    final SHARE_MEDIA  media;

    ShareLinkListener(InviteShareDialogActivity activity, AppWordConfig config, SHARE_MEDIA shareMedia) {
        this.activity=activity;
        this.config=config;
        media=shareMedia;
    }

    @Override
    public void onResponse(String response) {
        this.shareLink(response);
    }

    public void shareLink(String response) {
        GenerateShortChainToPack topack = GenerateShortChainToPack.parse(response);
        // A null parse result, a null URL and an empty URL all fall through to the server-busy
        // toast.
        if (topack != null && topack.getShortUrl() != null && topack.getShortUrl().length() > 0) {
            UMWeb web = new UMWeb(topack.getShortUrl());
            web.setTitle(config.getTitle());//标题
            web.setThumb(activity.createUmImage(config.imageUrl));  //缩略图
            web.setDescription(config.getDescript());//描述
            // The context is cast to Activity for ShareAction, so the activity's context field
            // must hold an Activity.
            new ShareAction((Activity) activity.context)
                    .setPlatform(media)
                    .withMedia(web)
                    .setCallback(activity.shareListener).share();
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
