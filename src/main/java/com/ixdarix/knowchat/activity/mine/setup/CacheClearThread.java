/*
 * Deletes cached data off the main thread: stored VideoMusic entries, the contents of the app's
 * external cache directory, Glide's disk cache, and a .temp_video folder under that cache
 * directory.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.bumptech.glide.Glide;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.utils.FileUtils;

class CacheClearThread extends Thread {
    final CacheClearClickListener parentListener;

    CacheClearThread(CacheClearClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void run() {
        VideoMusic.clearAll(parentListener.activity.getApplicationContext());
        // 清除缓存的文件夹
        FileUtils.clearDirectory(parentListener.activity.getApplication().getExternalCacheDir());
        // Glide requires clearDiskCache off the main thread, which is why this call lives in the
        // thread and not in the click handler.
        Glide.get(MyApplication.getInstance()).clearDiskCache();
        String deleteFilePath = MyApplication.getInstance().getExternalCacheDir().getAbsolutePath() + "/.temp_video";
        FileUtils.deleteDirectory(deleteFilePath);
    }
}
