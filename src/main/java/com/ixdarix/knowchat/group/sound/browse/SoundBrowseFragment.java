/*
 * Shows a swipeable pager of sounds on a disk-style layout and plays the selected one. It turns
 * like and dislike clicks into feel requests, analytics events and a move to the next page. The
 * first batch arrives through the fragment arguments. SoundPageChangeListener updates currentIndex
 * and currentSound on each page change and calls loadMoreIfNeeded, whose reply onSoundsLoaded
 * appends. VoicePlayer state changes drive startPlayback and pausePlayback, which set isPlaying
 * and animate the pointer and the current page. The listener and callback classes in this package
 * read and write the package-private fields here, such as the buttons, player and currentIndex.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.SoundResourceBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.VoicePlayer;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.group.sound.FixedSpeedScroller;
import com.ixdarix.knowchat.group.sound.SoundFragment;
import com.ixdarix.knowchat.group.sound.view.FloatPathView;
import com.ixdarix.knowchat.network.onpack.SoundBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SoundFeelIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.SoundBrowseToPack;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.NoScrollViewPager;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SoundBrowseFragment extends BaseMvpFragment implements SoundBrowseContract.BrowseView {

    /**
     * Feel type codes that sendFeelIncrease puts into SoundFeelIncreaseOnPack.
     */
    public static final int FEEL_DISLIKE = 0;
    public static final int FEEL_LIKE = 1;
    /**
     * Key under which newInstance stores the first batch and handleArguments reads it back.
     */
    public static final String KEY_SOUND_BROWSE = "key_sound_browse_response";

    /**
     * Once fewer than this many sounds remain after the current page, loadMoreIfNeeded asks for
     * more.
     */
    public static final int PRELOAD_THRESHOLD = 10;

    private FloatPathView floatPathView;
    View rootView4;
    ViewGroup contentLayout;
    private View diskBgView;
    private NoScrollViewPager viewPager;
    private ImageView diskPointerView;
    ImageView playPauseButton;
    private ImageView reportButton;
    ImageView dislikeButton;
    ImageView likeButton;
    LinearLayout actionArea;

    private ValueAnimator rotateAnimator;
    ValueAnimator resumeAnimator;
    private SoundBrowseToPack browseResponse;
    /**
     * Set by SoundPageChangeListener on each page change; initData sets the first value.
     */
    SoundResourceBean currentSound;
    int currentIndex;
    /**
     * True between startPlayback and pausePlayback; playNextSound and the failure case in
     * SoundPlayerCallback check it so they pause only while playing.
     */
    boolean isPlaying = false;

    View placeHolderOne;
    View placeHolderTwo;
    View placeHolderThree;

    VoicePlayer player;
    SoundPagerAdapter pagerAdapter;

    @Override
    protected MvpPresenter createPresenter() {
        return newController();
    }

    public static SoundBrowseFragment newInstance(SoundBrowseToPack browseResponse) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_SOUND_BROWSE, browseResponse);
        SoundBrowseFragment fragment = new SoundBrowseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // The player is built here with a callback into this fragment; initData, onPause,
        // launchIntent and the click callbacks all use it.
        player = new VoicePlayer(new SoundPlayerCallback(this));
    }

    @Override
    protected void initParams() {
        super.initParams();
        showToast(BroadcastActions.REFRESH);
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // Restores the batch stored by newInstance; initData and the paging methods read it.
        browseResponse = (SoundBrowseToPack) arguments.getSerializable(KEY_SOUND_BROWSE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sound_browse;
    }

    protected SoundPresenter newController() {
        return new SoundPresenter(this);
    }

    @Override
    protected void initViews(View inflatedView) {
        super.initViews(inflatedView);
        floatPathView = inflatedView.findViewById(R.id.view_float_path);
        rootView4 = inflatedView.findViewById(R.id.root_sound_ll);
        contentLayout = inflatedView.findViewById(R.id.content_sound_browse);
        diskBgView = inflatedView.findViewById(R.id.view_disk_bg);
        viewPager = inflatedView.findViewById(R.id.vp_sound_browse);
        diskPointerView = inflatedView.findViewById(R.id.iv_disk_pointer);
        playPauseButton = inflatedView.findViewById(R.id.iv_disk_control);
        reportButton = inflatedView.findViewById(R.id.iv_sound_report);
        dislikeButton = inflatedView.findViewById(R.id.iv_sound_dislike);
        likeButton = inflatedView.findViewById(R.id.iv_sound_like);
        actionArea = inflatedView.findViewById(R.id.ll_sound_action_area);
        placeHolderOne = inflatedView.findViewById(R.id.place_holder_one);
        placeHolderTwo = inflatedView.findViewById(R.id.place_holder_two);
        placeHolderThree = inflatedView.findViewById(R.id.place_holder_three);
    }

    @Override
    protected void initData() {
        super.initData();
        postLayoutAdjust();
        adjustDiskSize();
        setupPager();
        // Needs at least one sound, since get(0) on an empty list throws
        // IndexOutOfBoundsException.
        currentSound = browseResponse.getSounds().get(0);
        String soundURL = currentSound.getSoundURL();
        // Unlike playUrl, this only sets the URL and calls no fetch.
        if (StringUtils.isNotEmpty(soundURL)) player.setUrl(soundURL);
    }
    private void postLayoutAdjust() {
        // Posted so SpacingLayoutRunnable runs after actionArea has been laid out.
        actionArea.post(new SpacingLayoutRunnable(this));
    }

    /**
     * Changes only the height in the view's existing layout params and reapplies them so the view
     * lays out again.
     */
    final void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
    private void adjustDiskSize() {
        // 获取屏幕宽度
        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        // The disk side scales with screen width by 317/375 using integer division. A 1080 px
        // screen gives 342360 / 375 = 912 px, which is used for both the square background and the
        // pager height.
        int diskDimension = screenWidth * 317 / 375;

        // 设置外圈尺寸
        ViewGroup.LayoutParams bgParams = diskBgView.getLayoutParams();
        bgParams.width = bgParams.height = diskDimension;
        diskBgView.setLayoutParams(bgParams);

        // 设置ViewPager高度
        ViewGroup.LayoutParams vpParams = viewPager.getLayoutParams();
        vpParams.height = diskDimension;
        viewPager.setLayoutParams(vpParams);

        // 调整控制按钮和占位视图
        postDiskAndPlaceholderLayout(screenWidth, diskDimension);

        // 设置浮动路径视图
        int innerDiskSize = screenWidth * 290 / 375;
        // The inner diameter is 290/375 of the width: for 1080 px that is 835, so the radius is
        // 417.
        int floatPathRadius = innerDiskSize / 2;
        layoutFloatPath(screenWidth, diskDimension, floatPathRadius);
    }
    private void postDiskAndPlaceholderLayout(int screenWidth, int diskDimension) {
        // Both runnables are posted so they run after the button is laid out, in posting order,
        // with the circle layout first.
        playPauseButton.post(new CircleLayoutRunnable(this, screenWidth, diskDimension));
        playPauseButton.post(new TouchAreaRunnable(this));
    }
    private void layoutFloatPath(int screenWidth, int diskDimension, int radius) {
        // The path ends at the point 45 degrees up and to the right on a circle of the given
        // radius. The circle's center is at half the screen width across and 65 dip plus half the
        // disk down.
        int containerWidth = screenWidth / 2;
        int containerHeight = diskDimension / 2;
        
        // 计算路径终点坐标
        double angle = Math.toRadians(45);
        // With a 1080 px width, a 912 px disk and a 417 px radius, endX = 540 + 417 * 0.7071 ≈
        // 834.9. If 65 dip is 195 px, endY = 195 + 456 - 294.9 ≈ 356.1.
        double endX = containerWidth + radius * Math.sin(angle);
        double endY = DisplayUtil.dipToPx(getActivity(),65) + containerHeight - radius * Math.sin(angle);
        
        // 设置浮动路径视图布局参数
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) floatPathView.getLayoutParams();
        // The view spans from endX to the right edge and from the top down to endY, each plus 20
        // dip. The casts truncate, so the example gives 245 and 356 px before the 20 dip is added.
        params.width = (int) (screenWidth - endX) + DisplayUtil.dipToPx(getActivity(), 20);
        params.height = (int) endY + DisplayUtil.dipToPx(getActivity(), 20);
        floatPathView.setLayoutParams(params);
    }
    private void setupPager() {
        // The pager's scroller is replaced by FixedSpeedScroller before the adapter is attached.
        FixedSpeedScroller scroller = new FixedSpeedScroller(getActivity());
        scroller.replaceViewPagerScroller(viewPager);
        pagerAdapter = new SoundPagerAdapter(getChildFragmentManager());
        pagerAdapter.setItems(browseResponse.getSounds());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Page changes drive currentIndex, currentSound, audio loading and preloading.
        viewPager.addOnPageChangeListener(new SoundPageChangeListener(this));
        // The report button is not throttled. The three buttons below use throttleFirst, which
        // passes the first click and drops further ones for 1000 ms (400 ms for play/pause), so a
        // double tap sends a single request.
        reportButton.setOnClickListener(new ComplainClickListener(this));

        // 点击防抖
        com.jakewharton.rxbinding2.view.RxView.clicks(dislikeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new DislikeCallback( this));

        // 点赞事件处理
        com.jakewharton.rxbinding2.view.RxView.clicks(likeButton)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new LikeCallback( this));

        // 播放、暂停事件处理
        com.jakewharton.rxbinding2.view.RxView.clicks(playPauseButton)
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe(new FragmentDismissListener( this));
    }

    //获取ViewPager中指定位置的Fragment。
    final SoundItemFragment getPageFragment(int position) {
        // Rebuilds the tag "android:switcher:<pager id>:<item id>". The page is found only if it
        // was added under that tag, and findFragmentByTag returns null when nothing matches.
        String tag = "android:switcher:" + viewPager.getId() + ":" + pagerAdapter.getItemId(position);
        return (SoundItemFragment) getChildFragmentManager().findFragmentByTag(tag);
    }

    public void onPlayPrepared(long durationMillis) {
        // Restores the clipping and the three buttons that LikeCallback turned off.
        contentLayout.setClipChildren(true);
        playPauseButton.setEnabled(true);
        dislikeButton.setEnabled(true);
        likeButton.setEnabled(true);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshMainFrame();
            // The like is sent before playNextSound, because the page change moves currentSound to
            // the next sound.
            sendFeelIncrease(FEEL_LIKE);
            playNextSound();
        } else {
            // When offline, the current page slides back in and the pager does not advance.
            onNetworkStateChanged(true);
        }
        // Analytics are reported whether or not the network is up.
        reportPlayDuration(durationMillis, true);
    }

    /**
     * isLike picks the recovery animation: slideIn after a like, or slideOut after a dislike, with
     * the buttons locked until the slide ends.
     */
    public void onNetworkStateChanged(boolean isLike) {
        showToastMessage("网络已断开");
        SoundItemFragment fragment = getPageFragment(currentIndex);
        if (isLike) {
            fragment.slideIn();
        } else {
            fragment.slideOut(new ButtonToggleListener(this));
        }
    }

    public void playNextSound() {
        if (isPlaying) pausePlayback();
        // On the last page of a fragment nested in a SoundFragment, the parent shows its empty
        // view and the pager stays put; in every other case the pager moves ahead one page.
        if (isLastItem() && getParentFragment() != null && getParentFragment() instanceof SoundFragment) {
            ((SoundFragment) getParentFragment()).showEmptyView();
        } else {
            // The control is hidden during the page change and shown again 960 ms later by
            // ShowControlRunnable.
            playPauseButton.setVisibility(View.INVISIBLE);
            playPauseButton.postDelayed(new ShowControlRunnable(this), 960);
            viewPager.setCurrentItem(currentIndex + 1);
        }
    }

    public void playUrl(String url) {
        player.setUrl(url);
        // Setting the URL alone fetches nothing; fetchAudioUrl starts loading the new track.
        player.fetchAudioUrl();
    }

    private void refreshMainFrame() {
        if (getActivity() != null && getActivity() instanceof MainFrameActivity)
            ((MainFrameActivity) getActivity()).animateNoticeIcon();
    }

    final boolean isFragmentVisible() {
        Fragment parent = getParentFragment();
        // Counts as visible only if the grandparent is not hidden, the parent has the user-visible
        // hint and this fragment is not hidden. It requires both a parent and a grandparent
        // fragment.
        return !parent.getParentFragment().isHidden() && parent.getUserVisibleHint() && !this.isHidden();
    }

    public void pausePlayback() {
        // The pointer swings from 360 back to 333 degrees and the current page stops rotating.
        isPlaying = false;
        playPauseButton.setImageResource(R.drawable.ic_disk_start);
        floatPathView.pause();
        animateRotateBack();
        getPageFragment(currentIndex).pauseRotation();
    }

    public void startPlayback() {
        isPlaying = true;
        playPauseButton.setImageResource(R.drawable.ic_disk_pause);
        floatPathView.scheduleNext();
        getPageFragment(currentIndex).startRotation();
        animateRotateForward();
    }

    private void animateRotateBack() {
        // Kept in a field so animateRotateForward can check whether the back swing is still
        // running.
        rotateAnimator = ObjectAnimator.ofFloat(diskPointerView, View.ROTATION, 360f, 333f);
        rotateAnimator.setDuration(400);
        rotateAnimator.start();
    }

    private void animateRotateForward() {
        resumeAnimator = ObjectAnimator.ofFloat(diskPointerView, View.ROTATION, 333f, 360f);
        resumeAnimator.setDuration(400);
        // While the back swing runs, AnimatorEndStartListener is added to it instead of starting
        // resumeAnimator at once, so the two 400 ms rotations of the pointer do not overlap.
        if (rotateAnimator != null && rotateAnimator.isRunning())
            rotateAnimator.addListener(new AnimatorEndStartListener(this));
        else
            resumeAnimator.start();
    }

    private boolean isLastItem() {
        // True when currentIndex is the final adapter position; for example, a count of 5 with
        // index 4 leaves 0 remaining.
        return pagerAdapter.getCount() - currentIndex - 1 == 0;
    }

    final void loadMoreIfNeeded() {
        int remainingItems = pagerAdapter.getCount() - currentIndex - 1;
        // For example, 20 sounds at index 10 leaves 9 remaining, which is under 10, so more are
        // requested if the response allows loading more. Every page change that meets this test
        // sends a request.
        if (remainingItems < PRELOAD_THRESHOLD &&
                browseResponse != null && browseResponse.canLoadMore()) {
            requestMoreSounds();
        }
    }

    private void requestMoreSounds() {
        SoundBrowseOnPack soundBrowseOnPack = new SoundBrowseOnPack();
        soundBrowseOnPack.setMemberID(PrefsCache.getMemberId());
        // The init time and cursor come from the latest response, which onSoundsLoaded updates, so
        // each request continues after the last batch received.
        soundBrowseOnPack.setInitTime(browseResponse.getInitTime());
        soundBrowseOnPack.setCursorLocation(browseResponse.getCursorLocation());
        ((SoundPresenter) this.presenter).browseSound(soundBrowseOnPack);
    }

    final void sendFeelIncrease(int feelType) {
        // Nothing is sent when no sound is selected.
        if (currentSound == null) return;
        SoundFeelIncreaseOnPack requestPack = new SoundFeelIncreaseOnPack();
        requestPack.setMemberID(PrefsCache.getMemberId());
        requestPack.setSoundID(currentSound.getSoundID());
        requestPack.setFeelType(feelType);
        ((SoundPresenter) this.presenter).increaseFeelLike(requestPack, currentSound);
    }

    final void reportPlayDuration(long durationMillis, boolean isLike) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        // Converts to whole seconds. DecimalFormat rounds half-even by default, so 12345 ms gives
        // "12", 2500 ms gives "2" and 3500 ms gives "4".
        String durationSeconds = decimalFormat.format(1.0F * durationMillis / 1000);
        int level = currentSound.getAppearanceGrade();
        if (isLike)
            AnalyticsTracker.trackMusicLike(durationSeconds, level);
        else
            AnalyticsTracker.trackMusicDislike(durationSeconds, level);
    }
    /**
     * New sounds are appended to the existing list, then the list end flag, init time and cursor
     * location are copied. A null batch adds nothing, but the flags still update.
     */
    @Override
    public void onSoundsLoaded(SoundBrowseToPack browseResponse) {
        List<SoundResourceBean> resources = this.browseResponse.getSounds();
        List<SoundResourceBean> newResources = browseResponse.getSounds();
        if (newResources != null) resources.addAll(newResources);
        this.browseResponse.setIsListEnd(browseResponse.getIsListEnd());
        this.browseResponse.setInitTime(browseResponse.getInitTime());
        this.browseResponse.setCursorLocation(browseResponse.getCursorLocation());
        // Hands the grown list to the adapter so the new pages can be reached.
        pagerAdapter.setItems(resources);
    }

    @Override
    public void sendNotice(String noticeText, SoundResourceBean receiverInfo) {
        String toMemberID = receiverInfo.getSoundMemberID();
        String nickName = receiverInfo.getNickName();
        String portraitURL = receiverInfo.getIconImage();
        // The notice is sent only when the member ID, nickname and portrait are all non-empty;
        // otherwise it is dropped without any error.
        if (StringUtils.isNotEmpty(toMemberID) && StringUtils.isNotEmpty(nickName) && StringUtils.isNotEmpty(portraitURL)) {
            NoticeBodyPersonText noticeBody = new NoticeBodyPersonText(noticeText, false);
            NoticeSender noticeSender = new NoticeSender(toMemberID, nickName, portraitURL);
            noticeSender.sendText(noticeBody);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused only if this screen is visible.
        if (isFragmentVisible()) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is created only in initBroadcastManager, so after this release a new one
        // comes only from that method.
        if (player != null)
            player.release();
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        String action = intent.getAction();
        // A REFRESH broadcast pauses playback when this screen is not visible.
        if (BroadcastActions.REFRESH.equals(action) && !isFragmentVisible()) {
            player.pause();
        }
    }
}
