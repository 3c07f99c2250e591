/*
 * Receives the result of a record-audio permission request made from CallRecordFragment for one
 * call. When permission is granted, the fragment fetches that call's info. When it is denied, a
 * dialog appears that touches outside cannot dismiss, and its single button is given a
 * ClickActionListener built from this callback.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 发起语音权限申请回调
 */
class AudioPermissionCallback extends BooleanSubscriber {
    final CallRecordFragment owner;
    final KnowCall call;

    AudioPermissionCallback(CallRecordFragment owner, KnowCall call) {
        this.owner = owner;
        this.call = call;
    }

    @Override
    public void onResult(boolean pass) {
        if (pass) {
            this.owner.fetchCallInfo(this.call);
        } else {
            CommonDialogBuilder dialog = new CommonDialogBuilder(this.owner.context).create();
            dialog.setTitleText(this.owner.getString(R.string.kc_recordaudio_permission_denied));
            dialog.setSingleButton(this.owner.getString(R.string.kc_goto_set), new ClickActionListener(this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
