/*
 * Reads a cached gift list from the app files directory, from a file named by the user id, parses
 * it, and passes the result to the GiftConfigManager.
 */
package com.ixdarix.knowchat.activity.gift;

import android.content.Context;

import com.ixdarix.knowchat.entity.GiftListResult;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.File;

/**
 * 缓存读取任务
 */
class LoadGiftRunnable implements Runnable {

    final GiftConfigManager repository;
    final Context context;
    final String userId;

    LoadGiftRunnable(GiftConfigManager repository, Context context, String userId) {
        this.repository = repository;
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void run() {
        // 读取缓存数据；
        String cacheString = FileUtils.readFile(this.context.getFilesDir().getAbsolutePath() + File.separator, this.userId);
        // A missing, empty or blank cache ends the task without touching the manager.
        if (StringUtils.isBlank(cacheString)) {
            return;
        }

        GiftListResult result = GiftListResult.parseGifts(cacheString);
        // The result is handed over only if the manager's configName still equals the user id this
        // task was built with, so a read begun for another user is dropped.
        if (this.repository.configName.equals(this.userId)) {
            this.repository.handleConfigResponse(result);
        }
    }
}
