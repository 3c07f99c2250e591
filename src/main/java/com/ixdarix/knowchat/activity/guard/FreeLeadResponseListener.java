/*
 * Handles the free-lead call query response for FreeLeadDialogActivity. It parses the XML, checks
 * the result flag and required fields, flips the selected photo to the returned cover and, one
 * second later, posts a LaunchCallRunnable to start the call. A parse failure, a non-success flag
 * or a missing field instead shows a toast and calls refreshLeads(false).
 */
package com.ixdarix.knowchat.activity.guard;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.volley.Response;
import com.ixdarix.knowchat.activity.welcome.OpenInstallHelper;
import com.ixdarix.knowchat.entity.HonorFreeUserQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class FreeLeadResponseListener implements Response.Listener {
    @Override
    public void onResponse(Object responseText) {
        handleFreeLeadResponse((String) responseText);
    }

    final FreeLeadDialogActivity activity;
    FreeLeadResponseListener(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }

    public void handleFreeLeadResponse(String responseXml) {
        HonorFreeUserQuery userQuery = HonorFreeUserQuery.parseXml(responseXml);
        // A null parse result and any flag other than the exact string #SUCCESS# are handled the
        // same way.
        if (userQuery == null ||
                !"#SUCCESS#".equals(userQuery.returnFlag)) {
            ToastUtils.showToastText(activity.context, "系统开小差了，重新选一次吧");
            activity.refreshLeads(false);
            return;
        }
        String chatType = userQuery.chatType;
        String coverUrl = userQuery.coverImage;
        String nickname = userQuery.nickname;
        String userId = userQuery.memberId;
        String mediaType = userQuery.callImType;
        // mediaType is not checked here; a null value reaches LaunchCallRunnable, where it selects
        // the non-NIM dialers.
        if (StringUtils.isAnyBlank(new String[]{chatType, coverUrl, userId, nickname})) {
            ToastUtils.showToastText(activity.context, "女神们开小差了，重新选择试试看？");
            activity.refreshLeads(false);
            return;
        }
        OpenInstallHelper.installAnchorId = "";
        // At index 0 the flip is delayed 350 ms through DelayedImageUpdateRunnable. At any other
        // index, the scheduler is stopped and the flip happens at once.
        if (activity.selectedIndex == 0) {
            activity.handler.postDelayed(new DelayedImageUpdateRunnable(this, coverUrl), 350L);
        } else {
            if (activity.scheduler != null) {
                activity.scheduler.shutdown();
                activity.scheduler = null;
            }
            FrameLayout frame = activity.photoFrames.get(activity.selectedIndex);
            activity.flipPhoto((ImageView) frame.getChildAt(0), coverUrl, null);
        }
        // The call launch is posted 1000 ms later, whichever flip branch ran above.
        activity.handler.postDelayed(new LaunchCallRunnable(this, userId, nickname, coverUrl, mediaType, chatType), 1000L);
    }
}
