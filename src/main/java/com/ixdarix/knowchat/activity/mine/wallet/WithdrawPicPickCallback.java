/*
 * Receives the selfie picked for a withdrawal. On success it starts WithdrawUploadPicActivity for
 * a result, passing the withdraw type "Zfb", the certificate image URL, the photo's absolute path,
 * and the account, name and amount held by the withdraw activity. On error it shows the error text
 * as a toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Intent;

import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.ImagePicker;

import java.io.File;

/**
 * 提现-图片选择回调
 */

class WithdrawPicPickCallback extends ImagePicker.CallbackAdapter {

    private final WithdrawActivity activity;

    WithdrawPicPickCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);

        Intent intent = new Intent(activity, WithdrawUploadPicActivity.class);
        intent.putExtra("withdrawType", "Zfb");
        intent.putExtra("certImageURL", activity.accountNo);
        intent.putExtra("tackPicPath", file.getAbsolutePath());
        intent.putExtra("bankCardNo", activity.accountNumber);
        intent.putExtra("bankCardName", activity.accountName);
        // The amount is sent as a string, which is how WithdrawUploadPicActivity reads it back.
        intent.putExtra("amount", String.valueOf(activity.inputAmount));
        activity.startActivityForResult(intent, 4098);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        ToastUtils.showToastText(activity, error);
    }
}
