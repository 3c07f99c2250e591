/*
 * Turns the server's short-link reply into a web share. The short URL, the stored title and
 * description, and a thumbnail from the activity's first word config are built into a UMWeb. The
 * share is then sent to the chosen platform with the activity's shareListener as callback. A
 * missing or empty short URL shows the busy-server toast instead.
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

/**
 * 分享网络响应监听器
 */
class ShareResponseListener implements Response.Listener<String> {final MineAddDialogActivity activity;final String title;final String description;final SHARE_MEDIA media;ShareResponseListener(MineAddDialogActivity activity, String title, String description, SHARE_MEDIA media) {this.activity = activity; this.title = title; this.description = description; this.media = media; }
        @Override
        public void onResponse(String jsonData) {
            shareWebLink(jsonData);
        }

        public void shareWebLink(String jsonData) {
            GenerateShortChainToPack genShortChainToPack = GenerateShortChainToPack.parse(jsonData);
            // Null, zero-length and unparseable replies all take the same busy-server branch, so
            // no share is started without a usable URL.
            if (genShortChainToPack != null && genShortChainToPack.getShortUrl() != null && genShortChainToPack.getShortUrl().length() > 0) {
                UMWeb web = new UMWeb(genShortChainToPack.getShortUrl());
                web.setTitle(title);
                // Index 0 is read without a size check here, so an empty wordConfigs list would
                // throw IndexOutOfBoundsException. ShareZoneClickListener checks for a non-empty
                // list before it calls share.
                web.setThumb(activity.buildThumb(activity.wordConfigs.get(0).imageUrl));
                web.setDescription(description);
                // The activity's context is cast to Activity, so it must be an Activity instance
                // or this throws ClassCastException. Progress and failures of the share are
                // reported through activity.shareListener.
                new ShareAction(((Activity)activity.context)).setPlatform(media)
                        .withMedia(web)
                        .setCallback(activity.shareListener)
                        .share();
            } else {
                ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
            }
        }
    }
