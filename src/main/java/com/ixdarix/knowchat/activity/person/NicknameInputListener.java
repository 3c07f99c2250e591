/*
 * Checks the nickname typed in the edit dialog, then shows it on screen and hands it to the
 * activity for upload.
 */
package com.ixdarix.knowchat.activity.person;

import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 昵称输入回调监听
 *
 */
class NicknameInputListener implements NickNameEditDialog.NickNameConfirmListener {
    final PersonInfoEditActivity activity;
    NicknameInputListener(PersonInfoEditActivity activity){
        this.activity=activity;
    }

    @Override
    public void onConfirm(String nickname) {
        // Spaces inside the name are stripped too, so "a b" becomes "ab" and an all-space entry is
        // rejected as empty.
        nickname = nickname.replace(" ", "");
        if (StringUtils.isEmpty(nickname)) {
            ToastUtils.showToastText(activity.context, "昵称不能为空");
            return;
        }
        activity.nicknameView.setText(nickname + "");
        activity.updateNickname(nickname);
    }
}
