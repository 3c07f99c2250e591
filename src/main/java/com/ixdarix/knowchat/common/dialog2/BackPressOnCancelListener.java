/*
 * Dialog cancel listener that turns a cancel of the owning LoadingDialog into a back press on that
 * dialog's host Activity.
 */
package com.ixdarix.knowchat.common.dialog2;

import android.app.Activity;
import android.content.DialogInterface;

class BackPressOnCancelListener implements DialogInterface.OnCancelListener {

    final LoadingDialog owner;

    BackPressOnCancelListener(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {  // 覆盖加载对话框取消事件（触发物理返回键）
        // A null host context or a non-Activity host makes the cancel do nothing further.
        if (owner.hostContext != null) {
            if (owner.hostContext instanceof Activity) {
                ((Activity) owner.hostContext).onBackPressed();
            }
        }
    }
}
