/*
 * Receives the result of the record-audio permission request for one intimate friend in
 * NoticeIntimacyFragment. A grant starts a video call with that friend. A denial builds a dialog
 * whose single button opens the app settings through IntimacyGotoSettingsClickListener, which
 * holds this callback to reach the fragment context.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 功能：处理权限结果回调
 */
class IntimacyAudioPermissionCallback extends BooleanSubscriber {

    /**
     * 持有者
     */
    final NoticeIntimacyFragment fragment;

    /**
     * 亲密好友Bean
     */
    final IntimacyMembersBean bean;

    /**
     * 构造器
     * @param fragment 持有者
     * @param bean 亲密好友Bean
     */
    IntimacyAudioPermissionCallback(NoticeIntimacyFragment fragment, IntimacyMembersBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResult(boolean state) {
        // When permission is granted, the call starts and the method returns early, so the denial
        // dialog below is never built.
        if (state) {
            // 已获得录音权限，发起通话
            fragment.requestVideoCall(bean);
            return;
        }
        CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(fragment.context).create();
        dialogBuilder.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
        dialogBuilder.setSingleButton(fragment.getString(R.string.kc_goto_set), new IntimacyGotoSettingsClickListener(this));
        // Touching outside the dialog does not close it.
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.show();
    }
}
