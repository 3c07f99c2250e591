/*
 * Receives the nickname typed into the close-account dialog. A blank entry shows a toast and stops
 * here, and any other entry is passed to the activity's requestCloseAccount.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.dialog.CloseAccountDialog;

class NicknameInputCallback implements CloseAccountDialog.InputCallback {
    final NicknameClickListener listener;
    NicknameInputCallback(NicknameClickListener listener) {
        this.listener = listener;
    }
    @Override
    public void onConfirm(String nickname) {
        if (StringUtils.isBlank(nickname)) {
            ToastUtils.showToastText(listener.activity.context, "昵称不能为空");
            return;
        }

        listener.activity.requestCloseAccount(nickname);
    }
}
