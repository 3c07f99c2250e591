/*
 * Loads local album images through a LoaderManager scoped to the album fragment and reports them
 * as groups. startLoad passes this object to AlbumLoaderCallbacks together with the manager. The
 * projection, buildSelection and isFileExists are package-visible helpers for that path.
 * notifyCallback is the final step, where a grouped result gets a camera placeholder added to
 * every group and is handed to the registered callback.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;

import com.ixdarix.knowchat.bean.AlbumGroupBean;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 相册数据加载器
 * <p/>
 * 作为相册的数据加载，从本地相册中加载图片
 */
public class ImageAlbumLoader {
    int loadId = 0;

    private AlbumBrowseFragment fragment;
    private AlbumGroupsCallback callback;

    final String[] projection = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT};

    public ImageAlbumLoader(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    public void setLoadId(int id) {
        loadId = id;
    }

    public void setCallback(AlbumGroupsCallback callback) {
        this.callback = callback;
    }

    /**
     * 开始加载本地相册
     * 加载是Loader去加载的
     */
    public void startLoad() {
        LoaderManager loaderManager = LoaderManager.getInstance(fragment);
        AlbumLoaderCallbacks callbacks = new AlbumLoaderCallbacks(this, loaderManager);
        // initLoader reuses a loader already registered under id 0 in this fragment's
        // LoaderManager, so repeated calls do not start a second query.
        loaderManager.initLoader(0, null, callbacks);
    }

    /**
     * 构建查询图片的语句
     */
    final String buildSelection() {
        StringBuilder selection = new StringBuilder();
        selection.append("(");

        // Only JPEG and PNG rows match; the parentheses keep the OR grouped if more conditions are
        // joined to this clause.
        selection.append("mime_type='image/jpeg' OR ");
        selection.append("mime_type='image/png' ");

        selection.append(")");
        return selection.toString();
    }

    final boolean isFileExists(String path) {
        // An empty path counts as missing without touching the file system.
        if (StringUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    final void notifyCallback(LinkedHashMap<String, AlbumGroupBean> groups) {
        // A null result is dropped, so the callback is not invoked for it.
        if (groups == null) {
            return;
        }
        groups = addCameraItem(groups);
        // Without a registered callback, the groups are still modified but are passed nowhere.
        if (callback != null) {
            callback.onGroupsLoaded(groups);
        }
    }

    /**
     * 遍历所有图片集，给每个图片集加一个“相机需要占位的假数据”
     */
    private LinkedHashMap<String, AlbumGroupBean> addCameraItem(LinkedHashMap<String, AlbumGroupBean> groups) {
        // The list holds the same AlbumGroupBean objects as the map, so changing them here changes
        // the returned map.
        ArrayList<AlbumGroupBean> groupList = new ArrayList<>(groups.values());
        // One bean, built with the argument 1, is added to every group, so all groups share the
        // same placeholder instance.
        AlbumImageBean cameraElement = new AlbumImageBean(1);

        for (AlbumGroupBean group : groupList) {
            group.addCameraElement(cameraElement);
        }
        return groups;
    }
}
