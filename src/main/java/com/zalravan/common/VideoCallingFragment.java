/*
 * Runs the on-screen part of a one-to-one video call: it places the local and remote video
 * renderers into a big and a small container, swaps them on a tap, lets the small preview be
 * dragged, and pans and bounds the big view as it is scaled. The host activity must implement
 * CallUiListener. It and other callers then feed the fragment per-second call ticks, coin text and
 * face-tracking state. Each tick updates the timer, the lucky red-packet countdown and popups
 * driven by a per-call activity config that is fetched once when the view is created. onCreate
 * reads the arguments and builds both renderers, so it must run before onViewCreated attaches
 * them. The registrations made in onCreate are undone in onDestroy.
 */
package com.zalravan.common;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.faceunity.wrapper.faceunity;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.video.AVChatTextureViewRenderer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zalravan.beauty.BeautyDialog;
import com.zalravan.beauty.BeautyRenderer;
import com.zalravan.xyq.XyqBean;
import com.zalravan.xyq.XyqPlayer;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.gift.GiftNoticeReceiver;
import com.ixdarix.knowchat.activity.gift.GiftShopNoticeFragment;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.common.manager.FaceCallManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.config.CallTipsResolver;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.entity.account.CallCardReceive;
import com.ixdarix.knowchat.entity.notice.GreenWarming.GreenWarningToPack;
import com.ixdarix.knowchat.event.IdKeyPair;
import com.ixdarix.knowchat.event.ListenerSlot;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.newpack.entity.CallActivityConfig;
import com.ixdarix.knowchat.network.newpack.onpack.CallActivityConfigBrowseOnPack;
import com.ixdarix.knowchat.network.newpack.topack.CallActivityConfigBrowseToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.dialog.CallEvaluateDialogActivity;
import com.ixdarix.knowchat.view.dialog.GestureGuideDialog;
import com.ixdarix.knowchat.view.dialog.GiftBoxDialogActivity;
import com.ixdarix.meeu.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also serves as the click and touch listener for its own views and as the callback of the
 * FaceCallManager that it creates in onViewCreated.
 */
public class VideoCallingFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, FaceCallManager.FaceCallCallback {

    /**
     * Faded in and out by animateBottomMenu with a 500 ms alpha animation.
     */
    private LinearLayout bottomMenu;
    /**
     * Holds the renderer currently shown full size. Its translation is the pan state kept in
     * translateX and translateY.
     */
    FrameLayout bigVideoContainer;
    private FrameLayout smallVideoContainer;

    FrameLayout videoContainer;
    /**
     * Both renderers are created once in onCreate and only re-parented after that. Each one is
     * removed from its old parent before it is added to a new container.
     */
    private AVChatTextureViewRenderer localRenderer;
    private AVChatTextureViewRenderer remoteRenderer;

    private RechargePackageDialog walletDialog;
    private ImageView hangUpView;
    private ImageView rechargeIcon;
    private ImageView sendGiftView;
    private ImageView beautyView;

    private TextView nicknameView;
    private ImageView titleLevelView;
    public ImageView rechargePromptView;
    private TextView timeView;
    public TextView coinView;
    private ImageView moreButton;
    private LinearLayout luckRedPacketLayout;
    private ImageView luckRedPacketIcon;
    private TextView luckRedPacketText;

    private TextView noFaceView;
    public TextView noFaceTipView;
    TextView faceCountdownView;
    TextView faceDetectionHint;
    RelativeLayout faceDetectionLayout;

    private Animation rotateAnimation = null;
    private ImageView noticeView;
    private ImageView xyqIconView;
    private TextView xyqTextView;
    private ImageView xyqChangeView;
    private TextView xyqSendView;
    private ImageView xyqShowView;
    private LinearLayout xyqLayout;

    private FrameLayout evaluateGiftContainer;
    private TextView bonusTipsView;

    ImageView magnifyingGlassView;
    private FrameLayout bigGlassView;
    private ImageView smallGlassView;
    private boolean glassShowing = false;

    private FrameLayout noticeContainer;
    private GiftNoticeReceiver giftHelper;

    private GiftShopNoticeFragment giftDialog;
    public BeautyDialog beautyDialog;

    /**
     * swapVideoViews flips this flag after every swap. onFaceProcess and the showGlassBg event
     * read it to choose which view state applies.
     */
    public boolean isLocalBig = true;

    private RechargeLevelPopup levelPopup;
    VideoCallNoticeFragment noticeFragment;
    /**
     * Used only for the remark-name lookup of the peer in bindNicknameAndLevel.
     */
    private RemarkNameDatabase coinTextProvider;

    /**
     * Created on the thread that constructs the fragment, so runnables posted here run on that
     * thread's looper. onDestroy clears all pending runnables.
     */
    private Handler uiHandler = new Handler();

    private FrameLayout outSmallContainer;

    /**
     * The same layout params object of the draggable small container. onTouch edits its margins in
     * place and then reapplies it.
     */
    FrameLayout.LayoutParams smallLayoutParams;
    private VideoCallMorePopup bonusPanel;
    /**
     * At most one face countdown runs at a time, because startFaceCountdown cancels the previous
     * one first.
     */
    private CountDownTimer faceCountdownTimer;
    CallUiListener callListener;

    /**
     * Read from the arguments in onCreate. Nearly every method dereferences it without a null
     * check; only attachVideoRenderers and toggleGiftDialog check it.
     */
    CallingParameter callingParameter;
    /**
     * Guards the red-packet rotate animation so that it starts once per view, not on every tick.
     */
    private boolean redPacketStarted;
    CallActivityConfigBrowseToPack configPack;

    private XyqBean xyqData;

    /**
     * memberId is the dialing side and beMemberId the dialed side, whatever this device's role.
     * onCreate fills both in from the role.
     */
    private String memberId = "";
    private String beMemberId = "";
    private String callerType = "";
    /**
     * Hang-up dialog title and the switch that enables it. updateCallActivityConfig refreshes both
     * on each tick that has config entries.
     */
    private String closePopUpTips = "";
    private String closePopUpSwitch = "";
    boolean isSwitched = false;
    /**
     * Config entries ordered as a queue. Only the head entry drives popups and bonus tips, and
     * updateCallActivityConfig moves entries to the tail as their minute mark passes.
     */
    List<CallActivityConfig> callConfigs = new ArrayList<>();
    boolean isDialer;
    private boolean isTripartite;

    Context context;
    String callMode;
    private String faceHint;
    String[] faceHintTexts;
    private CommonDialogBuilder hangupDialog;

