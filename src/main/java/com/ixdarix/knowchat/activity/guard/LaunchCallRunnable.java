/*
 * Starts the outgoing call for the lead chosen in FreeLeadResponseListener. It builds a
 * ProvideCallInfo from the activity's own user id and the callee's id, nickname and avatar. It
 * then picks one of four dialer activities: mediaType chooses between the NIM offer dialers and
 * the other pair, and callMode chooses audio or video. Every branch passes the tag NewFreeCall and
 * the activity as both first and last argument.
 */
package com.ixdarix.knowchat.activity.guard;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.entity.ProvideCallInfo;

class LaunchCallRunnable implements Runnable {
    @Override
    public void run() {
        ProvideCallInfo callInfo = new ProvideCallInfo(owner.activity.myUserId, userId, nickname, avatarUrl);
        // Anything but the exact string NIM, null included, goes to this pair. For example,
        // mediaType null with callMode PA starts NimAudioDialerActivity.
        if (!"NIM".equals(mediaType)) {
            if ("PA".equals(callMode)) {
                NimAudioDialerActivity.startDialDoneBack(owner.activity, callInfo, "NewFreeCall", owner.activity);
            } else {
                NimVideoDialerActivity.startDialerWithCallback(owner.activity, callInfo, "NewFreeCall", owner.activity);
            }
        } else if ("PA".equals(callMode)) {
            NimOfferAudioDialerActivity.launchActivity(owner.activity, callInfo, "NewFreeCall", owner.activity);
        } else {
            NimOfferVideoDialerActivity.launchActivity(owner.activity, callInfo, "NewFreeCall", owner.activity);
        }
    }

    final FreeLeadResponseListener owner;
    final String userId;
    final String nickname;
    final String avatarUrl;
    final String mediaType;
    final String callMode;
    LaunchCallRunnable(FreeLeadResponseListener owner, String userId, String nickname, String avatarUrl, String mediaType, String callMode) {
        this.owner = owner;
        this.userId = userId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.mediaType = mediaType;
        this.callMode = callMode;
    }
}
