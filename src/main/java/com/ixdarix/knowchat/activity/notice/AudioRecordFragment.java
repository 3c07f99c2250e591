/*
 * Records a voice clip from the microphone while the user holds a button, and hands the finished
 * file to an AudioRecordListener. RecordTouchListener drives it from touch events and
 * ChronometerTickListener from once-a-second timer ticks. The permission callbacks start recording
 * only while the finger is still down. All of them share this fragment's package-visible fields,
 * chiefly recorder, elapsedMs, audioFileName and lastAction, and a non-null recorder marks a
 * recording in progress. Each clip gets a timestamped .amr file in a folder chosen from the user
 * and person ids; the cancel, failure and too-short paths delete it, while finishRecording passes
 * its path on.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionRequest;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.utils.annotation.MethodOrder;
import com.ixdarix.knowchat.utils.annotation.MethodPriority;
import com.ixdarix.knowchat.utils.annotation.MethodWeight;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.io.File;

/**
 * 消息模块－语音录制
 *
 */
public class AudioRecordFragment extends BaseFragment{
    ImageView recordButton;
    private LinearLayout tipsPress;
    TextView tipsNormal;
    TextView pressTipsText;
    TextView durationText;
    /**
     * Its base is reset at each start, and its ticks, not the recorder, supply elapsedMs.
     */
    private Chronometer timer;
    /**
     * Non-null from creation in startRecording until stopRecording or releaseRecorder clears it;
     * touch and cancel logic test it to tell whether a recording is running.
     */
    MediaRecorder recorder;
    /**
     * Also used as the value of the three permission-callback annotations below, so it must stay a
     * compile-time constant.
     */
    private final int requestCode = 100;
    RxPermissions permissionRequester;
    String audioDir;
    /**
     * Name of the current clip inside audioDir, or null when no clip is pending.
     */
    String audioFileName;
    /**
     * Centre of the cancel circle in the button's own touch coordinates; initViews sets both to
     * touchRadius.
     */
    int downX = 0;
    int downY = 0;
    private int touchRadius = 0;
    /**
     * Compared with the squared finger distance, so no square root is needed.
     */
    int cancelRadiusSquared = 0;
    /**
     * At 60000 ms the tick listener stops and sends the clip as 60 seconds.
     */
    long maxDurationMs = 60 * 1000;
    // 最短录音时长
    long minDurationMs = 2 * 1000;
    /**
     * Countdown warnings start once elapsedMs reaches 60000 - 10000 = 50000 ms.
     */
    long warnBeforeMs = 10 * 1000;
    /**
     * Written only by the chronometer tick and reset in startRecording, so it trails real time by
     * up to one tick.
     */
    long elapsedMs = 0;
    AudioRecordListener listener;
    Context context;

    private String userId;
    private String personId;
    /**
     * Starts as ACTION_CANCEL so a permission grant that arrives before any touch does not start
     * recording.
     */
    int lastAction = MotionEvent.ACTION_CANCEL;

    /**
     * Resolves the user id, the person id (a fixed id when missing or blank) and the audio folder;
     * initViews and startRecording rely on context and audioDir set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        userId = PrefsCache.getMemberId();

        if(getArguments()!=null){
            personId = getArguments().getString("PersonID");
        }

        if(StringUtils.isBlank(personId)){
            personId = "0000000000";
        }

        audioDir = Notice.getNoticeAudioDir(context, userId, personId);

        permissionRequester = new RxPermissions(this);
    }

    /**
     * Recomputes audioDir for another person; it needs context and userId from onCreate, so call
     * it only after onCreate.
     */
    public void setPersonId(String personId) {
        if(StringUtils.isBlank(personId)){
            this.personId = "0000000000";
        }
        else{
            this.personId = personId;
        }

        audioDir = Notice.getNoticeAudioDir(context, userId, this.personId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.notice_record_fragment, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        LinearLayout recordRoot = root.findViewById(R.id.llRecordRoot);
        // The record panel takes the same height as the emoji panel.
        recordRoot.getLayoutParams().height = NoticeEmojiModule.getEmojiPanelHeight(context);

        tipsNormal = root.findViewById(R.id.tvRecordTipsNormal);
        tipsPress = root.findViewById(R.id.llRecordTipsPress);
        pressTipsText = root.findViewById(R.id.tvRecordTipsPress);
        durationText = root.findViewById(R.id.tvDuration);
        recordButton = root.findViewById(R.id.ivRecordStartBtn);
        timer = root.findViewById(R.id.chronRecordTimer);

        // Example: if dipToPx returns 270 for 135 dp, touchRadius is 135 and cancelRadiusSquared
        // is 18225, so a finger more than 135 px from (135, 135) counts as outside.
        touchRadius = DisplayUtil.dipToPx(context, 45 * 3) / 2;
        cancelRadiusSquared = touchRadius * touchRadius;
        downX = downY = touchRadius;

        bindListeners();
    }

    private void bindListeners() {
        timer.setOnChronometerTickListener(new ChronometerTickListener(this));
        recordButton.setOnTouchListener(new RecordTouchListener(this));
    }

    /**
     * Used when RECORD_AUDIO is not yet granted; the dialog's open button runs
     * StartRecordClickListener, which makes the system request.
     */
    final void requestAudioPermission() {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_audio)
                .setContent(R.string.kc_permission_msg_audio).setOpenListener(new StartRecordClickListener(this));
        if(permissionDialog != null){
            permissionDialog.show();
        }
    }

