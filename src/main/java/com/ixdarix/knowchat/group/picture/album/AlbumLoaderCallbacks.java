/*
 * Queries external MediaStore images through a CursorLoader and turns each usable row into an
 * AlbumImageBean grouped by its bucket. The projection and selection come from the host
 * ImageAlbumLoader. Rows whose file is missing or whose ID is empty are skipped. Every kept image
 * is added both to its bucket's group and to a leading "all photos" group. The host then gets the
 * ordered map through notifyCallback, and the loader with ID 0 is destroyed.
 */
package com.ixdarix.knowchat.group.picture.album;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.bean.AlbumGroupBean;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.LinkedHashMap;

class AlbumLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    final ImageAlbumLoader host;
    final LoaderManager loaderManager;

    AlbumLoaderCallbacks(ImageAlbumLoader host, LoaderManager loaderManager) {
        this.host = host;
        this.loaderManager = loaderManager;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Rows are sorted by date_added descending, so images arrive newest first and imageIndex
        // rises from newest to oldest.
        return new CursorLoader(MyApplication.getInstance(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, host.projection,
                host.buildSelection(), null, "date_added DESC");
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

        // A null cursor ends here, and the host gets no callback.
        if (data == null) {
            return;
        }

        final LinkedHashMap<String, AlbumGroupBean> buckets = new LinkedHashMap<>();

        // The "all photos" group is inserted before any bucket, so it stays the first entry of the
        // LinkedHashMap. Its ID is a fixed string rather than a MediaStore bucket ID.
        final AlbumGroupBean groupAll = new AlbumGroupBean("album_all_id");
        groupAll.setGroupName("所有照片");
        buckets.put(groupAll.getGroupId(), groupAll);

        // Indices start at the host's loadId and rise by one for each kept image. For example,
        // with loadId 1 and three valid rows, the images get 1, 2 and 3.
        int imageIndex = host.loadId;
        while (data.moveToNext()) {

            // Every read below uses getColumnIndexOrThrow, so host.projection must contain the
            // data, _id, bucket_id, bucket_display_name, width, height and size columns, or the
            // loop throws.
            synchronized (AlbumLoaderCallbacks.this) {

                //图片路径
                String imagePath = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                //图片ID
                String imageId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                //分组ID, 分组名
                String albumGroupId = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID));
                String albumGroupName = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

                //图片宽,高,大小
                int width = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH));
                int height = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT));
                int size = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));

                // A skipped row moves on to the next cursor row without raising imageIndex, so
                // indices stay consecutive across kept images.
                if (!host.isFileExists(imagePath) || StringUtils.isEmpty(imageId)) {
                    continue;
                }

                AlbumGroupBean group;
                // The first kept row of a bucket creates its group and names it after that row's
                // display name; later rows of the same bucket reuse that group.
                if (buckets.containsKey(albumGroupId)) {
                    group = buckets.get(albumGroupId);
                } else {
                    group = new AlbumGroupBean(albumGroupId);
                    group.setGroupName(albumGroupName);
                    buckets.put(albumGroupId, group);
                }

                AlbumImageBean image = new AlbumImageBean(imageId);
                image.setImagePath(imagePath);
                image.setIndex(imageIndex);
                image.setWidth(width);
                image.setHeight(height);
                image.setSize(size);

                //图片所属分组
                group.addElement(image);
                //"所有照片"分组
                groupAll.addElement(image);

                imageIndex++;
            }
        }

        //通知结果
        host.notifyCallback(buckets);
        //加载完毕
        loaderManager.destroyLoader(0);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }
}
