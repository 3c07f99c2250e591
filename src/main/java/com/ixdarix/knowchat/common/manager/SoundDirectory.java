/*
 * Resolves and creates the app's directory for cached sound files, and can clear it. When external
 * storage is mounted it uses the app-specific external files directory named kc_sound; otherwise
 * it uses a kc_sound folder under the internal files directory. The path is returned with a
 * trailing separator.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.os.Environment;

import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.File;

//声音缓存目录实用类
public class SoundDirectory {

    public static final String SOUND_DIR = "kc_sound";

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static String getExternalDir(Context context, String rawDirName) {
        File rootFile = context.getExternalFilesDir(rawDirName);
        // getExternalFilesDir can return null, for example when shared storage is unavailable;
        // this method then returns the empty string.
        if (rootFile == null) {
            return "";
        } else {
            return rootFile.getAbsolutePath();
        }
    }

    private static String getInternalDir(Context context, String rawDirName) {
        File rootFile = context.getFilesDir();
        if (rootFile == null) {
            return "";
        } else {
            return rootFile.getAbsolutePath() + File.separator + rawDirName;
        }
    }

    private static String resolveDir(Context context, String rawDirName) {
        String target;
        if (isExternalStorageMounted()) {
            target = getExternalDir(context, rawDirName);
        } else {
            target = getInternalDir(context, rawDirName);
        }

        // Only a non-empty name gets its directory created, and only when it does not exist yet.
        if (StringUtils.isNotEmpty(rawDirName)) {
            File targetFile = new File(target);
            if (!targetFile.exists()) {
                targetFile.mkdirs();
            }
        }
        // The trailing separator lets callers append a file name directly, for example
        // getSoundDir(context) + "clip".
        return target + File.separator;
    }

    //获取应用声音缓存目录
    public static String getSoundDir(Context context) {
        return resolveDir(context, SOUND_DIR);
    }

    //清空所有声音文件
    public static void clearSoundFiles(Context context) {
        // Resolves the directory first, which creates it if absent, then hands the path to
        // FileUtils.deleteDirectory.
        FileUtils.deleteDirectory(getSoundDir(context), false);
    }
}