    protected void startRecording() {
        recordButton.setImageResource(R.drawable.news_voice_operated_p);
        timer.setBase(SystemClock.elapsedRealtime());

        //创建文件夹 如果要创建多级目录 就用mkdirs()
        File fileDir = new File(audioDir);
        if(!fileDir.exists()){
            fileDir.mkdirs();
        }

        // Set before the try block so that releaseRecorder can delete a partly written file if
        // setup fails.
        audioFileName = System.currentTimeMillis() + ".amr";// 这里记录最开始时候的时间戳
        try { // 生成录音文件

            recorder = new MediaRecorder();
            // MediaRecorder needs source, then output format, then encoder, then output file, and
            // prepare before start; another order throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(audioDir + audioFileName);
            recorder.prepare();

            // Cleared so a value from the previous clip cannot pass the minimum-length check
            // before the first tick.
            elapsedMs = 0;
            timer.start();
            recorder.start();

            tipsNormal.setVisibility(View.GONE);
            pressTipsText.setTextColor(0xff22242a);
            pressTipsText.setText(R.string.kc_slide_the_button_to_cancel_sending);
            durationText.setTextColor(0xff22242a);
            durationText.setText("0”");
            tipsPress.setVisibility(View.VISIBLE);

            if(listener!=null) listener.onRecordStarted();

        } catch (Exception e) {
            Toast toast = Toast.makeText(context, "录音准备失败", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            e.printStackTrace();
            // Resets the UI and deletes the timestamped file, so a failed start leaves nothing
            // behind.
            releaseRecorder();
        }
    }

    /**
     * A null name makes this a no-op, which is why finishRecording clears the name once the path
     * is handed on.
     */
    protected void deleteRecording() {
        if(audioFileName == null){
            return;
        }

        //删掉临时录音文件
        File oldFile = new File(audioDir, audioFileName);
        if (oldFile.exists()) {
            oldFile.delete();
        }

        audioFileName = null;
    }

    /**
     * Keeps the file; callers decide afterwards whether to delete or send it.
     */
    protected void stopRecording(){
        timer.stop();

        if(recorder != null) {
            try {
                // stop throws when almost no audio was captured; the finally block still releases
                // and nulls the recorder, so later checks treat recording as over.
                recorder.stop();
                recorder.reset();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                recorder.release();
                recorder = null;
            }
        }

        recordButton.setImageResource(R.drawable.news_voice_operated_n);
        tipsPress.setVisibility(View.GONE);
        tipsNormal.setText(R.string.kc_hold_to_talk);
        tipsNormal.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when no recorder exists, so lifecycle calls while idle neither reset the UI nor
     * notify the listener.
     */
    final void cancelRecording() {
        if(recorder != null) {
            stopRecording();
            deleteRecording();

            if(listener!=null) listener.onRecordCancelled();
        }
    }

    /**
     * Releases without calling stop and always deletes the clip; used on setup failure, system
     * cancel and destroy, where the clip is never sent.
     */
    protected void releaseRecorder() {
        try {
            timer.stop();

            if (recorder != null) {
                recorder.release();
                recorder = null;
                System.gc();
            }

            recordButton.setImageResource(R.drawable.news_voice_operated_n);
            tipsPress.setVisibility(View.GONE);
            tipsNormal.setText(R.string.kc_hold_to_talk);
            tipsNormal.setVisibility(View.VISIBLE);

            deleteRecording();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            cancelRecording();//取消发送语音
        }
    }

    /**
     * Leaving the screen cancels a running recording and drops its file.
     */
    @Override
    public void onStop() {
        cancelRecording();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Unlike cancelRecording, this runs even with no recorder, so any clip name still set is
        // deleted.
        releaseRecorder();
        super.onDestroy();
    }

    /**
     * length is in whole seconds. Without a listener the name is kept, so a later deleteRecording
     * or releaseRecorder can still remove the file.
     */
    final void finishRecording(int length) {
        if(listener != null && !StringUtils.isBlank(audioFileName)) {
            listener.onRecordFinished(audioDir+audioFileName, length);
            audioFileName = null;
        }
    }

    /**
     * Callbacks to the host: start, seconds left in the final countdown, finished file path with
     * whole-second duration, and cancel.
     */
    public interface AudioRecordListener {
        void onRecordStarted();
        void onRecordProgress(int leftSeconds);
        void onRecordFinished(String audioFilePath, int duration);
        void onRecordCancelled();
    }

    public void setRecordListener(AudioRecordListener listener) {
        this.listener = listener;
    }

    //=================== Dynamic Permission ===================//

    /**
     * 申请录音权限，内部方法
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void startRecordingWithPermission() {
        // The outcome comes back through onRequestPermissionsResult.
        PermissionRequest.with(this)
                .requestCode(requestCode)
                .permissions(Manifest.permission.RECORD_AUDIO)
                .request();
    }

    /**
     * Hands the system result to PermissionRequest together with this fragment; the grant, deny
     * and never-ask handlers below carry requestCode in their annotations.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        // 系统回调
        PermissionRequest.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @MethodWeight(value = requestCode)
    public void onRecordPermissionGranted() {
        // The grant may arrive after the finger is lifted, so recording starts only if the last
        // touch was still DOWN or MOVE.
        if(lastAction == MotionEvent.ACTION_DOWN || lastAction == MotionEvent.ACTION_MOVE) {
            startRecording();
        }
    }

    @MethodOrder(value = requestCode)
    public void onRecordPermissionDenied() {
        ToastUtils.showToast(context,R.string.kc_fail_request_permission);
    }

    @MethodPriority(value = requestCode)
    public void onRecordPermissionNeverAsk() {
        // Two listeners: one opens the app settings page, the other shows the failure toast.
        PermissionUtils.showSettingsDialog(context, getString(R.string.kc_audio_permission_tips),
                new OpenSettingsClickListener(this),
                new PermissionDeniedClickListener(this));
    }
}
