/*
 * Lets the user browse local MP4 videos from the media store in a three-column grid. onCreate
 * registers the activity with SVideoManager and builds the views. initViews sizes square cells
 * from the screen width, attaches VideoAdapter and VideoItemClickListener, and starts
 * LoadVideosTask. The task queries the media store off the main thread, turns each row into a
 * VideoInfo, and back on the main thread replaces the adapter's data.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;

import java.util.ArrayList;

public class VideoPickActivity extends BaseActivity {

    /**
     * Opens the picker with a plain explicit intent and no extras. PickPermissionCallback calls it
     * once storage permission is granted.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, VideoPickActivity.class);
        context.startActivity(starter);
    }

    Context context;

    /**
     * DATA, MIME_TYPE and DURATION are fetched with getColumnIndexOrThrow in queryVideos, so
     * dropping any of them from this projection makes the query loop throw
     * IllegalArgumentException.
     */
    private final String[] projection = new String[] {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED
    };
    private String[] thumbnailProjection = new String[] {
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_video_selected);
        SVideoManager.getInstance().addActivity(this);
        initViews();
    }

    private VideoAdapter adapter;
    private void initViews() {
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        findView(R.id.ivClose).setOnClickListener(this);

        RecyclerView rvAllVideos = (RecyclerView) findView(R.id.rvAllVideos);
        rvAllVideos.setLayoutManager(new GridLayoutManager(context, 3));
        // Each cell is a third of the screen width after 4dp is subtracted. For example, a
        // 1080-pixel screen where dipToPx returns 12 gives (1080 - 12) / 3 = 356 pixels, truncated
        // to an int.
        int cellSize = (int) ((DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 4f)) / 3f);
        this.adapter = new VideoAdapter(cellSize);
        rvAllVideos.setAdapter(adapter);
        rvAllVideos.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        adapter.setOnItemClickListener(new VideoItemClickListener(this));

        // THREAD_POOL_EXECUTOR runs the query in parallel with other AsyncTasks instead of
        // queueing it on the default serial executor.
        new LoadVideosTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only ivClose is handled here, but the click is reported to analytics for every view
        // routed to this method.
        switch (v.getId()) {
        case R.id.ivClose:
            finish();
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * One video row: the file path and MIME type as stored by the media store, a content Uri built
     * from the row id, and the duration as a raw string that is parsed only when the row is
     * displayed.
     */
    class VideoInfo {
        String path;
        String mimeType;
        Uri uri;
        String duration;
    }

    private class LoadVideosTask extends AsyncTask<String, Void, ArrayList<VideoInfo>> {

        private ContentResolver resolver;

        public LoadVideosTask() {
            resolver = getContentResolver();
        }

        @Override
        protected ArrayList<VideoInfo> doInBackground(String... path) {
            return queryVideos(path);
        }

        @Override
        protected void onPostExecute(ArrayList<VideoInfo> data) {
            onVideosLoaded(data);
        }

        protected ArrayList<VideoInfo> queryVideos(String... path) {

            ArrayList<VideoInfo> models = new ArrayList<>();

            String[] arr = {
                    "video/mp4"
            };
            // Rows come back newest first by DATE_ADDED. A null cursor yields an empty list, and
            // an empty cursor skips the loop.
            Cursor cursor = resolver.query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    String.format("%1$s IN (?, ?, ?)",
                            MediaStore.Video.Media.MIME_TYPE),
                    arr,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        VideoInfo model = new VideoInfo();
                        model.path =
                                cursor.getString(cursor.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.DATA));
                        model.mimeType =
                                cursor.getString(cursor.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.MIME_TYPE));
                        model.duration =
                                cursor.getString(cursor.getColumnIndexOrThrow(
                                        MediaStore.Video.Media.DURATION));
                        // The row's _ID is appended to the external video collection Uri.
                        // VideoAdapter loads its thumbnail from this Uri, not from path.
                        model.uri = Uri.withAppendedPath(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getString(
                                        cursor.getColumnIndex(MediaStore.Video.Media._ID)));
                        models.add(model);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            return models;
        }

        protected void onVideosLoaded(ArrayList<VideoInfo> data) {
            super.onPostExecute(data);

            if (data != null) {

                adapter.setNewData(data);
            }
        }
    }

    class VideoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

        /**
         * Edge length in pixels of each square cell, computed once in initViews.
         */
        private int thumbSize;
        public VideoAdapter(int thumbSize) {
            super(R.layout.video_selected_item_layout);
            this.thumbSize = thumbSize;
        }

        protected void bindItem(BaseViewHolder holder, VideoInfo item) {
            ImageView ivVideoCover = holder.getView(R.id.ivVideoCover);
            // Layout params are set again on every bind, so recycled holders always get the square
            // size.
            ivVideoCover.setLayoutParams(new FrameLayout.LayoutParams(
                    thumbSize, thumbSize));
            holder.setText(R.id.tvVideoDuration, formatDuration(
                    NumberUtils.toLong(item.duration)));

            // The same placeholder is shown while loading and on failure, and override scales the
            // decoded thumbnail to the cell size.
            mGlideManager.load(item.uri)
                    .placeholder(R.drawable.common_def_square_70)
                    .error(R.drawable.common_def_square_70)
                    .override(thumbSize, thumbSize)
                    .into(ivVideoCover);
        }

        @Override
        protected void convert(BaseViewHolder helper, VideoInfo item) {
            bindItem(helper, item);
        }

        /**
         * Turns milliseconds into zero-padded hours:minutes:seconds. For example, 3725000 gives s
         * = 5, minute = 62, m = 2 and h = 1, which prints "01:02:05". Hours never wrap, so 100
         * hours or more prints three digits.
         */
        private String formatDuration(long duration) {
            int s = (int) ((duration / 1000) % 60);
            int minute = (int) ((duration / 1000) / 60);
            int m = minute % 60;
            int h = minute / 60;
            return String.format("%1$s:%2$s:%3$s", (h < 10 ? "0" : "") + h,
                    (m < 10 ? "0" : "") + m, (s < 10 ? "0" : "") + s);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addActivity call made in onCreate.
        SVideoManager.getInstance().removeActivity(this);
    }
}
