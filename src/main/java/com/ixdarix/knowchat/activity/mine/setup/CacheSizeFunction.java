/*
 * An RxJava mapping step that turns an emitted value into the settings screen's cache size label.
 * It adds the size of the external cache directory to the size of the VideoMusic directory.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.utils.FileUtils;

import java.io.File;
import java.text.DecimalFormat;

class CacheSizeFunction implements io.reactivex.functions.Function {
    final SetupActivity activity;

    CacheSizeFunction(SetupActivity activity) {
        this.activity = activity;
    }

    @Override

    public Object apply(Object object) throws Exception {

        return computeCacheSize((Integer) object);

    }

    public String computeCacheSize(Integer num) throws Exception {

        double directorySize = FileUtils.getDirectorySize(activity.getExternalCacheDir())
                + FileUtils.getDirectorySize(new File(VideoMusic.getDirectory(activity)));

        DecimalFormat df = new DecimalFormat("0.00");

        // The sum is formatted with two decimals and a fixed suffix, so a sum of 3.456 gives
        // "3.46MB  ".
        return df.format(directorySize) + "MB  ";

    }
}