    /**
     * Drag state of the small preview. Raw coordinates are re-based on every move, so each
     * ACTION_MOVE applies only the delta since the previous event.
     */
    private int touchViewWidth;

    private int touchViewHeight;
    private int touchDownRawX;

    private int touchDownRawY;
    private int touchDeltaX;

    private int touchDeltaY;

    /**
     * Time of ACTION_DOWN, used to tell a tap (under 200 ms) from a drag.
     */
    private long touchDownTime;

    /**
     * Read from the application at construction. onTouch overwrites screenHeight with the big
     * container's height whenever that height is positive.
     */
    private int screenWidth = DisplayUtil.getScreenWidth(MyApplication.getInstance());

    private int screenHeight = DisplayUtil.getScreenHeight(MyApplication.getInstance());
    /**
     * Zoom and pan state of the big video. updateVideoBounds derives the scaled size and the four
     * pan limits from scale, the base size and the container geometry.
     */
    float scale = 1f;
    float defaultScale = 1;
    float scaledWidth = 0;
    float scaledHeight = 0;
    private float translateX = 0;
    private float translateY = 0;
    float lastScaledWidth = 0;
    float lastScaledHeight = 0;
    int baseWidth = 0;
    int baseHeight = 0;
    int viewWidth = 0;
    int viewHeight = 0;
    int maxWidth = 0;
    int maxHeight = 0;
    /**
     * Each limit is how far, in pixels, the big view may be translated in that direction.
     * dragHorizontally and dragVertically clamp against them.
     */
    float leftLimit = 0;
    float topLimit = 0;
    float rightLimit = 0;
    float bottomLimit = 0;
    boolean touchInitialized = false;
    /**
     * When set, updateVideoBounds snaps the translation of an axis back to 0 whenever the scaled
     * size on that axis is below its maximum.
     */
    boolean resetTranslation = false;
    boolean videoOn = true;

    /**
     * Detectors built in onCreate from these listeners. The listener objects are created at field
     * initialisation with this fragment as their owner.
     */
    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;
    private final ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleListener(this);
    private final GestureDetector.OnGestureListener gestureListener = new DragGestureListener(this);

    GestureGuideDialog gestureGuideDialog;
    /**
     * Scale seen by the previous updateVideoBounds call. Comparing scale with it tells zoom-in
     * from zoom-out.
     */
    private float lastScale;

    /**
     * Shortcut for a call that has no third party.
     */
    public static VideoCallingFragment newInstance(CallingParameter callingParameter, boolean isDialer) {
        return newInstanceWithTripartite(callingParameter, isDialer, false);
    }

