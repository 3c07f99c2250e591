/*
 * Lists photo folders for choosing images and opens the photos of the chosen folder. Folder data
 * comes from DynamicShowAllPhotoActivity.albumPhotos when that list has entries, otherwise from
 * MediaStoreQuery. A folder click stores its photos in the static currentPhotos and starts
 * DynamicShowPhotoActivity with the folder name. A static instance, set in onCreate and cleared in
 * onDestroy, lets other screens check whether this page is open. Cancel also finishes an open
 * DynamicShowAllPhotoActivity before going back.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.MediaStoreQuery.AlbumBucket;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 * 相册文件夹列表页面
 * 点击文件夹跳转到该文件夹的图片列表
 */
public class DynamicPhotoAlbumsActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    // 上下文和布局填充器
    private Context context;
    /**
     * Row inflater for AlbumAdapter, taken in onCreate.
     */
    private LayoutInflater inflater;

    // --数据相关--
    private AlbumAdapter albumAdapter; //相册列表数据适配器

    // 相册数据
    public static List<AlbumBucket> albumList = new ArrayList<>();
    // 当前选中文件夹下的图片
    public static ArrayList<PhotoItem> currentPhotos = new ArrayList<>();
    // 当前组件实例
    private static DynamicPhotoAlbumsActivity instance;

    // --控件相关--
    private ListView albumListView; //相册列表ListView
    private TextView cancelView; //取消按钮

    /**
     * Returns null before onCreate and after onDestroy; check isInstanceAlive before using the
     * result.
     */
    public static DynamicPhotoAlbumsActivity getInstance() {
        return instance;
    }

    public static boolean isInstanceAlive() {
        return instance != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        instance = this;
        inflater = getLayoutInflater();
        setContentView(R.layout.photo_albums_activity);
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        // initViews looks views up by id, so it has to run after setContentView.
        initViews();
    }

    // 初始化
    private void initViews() {
        // Shares the album list already built for DynamicShowAllPhotoActivity rather than copying
        // it; albums are only loaded again through MediaStoreQuery when that list is empty.
        albumList = DynamicShowAllPhotoActivity.albumPhotos;
        // 没有数据时重新加载相册
        if (albumList.size() == 0) {
            // The shared query object gets the application context through init before getAlbums
            // is read.
            MediaStoreQuery actionDialog = MediaStoreQuery.getInstance();
            actionDialog.init(getApplicationContext());
            albumList = actionDialog.getAlbums();
        }

        // 取消关闭当前页
        cancelView = (TextView) findViewById(R.id.tvPhotoAlbumsCancel);
        cancelView.setOnClickListener(this);

        // 列表展示--文件夹
        albumListView = (ListView) findViewById(R.id.llPhotoAlbums);
        // The adapter holds this same list reference, not a copy.
        albumAdapter = new AlbumAdapter(albumList);
        albumListView.setAdapter(albumAdapter);
        // 设置列表的点击监听
        albumListView.setOnItemClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPhotoAlbumsCancel: // 取消
                // 如果上一个activity是打开的那么直接关闭
                if (DynamicShowAllPhotoActivity.isActive()) {
                    DynamicShowAllPhotoActivity.getInstance().finish();
                }
                // After the optional finish, this page closes through the normal back handling.
                onBackPressed();
                break;
            default:
                break;
        }
        // The tracking call runs for every click, including ids other than Cancel.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so that getInstance and isInstanceAlive stop reporting a destroyed page.
        instance = null;
    }

    // 点击文件夹跳转到图片列表
    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The folder's own list is shared, not copied. A folder with no photos opens nothing, but
        // currentPhotos still points at it and the click is still tracked.
        currentPhotos = (ArrayList<PhotoItem>) albumList.get(position).photos;
        if (currentPhotos.size() > 0) {
            Intent intent = new Intent(context, DynamicShowPhotoActivity.class);
            intent.putExtra("folderName", albumList.get(position).name);
            context.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    // 相册列表适配器
    private class AlbumAdapter extends BaseAdapter {
        List<AlbumBucket> albums = new ArrayList<>();

        public AlbumAdapter(List<AlbumBucket> photoList) {
            this.albums = photoList;
        }

        @Override
        public int getCount() {
            return albums.size();
        }

        @Override
        public Object getItem(int arg0) {
            return albums.get(arg0);
        }

        @Override
        public long getItemId(int arg0) {
            // The row position doubles as the item id.
            return arg0;
        }

        // 用文件夹第一张图片作为封面
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Rows are recycled: a new row stores its ViewHolder as the tag, and a reused row
            // reads it back.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.photo_albums_listview_item, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.cover = convertView.findViewById(R.id.ivPhotoAlbumsCover);
                viewHolder.nameView = convertView.findViewById(R.id.tvPhotoAlbumsName);
                viewHolder.countView = convertView.findViewById(R.id.tvPhotoAlbumsCount);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // 文件夹名字
            viewHolder.nameView.setText(albums.get(position).name);
            // 当前文件夹下数量
            viewHolder.countView.setText("" + albums.get(position).getCount());
            PhotoItem photoItem = albums.get(position).photos.get(0);
            // Covers are decoded at a quarter of the screen width, so a screen 1080 px wide gives
            // 270 by 270.
            int itemSize = DisplayUtil.getScreenWidth(context) / 4;

            // The photo id is appended to the external images content URI, so id "42" gives that
            // URI followed by "/42".
            Uri targetPathUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photoItem.getId());
            // Covers skip Glide's memory cache but use the full disk cache, and they show the
            // default square while loading and on error.
            mGlideManager.load(targetPathUri).
                    skipMemoryCache(true).
                    diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).
                    placeholder(R.drawable.common_def_square_70).
                    error(R.drawable.common_def_square_70).
                    override(itemSize, itemSize).
                    into(viewHolder.cover);
            return convertView;
        }

        // 相册 每个item布局信息
        class ViewHolder {
            ImageView cover;
            TextView nameView;
            TextView countView;
        }
    }
}
