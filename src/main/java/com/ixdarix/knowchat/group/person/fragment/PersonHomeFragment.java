/*
 * Shows another member's (or the user's own) home page: handleIntent reads the entry type and
 * target id, initData asks the presenter for the home info, and showPersonHome binds the layout,
 * feeds both child fragments and reports an analytics event once. On other members' pages the
 * bottom action area gets a video, audio or private-message button, plus rotating reminder texts
 * driven by handler messages and fade animators. Blacklist changes go through a dialog and the
 * presenter, and the inBlacklist flag changes only in the presenter callbacks. onEnter and onExit
 * send call-verification packs, showOfferCall opens a dialer, and onDestroyView/onDestroy cancel
 * timers, messages, animators and listeners.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicEmptyCallback;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.RemindBean;
import com.ixdarix.knowchat.common.CallbackHolder;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.CallPermissionHelper;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.common.manager.NoMoreTimeDialogHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.RemindStorage;
import com.ixdarix.knowchat.common.manager.ViewAnimator;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.group.person.home.PersonHomeContract;
import com.ixdarix.knowchat.group.person.home.PersonHomePresenter;
import com.ixdarix.knowchat.network.ResponseData;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberBlacklistIncreaseToPack;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.PrivateStoryBrowseToPack;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.dialog.ComplaintDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 人员详情-首页
 */
public class PersonHomeFragment extends BaseMvpFragment implements CallbackHolder.StateListener, PersonHomeContract.PersonHomeView {
    /**
     * 提示语切换
     */
    public static final int MSG_SWITCH_REMIND = 0x100;

    public static final boolean FLAG_ENABLED = false;

    /**
     * Built in initBroadcastManager and given this fragment as its StateListener in
     * onActivityReady, so onEnter/onExit are invoked through it; set to null in onDestroy.
     */
    CallPermissionHelper reminderManager;
    /**
     * Null until showPersonHome binds the query result; onEnter, onExit and startCall return early
     * while it is null.
     */
    PersonHomeInfoQueryToPack homeInfo;
    /**
     * Filled only on another member's page when a call button is shown: video reminds if video is
     * allowed, otherwise audio reminds; stays null for the message button, so showNextRemind hides
     * the reminder layout.
     */
    ArrayList<RemindBean> reminds = null;
    /**
     * Main-looper handler for MSG_SWITCH_REMIND and the delayed start runnable; pending work is
     * removed and the field set to null in onDestroyView and again in onDestroy.
     */
    Handler handler = new PersonImageCarouselHandler(this, Looper.getMainLooper());
    /**
     * Its listener is detached in onDestroyView so it cannot call back into a dead view.
     */
    com.ixdarix.knowchat.utils.animation.ViewAnimator pendingCallback;
    /**
     * Cancelled in onDestroyView only when it is still running.
     */
    Animator remindAnimator;
    /**
     * Duration is fixed when the fragment is constructed, as the milliseconds left until the next
     * midnight, ticking each second; it is started only for video button plan "A" and cancelled in
     * onDestroyView.
     */
    private CountDownTimer countDownTimer = new CountDownTextTimer(this, msUntilMidnight(), 1000L);
    /**
     * 标识是否上报了已进入个人主页
     */
    private boolean reported = false;
    /**
     * 标识是不是自己，true为自己
     */
    private boolean isSelf = false;
    /**
     * Replaced by a new set on every animateRemind call.
     */
    private AnimatorSet remindAnimatorSet;
    /**
     * 进入方式，会影响动画
     */
    private int enterType;
    private int scrollOffset;
    /**
     * 滚动视图
     */
    private NestedScrollView scrollView;
    /**
     * 底部区域组合
     */
    RelativeLayout bottomArea;
    /**
     * 滑动内容根布局
     */
    private LinearLayout contentRoot;
    /**
     * 女神认证
     */
    ImageView sexGodIcon;
    /**
     * 关闭个人详情按钮
     */
    ImageView closeButton;
    /**
     * 更多功能按钮布局
     */
    private ViewGroup moreLayout;
    /**
     * 更多功能按钮
     */
    private ImageView moreButton;
    /**
     * 底部发起会话入口
     */
    private RelativeLayout actionArea;
    /**
     * 呼叫/消息按钮组合
     */
    private LinearLayout mainLayout;
    /**
     * 呼叫/消息按钮图标
     */
    private ImageView mainActionIcon;
    /**
     * 呼叫/消息按钮文字
     */
    private TextView mainActionText;
    /**
     * 下方小提示、倒计时
     */
    TextView tipCountDown;
    /**
     * 黑名单标识
     */
    boolean inBlacklist = false;
    /**
     * 二次确认黑名单对话框
     */
    private ComplaintDialog blacklistDialog;
    /**
     * The first reminder only fades in; every later one fades the old text out before fading the
     * new one in.
     */
    private boolean firstRemind = true;
    /**
     * 现在显示的提示语下标
     */
    int remindIndex;
    /**
     * 提示语组合
     */
    RelativeLayout remindsLayout;
    /**
     * 提示语显示文本
     */
    TextView tvHomeReminds;
    /**
     * 提示图标
     */
    private ImageView noticeIcon;
    /**
     * 包含个人照片
     */
    PersonImageFragment imageFragment;
    /**
     * 包含个人信息
     */
    private PersonInfoFragment infoFragment;
    /**
     * 个人主页根布局
     */
    FrameLayout flRoot;
    /**
     * Taken from PrefsCache in handleIntent; it is the dialer in call packs and the left side of
     * the isSelf comparison.
     */
    String myMemberId;
    /**
     * 目标聊聊号
     */
    String targetMemberId;
    /**
     * showNetworkError reveals the content only when this is true and isHiddenState is false.
     */
    boolean isVisibleToUser = false;
    boolean isHiddenState = false;
    boolean isContentShowing = false;
    /**
     * 监听动态发布回调
     */
    private DynamicEmptyCallback friendCircleListener = new PersonDynamicCallback(this);

