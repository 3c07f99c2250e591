/*
 * Recording screen over lyrics. It pulls pages of song resources through the presenter, shows them
 * one at a time, and drives the RecorderFacade singleton, whose callbacks are the small listener
 * classes in this package. startRecording registers those listeners; progress updates
 * recordedMillis, and the finished file is judged against the 10-second minimum to either reset
 * the take or reveal the restart/complete controls. The recording, recordFinished and submitting
 * flags together decide what the back key does. resetRecordState, releasePlayer and the handler
 * cleanup in onDestroyView tear a take down.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.milelia.Callback;
import com.milelia.RecorderFacade;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.SongResourceBean;
import com.ixdarix.knowchat.common.manager.PagedList;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.SoundDirectory;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.group.sound.view.SineWaveView;
import com.ixdarix.knowchat.network.onpack.SoundResourceBrowseOnPack;
import com.ixdarix.knowchat.network.topack.SoundResourceBrowseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import java.io.File;
import java.util.List;
import java.util.Timer;

/**
 * 录音
 */

public class SoundRecordFragment extends BaseMvpFragment implements SoundRecordContract.RecordView {
    /**
     * Minimum take length in ms; onBackPressed compares against it, while RecordFileListener
     * applies the same 10000 cutoff directly.
     */
    public static final int MIN_DURATION_MS = 10000;
    /**
     * True from startRecording until stopRecording or resetRecordState; onPause and onBackPressed
     * pause the record view only while it is set.
     */
    private boolean recording = false;
    /**
     * Set once a take of at least 10s is accepted; while it is set the back key asks for
     * confirmation before leaving.
     */
    private boolean recordFinished = false;

    public static SoundRecordFragment newInstance() {
        Bundle args = new Bundle();
        SoundRecordFragment fragment = new SoundRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound_record;
    }

    View recordRoot;
    LinearLayout showArea;
    View bottomBar;
    TextView wordsText;
    TextView wordsSwitch;
    private TextView titleText;
    private RoundedImageView userIcon;
    SineWaveView sineWave;
    private TextView hintText;
    SoundRecordView recordView;
    ImageView restartButton;
    ImageView completeButton;
    private Group completeGroup;
    TextView restartText;
    TextView completeText;

    /**
     * Mirrors showLoading; while true the back key does nothing, so the screen stays open during a
     * submit.
     */
    private boolean submitting = false;

    /**
     * Creates the resource queue and the MediaPlayer; later code uses both without null checks,
     * and onDestroy releases the player.
     */
    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        resourceQueue = new PagedList<>();
        mediaPlayer = new MediaPlayer();
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * A subclass can override this to supply its own presenter; requestFirstPage and
     * requestNextPage cast presenter to SoundRecordPresenter, so it must stay that type.
     */
    protected SoundRecordPresenter newPresenter() {
        return new SoundRecordPresenter(this);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        recordRoot = rootView.findViewById(R.id.root_sound_record);
        showArea = rootView.findViewById(R.id.ll_record_show_area);
        bottomBar = rootView.findViewById(R.id.cl_bottom_record);

        wordsText = rootView.findViewById(R.id.tv_record_words);
        wordsSwitch = rootView.findViewById(R.id.btn_words_switch);

        titleText = rootView.findViewById(R.id.tv_sound_title);
        userIcon = rootView.findViewById(R.id.iv_user_icon);
        sineWave = rootView.findViewById(R.id.view_sine_wave);
        hintText = rootView.findViewById(R.id.tv_record_hint);
        recordView = rootView.findViewById(R.id.view_record_control);
        restartButton = rootView.findViewById(R.id.iv_record_restart);
        completeButton = rootView.findViewById(R.id.iv_record_complete);
        completeGroup = rootView.findViewById(R.id.group_record_complete);
        restartText = rootView.findViewById(R.id.tv_record_restart);
        completeText = rootView.findViewById(R.id.tv_record_complete);
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs in this order: cover image, recorder setup (which also shows the idle hint), wave
        // reset, then the first resource page.
        loadCover();
        initRecorder();
        sineWave.resetAmplitude();
        requestFirstPage();
    }

    private void loadCover() {
        String url = PreferenceHelper.getString(AppConstants.AVATAR_URL_KEY);
        // A failed avatar load shows the same drawable as the placeholder.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.news_bg_head)
                .error(R.drawable.news_bg_head);
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(userIcon);
    }

    /**
     * Recorder configuration holding the output directory; it is passed to RecorderFacade.start
     * for each take.
     */
    private Callback recorder;

    private void initRecorder() {
        showIdleHint();
        String audioDir = SoundDirectory.getSoundDir(this.getActivity());
        recorder = new Callback.Builder()
                .setPath(audioDir)
                .build();
    }

    /**
     * 读取所有歌曲资源,显示歌词
     */
    private PagedList<SongResourceBean> resourceQueue;
    /**
     * Resource whose lyrics are on screen; replaced by each showSong call.
     */
    SongResourceBean currentSong;

