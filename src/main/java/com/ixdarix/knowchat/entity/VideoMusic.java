/*
 * Describes one audio track by title, source url and cacheKey, and manages its cached file under
 * the app's files directory. resolveLocalPath derives the file path from the url's last segment
 * and caches it, and isDownloaded checks that the file exists. download starts a MusicDownloadTask
 * that saves the file there and reports the path. Stored records and the whole cache folder are
 * handled through VideoMusicDatabase and FileUtils.
 */
package com.ixdarix.knowchat.entity;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import com.ixdarix.knowchat.database.VideoMusicDatabase;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 视频声音
 *
 */
public class VideoMusic {

    // 本地文件路径
    private String localPath;

    // 用于比较是否为同一声音的标识
    public String cacheKey = "";

    // 视频的标题
    public String title = "";

    // 视频声音原路径
    public String url = "";

    @Override
    public boolean equals(Object o) {
        // Two tracks are equal exactly when their cacheKey strings match; title and url are
        // ignored.
        if (o instanceof VideoMusic) {
            return cacheKey.equals(((VideoMusic) o).cacheKey);
        }
        return false;
    }

    /**
     * 返回本地文件路径
     *
     * @return 本地文件路径
     */
    public String resolveLocalPath(Context context) {
        // The path is computed once and reused, and a value set through setLocalPath takes
        // precedence over the derived one.
        if (this.localPath == null) {
            try {
                // A url without a slash gives lastIndexOf of -1, so the whole url becomes the file
                // name. A null url throws, and null is returned.
                String fileName = this.url.substring(this.url
                        .lastIndexOf("/") + 1, this.url.length());
                this.localPath = getDirectory(context) + fileName;

            } catch (Exception e) {
                return null;
            }
        }
        return this.localPath;
    }

    /**
     * 设置本地文件路径
     *
     * @param localPath 本地文件路径
     */
    public void setLocalPath(String localPath) {
        if (StringUtils.isNotEmpty(localPath)) {
            this.localPath = localPath;
        }
    }

    /**
     * 检测是否存在缓存
     *
     * @return boolean 是否存在缓存
     */
    public boolean isDownloaded(Context context) {
        // Refreshes the cached path first, so a track whose path cannot be derived reports false.
        this.localPath = resolveLocalPath(context);
        return this.localPath != null && new File(this.localPath).exists();
    }

    /**
     * 保存该对象到数据库
     */
    public void save(Context context) {
        VideoMusicDatabase.getInstance(context).saveVideoMusic(this);
    }

    /**
     * 获取所有可用的视频声音
     *
     * @param context
     * @return 获取所有可用的视频声音
     */
    public static ArrayList<VideoMusic> listAll(Context context) {
        return VideoMusicDatabase.getInstance(context).getAvailableVideoMusic(
                context);
    }

    /**
     * 清除所有存储的文件与信息
     *
     * @param context
     */
    public static void clearAll(Context context) {
        deleteDirectory(context);
        VideoMusicDatabase.getInstance(context).deleteAllVideoMusic();
    }

    /**
     * 获得缓存文件夹
     *
     * @return 文件夹路径 以pathseparator结限
     */
    public static String getDirectory(Context context) {
        // Ends with a separator so callers can append a file name directly; the folder is created
        // when it does not exist.
        String tempPath = context.getFilesDir() + File.separator + "svideomusic" + File.separator;
        File tempFolder = new File(tempPath);
        if (!tempFolder.exists()) {
            tempFolder.mkdirs();
        }
        return tempPath;
    }

    /**
     * 删除缓存目录
     */
    public static void deleteDirectory(Context context) {
        FileUtils.deleteDirectory(getDirectory(context));
    }

    /**
     * 网络下载声音
     *
     * @param context
     * @param callback
     */
    public void download(Context context, VideoMusicCallback callback) {
        new MusicDownloadTask(this, context, callback).execute(new String[]{this.url});
    }

    /**
     * 下载回调
     *
     */
    public interface VideoMusicCallback {

        /**
         * 下载的文件路径
         *
         * @param localPath
         */
        void onDownloaded(String localPath);
    }
}
