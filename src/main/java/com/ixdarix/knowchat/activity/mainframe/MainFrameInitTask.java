/*
 * A Runnable that first refreshes the app word configuration through AppWordConfigCache, using the
 * activity, and then clears the file cache for the activity's context.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.utils.FileUtils;

/**
 * 项目后台初始操作任务
 */
class MainFrameInitTask implements Runnable{

    final MainFrameActivity activity;

    MainFrameInitTask(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        //刷新配置
        new AppWordConfigCache().refresh(activity);

        // Clearing runs after the configuration refresh has returned, so the refresh never runs
        // against a cache this task has just cleared.
        FileUtils.clearCache(activity.context);
    }
}
