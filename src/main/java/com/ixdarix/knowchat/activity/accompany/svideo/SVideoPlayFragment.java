/*
 * Plays one short video inside a paged viewer, using an AliPlayer drawn on a TextureView, and adds
 * like, follow, share, delete, call-invite and permission actions around it. Playback state lives
 * in the integer playState, which the start, pause, stop and prepare helpers set and every state
 * check reads, so the player itself is never queried. onCreate reads the arguments, builds the
 * player and registers for EventBus. onViewCreated binds the views and calls initPlayer, which may
 * prepare at once; after that, setUserVisibleHint, onPause/onResume and three EventBus subscribers
 * decide when to prepare, pause or stop. Network work goes through RequestManager with listener
 * classes that get this fragment, and when videoType is set the visibility checks also consult the
 * parent and grandparent fragments.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.VidSts;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;
import com.ixdarix.knowchat.activity.discover.dialog.ShareDialog;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.MemberAttentionChange;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.ReportTypeConfigRequest;
import com.ixdarix.knowchat.entity.VideoDecreaseRequest;
import com.ixdarix.knowchat.entity.VideoInfoQueryRequest;
import com.ixdarix.knowchat.entity.VideoPraiseRequest;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.event.CountHolder;
import com.ixdarix.knowchat.event.NoopMarker;
import com.ixdarix.knowchat.event.TokenHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.TwitterLikeView;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <ul>
 * <li>小视频视频播放器</li>
 * </ul>
 */
public class SVideoPlayFragment extends BaseFragment implements View.OnClickListener {

    /**
     * userId is the logged-in member id read in onCreate; a non-empty videoType (the "type"
     * argument) selects the nested mode, where visibility checks walk getParentFragment() twice
     * and adjustLayout hides the back button.
     */
    String userId, videoType;
    /**
     * Filled from the "MemberVideo" argument; onViewCreated and most actions dereference it
     * without a null check, so that argument has to be supplied.
     */
    MemberVideo memberVideo;
    ProvideCallInfo callInfo;
    /**
     * Start as empty strings rather than null; both go unchanged into NoticePersonActivity.launch
     * and ProvideCallInfo.
     */
    String nickname = "";
    String avatarUrl = "";

    private final int MODE_FIRST = 1, MODE_SECOND = 2, MODE_THIRD = 3;
    // 播放状态：0 空闲，2 准备中，3 播放中，4 暂停，5 停止
    private int position, currentPosition, playState = 0;

    /**
     * Created in onCreate and released in onDestroy; its state is tracked only through playState.
     */
    AliPlayer player;
    Context context;
    TextView tvdistance, tvPraiseNum, tvCallType, tvCallPrice;
    ImageView pauseView, iconImageView, attentionView, ivVideoUpload;
    private ImageView coverView, iv_back, shareVideoImage;
    private LinearLayout ll_top;
    /**
     * Built lazily on the first showPlayIcon call and reused after that.
     */
    private ValueAnimator valueAnimator;

    /**
     * attentionProgress being VISIBLE also works as the in-flight flag that makes toggleAttention
     * return early.
     */
    View attentionProgress, llNoticeAV;
    TextureView textureView;
    TwitterLikeView likeView;
    boolean showCommentView;
    // 是否在前台显示
    boolean userVisible;
    /**
     * Both are dismissed and set to null in onDestroy.
     */
    CommonDialogBuilder shareDialog, loadingDialog;
    ShareDialog sharePopup;
    /**
     * Taken from the host activity first, then from the parent fragment; stays null when neither
     * implements the interface, and the ivBack click calls onCancel on it.
     */
    VideoCallbacks.PersonVideoCallback parentCallback;
    private String configKey;
    /**
     * setUserVisibleHint calls loadPlayInfo only while this field is null.
     */
    VideoInfoQueryRequest playInfoRequest;
    /**
     * Built once by showMobileDataDialog and reused; onNetworkChange dismisses it when Wi-Fi
     * returns.
     */
    private CommonDialogBuilder wifiDialog;
    /**
     * Moved by exactly one on each like toggle and written to tvPraiseNum.
     */
    long praiseCount;
    private RxPermissions permissionRequester;
    long lastTimestamp;
    /**
     * The value 3 lets a tap on llNoticeAV open the invite screen; any other value sends the PV
     * report from reportPageView.
     */
    int noticeStatus = 3;

