/*
 * Records a short video in several parts with the Aliyun recorder and shows a camera preview with
 * beauty, filter, countdown, part deletion and finish controls. onCreate must set up the views
 * before the recorder, because the recorder takes the preview surface and the timeline takes its
 * limits from the clip manager. The RecordState field is the shared state: click, countdown and
 * lifecycle handlers change it and then call refreshControls, which updates the UI to match. The
 * busy, savingPart and pendingPause flags gate starting, stopping, deleting and finishing. The
 * activity's lifecycle methods start and stop the preview and cancel a countdown or an unfinished
 * recording.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.common.utils.CommonUtil;
import com.aliyun.recorder.AliyunRecorderCreator;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectFilter;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoManager;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.entity.VideoReleasedPermissionCheckRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.RoundedCornersTransform;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.RoundFrameLayout;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.io.File;

/**
 * 录制视频
 */
public class SVideoRecordActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate before any view setup, because initViews uses it for dip
     * conversion and animation loading and the dialogs and toasts use it too.
     */
    Context context;

    /** 录制器 */
    AliyunIRecorder recorder;
    /** 录制切片管理，可以管理片段和删除片段等操作 */
    AliyunIClipManager clipManager;
    /** 录制进度条时间 */
    RecordTimelineView timelineView;

    View closeButton;
    View rightToolBar;
    /** 切换摄像头的按钮 */
    View switchCameraButton;
    /** 美颜 */
    CheckBox beautyCheckBox;
    /** 滤镜 */
    private View filterButton;
    /** 倒计时 */
    View countdownButton;
    /** 倒计时的view */
    private AlivcCountDownView countdownView;

    View bottomToolBar;
    /** 材料界面 */
    View materialButton;
    /** 选择视频 */
    View pickVideoButton;
    /** 选择视频 */
    private ImageView videoPickImage;
    /** 删除片段 */
    View deletePartView;
    /** 完成 */
    View completeButton;

    SVideoMaterialView materialView;
    TextView recordModeSelectedText;
    TextView recordModeUnselectedText;
    TextView recordModeSelectedLoopText;
    View recordModeView;
    SVideoRecordButton recordButton;

    private View guideView;
    View loadingView;

    private CommonDialogBuilder deleteDialog;

    private FilterDialog loadingDialog;
    private ExitConfirmDialog exitDialog;

    /** 录制模式 */
    SVideoRecordButton.RecordMode recordMode = SVideoRecordButton.RecordMode.SINGLE_CLICK;

    Animation bounceAnimation;

    /** 美颜状态 */
    boolean beautyEnabled = true;
    /** 美颜等级 */
    int beautyLevel = 60;

    /**
     * When true, checkCanRecord moves to PAUSE instead of starting a new part; resetRecording
     * clears it.
     */
    boolean pendingPause = false;
    EffectFilter selectedFilter;
    /**
     * While true, camera switching, the countdown, checkCanRecord and stopRecording all do
     * nothing.
     */
    boolean busy;
    /** Set when the recorder reports the maximum duration; cleared when a part is deleted. */
    boolean recordDisabled;
    /** Whether the camera failed to open, as the frame callback reports. */
    boolean cameraOpenFailed;

    /**
     * Created on the thread that builds the activity, normally the main thread, and used for the
     * delayed filter and completion actions in onClick.
     */
    Handler handler = new Handler();

    /**
     * Shared by the switch camera, beauty, filter and countdown buttons on the right toolbar.
     */
    private View.OnTouchListener touchListener = new RecordButtonTouchListener(this);

    /**
     * The preferred camera; initRecorder uses the back camera instead when the device reports only
     * one camera.
     */
    private CameraType cameraType = CameraType.FRONT;

    /**
     * Starts as INITIAL; every handler that changes it calls refreshControls afterwards so the
     * controls match the state.
     */
    RecordState state = RecordState.INITIAL;

    RxPermissions permissionRequester;
    /**
     * Columns requested from the media store when looking up the newest video; only _ID is read
     * back from the row.
     */
    private final String[] PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_ADDED
    };
    /** 存在则为在申请权限 */
    private String pendingVideoPath;
    private boolean pendingFlag;



    /**
     * Launches the recorder with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SVideoRecordActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: initViews must come before initRecorder, which needs previewView and
        // timelineView, and before loadReleasePermission, which shows loadingView.
        super.onCreate(savedInstanceState);
        Logger.info("SVideoRecordActivity onCreate");
        context = this;
        permissionRequester = new RxPermissions(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Window window = getWindow();
        // The activity goes full screen unless ScreenUtil says this device should keep its status
        // bar.
        if (!ScreenUtil.shouldKeepStatusBar(this)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Keeps the display awake during preview and recording while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_record_svideo);
        // Registered with SVideoManager here and removed again at the end of onDestroy.
        SVideoManager.getInstance().addActivity(this);
        initViews();
        initRecorder();

        loadFilterResources();
        loadReleasePermission();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.info("SVideoRecordActivity onSaveInstanceState");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.info("SVideoRecordActivity onRestoreInstanceState");
    }
    /**
     * 查询用户视频发布权限。
     */
    private void loadReleasePermission() {
        // The loading overlay stays up during the permission check, and onBackPressed ignores back
        // presses while it is visible.
        loadingView.setVisibility(View.VISIBLE);
        final VideoReleasedPermissionCheckRequest checkRequest = new VideoReleasedPermissionCheckRequest(PrefsCache.getMemberId());
        // Both the success and the error listener get this activity and the request object; the
        // body is the request's XML, and the request is tagged with this activity in the
        // RequestManager.
        SignedStringRequest releasedPermissionCheckRequest = new SignedStringRequest(1, checkRequest.buildUrl(),
                new ReleasePermissionResponseListener(this, checkRequest), new ActivityErrorListener(this, checkRequest), null);
        releasedPermissionCheckRequest.setBody(checkRequest.buildXml());
        RequestManager.getInstance().addRequestWithTag(releasedPermissionCheckRequest,this);
    }
    //=== 查询权限结束===

    final void showMessageDialog(String message) {
        // The dialog can't be cancelled by back or by an outside touch, so the single button and
        // its CloseClickListener are the only way to dismiss it.
        new CommonDialogBuilder(context).create()
                .setTitleText(message)
                .setSingleButton(getString(R.string.kc_i_know), new CloseClickListener(this)).setCancelable(false).setCanceledOnTouchOutside(false).show();
    }

    private void loadFilterResources() {
        // Filter resources load on a separate thread so onCreate is not held up by them.
        new Thread(new FilterResourceTask(this)).start();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        guideView = findViewById(R.id.vGuide);
        // The guide is shown only while the stored count is 0; a click on the guide raises the
        // count in onClick, so it won't show on later launches.
        guideView.setVisibility(PreferenceHelper.getIntWithDefault(AppConstants.GUIDE_SHOWN_COUNT_KEY, 0) != 0 ? View.GONE : View.VISIBLE);
        loadingView = findViewById(R.id.vLoading);

        previewView = (android.view.SurfaceView) findViewById(R.id.gsvPreview);
        ((RoundFrameLayout) findViewById(R.id.vgRecordTimelineView)).setRectRadius(DisplayUtil.dipToPx(context, 3));
        timelineView = (RecordTimelineView) findViewById(R.id.vRecordTimelineView);
        timelineView.setColors(0xFFFAE100, 0x80000000, 0xFFFFFFFF, 0x30000000);
        closeButton = findViewById(R.id.vClose);
        rightToolBar = findViewById(R.id.vRightToolBar);
        switchCameraButton = findViewById(R.id.vSwitchCamera);
        beautyCheckBox = (CheckBox) findViewById(R.id.cbBeauty);
        filterButton = findViewById(R.id.vFilter);
        countdownButton = findViewById(R.id.vCountdownBtn);
        countdownView = (AlivcCountDownView) findViewById(R.id.vCountdownView);

        bottomToolBar = findViewById(R.id.vBottomToolBar);
        materialButton = findViewById(R.id.vMaterial);
        pickVideoButton = findViewById(R.id.vVideoPick);
        videoPickImage = (ImageView) findViewById(R.id.ivVideoPick);
        deletePartView = findViewById(R.id.vDeletePart);
        completeButton = findViewById(R.id.vComplete);

        materialView = (SVideoMaterialView) findViewById(R.id.vMaterialView);

        recordButton = (SVideoRecordButton) findViewById(R.id.vRecordButton);
        recordModeView = findViewById(R.id.vRecordMode);
        recordModeSelectedText = (TextView) findViewById(R.id.tvRecordModeSelected);
        recordModeUnselectedText = (TextView) findViewById(R.id.tvRecordModeUnselected);
        recordModeSelectedLoopText = (TextView) findViewById(R.id.tvRecordModeSelectedLoop);

        bounceAnimation = AnimationUtils.loadAnimation(context, R.anim.btn_bounce_anim);

        // Plain clicks go to onClick, which finds the tapped view by comparing references.
        guideView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        switchCameraButton.setOnTouchListener(touchListener);
        switchCameraButton.setOnClickListener(this);
        beautyCheckBox.setOnTouchListener(touchListener);
        beautyCheckBox.setOnCheckedChangeListener(new BeautyCheckedChangeListener(this));
        filterButton.setOnTouchListener(touchListener);
        filterButton.setOnClickListener(this);
        countdownButton.setOnTouchListener(touchListener);
        countdownButton.setOnClickListener(this);
        countdownView.setOnCountDownFinishListener(new CountDownCallback(this));
        materialButton.setOnClickListener(this);
        pickVideoButton.setOnClickListener(this);
        deletePartView.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        // The record button gets click, long click and touch listeners, each holding this
        // activity; the mode set below is also given to the button.
        recordButton.setOnClickListener(new RecordClickListener(this));
        recordButton.setOnLongClickListener(new RecordLongClickListener(this));
        recordButton.setOnTouchListener(new RecordTouchListener(this));
        recordModeUnselectedText.setOnClickListener(this);
        recordButton.setRecordMode(recordMode);
    }

    private void initRecorder() {
        recorder = AliyunRecorderCreator.getRecorderInstance(context);
        // The preview surface is attached first, before media info, camera and beauty are
        // configured.
        recorder.setDisplayView(previewView);

        MediaInfo mediaInfo = new MediaInfo();
        // A 720 by 1280 output matches the portrait orientation locked in onCreate.
        mediaInfo.setVideoWidth(720); // 视频宽
        mediaInfo.setVideoHeight(1280); // 视频高
        mediaInfo.setVideoCodec(VideoCodecs.H264_HARDWARE); // 视频编码
        recorder.setMediaInfo(mediaInfo);

        // 只有一个摄像头时使用后置摄像头
        CameraType type = cameraType;
        // With a single camera the back camera is used whatever cameraType holds.
        if (recorder.getCameraCount() == 1) {
            type = CameraType.BACK;
        }

        recorder.setCamera(type);
        // 设置美颜程度
        recorder.setBeautyLevel(beautyLevel);
        // 设置美颜开启状态
        recorder.setBeautyStatus(beautyEnabled);

        // 设置视频GOP
        recorder.setGop(25);

        recorder.setVideoBitrate(0);

        recorder.setVideoQuality(VideoQuality.HD);

        // Internal face tracking is switched off.
        recorder.needFaceTrackInternal(false);
        clipManager = recorder.getClipManager();
        // 设置最大、最小录制时长，单位毫秒ms
        clipManager.setMaxDuration(15 * 1000);
        clipManager.setMinDuration(5 * 1000);
        // The timeline reads the limits back from the clip manager so both use the same values.
        timelineView.setMaxDuration(clipManager.getMaxDuration());
        timelineView.setMinDuration(clipManager.getMinDuration());
        // Frame and record callbacks both hold this activity and report back into it.
        recorder.setOnFrameCallback(new FrameCallbackListener(this));
        recorder.setRecordCallBack(new RecordCallbackAdapter(this));
    }

    /** 更新录制时长 */
    final void updateDuration(boolean append, long duration) {
        // With append the timeline shows the new total and marks the current point as a part
        // boundary; without it the timeline goes back to zero.
        if (append) {
            timelineView.setDuration((int) duration);
            timelineView.markOffset();
        } else {
            timelineView.setDuration(0);
        }
    }
    /* ==== Permission check start ==== */
    final void showCameraPermissionDialog() {
        // Confirming opens camera permission handling via CameraPermissionClickListener;
        // cancelling goes to FinishClickListener.
        PermissionDialog dialog = new PermissionDialog(this).build()
                .setTitle(R.string.kc_permission_title_camera)
                .setContent(R.string.kc_permission_msg_camera)
                .setOpenListener(new CameraPermissionClickListener(this))
                .setCancelListener(new FinishClickListener(this));
        if (dialog != null) {
            dialog.show();
        }
    }

    @SuppressLint("CheckResult")
    final void requestRecordPermission(String path) {
        // Cleared before the request so that onResume does not ask again for the same path.
        pendingVideoPath = null;
        permissionRequester.request(path)
                .subscribe(new RecordAudioPermissionCallback(this, path));
    }

    @SuppressLint("CheckResult")
    private void requestStoragePermission() {
        // The result is handled by StoragePermissionCallback; the pick video button triggers this.
        permissionRequester.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new StoragePermissionCallback(this));
    }

    //在Activity的onResume()方法调用startPreview()
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with stopPreview in onPause, so the preview runs only while the activity is in
        // the foreground.
        recorder.startPreview();
        // A request deferred while the activity was paused is retried here.
        if (pendingVideoPath != null) {
            requestRecordPermission(pendingVideoPath);
        }
    }

    //在Activity的onPause()方法调用stopPreview()
    @Override
    protected void onPause() {
        // A part being recorded is cancelled, not saved, when the activity goes to the background;
        // savingPart is set and the state becomes PAUSE.
        if (state == RecordState.RECORDING) {
            // 切换后台暂停后视为取消
            recorder.cancelRecording();
            savingPart = true;
            state = RecordState.PAUSE;
            refreshControls();
        } else if (state == RecordState.COUNT_DOWN) {
            countdownView.cancel();
            // A cancelled countdown returns to INITIAL when there are no parts, otherwise to
            // PAUSE; for example, with two saved parts the delete and complete buttons stay
            // available.
            state = clipManager.getPartCount() == 0 ? RecordState.INITIAL : RecordState.PAUSE;
            refreshControls();
        }
        recorder.stopPreview();
        super.onPause();
    }

    //在Activity的onDestroy()方法调用
    @Override
    protected void onDestroy() {
        Logger.info("SVideoRecordActivity onDestory");
        // Dialogs are dismissed before the activity window goes away, so no dialog outlives its
        // window.
        setExitDialogVisible(false);
        setLoadingVisible(false);
        deleteClipFiles();
        // A running countdown timer or an unfinished recording is cancelled; the recording case
        // also drops every part.
        if (state == RecordState.COUNT_DOWN) {
            countdownView.cancelTimer();
        } else if (state == RecordState.RECORDING) {
            recorder.cancelRecording();
            clipManager.deleteAllPart();
        }
        // The recorder is destroyed only after the cancel calls above, which still use it.
        recorder.destroy();
        super.onDestroy();
        SVideoManager.getInstance().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while loading, recording or counting down.
        if (loadingView.getVisibility() == View.VISIBLE || state == RecordState.RECORDING || state == RecordState.COUNT_DOWN) {
            return;
        }
        // With recorded parts the exit dialog asks first; with none the activity simply finishes.
        if (clipManager.getPartCount() > 0) {
            setExitDialogVisible(true);
        } else {
            // 直接退出
            finish();
        }
    }

    /** 删除录制片段文件 */
    private void deleteClipFiles() {
        // Files are removed on a separate thread so the calling UI method is not held up.
        new Thread(new DeleteClipFilesRunnable(this)).start();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == closeButton) {
            onBackPressed();
        } else if (v == switchCameraButton) {
            // Switching needs more than one camera and no busy work; the switch runs on a separate
            // thread.
            if (!busy && recorder.getCameraCount() > 1) {
                new Thread(new CameraSwitchTask(this)).start();
            }
        } else if (v == filterButton) {
            // The filter action runs 100 ms after the click through the handler.
            handler.postDelayed(new DelayedActionRunnable(this), 100);
        } else if (v == countdownButton) {
            if (!busy) {
                // refreshControls starts the countdown view for this state; CountDownCallback
                // receives the end of the countdown.
                state = RecordState.COUNT_DOWN;
                refreshControls();
            }
        } else if (v == materialButton) {
            if (materialView.getVisibility() != View.VISIBLE) {
                materialView.show();
            }
        } else if (v == pickVideoButton) {
            AnalyticsTracker.trackChoseVideo();
            requestStoragePermission();
        } else if (v == recordModeUnselectedText) {
            // The mode text is disabled before the toggle, so taps on it are ignored while it
            // stays disabled; the mode flips between single click and long press.
            recordModeUnselectedText.setEnabled(false);
            if (recordMode == SVideoRecordButton.RecordMode.SINGLE_CLICK) {
                recordMode = SVideoRecordButton.RecordMode.LONG_PRESS;
            } else {
                recordMode = SVideoRecordButton.RecordMode.SINGLE_CLICK;
            }
            applyRecordMode(recordMode);
        } else if (v == deletePartView) {
            // A part still being saved blocks deletion; the click is tracked here because the
            // early return skips the tracking call at the end.
            if (savingPart) {
                ToastUtils.showToastText(context, "正在保存片段，请稍候重试");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            showDeleteConfirmDialog();
        } else if (v == completeButton) {
            // While recording, the part is stopped first and ActivityTaskRunnable runs 1000 ms
            // later; otherwise finishing starts at once.
            if (state == RecordState.RECORDING) {
                stopRecording();
                handler.postDelayed(new ActivityTaskRunnable(this), 1000);
            } else {
                finishRecording();
            }
        } else if (v == guideView) {
            guideView.setVisibility(View.GONE);
            // Raises the stored guide count so the check in initViews hides the guide from then
            // on.
            int shownCount = PreferenceHelper.getIntWithDefault(AppConstants.GUIDE_SHOWN_COUNT_KEY, 0);
            PreferenceHelper.putInt(AppConstants.GUIDE_SHOWN_COUNT_KEY, shownCount + 1);
        }
        // Every path except the early return for deletion reaches this analytics call.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /** 切换录制模式 */
    private void applyRecordMode(SVideoRecordButton.RecordMode mode) {
        // All three mode texts slide 76 dp to the left together; only the loop text's animation
        // has an end listener.
        TranslateAnimation selectedAnim = createSlideOutAnimation(), unselectedAnim = createSlideOutAnimation();
        Animation selectedLoopAnim = createSlideOutAnimation();
        selectedLoopAnim.setAnimationListener(new SVideoRecordAnimEndListener(this));
        recordModeSelectedText.startAnimation(selectedAnim);
        recordModeUnselectedText.startAnimation(unselectedAnim);
        recordModeSelectedLoopText.startAnimation(selectedLoopAnim);
        recordButton.setRecordMode(mode);
    }

    private TranslateAnimation createSlideOutAnimation() {
        // setFillAfter keeps each text at its end position once the 300 ms slide finishes.
        TranslateAnimation anim = new TranslateAnimation(0f, -DisplayUtil.dipToPx(this, 76), 0f, 0f);
        anim.setFillAfter(true);
        anim.setDuration(300);
        return anim;
    }

    /** 完成录制 */
    final void finishRecording() {
        // Blocked while a part is saving; otherwise the total duration must reach the minimum
        // before the loading overlay appears and the recorder is told to finish.
        if (savingPart) {
            ToastUtils.showToastText(context, "正在保存片段，请稍候重试");
            return;
        }
        if (clipManager.getDuration() < clipManager.getMinDuration()) {
            ToastUtils.showToastText(context, "拍摄时间过短");
        } else {
            loadingView.setVisibility(View.VISIBLE);
            recorder.finishRecording();
        }
    }

    private void showDeleteConfirmDialog() {
        // The delete dialog is built on first use and reused after that.
        if (deleteDialog == null) {
            deleteDialog = new CommonDialogBuilder(context).create();
            deleteDialog.setTitleText("是否确认删除该段视频？");
            deleteDialog.setNegativeButtonRes(R.string.kc_cancel, new TrackingClickListener(this));
            deleteDialog.setPositiveButton("确认", new DeleteClipClickListener(this));
            deleteDialog.setCanceledOnTouchOutside(true);
        }
        deleteDialog.show();
    }

    final void setLoadingVisible(boolean visible) {
        if (visible) {
            // The dialog is created on first show and reused; hiding does nothing if it was never
            // created.
            if (loadingDialog == null) {
                loadingDialog = new FilterDialog(this, new FilterSelectListener(this));
            }
            loadingDialog.show();
        } else {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
    private void setExitDialogVisible(boolean visible) {
        if (visible) {
            // Created lazily like the loading dialog; dismissing before creation is a no-op.
            if (exitDialog == null) {
                exitDialog = new ExitConfirmDialog(this, new ExitDialogCallback(this));
            }
            exitDialog.show();
        } else {
            if (exitDialog != null) {
                exitDialog.dismiss();
            }
        }
    }

    /** 重置录制 */
    final void resetRecording() {
        // Clears files, timeline segments and recorder parts, lifts pendingPause, re-enables the
        // countdown button and returns the UI to INITIAL.
        deleteClipFiles();
        timelineView.clearSegments();
        clipManager.deleteAllPart();

        pendingPause = false;
        countdownButton.setAlpha(1f);
        countdownButton.setEnabled(true);
        state = RecordState.INITIAL;
        refreshControls();
    }
    /**
     * Re-entry guard for startRecording: it is false during the call and set back to true on both
     * the rejected and the normal exit.
     */
    private boolean canRecord = true;
    final void startRecording() {
        if (!canRecord) {
            return;
        }
        canRecord = false;
        if (!checkCanRecord()) {
            canRecord = true;
            return;
        }

        bottomToolBar.setVisibility(View.VISIBLE);
        // The animation is chosen before the state changes: a countdown start gets the pulse
        // animation, a direct start gets the record animation.
        if (state == RecordState.COUNT_DOWN) {
            recordButton.startPulseAnimation();
        } else {
            recordButton.startRecordAnimation();
        }
        state = RecordState.RECORDING;

        refreshControls();

        // Each part gets its own file in the external cache directory, named from the current time
        // in milliseconds plus .mp4.
        File file = new File(this.getExternalCacheDir(), "" + System.currentTimeMillis() + ".mp4");

        Logger.info("outputPath=" + file.getAbsolutePath());
        // The output path must be set before startRecording so the new part is written to this
        // file.
        recorder.setOutputPath(file.getAbsolutePath());
        recorder.startRecording();

        canRecord = true;
    }

    private boolean checkCanRecord() {
        // Checks run in order: busy rejects silently, a saving part shows a toast, pendingPause
        // moves to PAUSE, and free space below 50000000 as SDFreeSize reports it shows a low space
        // toast.
        if (busy) {
            return false;
        }

        if (savingPart) {
            ToastUtils.showToastText(context, "正在保存片段，请稍候重试");
            return false;
        }
        if (pendingPause) {
            state = RecordState.PAUSE;
            refreshControls();
            return false;
        }
        if (CommonUtil.SDFreeSize() < 50000000) {
            ToastUtils.showToastText(this, "剩余磁盘空间不足");
            return false;
        }
        return true;
    }

    final void stopRecording() {
        // savingPart is set before the recorder is stopped, so any further stop, start, delete or
        // finish is turned away until the flag is cleared.
        if (busy || savingPart) {
            return;
        }
        savingPart = true;
        recorder.stopRecording();
        state = RecordState.PAUSE;
        refreshControls();
    }

    final void refreshControls() {
        // COUNT_DOWN only starts the countdown view and leaves the controls as they were; each of
        // the other states sets every control for itself.
        if (state == RecordState.INITIAL) {
            // 初始录制的UI视图
            fadeInView(closeButton);
            fadeInView(rightToolBar);
            bottomToolBar.setVisibility(View.VISIBLE);
            fadeInView(materialButton);
            materialView.setChangeable(true);
            fadeInView(pickVideoButton);
            deletePartView.setVisibility(View.INVISIBLE);
            completeButton.setVisibility(View.INVISIBLE);
            recordModeView.setVisibility(View.VISIBLE);
            recordButton.resetWithMode(recordMode);
        } else if (state == RecordState.COUNT_DOWN) {
            countdownView.startCountDown();
        } else if (state == RecordState.RECORDING) {
            // 开始录制过程中UI视图
            fadeOutView(closeButton);
            fadeOutView(rightToolBar);
            fadeOutView(materialButton);
            materialView.setChangeable(false);
            // During recording an open material panel closes only when it has no video text info.
            if (materialView.getVisibility() == View.VISIBLE) {
                if (materialView.getVideoTextInfo() == null) {
                    materialView.hide();
                }
            }
            fadeOutView(pickVideoButton);
            fadeOutView(deletePartView);
            fadeInView(completeButton);
            recordModeView.setVisibility(View.GONE);
        } else if (state == RecordState.PAUSE) {
            // 录制暂停后的视频UI视图
            fadeInView(closeButton);
            fadeInView(rightToolBar);
            bottomToolBar.setVisibility(View.VISIBLE);
            // In PAUSE the material and pick buttons become invisible rather than gone, so they
            // keep their place in the layout.
            materialButton.setVisibility(View.INVISIBLE);
            materialView.setChangeable(false);
            pickVideoButton.setVisibility(View.INVISIBLE);
            fadeInView(deletePartView);
            fadeInView(completeButton);
            recordModeView.setVisibility(View.GONE);
            recordButton.stopRecordAnimation();
        }
    }

    /** 标识保存录制片段中 */
    boolean savingPart = false;

    /**
     * States used by refreshControls and the lifecycle handlers; PAUSE means at least one part may
     * exist and can be deleted.
     */
    public enum RecordState {
        /** 初始状态 */
        INITIAL,
        /** 倒计时中 */
        COUNT_DOWN,
        /** 正在录像中 */
        RECORDING,
        /** 录制暂停，可删除片段 */
        PAUSE
    }

    //fadeOutView
    final void fadeOutView(final View view) {
        // Fades out only a view that is visible inside a visible parent; HideViewAnimListener gets
        // the view when the animation ends. The parent must be a View for the cast.
        if (view.getVisibility() == View.VISIBLE && ((View) view.getParent()).getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(context, R.anim.video_record_func_btn_fade_out);
            anim.setAnimationListener(new HideViewAnimListener(this,view));
            view.startAnimation(anim);
        }
    }

    //fadeInView
    private void fadeInView(View view) {
        // No-op for an already visible view; otherwise it becomes visible before the fade-in
        // starts, so the animation is seen.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.video_record_func_btn_fade_in);
        view.startAnimation(anim);
    }



    /**
     * Found in initViews and handed to the recorder in initRecorder as its display view.
     */
    private SurfaceView previewView;

    /** 相册最新一个视频 */
    class LatestVideoLoader extends AsyncTask {
        private ContentResolver resolver;

        public LatestVideoLoader() {
            // The resolver is taken from the activity when the loader is constructed.
            resolver = getContentResolver();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // The task parameters are cast to a String array before the lookup.
            return queryLatestVideoPath((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showLatestVideo((String) o);
        }

        /** 获取第一个视频地址 */
        protected String queryLatestVideoPath(String... projection) {
            String videoPath = null;
            // Rows are sorted by date added in descending order, so the first row is the newest;
            // the result is a content URI built from its _ID, not a file path.
            Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    String.format("%1$s IN (?, ?, ?)", MediaStore.Video.Media.MIME_TYPE),
                    new String[]{"video/mp4"}, MediaStore.Video.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    videoPath = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media._ID))).toString();
                }
                // The cursor is closed whether or not a row was found; a null cursor leaves the
                // result null.
                cursor.close();
            }
            return videoPath;
        }

        protected void showLatestVideo(String path) {
            super.onPostExecute(path);
            try {
                // Loads the thumbnail only when the image view exists and the path is not empty;
                // the same drawable serves as placeholder and error image, with 4 rounded corners,
                // and any exception is printed.
                if (videoPickImage != null && StringUtils.isNotEmpty(path)) {
                    mGlideManager.asBitmap().load(Uri.parse(path))
                            .placeholder(R.drawable.video_take_bg_video_choice)
                            .error(R.drawable.video_take_bg_video_choice)
                            .apply(RoundedCornersTransform.squareOptions(4))
                            .into(videoPickImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
