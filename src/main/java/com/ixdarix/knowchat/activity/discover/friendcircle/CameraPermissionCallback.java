/*
 * Receives the camera permission result for a call started from the dynamic list. A grant moves
 * straight on to the microphone request; a denial shows a dialog whose two buttons either continue
 * to the microphone request anyway or open the app's settings. Both button listeners work by
 * reading this object's fields.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 摄像权限请求回调处理
 */
class CameraPermissionCallback extends BooleanSubscriber {

    /**
     * Kept package-visible because ContinueCallClickListener and SettingsClickListener read these
     * three fields.
     */
    final DynamicListActivity activity;
    final String targetMemberId;
    final String callType;

    CameraPermissionCallback(DynamicListActivity activity, String targetMemberId, String callType) {
        this.activity = activity;
        this.targetMemberId = targetMemberId;
        this.callType = callType;
    }

    @Override
    public void onResult(boolean granted) {
        if ( granted ) {
            activity.requestRecordAudioPermission(targetMemberId, callType);
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(activity.context).create();
            builder.setTitleText(activity.getString(R.string.kc_camera_permission_denied));
            builder.setNegativeButton(activity.getString(R.string.kc_continue_call), new ContinueCallClickListener(this));
            builder.setPositiveButton(activity.getString(R.string.kc_goto_set), new SettingsClickListener(this));
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }


}
