/*
 * Handles the free-user query response for NewUserFreeDialogActivity. On a #SUCCESS# result with a
 * usable member id and chat type, it copies the callee's fields into the activity and has it load
 * the cover and nickname.
 */
package com.ixdarix.knowchat.activity.guard;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.HonorFreeUserQuery;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.utils.StringUtils;

class NewUserInfoListener implements Response.Listener {
    @Override
    public void onResponse(Object responseText) {
        handleUserInfo((String) responseText);
    }

    public void handleUserInfo(String responseXml) {
        HonorFreeUserQuery entity = HonorFreeUserQuery.parseXml(responseXml);
        // A null parse result or a non-success flag returns silently, leaving the activity's
        // fields as they were.
        if (entity == null || !"#SUCCESS#".equals(entity.returnFlag)) {
            return;
        }
        // Chat type and member id must be non-empty and non-blank, and LocationConfig.locationLog
        // must be empty. Nickname, icon and cover are copied without checks and may be null.
        if (StringUtils.isNotEmpty(entity.chatType) && StringUtils.isNotEmpty(entity.memberId) &&
                !StringUtils.isAnyBlank(new String[]{entity.memberId, entity.chatType}) &&
                StringUtils.isEmpty(LocationConfig.locationLog)) {
            activity.chatType = entity.chatType;
            activity.beMemberId = entity.memberId;
            activity.nickName = entity.nickname;
            activity.iconImage = entity.iconImage;
            activity.coverImageUrl = entity.coverImage;
            activity.loadCoverAndNickname();
        }
    }

    final NewUserFreeDialogActivity activity;
    NewUserInfoListener(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