    /**
     * When fewer than this many resources remain queued, requestMoreIfNeeded fetches another page.
     */
    public static final int MIN_CACHED_RESOURCES = 10;

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Each listener holds this fragment so it can reach the package-visible views and methods.
        wordsSwitch.setOnClickListener(new SubmitClickListener(this));
        restartButton.setOnClickListener(new RestartClickListener(this));
        completeButton.setOnClickListener(new CompleteClickListener(this));
        recordView.setOnRecordListener(new SoundRecordCallback(this));
    }

    /**
     * Request state 0 asks for a fresh list from cursor 0 with an empty init time;
     * showResourceBrowse resets the queue for it and shows the first item.
     */
    public void requestFirstPage() {
        SoundResourceBrowseOnPack pack = new SoundResourceBrowseOnPack();
        pack.setCursorLocation(0);
        pack.setInitTime("");
        pack.setMemberID(PrefsCache.getMemberId());
        ((SoundRecordPresenter) this.presenter).loadResourceBrowse(0, pack);
    }

    /**
     * Request state 1 continues from the queue's stored cursor and init time; showResourceBrowse
     * only appends its result.
     */
    public void requestNextPage() {
        SoundResourceBrowseOnPack pack = new SoundResourceBrowseOnPack();
        pack.setCursorLocation(resourceQueue.getCursorLocation());
        pack.setInitTime(resourceQueue.getInitTime());
        pack.setMemberID(PrefsCache.getMemberId());
        ((SoundRecordPresenter) this.presenter).loadResourceBrowse(1, pack);
    }

    @Override
    public void showResourceBrowse(int requestState, SoundResourceBrowseToPack toPack) {
        // Any requestState other than 0 or 1 leaves the queue untouched.
        List<SongResourceBean> incomingList = toPack.getResources();
        /* 清空数据 */
        if (requestState == 0) {
            resourceQueue.reset(incomingList, toPack);
            playNextResource();
        }/* 包含上拉加载更多 */
        else if (requestState == 1) {
            resourceQueue.append(incomingList, toPack);
        }
    }

    /**
     * 上传成功
     */
    @Override
    public void showUploadSuccess() {
        showToastMessage("已提交审核");
        // Success closes the hosting activity, which ends the screen.
        getActivity().finish();
    }

    /**
     * 上传失败
     */
    @Override
    public void showUploadFailure() {
        showToastMessage("提交失败");
    }

    @Override
    public void showLoading(boolean visible) {
        submitting = visible;
    }

    final void playNextResource() {
        // Removes the head of the queue and shows it, then tops up the queue; a null or empty list
        // shows nothing but still requests another page.
        List<SongResourceBean> list = resourceQueue.getItems();
        if (list != null && list.size() > 0) {
            SongResourceBean songResourceBean = list.get(0);
            list.remove(songResourceBean);
            showSong(songResourceBean);
        }
        requestMoreIfNeeded();
    }

    /**
     * 显示歌词
     */
    public void showSong(SongResourceBean songResourceBean) {
        currentSong = songResourceBean;
        // Title is name, dash, user, so name A and user B give "A-B".
        String title = String.format("%1$s-%2$s", songResourceBean.getResourceName(), songResourceBean.getResourceUser());
        titleText.setText(title);
        String wordsSource = songResourceBean.getResourceContent();
        // Lyrics use ## as a line separator, so "a##b" becomes two lines; null or empty content is
        // set unchanged.
        String wordsFormatted = StringUtils.isNotEmpty(wordsSource) ? wordsSource.replaceAll("##", "\n") : wordsSource;
        wordsText.setText(wordsFormatted);
        // Both adjustments are posted so that they run after the new text has been laid out.
        scrollToBottom();
        adjustLyricsMargin();
    }

    /**
     * 调整滚动高度
     */
    private void adjustLyricsMargin() {
        wordsText.post(new LyricsMarginAdjuster(this));
    }

    /**
     * 调整滚动高度
     */
    private void scrollToBottom() {
        showArea.post(new BottomMarginAdjuster(this));
    }

    final void startRecording(){
        // 开始录音
        recording = true;
        wordsSwitch.setVisibility(View.INVISIBLE);
        RecorderFacade.getInstance().start(recorder);
        RecorderFacade.getInstance().addErrorListener(new RecordProgressListener(this));
        RecorderFacade.getInstance().addDataListener(new RecordFileListener(this));
        RecorderFacade.getInstance().addStopListener(new RecordVolumeListener(this));
        RecorderFacade.getInstance().addProgressListener(new RecordErrorListener(this));
    }
    final void stopRecording(){
        // 停止录制
        RecorderFacade.getInstance().resume();
        RecorderFacade.getInstance().addStopListener(null);
        RecorderFacade.getInstance().addErrorListener(null);
        recording = false;
        sineWave.resetAmplitude();
    }
    public void requestMoreIfNeeded() {
        List<SongResourceBean> list = resourceQueue.getItems();
        // A null list counts as empty, so with 3 queued items, or none, the next page is
        // requested.
        if (list == null || list.size() < MIN_CACHED_RESOURCES) {
            // 列表剩余资源不足10条啦,请求更多资源
            requestNextPage();
        }
    }

    MediaPlayer mediaPlayer;
    /**
     * Set when the recorder delivers a file; resetRecordState deletes it from disk and clears the
     * reference.
     */
    File recordFile;
    /**
     * Latest progress in ms from RecordProgressListener; reset to 0 by resetRecordState.
     */
    long recordedMillis;

    /**
     * May be null; releasePlayer cancels it only when it is set.
     */
    Timer timer;
    /**
     * Bound to the main looper; it carries the delayed hint reset, and onDestroyView drops
     * anything still pending.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    final void releasePlayer() {
        // Listeners are detached before stop and reset, which leaves the player reusable; it is
        // released only in onDestroy.
        mediaPlayer.setOnErrorListener(null);
        mediaPlayer.setOnCompletionListener(null);
        mediaPlayer.stop();
        mediaPlayer.reset();
        if (timer != null) {
            timer.cancel();
        }
    }

    private void resetRecordState() {
        // Returns every piece of take state to idle: flags and length are cleared, the lyrics
        // switch is shown, all four recorder registrations are set to null, and any recorded file
        // is deleted.
        recording = false;
        recordedMillis = 0;
        recordFinished = false;
        wordsSwitch.setVisibility(View.VISIBLE);
        // 停止侦听
        RecorderFacade.getInstance().addStopListener(null);
        RecorderFacade.getInstance().addErrorListener(null);
        RecorderFacade.getInstance().addDataListener(null);
        RecorderFacade.getInstance().addProgressListener(null);
        if (recordFile != null && recordFile.exists()) {
            recordFile.delete();
            recordFile = null;
        }

    }

    //点击返回
    public void onBackPressed() {
        // Back is ignored while submitting. During a take longer than MIN_DURATION_MS it pauses
        // the record view instead of leaving: at 12000ms back pauses, while at 5000ms it falls
        // through and, with recordFinished still false, closes the activity.
        if (submitting) return;
        if (recording) {
            // 正在录音
            if (recordedMillis > MIN_DURATION_MS) {
                recordView.pausePlayback();
                return;
            }
        }
        if (recordFinished) showExitConfirm();
        else getActivity().finish();
    }

    private void showExitConfirm() {
        // The positive button only dismisses and keeps the user here; the negative button hands
        // off to CloseClickListener.
        new CommonDialogBuilder(getActivity()).create()
                .setTitleText("若退出编辑,刚刚录制的歌曲将不会保留,是否要继续退出?")
                .setPositiveButton("再想想", null)
                .setNegativeButton("退出", new CloseClickListener(this))
                .show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only an active take is paused when the fragment leaves the foreground.
        if (recording) recordView.pausePlayback();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleans up the take, the player and pending handler messages; the player object itself is
        // released later, in onDestroy.
        resetRecordState();
        releasePlayer();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
    }

    final void updateDuration(long millis) {
        // Truncates to whole seconds, so 12999ms shows "12s".
        String millisFormatted = String.format("%ds", (int) (((float) millis) / 1000));
        hintText.setText(millisFormatted);
    }

    /**
     * 回到初始状态
     */
    final void abortRecording() {
        // Used for recorder errors and the restart button: stops the record view, flattens the
        // wave, discards the take and its file, and resets the player.
        recordView.stopRecord();
        sineWave.resetAmplitude();
        resetRecordState();
        releasePlayer();
    }

    /**
     * 录制失败
     */
    final void onRecordTooShort() {
        // Cancels rather than stops the record view and discards the file; unlike abortRecording
        // it leaves the player untouched.
        recordView.cancelRecord();
        sineWave.resetAmplitude();
        resetRecordState();
    }

    final void showIdleHint() {
        completeGroup.setVisibility(View.INVISIBLE);
        hintText.setText("点击录制");
        hintText.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_black));
    }

    final void resetHintColorState() {
        hintText.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_black));
    }

    final void showTooShortHint() {
        completeGroup.setVisibility(View.INVISIBLE);
        hintText.setText("录音不低于10s");
        hintText.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_FD5F5F));
        // The red hint is followed by a ResetRunnable posted with a 3000ms delay; onDestroyView
        // drops it if it is still pending.
        mainHandler.postDelayed(new ResetRunnable(this), 3000);
    }

    /**
     * 录制完成
     */
    final void onRecordFinished() {
        // Marks the take as kept, so back now asks before exiting, and shows the restart/complete
        // group.
        recordFinished = true;
        hintText.setText("");
        completeGroup.setVisibility(View.VISIBLE);
    }

    final void restoreHintColor() {
        hintText.setTextColor(ContextCompat.getColor(getActivity(), R.color.kc_font_black));
    }

    float recordRatio;
}