    /**
     * The call data and role flags travel in the arguments bundle under fixed keys that onCreate
     * reads back. This keeps them across fragment re-creation.
     */
    public static VideoCallingFragment newInstanceWithTripartite(CallingParameter callingParameter, boolean isDialer, boolean isTripartite) {
        VideoCallingFragment fragment = new VideoCallingFragment();
        Bundle args = new Bundle();
        args.putParcelable("CallingParameter", callingParameter);
        args.putBoolean("IsDialer", isDialer);
        args.putBoolean("IsTripartite", isTripartite);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement CallUiListener fails immediately, so callListener is
        // non-null from this point on.
        if (!(context instanceof CallUiListener)) {
            throw new InvalidParameterException("Activity Must Implements NimCallingFragmentInterface");
        }
        callListener = (CallUiListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        callingParameter = args.getParcelable("CallingParameter");
        isDialer = args.getBoolean("IsDialer", false);
        isTripartite = args.getBoolean("IsTripartite", false);
        // callMode takes the room id field, which initVideoFrames also compares with "Yes" to
        // enable dual-view touch handling.
        callMode = callingParameter.roomId;
        context = getActivity();
        EventBus.getDefault().register(this);

        // Example: as dialer, memberId is this user and beMemberId is the peer from userSig, with
        // callerType "0". As callee the ids swap and callerType becomes "1". These values go to
        // both server requests.
        if (isDialer) {
            memberId = PrefsCache.getMemberId();
            beMemberId = callingParameter.userSig;
            callerType = "0";
        } else {
            memberId = callingParameter.userSig;
            beMemberId = PrefsCache.getMemberId();
            callerType = "1";
        }

        gestureDetector = new GestureDetector(context, gestureListener);
        scaleDetector = new ScaleGestureDetector(context, scaleListener);

        // Registers this fragment with ObserverRegistry. onDestroy unregisters it, as it also does
        // for EventBus.
        ObserverRegistry.getInstance().register(this);
        // The renderers are built here, before the view exists, so the same instances survive and
        // are simply re-added.
        localRenderer = new AVChatTextureViewRenderer(getActivity());
        remoteRenderer = new AVChatTextureViewRenderer(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserInfo();
    }

    /**
     * Refreshes the member role info each time the fragment resumes. The request is tagged with
     * this fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_calling_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Pushes the top bar below the status bar by setting its top margin to the status bar
        // height.
        if (AndroidVersion.isAtLeastL()) {
            RelativeLayout headerLayout = view.findViewById(R.id.rlTopBar);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerLayout.getLayoutParams();
            params.topMargin = StatusBarUtil.getStatusBarHeightPx(getActivity());
        }

        coinTextProvider = RemarkNameDatabase.getInstance(getActivity());
        bigGlassView = view.findViewById(R.id.fl_big_green_net_glass);
        smallGlassView = view.findViewById(R.id.iv_small_green_net_glass);

        // The manager is not kept in a field. Only its callback link to this fragment holds it.
        FaceCallManager faceCallManager = new FaceCallManager(view);
        faceCallManager.setCallback(this);

        // The init methods must run before bindNicknameAndLevel, attachVideoRenderers and
        // setClickListeners, because those dereference the views found here. initTopViews must run
        // before initBottomMenu, which hides rechargeIcon.
        initVideoFrames(view);
        initTopViews(view);
        initBottomMenu(view);
        initMagnifier(view);

        faceDetectionLayout = view.findViewById(R.id.rlVideoCallingFaceDetection);
        faceDetectionHint = view.findViewById(R.id.tvFaceDetectionHint);
        noFaceView = view.findViewById(R.id.tvNoFaceInterface);
        faceCountdownView = view.findViewById(R.id.tvFaceDetectionCountdown);
        noticeContainer = view.findViewById(R.id.fl_notice_module);
        bonusTipsView = view.findViewById(R.id.tv_bonus_tips);
        evaluateGiftContainer = view.findViewById(R.id.fl_call_evaluate_score_gift);

        bindNicknameAndLevel();
        attachVideoRenderers();
        setClickListeners();

        // A CycleInterpolator(2) makes the rotate animation swing back and forth two cycles per
        // run.
        rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.calling_redpacket_rotate_anim);
        rotateAnimation.setInterpolator(new CycleInterpolator(2));
        redPacketStarted = false;

        // The notice child fragment is added at once into the notice container. The notice click
        // handler later only shows or re-adds it.
        noticeFragment = VideoCallNoticeFragment.newInstance(callingParameter.userSig, callingParameter.callerId,
                callingParameter.calleeId, callingParameter.sessionId, "ProvideChatVideo");
        getChildFragmentManager().beginTransaction().add(R.id.fl_notice_module, noticeFragment).commit();
    }

    /**
     * A non-blank remark name for the peer wins. Otherwise callerId is shown if it is non-empty,
     * and if not, the nickname view keeps its layout text.
     */
    private void bindNicknameAndLevel() {
        String remarkName = coinTextProvider.getRemarkName(callingParameter.userSig);
        if (!StringUtils.isBlank(remarkName)) {
            nicknameView.setText(remarkName);
        } else {
            if (StringUtils.isNotEmpty(callingParameter.callerId)) {
                nicknameView.setText(callingParameter.callerId);
            }
        }

        if (StringUtils.isNotEmpty(callingParameter.extra)) {
            // Builds a drawable name from the extra field and looks it up at runtime.
            // getIdentifier returns 0 for an unknown name, which hides the badge.
            int titleIcon = getResources().getIdentifier("mine_title_level_"
                    + callingParameter.extra, "drawable", getActivity().getPackageName());
            if (titleIcon > 0) {
                titleLevelView.setVisibility(View.VISIBLE);
                titleLevelView.setImageResource(titleIcon);
                titleLevelView.setOnClickListener(this);
            } else {
                titleLevelView.setVisibility(View.GONE);
            }
        }

        // The activity config is fetched only for users outside the white list. For those users
        // callConfigs stays empty and updateCallActivityConfig does nothing.
        if (!PrefsCache.isInWhiteList()) {
            requestCallActivityConfig();
        }
    }

    /**
     * Handled on the main thread. The id part and the key part are checked separately, so one
     * event can both trigger an action and show a warning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdKeyPair idKeyPair) {
        if (StringUtils.isNotEmpty(idKeyPair.getId())) {
            if ("hangUpCall".equals(idKeyPair.getId()) && callListener != null) {
                callListener.onCallHangUp();
            } else if ("showGlassBg".equals(idKeyPair.getId())) {
                // Latches the glass overlay on for the rest of the call. The current layout then
                // decides whether the big or the small glass is shown.
                glassShowing = true;
                toggleSmallGlassView(!isLocalBig);
            }
        }

        // The key carries a serialized warning that GreenWarningToPack parses. A warning without a
        // title is ignored.
        if (StringUtils.isNotEmpty(idKeyPair.getKey())) {
            GreenWarningToPack pack = GreenWarningToPack.parse(idKeyPair.getKey());
            if (StringUtils.isNotEmpty(pack.getTitle())) {
                showGreenWarning(pack);
            }
        }
    }

    /**
     * Skipped when no activity context was captured in onCreate.
     */
    private void showGreenWarning(GreenWarningToPack pack) {
        if (context != null) {
            CommonDialogBuilder dialogBuilder = DialogFactory.createSimpleDialog(context, pack.getTitle(), pack.getMsg());
            dialogBuilder.show();
        }
    }

    /**
     * The small container gets both a click and a touch listener. onTouch consumes every event, so
     * taps on it are detected in its ACTION_UP branch.
     */
    private void setClickListeners() {
        outSmallContainer.setOnClickListener(this);
        outSmallContainer.setOnTouchListener(this);
        moreButton.setOnClickListener(this);
        rechargeIcon.setOnClickListener(this);
        sendGiftView.setOnClickListener(this);
        noticeView.setOnClickListener(this);
        beautyView.setOnClickListener(this);
        hangUpView.setOnClickListener(this);
        xyqIconView.setOnClickListener(this);
        xyqChangeView.setOnClickListener(this);
        xyqSendView.setOnClickListener(this);
    }

    /**
     * Binds the local stream to the small container and the peer's stream (keyed by userSig) to
     * the big one. The remote view goes in at index 0 so that overlays stay above it.
     */
    private void attachVideoRenderers() {
        if (callingParameter == null) {
            ToastUtils.showToastText(getActivity(), "参数丢失");
            return;
        }

        AVChatManager.getInstance().setupLocalVideoRender(localRenderer, false, 2);
        // A view can have only one parent, so each renderer is detached from any previous
        // container before it is added.
        if (localRenderer.getParent() != null) {
            ((ViewGroup) localRenderer.getParent()).removeView(localRenderer);
        }
        smallVideoContainer.addView(localRenderer);

        AVChatManager.getInstance().setupRemoteVideoRender(callingParameter.userSig, remoteRenderer,
                false, 2);
        if (remoteRenderer.getParent() != null) {
            ((ViewGroup) remoteRenderer.getParent()).removeView(remoteRenderer);
        }
        bigVideoContainer.addView(remoteRenderer, 0);
    }

    /**
     * Also captures the small container's layout params, which onTouch later mutates to move it.
     */
    private void initVideoFrames(View view) {
        videoContainer = view.findViewById(R.id.fl_video_calling_container);
        bigVideoContainer = view.findViewById(R.id.flVideoCallingBig);
        smallVideoContainer = view.findViewById(R.id.flVideoCallingSmall);
        outSmallContainer = view.findViewById(R.id.outFlVideoCallingSmall);
        smallLayoutParams = (FrameLayout.LayoutParams) outSmallContainer.getLayoutParams();
        noFaceTipView = view.findViewById(R.id.tvVideoCallingNoFace);
        boolean isMirror = "Yes".equals(callingParameter.roomId);

        // The dual-view touch listener on the whole video area is installed only when the room id
        // is "Yes" and the local user is male.
        if (isMirror && PrefsCache.isMale()) {
            videoContainer.setOnTouchListener(new DualTouchListener(this));
        }
    }

    private void initTopViews(View view) {
        nicknameView = view.findViewById(R.id.tvVideoCallingNickName);
        titleLevelView = view.findViewById(R.id.ivVideoCallingTitleLevel);
        timeView = view.findViewById(R.id.tvVideoCallingTime);
        coinView = view.findViewById(R.id.tvVideoCallingCoin);
        addLayoutListener();

        luckRedPacketLayout = view.findViewById(R.id.llVideoCallingLuckRedPacket);
        luckRedPacketIcon = view.findViewById(R.id.ivVideoCallingLuckRedPacket);
        luckRedPacketText = view.findViewById(R.id.tvVideoCallingLuckRedPacket);

        rechargeIcon = view.findViewById(R.id.ivCallRecharge);
        rechargePromptView = view.findViewById(R.id.ivCallRechargePrompt);
        moreButton = view.findViewById(R.id.ivVideoCallMore);

        // The more popup is built once per view, with the dialer flag and a control callback owned
        // by this fragment.
        bonusPanel = new VideoCallMorePopup(getActivity(), isDialer);
        bonusPanel.setCallback(new CallControlListener(this));
    }

    /**
     * Installs a global layout listener on the coin text. It fires on every layout pass of that
     * view tree.
     */
    private void addLayoutListener() {
        coinView.getViewTreeObserver().addOnGlobalLayoutListener(new TipsLayoutListener(this));
    }

    private void initBottomMenu(View view) {
        bottomMenu = view.findViewById(R.id.llVideoCallingBottomMenu);
        sendGiftView = view.findViewById(R.id.ivVideoCallingSendGift);
        beautyView = view.findViewById(R.id.ivVideoCallingBeauty);
        noticeView = view.findViewById(R.id.iv_video_call_notice);
        hangUpView = view.findViewById(R.id.ivVideoCallingHangUp);

        // Three-party calls hide the gift and recharge buttons. Female users also lose the gift
        // button below, and that line overrides this one for sendGiftView.
        if (isTripartite) {
            sendGiftView.setVisibility(View.GONE);
            rechargeIcon.setVisibility(View.GONE);
        }

        xyqIconView = view.findViewById(R.id.iv_video_call_xyq);
        xyqLayout = view.findViewById(R.id.ll_video_call_xyq);
        xyqTextView = view.findViewById(R.id.tv_video_call_xyq_text);
        xyqChangeView = view.findViewById(R.id.iv_video_call_xyq_change);
        xyqSendView = view.findViewById(R.id.tv_video_call_xyq_send);
        xyqShowView = view.findViewById(R.id.iv_video_call_xyq_show);

        if (isDialer) {
            xyqIconView.setVisibility(View.VISIBLE);
        }

        // Runs after the tripartite check, so for a non-female user it makes the gift button
        // visible again even in a three-party call.
        sendGiftView.setVisibility(PrefsCache.isFemale() ? View.GONE : View.VISIBLE);
    }

    /**
     * The magnifier button exists only for male users. Its clicks go to a CallMoreClickListener,
     * not to onClick.
     */
    private void initMagnifier(View view) {
        boolean isMale = PrefsCache.isMale();
        magnifyingGlassView = view.findViewById(R.id.iv_video_calling_magnifying_glass);
        magnifyingGlassView.setVisibility(isMale ? View.VISIBLE : View.GONE);
        magnifyingGlassView.setOnClickListener(new CallMoreClickListener(this));
    }

    /**
     * Called once per elapsed call second. It updates the timer text, lets the activity config
     * react, enforces the 28800-second cap and drives the red-packet countdown. Any exception is
     * caught and printed, so a failing tick does not stop later ticks.
     */
    public void onCallTimeTick(int second) {
        try {
            if (!isDetached()) {
                timeView.setText(DateUtils.formatDurationHms(second));
                updateCallActivityConfig(second);

                // Hang up automatically after eight hours
                if (second == 8 * 60 * 60) {
                    callListener.onCallHangUp();
                }

                // The red packet applies only when a positive timeout is set and has not yet
                // passed. Example: with timeoutSeconds 120, tick 30 shows 90 remaining and tick
                // 120 gives countdown 0, which hides the packet and requests the card.
                if (callingParameter.timeoutSeconds > 0 && callingParameter.timeoutSeconds >= second) {
                    int countdown = callingParameter.timeoutSeconds - second;
                    if (countdown > 0) {
                        // Starts the swing animation on the first counting tick only.
                        // redPacketStarted keeps it from restarting.
                        if (!rotateAnimation.hasStarted() && !redPacketStarted) {
                            redPacketStarted = true;
                            luckRedPacketLayout.setVisibility(View.VISIBLE);
                            luckRedPacketIcon.startAnimation(rotateAnimation);
                        }
                        luckRedPacketText.setText(String.format(getString(R.string.kc_call_luck_redpacket), countdown + ""));
                    } else if (countdown == 0) {
                        if (rotateAnimation != null) {
                            rotateAnimation.cancel();
                            rotateAnimation = null;
                        }
                        luckRedPacketLayout.setVisibility(View.GONE);
                        requestCallDetail();
                    } else {
                        luckRedPacketLayout.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the caller and callee ids, the caller type and the session id. Mode 1 is sent as dial
     * type "2" and every other mode as "1". The response goes to CallActivityConfigCallback with
     * this fragment.
     */
    private void requestCallActivityConfig() {
        CallActivityConfigBrowseOnPack onPack = new CallActivityConfigBrowseOnPack();
        onPack.setMemberID(memberId);
        onPack.setBeMemberID(beMemberId);
        onPack.setCallerType(callerType);
        onPack.setDialType(callingParameter.mode == 1 ? "2" : "1");
        onPack.setCallID(callingParameter.sessionId);
        Logger.info(onPack.getXml());
        Request<String> request = RequestFactory.simpleRequestAlt(onPack.getCallActivityConfigBrowseUrl(),
                onPack.getXml(), new CallActivityConfigCallback(this, CallActivityConfigBrowseToPack.class, onPack.getRequestCode()));
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Runs on each tick, but only when config entries exist.
     */
    private void updateCallActivityConfig(int second) {
        if (callConfigs != null && callConfigs.size() != 0) {
            // On whole-minute ticks the entry whose minute mark equals this second moves to the
            // tail. Example: with [A at 3, B at 5], tick 180 gives [B, A], so get(0) then reads B.
            // The break ends the loop right after the list is changed.
            if (second % 60 == 0) {
                for (CallActivityConfig config : callConfigs) {
                    int callTime = NumberUtils.toInt(config.getCallTimePoint());
                    if (callTime > 0 && second == callTime * 60) {
                        callConfigs.remove(config);
                        callConfigs.add(config);
                        break;
                    }
                }
            }

            // Only the head entry is examined for this tick.
            CallActivityConfig config = callConfigs.get(0);
            if (config == null) {
                return;
            }

            int callTime = NumberUtils.toInt(config.getCallTimePoint());
            // The open type defaults to "0" when the entry has none. Neither popup branch below
            // matches "0".
            String openType = "0";

            if (StringUtils.isNotEmpty(config.getSwitchOpenType())) {
                openType = config.getSwitchOpenType();
            }

            // The popup fires one second after the configured minute mark
            callTime = callTime * 60 + 1;
            // The bonus tip is visible only while the head entry has the switch "ON" and a
            // non-empty tip text. Otherwise the container is hidden on every tick.
            if ("ON".equals(config.getBonusTipSwitch()) && StringUtils.isNotEmpty(config.getBonusTips())) {
                evaluateGiftContainer.setVisibility(View.VISIBLE);
                bonusTipsView.setText(config.getBonusTips());
            } else {
                evaluateGiftContainer.setVisibility(View.GONE);
            }

            // Type "1" opens the evaluate screen exactly on tick callTime, so minute 3 fires at
            // second 181.
            if (openType.equals("1") && second == callTime) {
                CallEvaluateDialogActivity.start(context, callingParameter.mode + "",
                        callingParameter.sessionId, memberId, beMemberId);
                closePopUpTips = configPack.getDefaultClosePopUpTips();
            }

            // Type "2" opens the gift box on its tick, but only if the entry carries award tips
            // and the call has a session id.
            if (openType.equals("2") && second == callTime) {
                if (config.getBonus() != null && StringUtils.isNotEmpty(config.getBonus().getAwardTips())
                        && StringUtils.isNotEmpty(callingParameter.sessionId)) {
                    GiftBoxDialogActivity.start(getActivity(), config.getBonus().getAwardTips(), callingParameter.sessionId);
                }
                closePopUpTips = configPack.getDefaultClosePopUpTips();
            }

            // The closing text falls back to the pack-wide default when the head entry has none.
            // The switch keeps its previous value when the entry leaves it empty.
            if (StringUtils.isNotEmpty(config.getClosePopUpTips())) {
                closePopUpTips = config.getClosePopUpTips();
            } else {
                closePopUpTips = configPack.getDefaultClosePopUpTips();
            }

            if (StringUtils.isNotEmpty(config.getClosePopUpSwitch())) {
                closePopUpSwitch = config.getClosePopUpSwitch();
            }
        }
    }

    /**
     * Posts the session and both member ids for the red-packet card. Only a success listener is
     * given.
     */
    public void requestCallDetail() {
        CallCardReceive onPack = new CallCardReceive(callingParameter.sessionId, memberId, beMemberId);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, onPack.buildUrl(),
                new LuckCardResponseListener(this), null, null);
        request.setBody(onPack.buildXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Same binding as the remote half of attachVideoRenderers: the peer view goes back into the
     * big container at index 0, whatever its current layout.
     */
    public void reattachRemoteRender() {
        AVChatManager.getInstance().setupRemoteVideoRender(callingParameter.userSig, remoteRenderer,
                false, 2);
        if (remoteRenderer.getParent() != null) {
            ((ViewGroup) remoteRenderer.getParent()).removeView(remoteRenderer);
        }
        bigVideoContainer.addView(remoteRenderer, 0);
    }

    /**
     * Queries the role type of this user. Errors go to IgnoreErrorListener, and the request is
     * tagged with this fragment.
     */
    private void requestUserInfo() {
        MemberRoleTypeQuery queryPack = new MemberRoleTypeQuery(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST,
                queryPack.buildUrl(),
                new LoginCheckResponseListener(this),
                new IgnoreErrorListener(this),
                null
        );

        request.setBody(queryPack.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * One handler for the clickable views. The auto-track call at the end runs for every click,
     * whether or not a case matched.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flVideoCallingSmall:
                swapVideoViews();
                break;
            case R.id.iv_video_call_notice:
                // The notice fragment is shown, added first if it is not yet attached, before its
                // panel is toggled. The small-command panel is hidden so that both do not show at
                // once.
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                if (noticeFragment.isAdded()) {
                    transaction.show(noticeFragment);
                } else {
                    transaction.add(R.id.fl_notice_module, noticeFragment);
                    transaction.show(noticeFragment);
                }
                transaction.commit();
                noticeFragment.toggleNoticePanel();
                hideXyqPanel();
                break;
            case R.id.ivVideoCallMore:
                bonusPanel.show(moreButton);
                break;
            case R.id.ivVideoCallingBeauty:
                AnalyticsTracker.trackBeautify("主按钮");
                showBeautyDialog(0);
                break;
            case R.id.ivVideoCallingHangUp:
                showHangupDialog();
                break;
            case R.id.ivVideoCallingSendGift:
                toggleGiftDialog(true);
                break;
            case R.id.ivVideoCallingTitleLevel:
                if (levelPopup == null) {
                    levelPopup = new RechargeLevelPopup(getActivity(), "PA");
                }
                levelPopup.show(titleLevelView);
                break;
            case R.id.iv_video_call_xyq:
                AnalyticsTracker.trackLittleCommand("触发按钮");
                toggleXyqPanel();
                if (noticeFragment != null) {
                    noticeFragment.resetNoticeInput();
                }
                break;
            case R.id.iv_video_call_xyq_change:
                AnalyticsTracker.trackLittleCommand("刷新按钮");
                refreshXyq(true);
                break;
            case R.id.tv_video_call_xyq_send:
                AnalyticsTracker.trackLittleCommand("发送按钮");
                sendXyq();
                break;
            case R.id.ivCallRecharge:
                toggleRechargeDialog(true);
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Opening the panel also loads a fresh random entry. Closing it leaves xyqData as it was.
     */
    private void toggleXyqPanel() {
        if (xyqLayout.getVisibility() == View.VISIBLE) {
            hideXyqPanel();
        } else {
            xyqLayout.setVisibility(View.VISIBLE);
            refreshXyq(false);
        }
    }

    public void hideXyqPanel() {
        if (xyqLayout != null) {
            xyqLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The bounce runs only for the explicit refresh button. When the player returns null, the text
     * shown and the old xyqData are both kept.
     */
    private void refreshXyq(boolean needAnimation) {
        if (needAnimation) {
            ViewAnimator.bounce(xyqChangeView);
        }

        xyqData = XyqPlayer.getInstance().pickRandomBean();
        if (xyqData != null) {
            xyqTextView.setText(xyqData.getText());
        }
    }

    /**
     * Sends whatever entry was last picked, then closes the panel.
     */
    private void sendXyq() {
        ViewAnimator.bounce(xyqSendView);
        XyqPlayer.getInstance().sendXyqMessage(callingParameter.userSig, xyqData);
        hideXyqPanel();
    }

    /**
     * Null beans and a detached fragment are ignored. Otherwise the bean is queued for display on
     * the show view.
     */
    public void showXyqBean(XyqBean bean) {
        if (bean == null) {
            return;
        }

        if (!isDetached()) {
            XyqPlayer.getInstance().enqueueBean(xyqShowView, bean);
        }
    }

    public void resetXyq() {
        XyqPlayer.getInstance().stopAnimations();
    }

    public void pauseNotice() {
        if (noticeFragment != null) {
            noticeFragment.closeNoticeInput();
        }
    }

    /**
     * A new dialog is built on every hang-up press and replaces the last reference. The configured
     * closing text is used only when the switch is "ON" and the text is non-empty.
     */
    private void showHangupDialog() {
        hangupDialog = new CommonDialogBuilder(getActivity()).create();
        if ("ON".equals(closePopUpSwitch) && StringUtils.isNotEmpty(closePopUpTips)) {
            hangupDialog.setTitleText(closePopUpTips);
        } else {
            hangupDialog.setTitleText(getString(R.string.kc_hangup_tips));
        }
        // The positive button keeps the call going, and hanging up is on the negative button.
        hangupDialog.setPositiveButton(getString(R.string.kc_hangup_no), new SyncTrackClickListener(this));
        hangupDialog.setNegativeButton(getString(R.string.kc_hangup_yes), new HangUpClickListener(this));
        // Not shown once the activity is destroyed, which avoids showing a window for a dead
        // activity.
        if (!getActivity().isDestroyed()) {
            hangupDialog.show();
        }
    }

    /**
     * The recharge dialog is created lazily and reused while it exists. Hiding dismisses it and
     * drops it, so the next show builds a new one.
     */
    private void toggleRechargeDialog(boolean show) {
        if (show) {
            if (isDetached()) {
                return;
            }
            if (walletDialog == null) {
                EntranceTag entranceTag = new EntranceTag("视频通话页面", "主动充值");
                walletDialog = new RechargePackageDialog(getActivity(), getString(R.string.kc_buy_chat_coin), entranceTag);
            }
            walletDialog.show();
        } else {
            if (walletDialog != null && walletDialog.isShowing()) {
                walletDialog.dismiss();
                walletDialog = null;
            }
        }
    }

    /**
     * Ignored before the views exist or after detach.
     */
    public void setCoinText(String coins) {
        if (coinView != null && !isDetached()) {
            coinView.setText(coins + "");
        }
    }

    /**
     * Shows the recharge hint and posts a runnable for 5000 ms later. onDestroy's handler cleanup
     * drops that runnable if it is still pending.
     */
    public void showRechargePrompt() {
        if (isDetached()) {
            return;
        }

        if (rechargePromptView != null) {
            rechargePromptView.setVisibility(View.VISIBLE);
        }

        uiHandler.postDelayed(new GoneViewRunnable(this), 5000);
    }

    /**
     * Does nothing without call data. The dialog and the gift receiver are created once and reused
     * on later opens.
     */
    private void toggleGiftDialog(boolean show) {
        if (callingParameter == null) {
            return;
        }

        if (show) {
            hideXyqPanel();
            if (noticeFragment != null) {
                noticeFragment.resetNoticeInput();
            }

            // Mode 1 is tagged as source "CAChatVideo" and every other mode as "ProvideChatVideo".
            if (giftDialog == null) {
                String source = callingParameter.mode == 1 ? "CAChatVideo" : "ProvideChatVideo";
                giftDialog = GiftShopNoticeFragment.newInstance(true,
                        callingParameter.userSig,
                        callingParameter.callerId,
                        callingParameter.calleeId,
                        source,
                        callingParameter.sessionId);
            }

            // The isAdded check keeps a second tap from adding the same fragment twice.
            if (!giftDialog.isAdded()) {
                giftDialog.showLoss(getChildFragmentManager(),
                        GiftShopNoticeFragment.class.getCanonicalName());
            }

            // The gift receiver registers once and stays registered until onDestroy.
            if (giftHelper == null) {
                giftHelper = new GiftNoticeReceiver(getActivity(), callingParameter.userSig, callingParameter.sessionId);
                giftHelper.register();
            }
        } else {
            if (giftDialog != null && giftDialog.isAdded()) {
                giftDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Returns early without a dialog when the activity supplies no beauty renderer. With closeOnly
     * other than 0, the dialog is only created and wired, not shown.
     */
    final void showBeautyDialog(int closeOnly) {
        hideXyqPanel();
        if (noticeFragment != null) {
            noticeFragment.resetNoticeInput();
        }

        BeautyRenderer manager = callListener.onShowBeauty();
        if (manager != null) {
            if (beautyDialog == null) {
                beautyDialog = new BeautyDialog(context, callMode, manager);
                beautyDialog.setOnShowListener(new OnShowProgressListener(this));
                beautyDialog.setOnCancelListener(new OnCancelProgressListener(this));
            }

            if (closeOnly == 0 && !getActivity().isDestroyed()) {
                beautyDialog.show();
            }
        }
    }

    public void onGiftSent(Gift gift) {
    }

    /**
     * Direction 0 fades out, 1 fades in, and any other value does nothing.
     */
    final void animateBottomMenu(int direction) {
        if (direction == 0) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bottomMenu, "alpha", 1f, 0f);
            alphaAnimator.setDuration(500);
            alphaAnimator.start();
        } else if (direction == 1) {
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bottomMenu, "alpha", 0f, 1f);
            alphaAnimator.setDuration(500);
            alphaAnimator.start();
        }
    }

    /**
     * Does nothing until the showGlassBg event has set glassShowing. After that, true shows the
     * small glass and false the big glass.
     */
    private void toggleSmallGlassView(boolean isMain) {
        if (isMain) {
            if (glassShowing) {
                bigGlassView.setVisibility(View.GONE);
                smallGlassView.setVisibility(View.VISIBLE);
            }
        } else if (glassShowing) {
            bigGlassView.setVisibility(View.VISIBLE);
            smallGlassView.setVisibility(View.GONE);
        }
    }

    /**
     * Synchronized because it rewires both renderers and the flag. The glass view is updated with
     * the flag value from before it flips.
     */
    private synchronized void swapVideoViews() {
        if (isLocalBig) {
            if (localRenderer.getParent() != null) {
                ((ViewGroup) localRenderer.getParent()).removeView(localRenderer);
            }
            bigVideoContainer.addView(localRenderer, 0);

            if (remoteRenderer.getParent() != null) {
                ((ViewGroup) remoteRenderer.getParent()).removeView(remoteRenderer);
            }
            smallVideoContainer.addView(remoteRenderer);
            toggleSmallGlassView(isLocalBig);
        } else {
            if (localRenderer.getParent() != null) {
                ((ViewGroup) localRenderer.getParent()).removeView(localRenderer);
            }
            smallVideoContainer.addView(localRenderer);

            if (remoteRenderer.getParent() != null) {
                ((ViewGroup) remoteRenderer.getParent()).removeView(remoteRenderer);
            }
            bigVideoContainer.addView(remoteRenderer, 0);
            toggleSmallGlassView(isLocalBig);
        }

        isLocalBig = !isLocalBig;
    }

    /**
     * Runs per processed frame and returns the face-tracking state for the caller to pass back on
     * the next frame. The UI is told about a change only when that state differs from the last
     * one.
     */
    public int onFaceProcess(BeautyRenderer manager, int faceDetector) {
        if (manager == null || isDetached()) {
            return faceDetector;
        }

        String beautyStr = manager.getEffectFileName();
        // With no effect loaded, an effect named "none", or isLocalBig set, the face views are
        // hidden and the incoming state is returned unchanged.
        if (isLocalBig || !StringUtils.isNotEmpty(beautyStr) || "none".equals(beautyStr)) {
            uiHandler.post(new InvisibleViewRunnable(this));
        } else {
            int tracking = faceunity.fuIsTracking();
            if (tracking != faceDetector) {
                uiHandler.post(new ViewVisibilityRunnable(this, tracking));
            }
            faceDetector = tracking;
        }

        return faceDetector;
    }

    /**
     * hasFocus 0 means no face. The no-face text is then shown, and the countdown and hint are
     * hidden. Any other value shows the countdown and the hint instead. A new countdown starts in
     * both cases.
     */
    public void updateFaceDetection(int hasFocus, SuccessCallback onEnd) {
        try {
            if (isDetached()) {
                return;
            }

            // Both tip texts are resolved once and cached. The no-face text is split on "##" into
            // several lines.
            if (StringUtils.isEmpty(faceHint)) {
                faceHint = CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_FACE);
            }

            if (faceHintTexts == null || faceHintTexts.length == 0) {
                faceHintTexts = CallTipsResolver.resolveTip(CallTipsResolver.ConfigKey.CALL_NOFACE).split("##");
            }

            if (faceDetectionLayout.getVisibility() != View.VISIBLE) {
                faceDetectionLayout.setVisibility(View.VISIBLE);
            }

            noFaceView.setVisibility(hasFocus == 0 ? View.VISIBLE : View.GONE);
            faceCountdownView.setVisibility(hasFocus != 0 ? View.VISIBLE : View.GONE);
            faceDetectionHint.setVisibility(hasFocus == 0 ? View.INVISIBLE : View.VISIBLE);
            faceDetectionHint.setText(hasFocus == 0 ? "" : faceHint);
            startFaceCountdown(hasFocus, onEnd);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: 5000 ms at 1000 ms steps gives five ticks before the task's finish step. Restarting
     * cancels the running timer first, so only one timer is live.
     */
    private void startFaceCountdown(int hasFocus, SuccessCallback onEnd) {
        if (faceCountdownTimer != null) {
            faceCountdownTimer.cancel();
            faceCountdownTimer = null;
        }

        faceCountdownTimer = new CountdownTimerTask(this, 5000, 1000, hasFocus, onEnd);
        faceCountdownTimer.start();
    }

    /**
     * Stops small-command playback, posts a ListenerSlot event while still registered, then
     * unregisters and clears the handler. Dialogs, animation and timer are released before the
     * superclass runs.
     */
    @Override
    public void onDestroy() {
        XyqPlayer.getInstance().reset();
        EventBus.getDefault().post(new ListenerSlot(true, null));
        EventBus.getDefault().unregister(this);
        uiHandler.removeCallbacksAndMessages(null);
        ObserverRegistry.getInstance().unregister(this);
        toggleRechargeDialog(false);

        if (giftHelper != null) {
            giftHelper.unregister();
            giftHelper = null;
        }

        if (beautyDialog != null && beautyDialog.isShowing()) {
            beautyDialog.dismiss();
            beautyDialog = null;
        }

        if (hangupDialog != null) {
            hangupDialog.dismiss();
            hangupDialog = null;
        }

        if (rotateAnimation != null) {
            rotateAnimation.cancel();
            rotateAnimation = null;
        }

        if (faceCountdownTimer != null) {
            faceCountdownTimer.cancel();
            faceCountdownTimer = null;
        }

        super.onDestroy();
    }

    /**
     * Drags the small preview inside the screen by setting its right and top margins. It returns
     * true, so every event is consumed here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchViewWidth = view.getWidth();
                touchViewHeight = view.getHeight();
                touchDownRawX = (int) event.getRawX();
                touchDownRawY = (int) event.getRawY();

                // Uses the big container's height as the vertical bound when it has been laid out.
                int h = bigVideoContainer.getHeight();
                if (h > 0) {
                    screenHeight = h;
                }

                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                touchDeltaX = (int) event.getRawX() - touchDownRawX;
                touchDeltaY = (int) event.getRawY() - touchDownRawY;

                // Example: with screen width 1080, view width 300, right edge 1000 and a drag of
                // +200, paramRight 1200 is clamped to 1080, so rightMargin becomes 0.
                int paramRight = view.getRight() + touchDeltaX;
                int paramTop = view.getTop() + touchDeltaY;
                // Clamps keep the whole preview on screen: the right edge stays between the view
                // width and the screen width, and the top edge between 0 and the bound minus the
                // view height.
                if (paramRight < touchViewWidth) {
                    paramRight = touchViewWidth;
                }

                if (paramRight > screenWidth) {
                    paramRight = screenWidth;
                }

                if (paramTop < 0) {
                    paramTop = 0;
                }

                if (paramTop > screenHeight - touchViewHeight) {
                    paramTop = screenHeight - touchViewHeight;
                }

                // Re-basing the start point makes the next move apply only new movement.
                touchDownRawX = (int) event.getRawX();
                touchDownRawY = (int) event.getRawY();
                smallLayoutParams.rightMargin = screenWidth - paramRight;
                smallLayoutParams.topMargin = paramTop;

                outSmallContainer.setLayoutParams(smallLayoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // A short tap without movement swaps the two video views
                if (Math.abs(touchDeltaX) < 2.0 && Math.abs(touchDeltaY) < 2.0 &&
                        System.currentTimeMillis() - touchDownTime < 200) {
                    swapVideoViews();
                }

                // Resets the deltas so that a later tap without any move is judged from zero.
                touchDeltaX = 0;
                touchDeltaY = 0;
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * With the panel open, the notice area returns to its normal position. With it closed, it is
     * lifted by 80 dp.
     */
    @Override
    public void onPanelOpened(int keyboardHeight) {
        moveNoticeView(0);
    }

    @Override
    public void onPanelClosed() {
        moveNoticeView(-DisplayUtil.dipToPx(getActivity(), 80));
    }

    public void moveNoticeView(int y) {
        noticeContainer.setTranslationY(y);
    }

    /**
     * Pans the big view by distanceX, clamped to the current limits. Example: with leftLimit 100,
     * translateX -80 and distanceX -30, the sum -110 exceeds the limit, so translateX is set to
     * -100.
     */
    final void dragHorizontally(float distanceX) {
        if ((distanceX < 0 && Math.abs(translateX + distanceX) < leftLimit) ||
                (distanceX > 0 && translateX + distanceX < rightLimit)) {
            translateX += distanceX;
            bigVideoContainer.setTranslationX(translateX);
        } else {
            if (distanceX < 0 && Math.abs(translateX + distanceX) > leftLimit) {
                translateX = -leftLimit;
                bigVideoContainer.setTranslationX(-leftLimit);
                return;
            }

            if (distanceX > 0 && translateX + distanceX > rightLimit) {
                translateX = rightLimit;
                bigVideoContainer.setTranslationX(rightLimit);
            }
        }
    }

    /**
     * Vertical pan with the same clamping as dragHorizontally, using topLimit and bottomLimit.
     */
    final void dragVertically(float distanceY) {
        if ((distanceY < 0 && Math.abs(translateY + distanceY) < topLimit) ||
                (distanceY > 0 && translateY + distanceY < bottomLimit)) {
            translateY += distanceY;
            bigVideoContainer.setTranslationY(translateY);
        } else {
            if (distanceY < 0 && Math.abs(translateY + distanceY) > topLimit) {
                translateY = -topLimit;
                bigVideoContainer.setTranslationY(-topLimit);
                return;
            }

            if (distanceY > 0 && translateY + distanceY > bottomLimit) {
                translateY = bottomLimit;
                bigVideoContainer.setTranslationY(bottomLimit);
            }
        }
    }

    // Recomputes the pan limits of the scaled big video and pulls it back inside them
    final void updateVideoBounds() {
        // Example: base 1080 x 1920 at scale 1.5 gives 1620 x 2880. Each side then overflows the
        // unscaled frame by 270 and 480 pixels.
        scaledWidth = baseWidth * scale;
        scaledHeight = baseHeight * scale;
        // While the scaled width is below maxWidth, each limit is the original gap to the
        // container edge minus half the growth.
        if (scaledWidth < maxWidth) {
            if (resetTranslation) {
                translateX = 0;
                bigVideoContainer.setTranslationX(translateX);
            }

            leftLimit = bigVideoContainer.getLeft() - (scaledWidth - baseWidth) / 2f;
            rightLimit = videoContainer.getWidth() - bigVideoContainer.getRight() -
                    (scaledWidth - baseWidth) / 2f;

            // When zooming in pushes the view past a limit it already exceeds, it is shifted back
            // by half the growth since the last call.
            if (scale > lastScale && translateX < 0 && -translateX > leftLimit) {
                float offset = (scaledWidth - lastScaledWidth) / 2f;
                bigVideoContainer.setTranslationX(bigVideoContainer.getTranslationX() + offset);
                translateX += offset;
            } else if (scale > lastScale && translateX > 0 && translateX > rightLimit) {
                float offset = (scaledWidth - lastScaledWidth) / 2f;
                bigVideoContainer.setTranslationX(bigVideoContainer.getTranslationX() - offset);
                translateX -= offset;
            }
        } else {
            // At or above maxWidth, each limit is half the growth minus the gap on the opposite
            // side. Example: overflow 270 with the view filling the container gives limits of 270.
            leftLimit = (scaledWidth - baseWidth) / 2f - (videoContainer.getWidth() -
                    bigVideoContainer.getRight());
            rightLimit = (scaledWidth - baseWidth) / 2f - bigVideoContainer.getLeft();

            // When zooming out leaves the view beyond a limit, it is pulled back by half the
            // shrink since the last call.
            if (scale < lastScale && translateX < 0 && -translateX > leftLimit) {
                float offset = (lastScaledWidth - scaledWidth) / 2f;
                bigVideoContainer.setTranslationX(bigVideoContainer.getTranslationX() + offset);
                translateX += offset;
            } else if (scale < lastScale && translateX > 0 && translateX > rightLimit) {
                float offset = (lastScaledWidth - scaledWidth) / 2f;
                bigVideoContainer.setTranslationX(bigVideoContainer.getTranslationX() - offset);
                translateX -= offset;
            }
        }

        // The vertical axis follows the same two cases, using maxHeight, top and bottom.
        if (scaledHeight < maxHeight) {
            topLimit = bigVideoContainer.getTop() - (scaledHeight - baseHeight) / 2f;
            bottomLimit = videoContainer.getHeight() - bigVideoContainer.getBottom() -
                    (scaledHeight - baseHeight) / 2f;

            if (resetTranslation) {
                translateY = 0;
                bigVideoContainer.setTranslationY(translateY);
            }

            if (scale > lastScale && translateY < 0 && -translateY > topLimit) {
                float offset = (scaledHeight - lastScaledHeight) / 2f;
                bigVideoContainer.setTranslationY(bigVideoContainer.getTranslationY() + offset);
                translateY += offset;
            } else if (scale > lastScale && translateY > 0 && translateY > bottomLimit) {
                float offset = (scaledHeight - lastScaledHeight) / 2f;
                bigVideoContainer.setTranslationY(bigVideoContainer.getTranslationY() - offset);
                translateY -= offset;
            }
        } else {
            topLimit = (scaledHeight - baseHeight) / 2f - (videoContainer.getHeight() -
                    bigVideoContainer.getBottom());
            bottomLimit = (scaledHeight - baseHeight) / 2f - bigVideoContainer.getTop();

            if (scale < lastScale && translateY < 0 && -translateY > topLimit) {
                float offset = (lastScaledHeight - scaledHeight) / 2f;
                bigVideoContainer.setTranslationY(bigVideoContainer.getTranslationY() + offset);
                translateY += offset;
            } else if (scale < lastScale && translateY > 0 && translateY > bottomLimit) {
                float offset = (lastScaledHeight - scaledHeight) / 2f;
                bigVideoContainer.setTranslationY(bigVideoContainer.getTranslationY() - offset);
                translateY -= offset;
            }
        }

        // Stored for the next call, which uses them to size the correction offsets and to tell
        // zoom-in from zoom-out.
        lastScaledWidth = scaledWidth;
        lastScaledHeight = scaledHeight;
        lastScale = scale;
    }
}
