/*
 * Receives the picture chosen through ImagePicker for a withdraw. On success it keeps the file's
 * absolute path on the activity and loads it into the self-taken image view, with a default image
 * as placeholder and on error. On failure it toasts the picker's message.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

class WithdrawPicUploadCallback extends ImagePicker.CallbackAdapter {

    private final WithdrawUploadPicActivity activity;

    WithdrawPicUploadCallback(WithdrawUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        activity.tackPicPath = file.getAbsolutePath();
        activity.mGlideManager.load(activity.tackPicPath)
                .placeholder(R.drawable.common_def_300)
                .error(R.drawable.common_def_300)
                .into(activity.selfTakeImageView);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        ToastUtils.showToastText(activity.context, msg);
    }
}
