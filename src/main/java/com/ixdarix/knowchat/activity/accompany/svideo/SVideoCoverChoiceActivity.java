/*
 * Lets the user pick a cover frame for a video and returns it to the caller as the path of a saved
 * image. The caller starts it for a result with the video path and a duration in seconds. onCreate
 * seeds the carousel with bitmaps that SVideoManager already holds, and extractFrames asks
 * FrameExtractor for the missing ones at even spacing. FrameLoadTask fills coverBitmap from the
 * MediaMetadataRetriever opened in initViews. Confirm either saves coverBitmap and finishes with
 * RESULT_OK, or first loads a frame and hands it to CoverSelectedListener. onDestroy recycles the
 * cover and releases the retriever.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class SVideoCoverChoiceActivity extends BaseActivity {
    private Context context;
    private String videoPath;
    private long duration;
    private List<Bitmap> frames = new ArrayList<>();
    private int thumbSize;
    CoverAdapter coverAdapter;
    ImageView coverImage;
    private View progressLayout;
    private MediaMetadataRetriever retriever;
    /**
     * The current cover candidate, owned by this activity: it is recycled when FrameLoadTask
     * replaces it and again in onDestroy.
     */
    Bitmap coverBitmap;

    /**
     * onCreate reads the VideoPath and Duration extras back; extractFrames treats the duration as
     * whole seconds.
     */
    public static void start(Activity activity, int requestCode, String videoPath, long duration) {
        Intent intent = new Intent(activity, SVideoCoverChoiceActivity.class);
        intent.putExtra("VideoPath", videoPath);
        intent.putExtra("Duration", duration);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        videoPath = getIntent().getStringExtra("VideoPath");
        // A missing Duration extra falls back to 10, which gives five frames two seconds apart in
        // extractFrames.
        duration = getIntent().getLongExtra("Duration", 10);
        if (StringUtils.isEmpty(videoPath)) {
            ToastUtils.showToastText(context, "视频格式错误");
            finish();
            return;
        }
        setContentView(R.layout.activity_svideo_cover_choice);
        thumbSize = DisplayUtil.dipToPx(context, 60.0F);
        // Reuses bitmaps the manager already holds, so only the remainder is extracted; a null
        // list becomes empty so that frames.size() can be read safely.
        frames = SVideoManager.getInstance().getBitmaps();
        if (frames == null) {
            frames = new ArrayList<>();
        }
        initViews();
    }

    private void initViews() {
        findView(R.id.ivCancel).setOnClickListener(this);
        findView(R.id.ivComplete).setOnClickListener(this);
        progressLayout = findView(R.id.flProgress);
        coverImage = (ImageView) findView(R.id.ivCover);
        DiscreteScrollView coverList = (DiscreteScrollView) findView(R.id.rvCoverChoice);
        coverAdapter = new CoverAdapter();
        coverList.setAdapter(coverAdapter);
        coverList.setSlideOnFling(true);
        coverList.setSlideOnFlingThreshold(500);
        if (frames != null) {
            coverAdapter.setNewData(frames);
        }
        extractFrames();
        retriever = new MediaMetadataRetriever();
        // FrameLoadTask reads from this retriever, so it has to be opened before confirm can start
        // a load.
        retriever.setDataSource(videoPath);
        coverList.addOnItemChangedListener(new CoverScrollListener(this));
    }

    private void extractFrames() {
        // One frame per two seconds, rounded down: 11 s gives 5. Under 2 s it gives 0 and nothing
        // is extracted, which also keeps the division below from dividing by zero.
        long maxFrameCount = duration / 2;
        if (frames.size() < maxFrameCount) {
            FrameExtractor frameExtractor = new FrameExtractor();
            frameExtractor.setDataSource(videoPath);
            // Starts at the number of frames already held, so reused bitmaps are not extracted
            // again. With duration 10 and 2 frames held, the spacing is 2 and requests go out at
            // 4, 6 and 8 seconds.
            for (int i = frames.size(); i < maxFrameCount; i++) {
                int spacingSeconds = (int) (duration / maxFrameCount);
                // The whole-second time is converted to nanoseconds for extractAt.
                frameExtractor.extractAt(new FrameAddListener(this),
                        TimeUnit.SECONDS.toNanos(spacingSeconds * i));
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
                finish();
                break;
            case R.id.ivComplete:
                progressLayout.setVisibility(View.VISIBLE);
                // Only a non-empty cover is saved right away; otherwise a frame is loaded first
                // and the listener carries on from there.
                if (coverBitmap != null && coverBitmap.getByteCount() > 0) {
                    String coverPath = ImageUtils.saveBitmap(null, coverBitmap);
                    Intent intent = new Intent();
                    intent.putExtra("CoverPath", coverPath);
                    setResult(RESULT_OK, intent);
                    finish();
                    // This break leaves the switch, so the click is still tracked below.
                    break;
                }
                FrameLoadTask frameLoadTask = new FrameLoadTask(new CoverSelectedListener(this));
                Executor executor = AsyncTask.SERIAL_EXECUTOR;
                // The serial executor runs load tasks one at a time, so two tasks never replace
                // coverBitmap at the same moment; 0L asks for the frame at the start of the video.
                frameLoadTask.executeOnExecutor(executor, 0L);
                break;
            default:
                break;
        }
        // Every branch reaches this call, including cancel and a finished confirm.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (coverBitmap != null) {
            coverBitmap.recycle();
        }
        if (retriever != null) {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one frame off the main thread into coverBitmap and passes it to the listener on the
     * main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class FrameLoadTask extends AsyncTask<Long, Integer, Bitmap> {
        private OnFrameReadyListener listener;

        public FrameLoadTask(OnFrameReadyListener listener) {
            this.listener = listener;
        }

        protected Bitmap extractFrame(Long... positions) {
            if (coverBitmap != null) {
                coverBitmap.recycle();
            }
            // getFrameAtTime takes microseconds; the old cover is recycled before this, so only
            // one cover bitmap is held at a time.
            coverBitmap = retriever.getFrameAtTime(positions[0]);
            return coverBitmap;
        }

        @Override
        protected Bitmap doInBackground(Long... longs) {
            return extractFrame(longs);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            deliverResult(bitmap);
        }

        protected void deliverResult(Bitmap bitmap) {
            listener.onFrameReady(bitmap);
        }
    }

    interface OnFrameReadyListener {
        void onFrameReady(Bitmap bitmap);
    }

    class CoverAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

        public CoverAdapter() {
            super(R.layout.video_cover_choice_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder helper, Bitmap item) {
            bindThumb(helper, item);
        }

        protected void bindThumb(BaseViewHolder helper, Bitmap bitmap) {
            ImageView coverThumb = helper.getView(R.id.ivCoverThumb);
            coverThumb.setImageBitmap(bitmap);
        }

        @Override
        public void onViewRecycled(@NonNull BaseViewHolder holder) {
            recycleThumb(holder);
        }

        public void recycleThumb(@NonNull BaseViewHolder holder) {
            super.onViewRecycled(holder);
            ImageView coverThumb = holder.getView(R.id.ivCoverThumb);
            coverThumb.setImageBitmap(null);
        }

    }
}