    /**
     * Sends a verification pack with chat type "PV" to the presenter and logs the same analytics
     * event as onExit.
     */
    @Override
    public void onEnter() {
        if (homeInfo == null)
            return;
        OfferCallVerifyOnPack offerCallVerifyOnPack = buildCallVerifyPack(true);
        ((PersonHomePresenter) presenter).offerCallVerify(offerCallVerifyOnPack);
        AnalyticsTracker.trackPersonalHomePageCall(homeInfo.getPrivateStorys(), homeInfo.getDynamicList().size(), homeInfo.getMemberVideos().size());
    }

    /**
     * Same as onEnter but with chat type "PA".
     */
    @Override
    public void onExit() {
        if (homeInfo == null) {
            return;
        }
        OfferCallVerifyOnPack offerCallVerifyOnPack = buildCallVerifyPack(false);
        ((PersonHomePresenter) presenter).offerCallVerify(offerCallVerifyOnPack);
        AnalyticsTracker.trackPersonalHomePageCall(homeInfo.getPrivateStorys(), homeInfo.getDynamicList().size(), homeInfo.getMemberVideos().size());
    }

    /**
     * 构建通话检测消息包
     *
     * @param is_video true，视频通话，否则语音通话
     */
    private OfferCallVerifyOnPack buildCallVerifyPack(boolean is_video) {
        // Both prices and the free pick time are always copied from homeInfo, whatever the chat
        // type, so homeInfo must be non-null; only the chat type differs between video and audio.
        OfferCallVerifyOnPack pack = new OfferCallVerifyOnPack();
        pack.setDialer(myMemberId);
        pack.setPicker(targetMemberId);
        if (is_video) {
            pack.setChatType("PV");
        } else {
            pack.setChatType("PA");
        }
        pack.setAudioPrice(homeInfo.getAudioPrice());
        pack.setVideoPrice(homeInfo.getVideoPrice());
        pack.setFreePickTime(homeInfo.getFreePickTime());
        pack.setSourceType("PersonHome");
        return pack;
    }

