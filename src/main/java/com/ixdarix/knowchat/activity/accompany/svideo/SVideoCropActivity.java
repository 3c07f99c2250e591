/*
 * Lets the user trim a local video to a window of at most 15 seconds and passes the result to the
 * upload screen. onCreate refuses an empty path. probeDuration then builds the CropParam and reads
 * the length in seconds, and initPlayer sets up the thumbnail strip, the slice bar and the player.
 * syncPlayerToScroll turns the strip's scroll offset into currentSecond and seeks the player
 * there. Confirm turns currentSecond and selectedSeconds into start and end times and starts the
 * cropper. The CropCallback methods hide the progress view, success opens SVideoUploadActivity,
 * and onDestroy frees the player, the cropper and any pending handler work.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.common.media.ShareableBitmap;
import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.VideoSliceSeekBar;

import java.io.File;
import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

public class SVideoCropActivity extends BaseActivity implements CropCallback {
    /**
     * Created along with the activity on the main thread, so seekRunnable runs there.
     */
    Handler handler = new Handler();
    private Context context;
    /**
     * Length of the trim window in seconds: the video length capped at 15.
     */
    long selectedSeconds;
    private LinearLayoutManager layoutManager;
    VideoSliceSeekBar sliceBar;
    AliPlayer player;
    private AliyunICrop cropper;
    /**
     * Start of the window in seconds, written by syncPlayerToScroll and read on confirm; it stays
     * 0 until the strip is scrolled.
     */
    int currentSecond;
    private long videoDuration;
    /**
     * One thumbnail per two seconds, rounded up.
     */
    private long thumbCount;
    private CropParam cropParam;
    private String videoPath = "";
    TextView selectedTimeText;
    private int itemWidth;
    private RecyclerView thumbList;
    private FrameLayout progressLayout;
    /**
     * Pixel width of the slice bar's handle plus its padding; the strip position under this edge
     * is where the window starts.
     */
    float thumbStep;
    CropThumbAdapter thumbAdapter;
    private float startOffset;
    Runnable seekRunnable = new SeekRunnable(this);

    static public void start(Context context, String path) {
        Intent intent = new Intent(context, SVideoCropActivity.class);
        intent.putExtra("Path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_svideo_crop);
        videoPath = getIntent().getStringExtra("Path");
        if (StringUtils.isEmpty(videoPath)) {
            finish();
            return;
        }
        SVideoManager.getInstance().addActivity(this);
        cropper = AliyunCropCreator.createCropInstance(this);
        // The callback is set before any startCrop, so onComplete and onError reach this screen.
        cropper.setCropCallback(this);
        probeDuration();
        initPlayer();
    }

    private void probeDuration() {
        try {
            // A file the retriever cannot read or that gives no first frame is refused here too.
            prepareCropParam();
            // Divided by a million to whole seconds, the scale that confirm multiplies the start
            // and end times back up by.
            videoDuration = cropper.getVideoDuration(videoPath) / 1000 / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToastText(context, "视频格式不支持");
            finish();
        }
    }

    private void initPlayer() {
        StatusBarUtil.setTranslucentStatus(this);
        findView(R.id.ivBack).setOnClickListener(this);
        findView(R.id.tvConfirm).setOnClickListener(this);
        selectedTimeText = (TextView) findView(R.id.tvSelectTime);
        sliceBar = (VideoSliceSeekBar) findView(R.id.videoSliceBar);
        progressLayout = (FrameLayout) findView(R.id.flProgress);
        thumbList = (RecyclerView) findView(R.id.rvVideoThumb);
        initThumbs();
        SurfaceView playerView = (SurfaceView) findView(R.id.svCropVideo);
        player = AliPlayerFactory.createAliPlayer(getApplicationContext());
        player.setOnPreparedListener(new PlayerPreparedListener(this));
        player.setDisplay(playerView.getHolder());
        playerView.getHolder().addCallback(new CropSurfaceCallback(this));
        LoopingSeekListener loopingSeekListener = new LoopingSeekListener(this);
        player.setOnInfoListener(loopingSeekListener);
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(videoPath);
        player.setDataSource(urlSource);
        player.prepare();
    }

    private void initThumbs() {
        // Rounds up: 15 s gives 8 thumbnails, 14 s gives 7.
        thumbCount = videoDuration % 2 == 0 ? videoDuration / 2 : videoDuration / 2 + 1;
        // Right handle position as a fraction of the bar: 1 for 15 s or more, 0.8 for 12 s, and
        // 0.6666667 for 10 s or less.
        float width = 1;
        if (videoDuration < 15) {
            // the selection never covers less than 10 of the 15 seconds
            width = videoDuration > 10 ? videoDuration / 15f : 0.6666667F;
        }
        selectedSeconds = videoDuration >= 15 ? 15 : videoDuration;
        // The text never shows less than 10 s, matching the bar's floor, though selectedSeconds
        // itself drops below 10 for a shorter video.
        selectedTimeText.setText("已选取" + (selectedSeconds > 10 ? selectedSeconds : 10) + "s");
        sliceBar.setRightProgress(width);
        thumbStep = sliceBar.getThumbSliceWidth() + sliceBar.getThumbPadding();
        // While startOffset equals thumbStep, the first item maps to 0 s in syncPlayerToScroll.
        startOffset = thumbStep;
        itemWidth = sliceBar.getItemWidth();
        int itemHeight = sliceBar.getItemHeight();
        SpacingItemDecoration decoration = new SpacingItemDecoration(
                thumbCount, (int) (sliceBar.getThumbPadding() + sliceBar.getThumbSliceWidth()));
        thumbList.addItemDecoration(decoration);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        thumbList.setLayoutManager(layoutManager);
        // Items take the slice bar's item size, so itemWidth in syncPlayerToScroll matches each
        // thumbnail's width on screen.
        thumbAdapter = new CropThumbAdapter(itemWidth, itemHeight);
        thumbList.setAdapter(thumbAdapter);
        FrameExtractor frameExtractor = new FrameExtractor();
        frameExtractor.setDataSource(videoPath);
        for (int i = 0; i < thumbCount; i++) {
            // Thumbnail i is taken at 2·i seconds, passed in nanoseconds; 15 s yields 0, 2, … 14.
            frameExtractor.extractAt(new ThumbnailAddedCallback(this), TimeUnit.SECONDS.toNanos(i * 2));
        }
        sliceBar.setSeekBarChangeListener(new SliceSeekCallback(this));
        thumbList.addOnScrollListener(new CropScrollListener(this));
    }

    // Maps the scroll position of the thumbnail strip to the selected start second.
    final synchronized void syncPlayerToScroll() {
        // Positions are counted in item widths, from the left edge of the first visible item to
        // the handle edge at thumbStep.
        int pos = layoutManager.findFirstVisibleItemPosition();
        View itemView = layoutManager.findViewByPosition(pos);
        int[] loc = new int[2];
        itemView.getLocationOnScreen(loc);
        final int offset = loc[0];
        float currentPosition;
        if (pos == 0) {
            currentPosition = (thumbStep - startOffset) / itemWidth;
        } else if (pos == 1) {
            // Both branches work out to 1 + (thumbStep − offset) / itemWidth: with thumbStep 40,
            // itemWidth 100 and offset 120, each gives 0.2.
            if (offset > itemWidth) {
                currentPosition = (thumbStep - (offset - itemWidth)) / itemWidth;
            } else {
                currentPosition = 1 + (thumbStep - offset) / itemWidth;
            }
        } else {
            // For example, pos 3 with offset 10, thumbStep 40 and itemWidth 100 gives 3 + 30/100 =
            // 3.3.
            currentPosition = pos + (thumbStep - offset) / itemWidth;
        }
        // Scales item position to seconds: 3.3 of 8 items over 15 s gives floor(6.19) = 6.
        currentSecond = (int) Math.floor(currentPosition / (float) thumbCount * videoDuration);
        if (player != null) {
            player.seekTo(currentSecond * 1000);
            // Any pending seekRunnable is dropped and posted again after one window length, for
            // example 15000 ms, so each new scroll restarts the wait instead of adding a second
            // one.
            handler.removeCallbacks(seekRunnable);
            handler.postDelayed(seekRunnable, selectedSeconds * 1000);
        }
    }

    /**
     * Lets checked exceptions out without a throws clause; probeDuration catches them and closes
     * the screen.
     */
    @SneakyThrows
    private void prepareCropParam() {
        File file = new File(context.getApplicationContext().getExternalFilesDir(null), ".crop");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file name is fixed, so each crop overwrites the previous output.
        String path = file.getAbsolutePath() + File.separator + "kc_crop.mp4";
        cropParam = new CropParam();
        cropParam.setOutputPath(path);
        cropParam.setInputPath(videoPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap bmp = retriever.getFrameAtTime();
            // Output width and height copy the size of a frame the retriever returns, so the crop
            // keeps the source resolution.
            cropParam.setOutputWidth(bmp.getWidth());
            cropParam.setOutputHeight(bmp.getHeight());
        } finally {
            // Released in finally, so the retriever is freed even when reading the frame throws.
            retriever.release();
        }
        cropParam.setUseGPU(true);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvConfirm:
                // When ClickGuard.isSlowClick() returns true, the tap is only tracked and no crop
                // starts.
                if (ClickGuard.isSlowClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    break;
                }
                // The visible progress view also blocks back presses until a callback hides it.
                progressLayout.setVisibility(View.VISIBLE);
                // A window that would run past the end is shifted back to keep its length:
                // duration 20, window 15 and start 8 give 5 s to 20 s, while start 3 gives 3 s to
                // 18 s; times are in the same million-per-second scale.
                cropParam.setStartTime(
                        currentSecond + selectedSeconds > videoDuration ?
                        (videoDuration - selectedSeconds) * 1000 * 1000
                        : currentSecond * 1000L * 1000L);
                cropParam.setEndTime(
                        currentSecond + selectedSeconds <= videoDuration ?
                        (currentSecond + selectedSeconds) * 1000 * 1000
                        : videoDuration * 1000L * 1000L);
                // The rectangle covers the whole picture, so the crop only trims time and does not
                // cut the frame.
                Rect rect = new Rect(0, 0, player.getVideoWidth(), player.getVideoHeight());
                cropParam.setCropRect(rect);
                cropper.setCropParam(cropParam);
                int ret = cropper.startCrop();
                // A negative return means the cropper refused to start, so the progress view is
                // hidden again.
                if (ret < 0 ) {
                    ToastUtils.showToastText(context, "视频格式不支持" + ret);
                    progressLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            player.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a crop is in progress.
        if (progressLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.release();
        }
        // Frees the cropper, so a crop still running reports nothing to this closed screen.
        if (cropper != null) {
            cropper.dispose();
        }
        // Drops any pending seekRunnable so it cannot act on the released player.
        handler.removeCallbacksAndMessages(null);
        SVideoManager.getInstance().removeActivity(this);
    }

    @Override
    public void onError(int i) {
        // A crop that fails after starting hides the progress view as a refused start does, so
        // back and confirm work again.
        ToastUtils.showToastText(context, "视频裁剪失败" + i);
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onComplete(long outputDuration) {
        // Converted to seconds; a result of 0 or less is sent on as 10.
        long duration = outputDuration / 1000 / 1000;
        progressLayout.setVisibility(View.GONE);
        SVideoUploadActivity.launch(context, cropParam.getOutputPath(), duration <= 0 ?
                10 :duration, 0, "", "自己上传");
    }

    @Override
    public void onCancelComplete() {
        // A cancelled crop frees the screen just as a failure does.
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int i) {

    }

    class CropThumbAdapter extends BaseQuickAdapter<ShareableBitmap, BaseViewHolder> {
        private int thumbWidth;
        private int thumbHeight;

        public CropThumbAdapter(int width, int height) {
            super(R.layout.video_crop_thumb_item_layout);
            thumbWidth = width;
            thumbHeight = height;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShareableBitmap item) {
            bindThumb(helper, item);
        }

        /**
         * The frame is forced to the slice bar's item size; a null or recycled bitmap is skipped
         * and the view keeps its current image.
         */
        protected void bindThumb(BaseViewHolder helper, ShareableBitmap bitmap) {
            FrameLayout frame = helper.getView(R.id.flVideoCoverItem);
            ViewGroup.LayoutParams params = frame.getLayoutParams();
            params.width = thumbWidth;
            params.height = thumbHeight;
            frame.setLayoutParams(params);
            ImageView coverThumb = helper.getView(R.id.ivCoverThumb);
            if (bitmap.getData() != null && !bitmap.getData().isRecycled()) {
                coverThumb.setImageBitmap(bitmap.getData());
            }
        }

        @Override
        public void onViewRecycled(@NonNull BaseViewHolder holder) {
            recycleThumb(holder);
        }

        /**
         * Clears the image on recycle, so the row drops its reference to the shared bitmap.
         */
        public void recycleThumb(@NonNull BaseViewHolder holder) {
            super.onViewRecycled(holder);
            ImageView coverThumb = holder.getView(R.id.ivCoverThumb);
            coverThumb.setImageBitmap(null);
        }
    }
}
