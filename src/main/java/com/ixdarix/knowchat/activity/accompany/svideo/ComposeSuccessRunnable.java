/*
 * Runs on the UI thread after a successful compose: it records the composed file's absolute path
 * as the video to use, then saves it locally or uploads it.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

class ComposeSuccessRunnable implements Runnable {
    final ComposeCallback callback;

    ComposeSuccessRunnable(ComposeCallback callback)
    {
        this.callback = callback;
    }
    @Override
    public void run() {
        callback.activity.progressLayout.setVisibility(View.GONE);
        callback.activity.uploadVideoPath = callback.file.getAbsolutePath();
        // 获取合成后的文件路径
        if (callback.type == 1)  { // 如果是保存本地，直接进行保存
            callback.activity.saveToLocal();
        } else { // 上传操作
            // Every type value other than 1 takes the upload path.
            callback.activity.uploadVideo();
        }
    }
}
