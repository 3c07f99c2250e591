/*
 * When the image picker returns a collection-code image, this opens the upload page with the
 * picture and the withdraw details. A picker error is shown as a toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Intent;

import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

/**
 * [微信提现-上传微信收款码 上传监听器]
 */
class WithdrawUploadListener extends ImagePicker.CallbackAdapter {

    final WeiXinWithdrawActivity activity;

    WithdrawUploadListener(WeiXinWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File imageFile) {
        super.onSuccess(imageFile);
        // The open ID is passed as bankCardNo, the account name as bankCardName and the amount as
        // a string. The request code 0x1002 is 4098.
        Intent intent = new Intent(activity, WithdrawUploadPicActivity.class);
        intent.putExtra("withdrawType", "WeChat");
        intent.putExtra("certImageURL", activity.certImageUrl);
        intent.putExtra("tackPicPath", imageFile.getAbsolutePath());
        intent.putExtra("bankCardNo", activity.openId);
        intent.putExtra("bankCardName", activity.accountName);
        intent.putExtra("amount", String.valueOf(activity.inputAmount));
        activity.startActivityForResult(intent, 0x1002);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.showToastText(activity.context, msg);
    }
}
