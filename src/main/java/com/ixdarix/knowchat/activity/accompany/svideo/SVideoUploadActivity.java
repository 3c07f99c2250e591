/*
 * Shows a preview of a local video with background-music mixing, then either saves it locally or
 * uploads it with a cover image and publishes it to the server. onCreate reads the intent extras,
 * extracts preview frames and builds an editor from a project configuration generated for one
 * clip. Save and upload clicks go through composeVideo first when music was chosen or the music
 * weight is zero or less. Otherwise they go straight to saveToLocal or to the credential check in
 * uploadVideo. Uploads request temporary credentials only when the cached ones are incomplete, and
 * the progress layout's visibility marks work in progress.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClient;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.SvideoInfo;
import com.alibaba.sdk.android.vod.upload.session.VodHttpClientConfig;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.common.utils.MediaUtil;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.editor.impl.AliyunEditorFactory;
import com.aliyun.qupai.import_core.AliyunIImport;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectBean;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.duanqu.transcode.NativeParser;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoMusicChooseView;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.StsCredentials;
import com.ixdarix.knowchat.entity.VideoMusic;
import com.ixdarix.knowchat.entity.VideoReleaseRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.ImageUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class SVideoUploadActivity extends BaseActivity {

    /** 插件 */
    AliyunIEditor mAliyunIEditor;

    /*封面选择*/
    private final int coverRequestCode = 1;

    Context activityContext;
    /**
     * 视频路径
     */
    String videoPath = "";
    String videoFrom = "";
    /**
     * 封面路径
     */
    private String coverPath = "";
    String accountId;

    /**
     * Never null after onCreate, since a missing extra becomes an empty string before it goes into
     * the release request.
     */
    private String contentId;
    private int videoType;
    /**
     * 背景音乐
     */
    EffectBean mEffectBean;

    /**
     * Duration passed by the caller, 10 when the extra is absent; it drives frame extraction and
     * the cover chooser, while mVideoDurationReal, read from the file, sets the clip's end time.
     */
    private long mDuration;
    long mVideoDurationReal;

    private SVideoMusicChooseView musicChooseView;

    //播放时需要
    private AliyunVideoParam mVideoParam;

    /**
     * Music mix weight handed to the editor for every clip; the defaults 65 and 35 add up to 100,
     * and a value of zero or less makes save and upload compose a new file first.
     */
    private int musicWeight = 65;
    int voiceWeight = 35;

    /**
     * Its visibility marks a save, compose or upload in progress: onBackPressed ignores back
     * presses while it shows, and each early exit of uploadWithCredentials hides it again.
     */
    FrameLayout progressLayout;

    /**
     * Every pending callback and message on this handler is removed each time playVideo starts
     * playback.
     */
    Handler handler = new Handler();

    boolean isPaused;

    /**
     * Created in onCreate only after the path check passes, so it stays null, and onDestroy skips
     * it, when the activity finishes early.
     */
    VODSVideoUploadClient uploadClient;

    /**
     * A non-null value sends save and upload through composeVideo instead of using the source file
     * as it is.
     */
    VideoMusic publishInfo;

    /** 上传的本地视频 */
    String uploadVideoPath;
    /**
     * @param videoPath 视频路径
     * @param duration 视频时长
     */
    public static void launch(Context context, String videoPath, long duration,int videoType, String contentId,String videoFrom) {
        // The extra keys must match the ones onCreate reads; an empty videoPath makes the new
        // activity show a toast and finish at once.
        Intent intent = new Intent(context, SVideoUploadActivity.class);
        intent.putExtra("VideoPath", videoPath);
        intent.putExtra("Duration", duration);
        intent.putExtra("VideoType",videoType);
        intent.putExtra("VideoContentID",contentId);
        intent.putExtra("videoFrom",videoFrom);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("SVideoUploadActivity onCreate");
        activityContext = this;
        videoPath = getIntent().getStringExtra("VideoPath");
        videoFrom = getIntent().getStringExtra("videoFrom");
        // An empty path ends onCreate here, before the editor and upload client exist, which is
        // why onDestroy null-checks both.
        if (StringUtils.isEmpty(videoPath)) {
            ToastUtils.showToastText(activityContext,"视频格式错误");
            finish();
            return;
        }
        AnalyticsTracker.trackEditVideo();
        mDuration = getIntent().getLongExtra("Duration", 10L);
        videoType = getIntent().getIntExtra("VideoType",0);
        contentId = getIntent().getStringExtra("VideoContentID");
        contentId = StringUtils.isEmpty(contentId) ? "" : contentId;
        Logger.info("mDuration=" + mDuration);
        SVideoManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_svideo_upload);
        accountId = PrefsCache.getMemberId();
        uploadClient = new VODSVideoUploadClientImpl(this.getApplicationContext());
        uploadClient.init();
        // Frames are requested using the caller's mDuration, not the duration the parser reads
        // later in initViews.
        extractFrames(mDuration);
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("SVideoUploadActivity onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.info("SVideoUploadActivity onRestoreInstanceState");
    }

    private void initViews() {
        progressLayout = findView(R.id.flProgress);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.vChoiceCover).setOnClickListener(this);
        findViewById(R.id.vSaveToLocal).setOnClickListener(this);
        findViewById(R.id.vVideoUpload).setOnClickListener(this);
        StatusBarUtil.setTranslucentStatus(this);
        musicChooseView = findViewById(R.id.vMusicChooseView);
        if (AndroidVersion.isAtLeastL()) {
            // With the translucent status bar set just above, the music chooser gets a top margin
            // equal to the status bar height so it starts below the bar.
            ViewGroup.MarginLayoutParams params1=(ViewGroup.MarginLayoutParams) musicChooseView.getLayoutParams();
            params1.topMargin = StatusBarUtil.getStatusBarHeightPx(this);
        }
        musicChooseView.setEventListener(new MusicChooseCallback(this));
        SurfaceView mSurfaceView = findViewById(R.id.svUploadVideo);
        NativeParser mNativeParser = new NativeParser();
        mNativeParser.init(videoPath);
        // The parser's value at index 3, divided by 1000, becomes mVideoDurationReal, the end time
        // of the single imported clip.
        mVideoDurationReal = NumberUtils.toLong(mNativeParser.getValue(3)) / 1000;
        Logger.info("mVideoDurationReal=" + mVideoDurationReal);
        // The output parameters copy the source's GOP, bitrate, frame rate, width and height, with
        // HD quality and the H264_SOFT_FFMPEG codec.
        final AliyunVideoParam mVideoParam = new AliyunVideoParam.Builder()
                .gop(mNativeParser.getMaxGopSize())
                .bitrate(NumberUtils.toInt(mNativeParser.getValue(5)))
                .frameRate(MediaUtil.getFrameRate(videoPath))
                .outputWidth(NumberUtils.toInt(mNativeParser.getValue(6)))
                .outputHeight(NumberUtils.toInt(mNativeParser.getValue(7)))
                .videoQuality(VideoQuality.HD)
                .videoCodec(VideoCodecs.H264_SOFT_FFMPEG)
                .build();
        // The local variable shadows the field; this assignment is what composeVideo later passes
        // to the editor.
        this.mVideoParam = mVideoParam;
        Logger.info("gop=" + mVideoParam.getGop() + ", bitrate=" + mVideoParam.getBitrate() + ", frameRate=" + mVideoParam.getFrameRate() + ", outputWidth=" + mVideoParam.getOutputWidth() + ", outputHeight=" + mVideoParam.getOutputHeight());
        // The parser is released only after every value has been read from it.
        mNativeParser.release();
        mNativeParser.dispose();
        AliyunIImport importer = AliyunImportCreator.getImportInstance(activityContext);
        // The parameters are set before the clip is added, and the generated project configuration
        // file is the URI the editor is built from.
        importer.setVideoParam(mVideoParam);
        AliyunVideoClip clip = new AliyunVideoClip.Builder()
                .source(videoPath)
                .startTime(0)
                .endTime(mVideoDurationReal)
                .displayMode(AliyunDisplayMode.DEFAULT)
                .build();
        importer.addMediaClip(clip);
        String projectJsonPath = importer.generateProjectConfigure();
        Uri uri = Uri.fromFile(new File(projectJsonPath));
        mAliyunIEditor = AliyunEditorFactory.creatAliyunEditor(uri, new UploadEditorCallback(this));
        mAliyunIEditor.setVolume(100);
        // The editor renders into the layout's SurfaceView; init runs before applyMusicWeight,
        // which walks the editor's clip list.
        mAliyunIEditor.init(mSurfaceView, this);
        mAliyunIEditor.setDisplayMode(VideoDisplayMode.FILL);
        applyMusicWeight(musicWeight);
    }

    /**
     * 按视频时长（秒）每隔约2秒抽取1帧图片
     */
    private void extractFrames(long duration) {
        FrameExtractor mFrameExtractor = new FrameExtractor();
        mFrameExtractor.setDataSource(videoPath);
        // Example: duration 10 gives imageCount 5 and a 2 s step, so frames at 0, 2, 4, 6 and 8 s;
        // duration 7 gives 3 frames at 0, 2 and 4 s. Below 2 the count is 0, the loop never runs
        // and the division inside it is never reached.
        long imageCount = duration / 2;
        for (int i = 0; i < imageCount; i++) {
            long during = duration / imageCount;
            // Each frame goes to a new CoverBitmapCallback; i * during is computed as a long
            // before the seconds are turned into nanoseconds.
            mFrameExtractor.extractAt(new CoverBitmapCallback(this),  TimeUnit.SECONDS.toNanos(i * during));
        }
    }

    final void saveToLocal() {
        // VideoPreparer runs on an io scheduler and SaveResultCallback receives the result on the
        // main thread.
        progressLayout.setVisibility(View.VISIBLE);
        io.reactivex.Observable.create(new VideoPreparer(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SaveResultCallback(this));
    }

    private void composeVideo(int state) {
        progressLayout.setVisibility(View.VISIBLE);
        // Cleared so that a path from an earlier compose is not uploaded; uploadWithCredentials
        // falls back to videoPath while it is null.
        uploadVideoPath = null;
        // The millisecond timestamp gives each compose its own .mp4 in the external cache
        // directory.
        File outputFile = new File(getExternalCacheDir(), System.currentTimeMillis() + ".mp4");
        // state is 1 for save-to-local and 2 for upload, as passed from onClick, and it reaches
        // ComposeCallback along with the output file.
        mAliyunIEditor.compose(mVideoParam, outputFile.getAbsolutePath(), new ComposeCallback(this, outputFile, state));
    }

    final void uploadVideo() {
        progressLayout.setVisibility(View.VISIBLE);
        // All five cached credential fields must be non-blank to skip the request; if any is
        // blank, new ones are requested for accountId and UploadTokenCallback receives them.
        if (StringUtils.isAnyBlank(ServerConfig.stsAccessKeyId, ServerConfig.stsAccessKeySecret, ServerConfig.stsSecurityToken,
                ServerConfig.stsExpiration, ServerConfig.stsRequestId)) {
            StsCredentials.getInstance().requestCredentials(activityContext,accountId,new UploadTokenCallback(this));
        } else {
            uploadWithCredentials(ServerConfig.stsAccessKeyId, ServerConfig.stsAccessKeySecret, ServerConfig.stsSecurityToken,
                    ServerConfig.stsExpiration, ServerConfig.stsRequestId);
        }
    }

    final void uploadWithCredentials(String accessKeyId, String accessKeySecret,String securityToken,String expriedTime,String requestId) {
        // A composed file takes priority over the source video.
        String currentVideoPath = uploadVideoPath != null ? uploadVideoPath : videoPath;
        if (!FileUtils.exists(currentVideoPath)) {
            progressLayout.setVisibility(View.GONE);
            ToastUtils.showToastText(activityContext,"文件不存在");
            return;
        }
        // With no cover picked in the chooser, a frame of the file being uploaded is saved as the
        // cover; if that yields no path, the upload is dropped after hiding the progress layout.
        if (StringUtils.isEmpty(coverPath)) {
            coverPath = extractCoverFrame(currentVideoPath);
            if (StringUtils.isEmpty(coverPath)) {
                progressLayout.setVisibility(View.GONE);
                return;
            }
        }
        // Up to 2 retries, with connection and socket timeouts of 15 000 ms each.
        VodHttpClientConfig vodHttpClientConfig = new VodHttpClientConfig.Builder().setMaxRetryCount(2).setConnectionTimeout(15 * 1000).setSocketTimeout(15 * 1000).build();
        SvideoInfo svideoInfo = new SvideoInfo();
        // The title is the file's name, such as the timestamped .mp4 name from composeVideo.
        svideoInfo.setTitle(new File(currentVideoPath).getName());
        svideoInfo.setDesc("");
        svideoInfo.setCateId(1);
        VodSessionCreateInfo vodSessionCreateInfo = new VodSessionCreateInfo.Builder()
                .setImagePath(coverPath)
                .setVideoPath(currentVideoPath)
                .setAccessKeyId(accessKeyId)
                .setAccessKeySecret(accessKeySecret)
                .setSecurityToken(securityToken)
                .setExpriedTime(expriedTime)
                .setRequestID(requestId)
                .setIsTranscode(true)
                .setSvideoInfo(svideoInfo)
                .setVodHttpClientConfig(vodHttpClientConfig)
                .build();
        // Video and cover go up in one call with transcoding turned on, and VodUploadListener
        // receives the outcome.
        uploadClient.uploadWithVideoAndImg(vodSessionCreateInfo, new VodUploadListener(this));
    }

    private String extractCoverFrame(String videoPath) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            // Exceptions from setDataSource reach the caller; release runs either way, and only an
            // exception thrown while releasing is swallowed.
            media.setDataSource(videoPath);
            return ImageUtils.saveBitmap(null, media.getFrameAtTime());
        } finally {
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    final void showSubmitSuccess() {
        // The dialog cannot be closed by touching outside or pressing back, so its single button,
        // handled by UploadClickListener, is the only way out.
        new CommonDialogBuilder(activityContext).create()
                .setTitleText("提交成功!")
                .setMessage("我们将会在24小时内审核，审核通过后您的视频即可展示给他人")
                .setSingleButtonRes(R.string.kc_i_know, new UploadClickListener(this))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only while the music chooser is hidden.
        if (musicChooseView.getVisibility() != View.VISIBLE) {
            playVideo(false);
        }
    }

    final void playVideo(boolean replay) {
        handler.removeCallbacksAndMessages(null);
        if (replay) {
            mAliyunIEditor.replay();
        } else {
            mAliyunIEditor.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        mAliyunIEditor.pause();
        // The chooser has its own playback, which is paused only when it is showing.
        if (musicChooseView.getVisibility() == View.VISIBLE) {
            musicChooseView.pausePlayback();
        }
    }

    @Override
    public void onBackPressed() {
        // While the progress layout shows, back presses do nothing, so a running save, compose or
        // upload cannot be left this way.
        if(progressLayout.getVisibility() == View.VISIBLE) {
            //拦截操作
            return;
        }
        // A visible music chooser is dismissed, with true, instead of finishing the activity.
        if (musicChooseView.getVisibility() == View.VISIBLE) {
            musicChooseView.dismiss(true);
        } else {
            finish();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.vChoiceCover:
                // A missing source file keeps the chooser closed; the request code 1 passed below
                // must equal coverRequestCode for onActivityResult to read the chosen cover.
                if (!FileUtils.exists(videoPath)) {
                    ToastUtils.showToastText(activityContext,"文件不存在");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    SVideoCoverChoiceActivity.start(this, 1, videoPath, mDuration);
                }
                break;
            case R.id.vSaveToLocal:
                // When music was chosen or the weight is zero or less, composeVideo(1) builds a
                // new file first; otherwise saveToLocal is called without composing.
                if (publishInfo != null || musicWeight <= 0) {
                    composeVideo(1);
                } else {
                    saveToLocal();
                }
                break;
            case R.id.vVideoUpload:
                // Same rule as saving, with state 2 passed on to the compose callback.
                if (publishInfo != null || musicWeight <= 0) {
                    composeVideo(2);
                } else {
                    uploadVideo();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result keeps the current coverPath, which stays empty until a cover
        // is picked or uploadWithCredentials extracts one.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == coverRequestCode) {
                coverPath = data.getStringExtra("CoverPath");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared frame bitmaps are cleared, requests tied to this activity are cancelled, and
        // the source video file is deleted, so callers must not pass a file they need to keep.
        SVideoManager.getInstance().getBitmaps().clear();
        RequestManager.getInstance().cancelRequests(this);
        if (videoPath != null) {
            FileUtils.deleteRecursively(new File(videoPath));
        }
        // 视频路径无效时 onCreate 提前结束，编辑器未创建
        if (mAliyunIEditor != null) {
            mAliyunIEditor.stop();
            mAliyunIEditor.onDestroy();
        }
        if (uploadClient != null) uploadClient.release();
    }


    private void applyMusicWeight(int progress) {
        // musicWeight is updated first so the save and upload branches in onClick see the new
        // value.
        musicWeight = progress;
        // The weight is applied to every clip the editor holds; initViews imports just one.
        for (AliyunClip clip : mAliyunIEditor.getSourcePartManager().getAllClips()) {
            Logger.info("clip.getId()=" + clip.getId());
            mAliyunIEditor.applyMusicWeight(clip.getId(), progress);
        }
    }

    final void publishVideo(String videoTitle, String videoID) {
        // contentId is never null here, because onCreate replaces a missing one with an empty
        // string.
        VideoReleaseRequest request = new VideoReleaseRequest(accountId,videoID,videoTitle,videoType,contentId);
        // PublishResponseListener gets the video ID and title for the response, and
        // UploadErrorListener handles errors.
        SignedStringRequest stringRequest = new SignedStringRequest(
                1,
                request.buildUrl(),
                new PublishResponseListener(this, videoID, videoTitle),
                new UploadErrorListener(this),null);
        Logger.info(request.buildXml());
        // The XML body is built twice, once for the log and once for sending.
        stringRequest.setBody(request.buildXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }
}
