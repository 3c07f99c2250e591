// Stand-in for the Aliyun short-video SDK (not served): storage helpers.
package com.aliyun.common.utils;

import android.os.Environment;
import android.os.StatFs;

public class CommonUtil {

    /** Free bytes on external storage. */
    public static long SDFreeSize() {
        try {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            return stat.getAvailableBytes();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