    /**
     * The arguments bundle is empty; the real inputs come from the activity intent read in
     * handleIntent.
     */
    public static PersonHomeFragment newInstance() {
        Bundle args = new Bundle();
        PersonHomeFragment fragment = new PersonHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // Wraps the activity and the base class's rxPermissions; usePermissions returning true is
        // what the base class checks for permission support.
        reminderManager = new CallPermissionHelper(getActivity(), rxPermissions);
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        // Missing extra gives 0, which maps to "其他" in the analytics and never triggers the centre
        // entrance animation (that needs 1).
        enterType = intent.getIntExtra("key_enter_type", 0);
        myMemberId = PrefsCache.getMemberId();
        targetMemberId = intent.getStringExtra("key_member_id");
        // isSelf drives initViews, initData, bindHomeInfo, getBlacklistDialog, launchIntent and
        // onDestroy; a missing target id yields false.
        isSelf = myMemberId.equals(targetMemberId);
    }

    @Override
    protected boolean usePermissions() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_home;
    }

    @Override
    protected void initParams() {
        super.initParams();
        // These are the two actions launchIntent reacts to.
        showToast(BroadcastActions.ACTION_CHANGE_USER_DATA);
        showToast(BroadcastActions.ACTION_SAVE_EMOTION_SUCCESS);
    }

    @Override
    protected MvpPresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * createPresenter delegates here, and every presenter call in this class casts to
     * PersonHomePresenter, so an override must still return that type.
     */
    protected PersonHomePresenter buildPresenter() {
        return new PersonHomePresenter(this);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        flRoot = view.findViewById(R.id.fl_person_home_root);
        scrollView = view.findViewById(R.id.nsv_person_home);
        bottomArea = view.findViewById(R.id.rl_home_bottom_area);
        contentRoot = view.findViewById(R.id.ll_home_content_root);
        sexGodIcon = view.findViewById(R.id.iv_request_sex_god);
        closeButton = view.findViewById(R.id.iv_home_close);
        moreLayout = view.findViewById(R.id.rl_home_more);
        moreButton = view.findViewById(R.id.iv_home_more);
        actionArea = view.findViewById(R.id.rl_home_action_area);
        mainLayout = view.findViewById(R.id.ll_home_main_layout);
        remindsLayout = view.findViewById(R.id.rl_home_reminds);
        tvHomeReminds = view.findViewById(R.id.tv_home_reminds);
        mainActionIcon = view.findViewById(R.id.iv_home_main_action);
        mainActionText = view.findViewById(R.id.tv_home_main_action);
        tipCountDown = view.findViewById(R.id.tv_tip_and_count_down);
        noticeIcon = view.findViewById(R.id.iv_home_notice);
        // On your own page the more button (blacklist and report) is hidden.
        if (isSelf) {
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // After this, reminderManager can invoke onEnter/onExit on this fragment.
        reminderManager.setCallback(this);
        scrollView.setOnScrollChangeListener(new PersonScrollListener(this));
        closeButton.setOnClickListener(new PersonBackClickListener(this));
        moreButton.setOnClickListener(new PersonSwitchClickListener(this));
        noticeIcon.setOnClickListener(new PersonExpandClickListener(this));
        mainLayout.setOnClickListener(new CallButtonClickListener(this));
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
        // The friend-circle listener is added only for your own page and removed in onDestroy
        // under the same isSelf check; other pages instead send a visitor-increase pack built from
        // both member ids.
        if (isSelf) {
            DynamicChangeNotifier.getInstance().addListener(friendCircleListener);
        } else {
            MemberVisitorIncreaseOnPack increaseToPack = new MemberVisitorIncreaseOnPack();
            increaseToPack.setBeMemberID(myMemberId);
            increaseToPack.setMemberID(targetMemberId);
            ((PersonHomePresenter) presenter).increaseVisitor(increaseToPack);
        }
        // Top margins are fixed before the content is loaded and shown.
        adjustMarginForStatusBar();
        imageFragment = (PersonImageFragment) getChildFragmentManager().findFragmentById(R.id.child_fragment_image);
        infoFragment = (PersonInfoFragment) getChildFragmentManager().findFragmentById(R.id.child_fragment_info);
        ((PersonHomePresenter) presenter).queryPersonHome(targetMemberId, myMemberId);
        // The start runnable runs 750 ms later on the main looper; onDestroyView removes it if
        // still pending.
        handler.postDelayed(new DelayedStartRunnable(this), 750L);
    }

    private void adjustMarginForStatusBar() {
        // On Lollipop and newer, the close and more buttons are pushed down by the status bar
        // height, e.g. a 72 px status bar gives a 72 px top margin; other margins are reset to 0.
        if (AndroidVersion.isAtLeastL()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) closeButton.getLayoutParams();
            closeLayoutParams.setMargins(0, statusBarHeight, 0, 0);
            ViewGroup.MarginLayoutParams moreLayoutParams = (ViewGroup.MarginLayoutParams) moreLayout.getLayoutParams();
            moreLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    private void initAuditLayout(View v) {
        ViewStub stub = v.findViewById(R.id.stub_audit_layout);
        View inflate = stub.inflate();
        TextView tvForeverReason = inflate.findViewById(R.id.tv_forbid_forever);
        TextView tvDeviceReason = inflate.findViewById(R.id.tv_forbid_device);
        tvForeverReason.setOnClickListener(new PersonAuditReasonClickListener(this));
        tvDeviceReason.setOnClickListener(new EmptyGiftClickListener(this));
    }

    /**
     * 显示二次确认黑名单对话框
     */
    final void showBlacklistDialog() {
        // The dialog is created and given its blacklist state and report info once; later state
        // changes reach it only through updateBlacklistState in the presenter callbacks.
        if (blacklistDialog == null) {
            blacklistDialog = getBlacklistDialog();
        }
        blacklistDialog.show();
    }

    private ComplaintDialog getBlacklistDialog() {
        if (blacklistDialog == null) {
            blacklistDialog = new ComplaintDialog(getActivity(), true, false);
        }
        // Your own page gets no blacklist state or report info.
        if (!isSelf) {
            blacklistDialog.setBlacklistState(inBlacklist, new BlacklistDialogCallback(this));
            blacklistDialog.setReportInfo(targetMemberId, "Member", myMemberId, "PersonalHomePage");
        }
        return blacklistDialog;
    }

    /**
     * 已在黑名单则移出，否则加入
     */
    final void onMainActionClick() {
        // The flag flips only when the presenter reports success, so a failed request leaves the
        // choice unchanged for the next click.
        if (inBlacklist) {
            removeFromBlacklist();
        } else {
            addToBlacklist();
        }
    }

    private void addToBlacklist() {
        // Notices from the target are cleared before the add request is sent.
        NoticeManager.getInstance(getActivity()).clearNotice(targetMemberId);
        ((PersonHomePresenter) presenter).addBlacklist(targetMemberId, myMemberId);
    }

    private void removeFromBlacklist() {
        ((PersonHomePresenter) presenter).removeBlacklist(targetMemberId, myMemberId);
    }

    /**
     * Picks one of three bottom layouts: own page (115 dp padding, no action area, sex-god icon
     * unless whitelisted), both-female-certified or both-male pairs (no padding, no action area),
     * or otherwise a 90 dp padded action area whose button prefers video, then audio, then private
     * message.
     */
    public void bindHomeInfo(PersonHomeInfoQueryToPack packToPack) {
        this.homeInfo = packToPack;
        boolean isCertifiedPair = isCertifiedPair(packToPack);
        boolean isMaleViewer = isMaleViewer(packToPack);
        if (isSelf) {
            int padding = DisplayUtil.dipToPx(getActivity(), 115.0F);
            contentRoot.setPadding(0, 0, 0, padding);
            actionArea.setVisibility(View.GONE);
            if (PrefsCache.isInWhiteList()) {
                sexGodIcon.setVisibility(View.GONE);
            } else {
                sexGodIcon.setVisibility(View.VISIBLE);
            }
            bindSexGod(packToPack);
        } else if (isCertifiedPair || isMaleViewer) {
            // Covers isCertifiedPair or isMaleViewer: no contact button between these viewers.
            contentRoot.setPadding(0, 0, 0, 0);
            actionArea.setVisibility(View.GONE);
            sexGodIcon.setVisibility(View.GONE);
        } else {
            int padding = DisplayUtil.dipToPx(getActivity(), 90.0F);
            contentRoot.setPadding(0, 0, 0, padding);
            actionArea.setVisibility(View.VISIBLE);
            sexGodIcon.setVisibility(View.GONE);
            boolean isVideoVisible = ChatFormatHelper.isAllow(packToPack.getVideoEnabled());
            boolean isAudioVisible = ChatFormatHelper.isAllowAlt(packToPack.getAudioEnabled());
            if (isVideoVisible) {
                reminds = RemindStorage.getVideoReminds();
                showVideoButton();
            } else if (isAudioVisible) {
                reminds = RemindStorage.getAudioReminds();
                showAudioButton();
            } else {
                showMessageButton();
            }
        }
    }

    final void hideBottomArea() {
        bottomArea.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps the area in the layout; the translate-in runnable is posted so it runs
        // after the current layout pass.
        bottomArea.post(new TranslateInRunnable(this));
    }

    /**
     * Reads the reminder at remindIndex and hands its name to the listener on the fade-in
     * animator.
     */
    final void animateRemind() {
        String remindName = reminds.get(remindIndex).getRemindName();
        remindAnimatorSet = new AnimatorSet();
        ObjectAnimator alphaEnter = ObjectAnimator.ofFloat(remindsLayout, View.ALPHA, 0.0f, 1.0f);
        alphaEnter.setDuration(300L);
        alphaEnter.addListener(new PersonNameAnimatorListener(this, remindName));
        // First call: one 300 ms fade-in; later calls: 300 ms fade-out then 300 ms fade-in, 600 ms
        // in all.
        if (firstRemind) {
            firstRemind = false;
            remindAnimatorSet.play(alphaEnter);
            remindAnimatorSet.start();
        } else {
            ObjectAnimator alphaExit = ObjectAnimator.ofFloat(remindsLayout, View.ALPHA, 1.0f, 0.0f);
            alphaExit.setDuration(300L);
            remindAnimatorSet.playSequentially(alphaExit, alphaEnter);
            remindAnimatorSet.start();
        }
    }

    /**
     * A non-empty list animates the current reminder; only with two or more entries does it
     * advance remindIndex and queue MSG_SWITCH_REMIND 3 s later, so a single reminder is shown
     * once. A null or empty list hides the layout.
     */
    final void showNextRemind() {
        if (reminds != null && reminds.size() > 0) {
            animateRemind();
            if (reminds.size() > 1) {
                Message message = Message.obtain();
                message.what = MSG_SWITCH_REMIND;
                remindIndex++;
                handler.sendMessageDelayed(message, 3000L);
            }
        } else {
            remindsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 返回到下个0点的毫秒数
     */
    private long msUntilMidnight() {
        // Counts whole seconds left in the day, e.g. 22:30:15 is 81015 s elapsed, 86400 - 81015 =
        // 5385 s, returned as 5,385,000 ms; milliseconds of the current second are ignored.
        Calendar calendar = Calendar.getInstance();
        long hour = calendar.get(Calendar.HOUR_OF_DAY);
        long minute = calendar.get(Calendar.MINUTE);
        long second = calendar.get(Calendar.SECOND);
        long countdownSeconds = 24 * 60 * 60 - (hour * 60 * 60 + minute * 60 + second);
        return countdownSeconds * 1000;
    }

    /**
     * 显示视频相关按钮
     */
    private void showVideoButton() {
        setMainLayoutFullWidth();
        mainActionIcon.setImageResource(R.drawable.ic_home_action_video);
        noticeIcon.setVisibility(View.VISIBLE);
        // A non-positive or unparsable free pick time (as NumberUtils.toInt reads it) and
        // whitelisted users both get plain "视频聊"; otherwise the server's video button plan picks
        // text, background and animation, with unknown plans falling to the last branch.
        if (NumberUtils.toInt(homeInfo.getFreePickTime()) > 0) {
            if (PrefsCache.isInWhiteList()) {
                mainActionText.setText("视频聊");
            } else {
                String videoButtonPlan = homeInfo.getVideoButtonPlan();
                if ("A".equals(videoButtonPlan)) {
                    mainActionText.setText("免费拨打视频");
                    tipCountDown.setVisibility(View.VISIBLE);
                    // Only plan A shows the tip line and starts the midnight countdown.
                    countDownTimer.start();
                    mainLayout.setBackgroundResource(R.drawable.selector_common_large_btn_bg);
                    ViewAnimator.shakeRotate(mainLayout, 0.9f, 1.0f, 2f, 2500);
                } else if ("B".equals(videoButtonPlan)) {
                    mainActionText.setText("免费拨打视频");
                    mainLayout.setBackgroundResource(R.drawable.selector_common_large_btn_bg_red);
                    ViewAnimator.pulse(mainLayout, 2000);
                } else if ("C".equals(videoButtonPlan)) {
                    mainActionText.setText("免费拨打（限今日）");
                    mainLayout.setBackgroundResource(R.drawable.selector_common_large_btn_bg_red);
                } else {
                    mainActionText.setText("免费拨打");
                    tipCountDown.setVisibility(View.VISIBLE);
                    tipCountDown.setText("消耗一张券");
                    mainLayout.setBackgroundResource(R.drawable.selector_common_large_btn_bg);
                    ViewAnimator.shakeRotate(mainLayout, 0.9f, 1.0f, 2f, 2500);
                }
            }
        } else {
            mainActionText.setText("视频聊");
        }
    }

    /**
     * 显示语音相关按钮
     */
    private void showAudioButton() {
        setMainLayoutFullWidth();
        noticeIcon.setVisibility(View.VISIBLE);
        mainActionIcon.setImageResource(R.drawable.ic_home_action_phone);
        mainActionText.setText("语音聊");
    }

    /**
     * 显示消息相关按钮
     */
    private void showMessageButton() {
        // The message button is narrower, screen width minus 107 dp, e.g. 1080 px at density 3
        // gives 1080 - 321 = 759 px, and hides the notice icon, unlike the video and audio
        // buttons, which fill the parent.
        setMainLayoutScreenWidth();
        noticeIcon.setVisibility(View.GONE);
        mainActionIcon.setImageResource(R.drawable.ic_home_action_notice);
        mainActionText.setText("私信聊");
    }

    /**
     * 绑定男神/女神图标
     */
    private void bindSexGod(PersonHomeInfoQueryToPack packToPack) {
        // A special role type hides the icon; otherwise the icon follows gender, and an unknown
        // gender hides it. The click listener is attached in every case, with the female flag.
        boolean isBeauty = ChatFormatHelper.isSpecialId(packToPack.getRoleType());
        boolean isFemale = ChatFormatHelper.isFemale(packToPack.getGender());
        boolean isMale = ChatFormatHelper.isMale(packToPack.getGender());
        if (isBeauty) {
            sexGodIcon.setVisibility(View.GONE);
        } else if (isFemale) {
            sexGodIcon.setImageResource(R.drawable.ic_home_female_gods);
        } else if (isMale) {
            sexGodIcon.setImageResource(R.drawable.ic_home_male_gods);
        } else {
            sexGodIcon.setVisibility(View.GONE);
        }
        sexGodIcon.setOnClickListener(new PersonFollowClickListener(this, isFemale));
    }

    /**
     * My gender comes from encrypted prefs while both certification states come from the server
     * pack; both genders must be female and both states passed.
     */
    private boolean isCertifiedPair(PersonHomeInfoQueryToPack packToPack) {
        String myGender = EncryptedPrefs.getString(ConfigKeys.GENDER);
        String opGender = packToPack.getGender();
        String myCertState = packToPack.getMyCertState();
        String opCertState = packToPack.getCertState();
        boolean bothFemale = ChatFormatHelper.isFemale(myGender) && ChatFormatHelper.isFemale(opGender);
        boolean bothPassed = ChatFormatHelper.isPassed(myCertState) && ChatFormatHelper.isPassed(opCertState);
        return bothFemale && bothPassed;
    }

    /**
     * True only when the viewer and the viewed member are both male.
     */
    private boolean isMaleViewer(PersonHomeInfoQueryToPack packToPack) {
        String opGender = packToPack.getGender();
        return PrefsCache.isMale() && ChatFormatHelper.isMale(opGender);
    }

    private void setMainLayoutFullWidth() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        mainLayout.setLayoutParams(layoutParams);
    }

    private void setMainLayoutScreenWidth() {
        int screenWidth = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dipToPx(getActivity(), 107);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        mainLayout.setLayoutParams(layoutParams);
    }

    /**
     * 绑定提示语点击事件
     */
    final void bindNoticeClick() {
        // The notice icon bounces and its listener runs when the animation reports back.
        ViewAnimator.bounceWithListener(noticeIcon, new PersonNoticeDialogListener(this));
    }

    /**
     * 开始通话
     *
     * @param chatType 1v1语音-PA，1v1视频-PV
     * @param callSDK  云信-NIM
     */
    final void startCall(String chatType, String callSDK) {
        // Requires homeInfo for the callee's id, nickname and icon.
        if (homeInfo == null)
            return;
        ProvideCallInfo callInfo = new ProvideCallInfo(myMemberId, homeInfo.getMemberID(), homeInfo.getNickname(), homeInfo.getIconImage3());
        // "NIM" selects the offer-call dialers; any other SDK uses the provide dialers. In both,
        // any chat type other than "PA" is treated as video.
        if ("NIM".equals(callSDK)) {
            if ("PA".equals(chatType)) {
                NimOfferAudioDialerActivity.launchActivity(getActivity(), callInfo);
            } else {
                NimOfferVideoDialerActivity.launchActivity(getActivity(), callInfo);
            }
        } else {
            if ("PA".equals(chatType)) {
                NimAudioDialerActivity.startDialing(getActivity(), callInfo, "其他");
            } else if (enterType == 10) {
                NimVideoDialerActivity.startDialerWithSource(getActivity(), "RecommendHall", callInfo, "聊场");
            } else {
                NimVideoDialerActivity.startDialer(getActivity(), callInfo, "其他");
            }
        }
    }

    /**
     * 是否可以开启中心放大动画封面
     */
    private boolean canAnimateEntrance() {
        // Only entry type 1 on Lollipop or newer, with the fragment still attached, gets the
        // centre zoom entrance.
        return enterType == 1 && AndroidVersion.isAtLeastL() && !isDetached();
    }

    /**
     * 检查并显示封面布局内容
     */
    final void checkAndShowContent() {
        // Loading is hidden first; then the content either animates in from the centre or becomes
        // visible at once and the bottom area slides in.
        hideLoading();
        if (canAnimateEntrance()) {
            flRoot.post(new CenterAnimationRunnable(this));
        } else {
            if (!isDetached()) {
                flRoot.setVisibility(View.VISIBLE);
                hideBottomArea();
            }
        }
    }

    @Override
    public void onBlacklistIncreased(MemberBlacklistIncreaseToPack toPack) {
        // Broadcasts the new state, marks the member as blacklisted and updates the already shown
        // dialog.
        BroadcastSender.sendBlackBroadcast(toPack.getBeMemberID(), toPack.getBlackListExists());
        showToastMessage("已将TA加入黑名单!");
        inBlacklist = true;
        blacklistDialog.updateBlacklistState(true);
    }

    @Override
    public void onBlacklistDecreased(MemberBlacklistDecreaseToPack toPack) {
        // Mirror of onBlacklistIncreased for removal.
        BroadcastSender.sendBlackBroadcast(toPack.getBeMemberID(), toPack.getBlackListExists());
        showToastMessage("已将TA移出黑名单!");
        inBlacklist = false;
        blacklistDialog.updateBlacklistState(false);
    }

    @Override
    public void showPersonHome(PersonHomeInfoQueryToPack infoQueryToPack) {
        // The blacklist flag is set before binding so the dialog gets the right state when it is
        // first built.
        inBlacklist = ChatFormatHelper.isMyBlack(infoQueryToPack.getBlackListExists());
        bindHomeInfo(infoQueryToPack);
        imageFragment.showHomeInfo(infoQueryToPack);
        infoFragment.onInfoLoaded(infoQueryToPack);
        // Reported once per fragment, even when ACTION_CHANGE_USER_DATA triggers a second query.
        if (!reported) {
            reported = true;
            String from;
            // Entry types 1 and 10 both count as "聊场"; unknown types, including the default 0,
            // fall to "其他".
            if (enterType == 1 || enterType == 10) {
                from = "聊场";
            } else if (enterType == 2) {
                from = "私信";
            } else if (enterType == 3) {
                from = "动态";
            } else if (enterType == 4) {
                from = "小视频";
            } else if (enterType == 5) {
                from = "通话列表";
            } else if (enterType == 6) {
                from = "附近";
            } else if (enterType == 7) {
                from = "拨打结束推荐";
            } else if (enterType == 8) {
                from = "免费拨打";
            } else if (enterType == 9) {
                from = "私人订制";
            } else {
                from = "其他";
            }
            AnalyticsTracker.trackPersonalHomePage(infoQueryToPack, from);
        }
    }

    @Override
    public void showFreeLimit() {
    }

    @Override
    public void showQueryError() {
        // On a failed query the image child shows its default photo.
        imageFragment.showDefaultPhoto();
    }

    @Override
    public void showNetworkError() {
        // The content is revealed here only while the page is visible and not hidden.
        boolean flag = isVisibleToUser && !isHiddenState;
        if (flag) {
            checkAndShowContent();
        }
    }

    @Override
    public void showOfferCall(String callType, String callSdk, String betProbability, String balance) {
        // Launches the dialer for the call type and SDK it receives.
        startCall(callType, callSdk);
    }

    @Override
    public void onPrivateStoryBrowsed(PrivateStoryBrowseToPack infoToPack) {
        // The new private stories go to both child fragments.
        infoFragment.setEmotionStories(infoToPack.getPrivateStorys());
        imageFragment.showStories(infoToPack.getPrivateStorys());
    }

    @Override
    public void showFailure(ResponseData response, final String callType, final String callSdk) {
        String returnFlag = response.getReturnFlag();
        String returnText = response.getReturnText();
        String buttonText = "";
        // Two known failure flags give a specific button label; any other flag leaves it empty.
        // The dialog callback keeps the call type and SDK.
        switch (returnFlag) {
            case "#FAILURE#$NoFreePickTime$":
                buttonText = "了解免费拨打规则";
                break;
            case "#FAILURE#$NoFreeDialTime$":
                buttonText = "获取免费拨打时间";
                break;
            default:
                break;
        }
        NoMoreTimeDialogHelper.showNoMoreTimeDialog(getActivity(), returnText, buttonText, new PersonAttentionCallback(this, callType, callSdk));
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        // Both actions are handled only on your own page: a user-data change re-queries the whole
        // home, and a saved emotion re-fetches private stories, which arrive in
        // onPrivateStoryBrowsed.
        String action = intent.getAction();
        if (BroadcastActions.ACTION_CHANGE_USER_DATA.equals(action) && isSelf) {
            ((PersonHomePresenter) presenter).queryPersonHome(targetMemberId, myMemberId);
        } else if (BroadcastActions.ACTION_SAVE_EMOTION_SUCCESS.equals(action) && isSelf) {
            PrivateStoryBrowseOnPack browseOnPack = new PrivateStoryBrowseOnPack();
            browseOnPack.setMemberID(myMemberId);
            ((PersonHomePresenter) presenter).browsePrivateStory(browseOnPack);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown order: detach the animator callback, stop the countdown, drop queued handler
        // work, then cancel and detach both reminder animators so no listener touches released
        // views.
        if (pendingCallback != null) {
            pendingCallback.setListener(null);
            pendingCallback = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (remindAnimatorSet != null) {
            remindAnimatorSet.removeAllListeners();
            remindAnimatorSet.cancel();
            remindAnimatorSet = null;
        }
        if (remindAnimator != null && remindAnimator.isRunning()) {
            remindAnimator.removeAllListeners();
            remindAnimator.cancel();
            remindAnimator = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        reminderManager = null;
        // onDestroyView may already have cleared the handler, so it is checked again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (isSelf) {
            // Removes the listener added in initData, under the same isSelf condition.
            DynamicChangeNotifier.getInstance().removeListener(friendCircleListener);
        }
    }
}