    /**
     * Leaves out the "type" argument, so videoType stays null and the fragment runs in standalone
     * mode. When curPosition equals position, initPlayer also loads play info and checks mobile
     * data at once.
     */
    public static SVideoPlayFragment newInstance(int curPosition, int position, MemberVideo memberVideo, boolean showCommentView) {
        SVideoPlayFragment fragment = new SVideoPlayFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("CurPosition", curPosition);
        arguments.putInt("position", position);
        arguments.putParcelable("MemberVideo", memberVideo);
        arguments.putBoolean("ShowCommentView", showCommentView);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Same as newInstance but stores "type", which puts the fragment in nested mode; any non-empty
     * string has this effect.
     */
    public static SVideoPlayFragment newInstanceWithType(String type, int curPosition, int position, MemberVideo memberVideo, boolean showCommentView) {
        SVideoPlayFragment fragment = new SVideoPlayFragment();
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        arguments.putInt("CurPosition", curPosition);
        arguments.putInt("position", position);
        arguments.putParcelable("MemberVideo", memberVideo);
        arguments.putBoolean("ShowCommentView", showCommentView);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // An implementing activity takes priority over an implementing parent fragment.
        if (context instanceof VideoCallbacks.PersonVideoCallback) {
            parentCallback = (VideoCallbacks.PersonVideoCallback) context;
        } else if (getParentFragment() instanceof VideoCallbacks.PersonVideoCallback) {
            parentCallback = (VideoCallbacks.PersonVideoCallback) getParentFragment();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            videoType = arguments.getString("type");
            position = arguments.getInt("position");
            currentPosition = arguments.getInt("CurPosition");
            memberVideo = arguments.getParcelable("MemberVideo");
            showCommentView = arguments.getBoolean("ShowCommentView");
        }
        // Read here because onViewCreated compares it with memberVideo.thumbnailUrl.
        userId = PrefsCache.getMemberId();
        // configKey is read from encrypted preferences here.
        configKey = EncryptedPrefs.getString(ConfigKeys.KEY_CONFIG_KEY);
        permissionRequester = new RxPermissions(getActivity());
        player = AliPlayerFactory.createAliPlayer(MyApplication.getInstance());
        // Paired with unregister in onDestroy; the three @Subscribe handlers receive main-thread
        // events from this point on.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_svideo_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iv_back = (ImageView) findView(R.id.ivBack);
        iv_back.setOnClickListener(this);
        ll_top = (LinearLayout) findView(R.id.llSVideoPlayTopMenu);
        textureView = (TextureView) findView(R.id.textureViewVideoDetail);
        textureView.setOnClickListener(this);

        coverView = (ImageView) findView(R.id.ivCover);
        coverView.setOnClickListener(this);
        pauseView = (ImageView) findView(R.id.ivVideoPause);
        pauseView.setOnClickListener(this);
        iconImageView = (ImageView) findView(R.id.ivIConImage);
        iconImageView.setOnClickListener(this);

        attentionView = (ImageView) findView(R.id.ivAttention);
        attentionView.setOnClickListener(this);
        attentionProgress = findView(R.id.progressAttention);
        LinearLayout llSVideoPlayTopMenu = (LinearLayout) findView(R.id.llSVideoPlayTopMenu);
        tvdistance = (TextView) findView(R.id.tvDistance);
        // When the current member equals memberVideo.thumbnailUrl, the distance label is hidden;
        // createSharePopup uses the same comparison to offer delete instead of report.
        if (userId.equals(memberVideo.thumbnailUrl)) {
            tvdistance.setVisibility(View.GONE);
        }

        likeView = (TwitterLikeView) findView(R.id.likeView);
        likeView.setOnClickListener(this);

        tvPraiseNum = (TextView) findView(R.id.tvPraiseNum);
        shareVideoImage = (ImageView) findView(R.id.ivShareIcon);
        shareVideoImage.setOnClickListener(this);

        llNoticeAV = findView(R.id.llNoticeAV);
        tvCallType = (TextView) findView(R.id.tvCallType);
        tvCallPrice = (TextView) findView(R.id.tvCallPrice);
        llNoticeAV.setOnClickListener(this);

        ivVideoUpload = (ImageView) findView(R.id.ivVideoUpload);
        ivVideoUpload.setOnClickListener(this);

        // ll_top and llSVideoPlayTopMenu are the same view, so the status-bar padding set here is
        // the starting top padding that adjustLayout adds to in nested mode.
        if (AndroidVersion.isAtLeastL()) {
            llSVideoPlayTopMenu.setPadding(0, StatusBarUtil.getStatusBarHeightPx(context), 0, 0);
        }
        mGlideManager.load(memberVideo.videoId)
                .into(coverView);
        // The praise counter starts from memberVideo.duration, formatted by
        // NumberUtils.formatCountRounded.
        tvPraiseNum.setText(NumberUtils.formatCountRounded(memberVideo.duration));
        // Runs after every view above is bound, because initPlayer attaches listeners to
        // textureView and can prepare at once.
        initPlayer();
        this.bindPassButtons();
        adjustLayout();
    }


    /**
     * In nested mode, the page is paused only if it, its parent fragment and the grandparent's
     * visibility all allow it. In standalone mode, any playing, attached page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (StringUtils.isNotEmpty(videoType)) {
            if (player != null && getUserVisibleHint() && getParentFragment().getUserVisibleHint() && !getParentFragment().getParentFragment().isHidden()
                    && isPlaying() && !isDetached()) {
                pausePlayback();
            }
        } else {
            if (player != null && isPlaying() && !isDetached()) {
                pausePlayback();
            }
        }
    }

    /**
     * Only a paused page (state 4) resumes; a stopped (5), preparing (2) or idle page is left
     * alone. Standalone mode uses the userVisible field rather than getUserVisibleHint.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (StringUtils.isNotEmpty(videoType)) {
            if (player != null && getUserVisibleHint() && getParentFragment().getUserVisibleHint() && !getParentFragment().getParentFragment().isHidden()
                    && isPaused() && !isDetached()) {
                // Repeats the isPaused test already made in the enclosing condition, so
                // togglePlayback always takes its start branch here.
                if (isPaused()) {
                    togglePlayback();
                }
            }
        } else {
            if (player != null && userVisible && isPaused() && !isDetached()) {
                if (isPaused()) {
                    togglePlayback();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only requests added with this fragment as tag (loadPlayInfo and reportPageView);
        // share, delete and follow requests are added without a tag and are not cancelled here.
        RequestManager.getInstance().cancelRequests(this);
        EventBus.getDefault().unregister(this);
        if (player != null) {
            player.release();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (shareDialog != null) {
            shareDialog.dismiss();
            shareDialog = null;
        }
    }


    /**
     * Nested mode adds 20dp plus the status bar height on top of the existing top padding and a
     * 15dp left padding, and hides the back button. For example, at density 3 the top padding
     * grows by 60px plus the status bar height. The call button and upload button get a 76dp
     * bottom margin in nested mode and 34dp in standalone mode.
     */
    private void adjustLayout() {
        if (StringUtils.isNotEmpty(videoType)) {
            int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());
            int dipToPx = DisplayUtil.dipToPx(getActivity(), 15.0f);
            int paddingTop = ll_top.getPaddingTop() + DisplayUtil.dipToPx(getActivity(), 20.0f);
            ll_top.setPadding(dipToPx, paddingTop + statusBarHeight, 0, 0);
            iv_back.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llNoticeAV.getLayoutParams();
            layoutParams.setMargins(DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 0.0f),
                    DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 76.0f));
            llNoticeAV.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ivVideoUpload.getLayoutParams();
            layoutParams2.setMargins(DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 0.0f),
                    DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 76.0f));
            ivVideoUpload.setLayoutParams(layoutParams2);
        } else {
            iv_back.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llNoticeAV.getLayoutParams();
            layoutParams.setMargins(DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 0.0f),
                    DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 34.0f));
            llNoticeAV.setLayoutParams(layoutParams);
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) ivVideoUpload.getLayoutParams();
            layoutParams2.setMargins(DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 0.0f),
                    DisplayUtil.dipToPx(getActivity(), 25.0f), DisplayUtil.dipToPx(getActivity(), 34.0f));
            ivVideoUpload.setLayoutParams(layoutParams2);
        }
    }

    /**
     * The audit buttons get listener objects that keep a reference to this fragment.
     */
    private void bindPassButtons() {
        findView(R.id.tvNotPass).setOnClickListener(new AuditNotPassClickListener(this));
        findView(R.id.tvPass).setOnClickListener(new AuditReasonClickListener(this));
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // Every listener is handed this fragment so it can call back into the package-private
        // playback helpers.
        textureView.setSurfaceTextureListener(new PlayerSurfaceListener(this));
        player.setOnPreparedListener(new PreparedListener(this));
        player.setOnInfoListener(new NoOpInfoListener(this));
        player.setOnTrackChangedListener(new NoOpTrackChangedListener(this));
        player.setOnRenderingStartListener(new RenderingStartListener(this));
        GestureDetector gestureDetector = new GestureDetector(context, new TapGestureListener(this));
        textureView.setOnTouchListener(new TouchListener(this, gestureDetector));
        player.setOnErrorListener(new PlayerErrorListener(this));

        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);

        // Looping playback; no shown code moves playState when a loop ends.
        player.setLoop(true);
        FileUtils.init(context.getApplicationContext());
        // Only the page the pager opened on loads play info and checks the network here. Resetting
        // currentPosition to -1 keeps this from running again if the view is recreated for the
        // same instance.
        if (currentPosition == position) {
            this.loadPlayInfo();
            // 网络类型 0：移动数据
            if (NetworkUtils.getNetworkType(context) == 0 && !ServerConfig.allowMobileData) {
                if (StringUtils.isEmpty(videoType)) {
                    this.showMobileDataDialog();
                } else {
                    // In nested mode, the dialog appears only when this page and its parent are
                    // visible and the grandparent is not hidden.
                    if (getUserVisibleHint() && getParentFragment() != null && getParentFragment().getUserVisibleHint()
                            && !getParentFragment().getParentFragment().isHidden()) {
                        this.showMobileDataDialog();
                    }
                }
            }
            currentPosition = -1;
        }

        // Standalone pages prepare as soon as their view exists, including off-screen neighbours;
        // nested pages prepare only if already marked visible.
        if (StringUtils.isNotEmpty(videoType)) {
            if (getUserVisibleHint()) {
                prepareVideo();
            }
        } else {
            prepareVideo();
        }
    }

    /**
     * Builds a VidSts source from memberVideo.videoUrl plus the STS credentials held in
     * ServerConfig, sets playState to 2 and calls prepare. It is synchronized on the fragment, so
     * calls from events and visibility changes set the source and prepare one at a time.
     */
    final synchronized void prepareVideo() {
        VidSts vidSts = new VidSts();
        vidSts.setVid(memberVideo.videoUrl);
        vidSts.setAccessKeyId(ServerConfig.stsAccessKeyId);
        vidSts.setAccessKeySecret(ServerConfig.stsAccessKeySecret);
        vidSts.setSecurityToken(ServerConfig.stsSecurityToken);
        // A detached fragment returns before touching the player, so playState keeps its previous
        // value.
        if (isDetached()) {
            return;
        }
        player.setDataSource(vidSts);
        playState = 2;
        player.prepare();
        Logger.error("SVideoPlayFragment prepareVideo state:" + playState);
    }

    /**
     * startPlayback and pausePlayback set playState before calling the player, so the state checks
     * already report the new state during the call.
     */
    final void startPlayback() {
        playState = 3;
        player.start();
    }

    /**
     * Also starts the play-icon animation, so every pause path shows the icon.
     */
    final void pausePlayback() {
        showPlayIcon();
        playState = 4;
        player.pause();
    }

    /**
     * Stop leaves state 5, which is not idle, so refreshPlayback will neither start nor re-prepare
     * a stopped page; only prepareVideo brings it back.
     */
    private void stopPlayer() {
        playState = 5;
        player.stop();
    }

    /**
     * Only state 4 counts as paused, so from idle, preparing or stopped a call pauses. For
     * example, state 2 goes to 4 on the first call and to 3 on the second.
     */
    public void togglePlayback() {
        if (this.isPaused()) {
            pauseView.setAlpha(0.0f);
            startPlayback();
        } else {
            pausePlayback();
        }
    }

    /**
     * 延迟显示播放icon
     */
    private void showPlayIcon() {
        // Animates 0 to 1 over 300 ms; ScaleAlphaAnimatorListener applies each value and
        // FadeEndListener runs at the end. start() on the reused animator restarts it from the
        // beginning.
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
            valueAnimator.addUpdateListener(new ScaleAlphaAnimatorListener(this));
            valueAnimator.setDuration(300);
            valueAnimator.addListener(new FadeEndListener(this));
        }
        valueAnimator.start();
    }

    /**
     * A preparing, paused or playing page is started directly, an idle page is prepared, and a
     * stopped page (state 5) is left unchanged.
     */
    public void refreshPlayback() {
        if (player == null) {
            return;
        }
        pauseView.setAlpha(0.0f);
        boolean flag = isPreparing() || isPaused() || isPlaying();
        if (flag) {
            startPlayback();
        } else if (isIdle()) {
            prepareVideo();
        }
    }

    public void pauseIfPlaying() {
        if (player == null) {
            return;
        }
        if (isPlaying()) {
            pausePlayback();
        }
    }

    /**
     * These checks compare against the playState values 0, 2, 3 and 4 and never ask the player.
     */
    private boolean isIdle() {
        return playState == 0;
    }

    private boolean isPreparing() {
        return playState == 2;
    }

    final boolean isPlaying() {
        return playState == 3;
    }

    final boolean isPaused() {
        return playState == 4;
    }

    /**
     * 显示移动数据流量提示
     */
    private void showMobileDataDialog() {
        // Built once; title and buttons are set again on every call. The dialog can't be cancelled
        // by back or an outside touch, so the user must pick the pause button
        // (VolumeButtonClickListener) or the continue button (TogglePlayClickListener).
        if (wifiDialog == null) {
            wifiDialog = new CommonDialogBuilder(context).create();
        }
        wifiDialog.setTitleText("当前为非WiFi环境，是否使用流量继续观看")
                .setNegativeButton("暂停播放", new VolumeButtonClickListener(this))
                .setPositiveButton("继续播放", new TogglePlayClickListener(this))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * 显示分享弹窗
     */
    private void showShareDialog(AppWordConfig appWordConfig) {
        // The popup is filled only when it is first created; later calls show the same content and
        // ignore appWordConfig. The jump link appends "&VideoID=" with the encrypted, encoded
        // videoUrl, so a jumpUrl of "…?a=1" becomes "…?a=1&VideoID=<encoded>".
        if (sharePopup == null) {
            sharePopup = createSharePopup();
            if (appWordConfig != null) {
                sharePopup.setTitle(appWordConfig.cuewords);
                sharePopup.setShareTitle(EncryptedPrefs.getString(ConfigKeys.KEY_SHARE_TITLE) + appWordConfig.title);
                sharePopup.setShareDescription(appWordConfig.descript);
                sharePopup.setJumpUrl(
                        appWordConfig.jumpUrl + "&VideoID=" +
                                StringUtils.encryptAndEncode(memberVideo.videoUrl));
                sharePopup.setShareImageUrl(appWordConfig.imageUrl);
            }
        }
        sharePopup.show();
    }

    /**
     * Posts the word-config request built for the current member; the response goes to
     * InviteConfigResponseListener and failures to InviteInfoErrorListener.
     */
    private void shareVideo() {
        AppWordConfigBrowseNewOnPack shareOnPack = new AppWordConfigBrowseNewOnPack(
                PrefsCache.getMemberId());

        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(
                Request.Method.POST, shareOnPack.getAppWordConfigBrowseNewUrl(),
                new InviteConfigResponseListener(this),
                new InviteInfoErrorListener(this)
        );
        request.setBody(shareOnPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Keeps configs whose wordType equals the constant and shows the first match. An empty list or
     * no match shows nothing at all; the failure toast appears only when the first match is a null
     * element.
     */
    final void handleShareConfigs(List<AppWordConfig> shareConfigList) {
        String ishare = "10013";
        List<AppWordConfig> myShareConfigs = new ArrayList<AppWordConfig>();
        for (int i = 0; i < shareConfigList.size(); i++) {
            if (shareConfigList.get(i).wordType.equals(ishare)) {
                myShareConfigs.add(shareConfigList.get(i));
            }
        }
        if (myShareConfigs.size() > 0) {
            AppWordConfig shareConfig = myShareConfigs.get(0);
            if (shareConfig != null) {
                showShareDialog(shareConfig);
            } else {
                ToastUtils.showToastText(context, "获取邀请信息失败,请重试");
            }
        }
    }

    /**
     * 创建分享弹窗
     */
    private ShareDialog createSharePopup() {
        // Called only while sharePopup is null, so the inner check always builds a new dialog. The
        // video's own author (thumbnailUrl equal to userId) gets a delete item, anyone else gets a
        // report item, and an author's selected video also has sharing turned off.
        if (sharePopup == null) {
            sharePopup = new ShareDialog(context);
        }
        sharePopup.removeCopyLinkItem();
        if (memberVideo.thumbnailUrl.equals(userId)) {
            sharePopup.setDeleteItem(new DialogActionListener(this));
        } else {
            sharePopup.setReportItem(memberVideo.thumbnailUrl, "Video", memberVideo.videoUrl, ReportTypeConfigRequest.VIDEO);
        }
        if (userId.equals(memberVideo.thumbnailUrl) && memberVideo.selected) {
            sharePopup.setCanShare(false);
            sharePopup.setShareCallback(new ShareBlockedListener(this));
        }
        sharePopup.setUmengListener(new ShareStatListener(this));
        return sharePopup;
    }

    /**
     * The confirm button goes to ActionClickListener; the cancel button goes to
     * TrackingClickListener.
     */
    final void showDeleteDialog() {
        new CommonDialogBuilder(context).create()
                .setTitleText("是否确认删除")
                .setNegativeButton("取消", new TrackingClickListener(this))
                .setPositiveButton("确认", new ActionClickListener(this)).show();
    }

    /**
     * Sends a signed POST built from videoUrl and thumbnailUrl, without a tag, so onDestroy does
     * not cancel it.
     */
    final void deleteVideo() {
        if (memberVideo == null) {
            return;
        }
        VideoDecreaseRequest request = new VideoDecreaseRequest(memberVideo.videoUrl, memberVideo.thumbnailUrl);
        SignedStringRequest deleteRequest = new SignedStringRequest(
                Request.Method.POST,
                request.buildUrl(),
                new DeleteVideoResponseListener(this),
                new DeleteVideoErrorListener(this),
                null);
        deleteRequest.setBody(request.buildXml());
        Logger.info(request.buildXml());
        RequestManager.getInstance().addRequest(deleteRequest);
    }

    /**
     * Once type 1 is required, the first clause is always true, so the test reduces to: network
     * type is 1 and the page is visible. Only when the mobile-data dialog is showing is it
     * dismissed; playback then starts if already playing, and any other state, including paused,
     * prepares again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NoopMarker marker) {
        // 切换到Wifi环境（类型 1）且当前可见时，关闭流量提示并继续播放
        if ((NetworkUtils.getNetworkType(context) != 0 || ServerConfig.allowMobileData || !userVisible)
                && NetworkUtils.getNetworkType(context) == 1 && userVisible) {
            CommonDialogBuilder wifiDialog = this.wifiDialog;
            if (wifiDialog != null && wifiDialog.isShowing()) {
                pauseView.setAlpha(0.0f);
                this.wifiDialog.dismiss();
                if (isPlaying()) {
                    startPlayback();
                } else {
                    prepareVideo();
                }
            }
        }
    }

    /**
     * The page whose position equals the posted count prepares its video unless it is already
     * playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyAdapter(CountHolder countHolder) {
        if (position == countHolder.count && !isPlaying()) {
            prepareVideo();
        }
    }

    /**
     * Only the exact token string pauses, and only a page that is playing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenHolder token) {
        if ("stop play video".equals(token.getToken())) {
            pauseIfPlaying();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                parentCallback.onCancel();
                break;

            // 头像
            case R.id.ivIConImage:
                PersonHomeActivity.startWithEnterType(context, memberVideo.thumbnailUrl, 4);
                break;

            // 关注
            case R.id.ivAttention:
                this.toggleAttention();
                break;

            // 分享
            case R.id.ivShareIcon:
                this.shareVideo();
                break;

            // 点赞
            case R.id.likeView:
                // The like state before the toggle decides the direction: unchecked sends praise
                // true and adds one, checked sends false and subtracts one. The counter is redrawn
                // and the view toggled after the request is queued.
                RequestQueue request = RequestManager.getInstance().getRequestQueue();
                if (!likeView.isChecked()) {
                    praiseCount++;
                    VideoPraiseRequest praiseRequest = new VideoPraiseRequest(userId, memberVideo.videoUrl, memberVideo.thumbnailUrl);
                    praiseRequest.sendRequest(request, true);
                    new HashMap<>().put("Like_Access", "小视频");
                    Analytics.track("LikeMoments");
                } else {
                    praiseCount--;
                    VideoPraiseRequest praiseRequest = new VideoPraiseRequest(userId, memberVideo.videoUrl, memberVideo.thumbnailUrl);
                    praiseRequest.sendRequest(request, false);
                }
                tvPraiseNum.setText(NumberUtils.formatCountRounded(praiseCount));
                likeView.toggle();
                break;

            case R.id.textureViewVideoDetail:
            case R.id.ivVideoPause:
                // While playing, both tap targets are disabled and the icon animation starts
                // before togglePlayback pauses; pausePlayback then calls showPlayIcon again, which
                // restarts the animation. In any other state togglePlayback acts alone, so a tap
                // on a preparing page pauses it instead of starting it.
                if (player != null) {
                    if (isPlaying()) {
                        if (this.isPlaying()) {
                            pauseView.setEnabled(false);
                            textureView.setEnabled(false);
                            showPlayIcon();
                        } else if (this.isPaused()) {
                            this.pauseView.setAlpha(0.0f);
                        }
                        togglePlayback();
                    } else {
                        togglePlayback();
                    }
                }

                break;

            // AV拨打
            case R.id.llNoticeAV:
                // 可以邀请
                if (noticeStatus == 3) {
                    // Opens the invite screen with the author id from thumbnailUrl plus the
                    // current nickname and avatarUrl values.
                    NoticePersonActivity.launch(context, "小视频", memberVideo.thumbnailUrl,
                            nickname, avatarUrl);
                } else {
                    reportPageView();
                }
                break;

            case R.id.ivVideoUpload:
                SVideoRecordActivity.start(context);
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Stores visibility before the view check, so onResume and onNetworkChange see it even for
     * pages whose view does not exist yet. A visible page loads play info and prepares again from
     * the start (both isPreparing branches do the same); nested mode also needs the parent
     * visible. A hidden, attached page is stopped, so coming back always means a new prepare.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (getView() == null) {
            return;
        }
        if (player != null) {
            if (isVisibleToUser) {
                if (playInfoRequest == null) {
                    this.loadPlayInfo();
                }
                if (StringUtils.isEmpty(videoType)) {
                    if (isPreparing()) {
                        prepareVideo();
                    } else {
                        prepareVideo();
                    }
                } else {
                    if (getParentFragment().getUserVisibleHint()) {
                        if (isPreparing()) {
                            prepareVideo();
                        } else {
                            prepareVideo();
                        }
                    }
                }
            } else if (!isDetached()) {
                pauseView.setAlpha(0.0f);
                stopPlayer();
            }
        }
    }

    /**
     * Adds the request with this fragment as tag so onDestroy cancels it; the local variable has
     * the same name as the field but does not assign it.
     */
    final void loadPlayInfo() {
        VideoInfoQueryRequest request = new VideoInfoQueryRequest(userId, memberVideo.videoUrl, memberVideo.thumbnailUrl);
        SignedStringRequest playInfoRequest = new SignedStringRequest(
                Request.Method.POST,
                request.buildUrl(),
                new VideoDetailResponseListener(this),
                new IgnoreErrorListener(this),
                null);
        playInfoRequest.setBody(request.buildXml());
        RequestManager.getInstance().addRequestWithTag(playInfoRequest, this);
    }

    /**
     * 关注视频作者
     */
    private void toggleAttention() {
        // Returns early while a request is in flight (progress visible) or when there is no video.
        // Only a follow (increase) request is ever sent; its result goes to FollowResponseListener
        // or FollowFailureListener.
        if (memberVideo == null || this.attentionProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        this.attentionProgress.setVisibility(View.VISIBLE);
        AnalyticsTracker.trackInterest("小视频");
        MemberAttentionChange attention = new MemberAttentionChange(
                memberVideo.thumbnailUrl,
                userId
        );
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, attention.getIncreaseUrl(),
                new FollowResponseListener(this),
                new FollowFailureListener(this),
                null);
        request.setBody(attention.toIncreaseXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * 预约页面上报
     */
    private void reportPageView() {
        // Sends a "PV" verification for the author with zero values and the "Dynamic" source,
        // tagged with this fragment so onDestroy cancels it.
        if (memberVideo == null) {
            return;
        }
        OfferCallVerify request = new OfferCallVerify(userId,
                memberVideo.thumbnailUrl, "PV", "0", "0", "0", "Dynamic");
        SignedStringRequest configRequest = new SignedStringRequest(
                Request.Method.POST,
                request.buildRequestUrl(),
                new GuessResponseListener(this),
                new HttpTimeoutErrorListener(this),
                null);
        configRequest.setBody(request.buildXml());
        RequestManager.getInstance().addRequestWithTag(configRequest, this);
    }

    /**
     * Rebuilds callInfo on every call. The value "PA" needs only RECORD_AUDIO; any other value
     * needs both CAMERA and RECORD_AUDIO. When the permissions are already granted, the request
     * method runs at once; otherwise an explanation dialog comes first and its open button carries
     * the same two arguments on.
     */
    final void requestPermissions(String sourcePath, String latitude) {
        callInfo = new ProvideCallInfo(userId,
                memberVideo.thumbnailUrl, nickname, avatarUrl);
        if ("PA".equals(latitude)) {
            boolean isGranted = permissionRequester.isGranted("android.permission.RECORD_AUDIO");
            if (isGranted) {
                requestAudioPermission(sourcePath, latitude);
            } else {
                showAudioPermissionDialog(sourcePath, latitude);
            }
        } else {
            boolean isGranted = permissionRequester.isGranted("android.permission.CAMERA") &&
                    permissionRequester.isGranted("android.permission.RECORD_AUDIO");
            if (isGranted) {
                requestCameraPermission(sourcePath, latitude);
            } else {
                showCameraAudioPermissionDialog(sourcePath, latitude);
            }
        }
    }

    /**
     * 弹出录音权限申请提示弹窗
     */
    private void showAudioPermissionDialog(final String sourcePath, final String latitude) {
        // FirstActionClickListener receives both arguments so the audio request can continue after
        // the user opens the dialog.
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_audio)
                .setContent(R.string.kc_permission_msg_audio)
                .setOpenListener(new FirstActionClickListener(this, sourcePath, latitude));
        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }

    /**
     * 弹出摄像头、录音权限申请提示弹窗
     */
    private void showCameraAudioPermissionDialog(final String sourcePath, final String latitude) {
        // SecondActionClickListener receives both arguments so the camera request can continue
        // after the user opens the dialog.
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new SecondActionClickListener(this, sourcePath, latitude));
        if (permissionDialog != null) {
            permissionDialog.show();
        }
    }

    /**
     * 请求摄像头权限
     */
    @SuppressLint("CheckResult")
    final void requestCameraPermission(String sourcePath, String latitude) {
        // Asks only for CAMERA; the result, with both original arguments, goes to
        // CameraPermissionConsumer.
        Observable<Boolean> observable = permissionRequester.request("android.permission.CAMERA");
        observable.subscribe(new CameraPermissionConsumer(this, sourcePath, latitude));
    }

    /**
     * 请求录音权限
     */
    @SuppressLint("CheckResult")
    final void requestAudioPermission(String sourcePath, String latitude) {
        // Asks for RECORD_AUDIO and passes the result and both arguments to
        // DialPermissionCallback.
        Observable<Boolean> observable = permissionRequester.request("android.permission.RECORD_AUDIO");
        observable.subscribe(new DialPermissionCallback(this, sourcePath, latitude));
    }

}
