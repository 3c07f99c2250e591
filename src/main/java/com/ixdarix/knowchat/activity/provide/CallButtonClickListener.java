/*
 * Starts a video or audio call with the member at a list position. It reads the MemberAlbum from
 * the adapter, stores its ID as the fragment's sessionId, picks callKind from the member's two
 * permission strings, then refuses a call to oneself before handing off to startVideoCall. The
 * fragment is reached through the ChildClickListener that created this listener.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CallButtonClickListener implements View.OnClickListener {
    final ChildClickListener parent;
    final BaseQuickAdapter adapter;
    final int position;

    CallButtonClickListener(ChildClickListener baseProvideFragment, BaseQuickAdapter baseQuickAdapter, int i) {
        parent = baseProvideFragment;
        adapter = baseQuickAdapter;
        position = i;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // 埋点事件
        AnalyticsTracker.trackHomeCall(parent.owner.tabName);

        // 发起语聊、视频通话
        MemberAlbum memberAlbum = (MemberAlbum) adapter.getItem(position);
        // Members without an ID are skipped entirely; sessionId and callKind keep their previous
        // values.
        if (StringUtils.isNotEmpty(memberAlbum.memberID)) {
            parent.owner.sessionId = memberAlbum.memberID;

            // Only the exact string "Allow" counts as enabled; a null permission field would throw
            // NullPointerException here.
            boolean enabledVideo = memberAlbum.videoEnabled.equals("Allow");
            boolean enabledAudio = memberAlbum.audioEnabled.equals("Allow");
            // 视频优先；音、视频都未允许时默认走视频
            if (enabledVideo) {
                // 发起视频联系
                parent.owner.callKind = "PV"; // PV-视频联系，PA-音频联系
            } else if (enabledAudio) {
                // 发起音频联系
                parent.owner.callKind = "PA"; // PV-视频联系，PA-音频联系
            } else {
                parent.owner.callKind = "PV"; // PV-视频联系，PA-音频联系
            }
            // 不能呼叫自己
            if (parent.owner.memberId.equals(parent.owner.sessionId)) {
                // sessionId and callKind have already been overwritten with this member's values
                // even though no call starts.
                ToastUtils.showToastText(parent.owner.context, "不能与自己发起拨打");
            } else {
                // sessionId and callKind are set on the fragment before this call runs.
                parent.owner.startVideoCall(memberAlbum);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
