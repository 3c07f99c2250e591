/*
 * Makes sure the filter resources are on storage. It copies the bundled "aliyun" assets when
 * filter.zip is missing or empty, then extracts the Aliyun directory.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.FileUtils;

import java.io.File;

class FilterResourceTask implements Runnable {

    private final SVideoRecordActivity outer;

    FilterResourceTask(SVideoRecordActivity activity) {
        outer = activity;
    }

    @Override
    public void run() {
        File zipFile = new File(ServerConfig.storageRoot +"/knowchat/Aliyun", "filter.zip");
        if(!zipFile.exists() || zipFile.length() == 0l){
            // 如果没有解压包或者文件大小为0, 重新拷贝
            FileUtils.copyFromAssets(outer.context, "aliyun");
        }
        // Extraction runs even when no copy was needed, so an existing archive is unpacked again
        // on every run.
        FileUtils.extractDirectory(ServerConfig.storageRoot +"/knowchat/Aliyun");
    }
}
