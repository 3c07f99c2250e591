/*
 * Cancel handler for FastLoginActivity's storage-permission dialog. It only shows a failure toast;
 * it does not dispatch the pending action again.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.ixdarix.knowchat.utils.ToastUtils;

class PermissionFailClickListener implements View.OnClickListener {

    private final FastLoginActivity activity;

    PermissionFailClickListener(FastLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.showToastText(activity, "申请权限失败");
    }
}
