/*
 * Shows a carousel of advertisement banners above two option layouts and prepares the data and
 * permissions a call needs. onCreate computes banner sizes, reads the member id, creates the
 * permission helper and ConsumeCallManager, and fetches fresh icon lists when the stored ones are
 * over an hour old. onViewCreated binds the views, sizes the banner container, shows cached or
 * newly requested advertisements, and wires the option clicks. animateView runs a 300 ms animation
 * whose listener is a PermissionCheckAnimatorListener, and startCall builds a CallInfo and waits
 * through ConsumeCallManager, whose ConsumeWaitingListener opens the loading screen.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.PreloadTarget;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicReleaseActivity;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.mine.setup.FeedbackActivity;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.RandomIconImageBrowse;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.AdvertisementManager;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.convenientbanner.BannerHolder;
import com.ixdarix.knowchat.view.convenientbanner.ConvenientBanner;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.UUID;

public class ConsumeFragment extends BaseFragment {
    private ConvenientBanner banner;
    private FrameLayout bannerLayout;
    /**
     * Set only by showBanners when more than one advertisement arrives; pause and resume start or
     * stop auto-turning only while it is true.
     */
    private boolean hasMultipleBanners;
    /**
     * Auto-turn interval in milliseconds, fixed at 3000 by the constructor.
     */
    private final int bannerIntervalMs;
    /**
     * Screen width minus 30dp; together with screenHeightMargin it is the Glide override size of
     * each banner image.
     */
    private int screenWidthMargin;
    /**
     * Screen height minus 205dp.
     */
    private int screenHeightMargin;
    /**
     * Banner container width scaled from a 345-wide design on a 375-wide screen: for a 1080px
     * screen, 1080 / 375 * 345 = 993.6, truncated to 993px.
     */
    private int bannerWidth;
    /**
     * Starts as an empty string until onCreate reads it from PrefsCache; it goes into icon
     * requests, call info and the own-profile jump.
     */
    private String userId;
    LinearLayout honourFemaleLayout;
    LinearLayout generalFemaleLayout;
    private RelativeLayout topLayout;

    /**
     * Set in onAttach and cleared in onDetach, so listeners and click handlers that read it see
     * null once the fragment is detached.
     */
    Context context;

    /**
     * Parsed into CallInfo.callType by startCall; defaults to "200".
     */
    String serviceCode;

    /**
     * Passed to ConsumeLoadingActivity as the "BtnBottom" extra by ConsumeWaitingListener.
     */
    int bottomBtnFlag;

    /**
     * Shows the current page as position/total while more than one banner exists and is hidden
     * otherwise.
     */
    TextView bannerCount;

    /**
     * Built in onCreate from the host activity and used for both the camera and the audio
     * permission requests.
     */
    RxPermissions permissions;

    /**
     * Built in onCreate; startCall uses it to wait for the call state.
     */
    private ConsumeCallManager callRequester;

    public ConsumeFragment() {
        this.bannerIntervalMs = 3000;
        this.serviceCode = "200";
        this.userId = "";
    }

    public static ConsumeFragment newInstance() {
        return new ConsumeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The density-based subtractions need a context, so this runs after onAttach has set it.
        this.screenWidthMargin = DisplayUtil.getScreenWidth(this.context) - DisplayUtil.dipToPx(this.context, 30.0F);
        this.screenHeightMargin = DisplayUtil.getScreenHeight(this.context) - DisplayUtil.dipToPx(this.context, 205.0F);
        this.bannerWidth = (int) ((float) DisplayUtil.getScreenWidth(this.context) / 375.0F * 345.0F);
        this.userId = PrefsCache.getMemberId();
        this.permissions = new RxPermissions(this.getActivity());
        this.callRequester = new ConsumeCallManager(this.context);
        // While the icon lists fetched earlier are within the hour checked by
        // DateUtils.isOverHour, no network request is made.
        if (DateUtils.isOverHour(AcquireConstants.pendingId)) {
            this.requestConsumeInfo();
        }

    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_consume, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // bindViews must run first because the later steps all use the views it finds.
        this.bindViews(view);
        this.adjustBannerLayout();
        this.loadAdvertisements();
        this.bindClickListeners();
        // Posting defers CenterPositionUpdater to the UI thread's queue instead of running it
        // during view creation.
        this.honourFemaleLayout.post(new CenterPositionUpdater(this));
    }

    private void adjustBannerLayout() {
        // The cast requires the banner container's parent to be a RelativeLayout; the container
        // gets bannerWidth and is centred horizontally.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.bannerLayout.getLayoutParams();
        layoutParams.width = this.bannerWidth;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.bannerLayout.setLayoutParams(layoutParams);
    }

    private void bindViews(View view) {
        this.honourFemaleLayout = view.findViewById(R.id.ll_honour_female);
        this.generalFemaleLayout = view.findViewById(R.id.ll_general_female);
        this.topLayout = view.findViewById(R.id.rl_consume_top_layout);
        this.bannerLayout = view.findViewById(R.id.flConsumeBanner);
        this.banner = view.findViewById(R.id.cbConsume);
        this.bannerCount = view.findViewById(R.id.tvConsumeBannerCount);
        this.applyTopMargin();
    }

    // Pushes the top layout below the status bar
    private void applyTopMargin() {
        // Below Lollipop the margin from the layout file is left as it is.
        if (AndroidVersion.isAtLeastL()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(this.getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.topLayout.getLayoutParams();
            int topOffset = DisplayUtil.dipToPx(this.getActivity(), 45.0F);
            // Example: a 72px status bar plus 45dp at density 3 (135px) gives a 207px top margin.
            layoutParams.setMargins(0, statusBarHeight + topOffset, 0, 0);
        }

    }

    private void bindClickListeners() {
        // Each option layout gets its own listener class; both listeners receive this fragment.
        this.honourFemaleLayout.setOnClickListener(new AmountSelect200Listener(this));
        this.generalFemaleLayout.setOnClickListener(new AmountSelect50Listener(this));
    }

    public void animateView(View targetView, float... floats) {
        // The animated value runs through the given floats in order, such as 1.0 to 0.9 to 1.0.
        ValueAnimator animator = ValueAnimator.ofFloat(floats);
        animator.setDuration(300L);
        // ScaleAnimatorUpdateListener applies each value to targetView, and
        // PermissionCheckAnimatorListener is notified of the animation's start and end.
        animator.addUpdateListener(new ScaleAnimatorUpdateListener(this, targetView));
        animator.addListener(new PermissionCheckAnimatorListener(this));
        animator.start();
    }

    final void showCameraAudioDialog() {
        // The dialog's open button is handled by ConsumeCameraPermissionClickListener; the null
        // check guards the result of the chained builder calls.
        PermissionDialog dialog = (new PermissionDialog(this.getActivity())).build().setTitle(R.string.kc_permission_title_camera_audio).setContent(R.string.kc_permission_msg_camera_audio).setOpenListener(new ConsumeCameraPermissionClickListener(this));
        if (dialog != null) {
            dialog.show();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-turning while the fragment is not visible.
        this.controlBannerPlayback(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts turning at the 3000 ms interval; with a single banner, or before banners are
        // set, it does nothing.
        this.controlBannerPlayback(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    private void controlBannerPlayback(boolean pause) {
        if (pause) {
            // Only a carousel that is actually turning is stopped; a single page never started
            // turning.
            if (this.banner != null && this.hasMultipleBanners && this.banner.isTurning()) {
                this.banner.stopTurning();
            }
        } else if (this.banner != null && this.hasMultipleBanners) {
            this.banner.startTurning(this.bannerIntervalMs);
        }

    }

    private void loadAdvertisements() {
        // Advertisements already held by AdvertisementManager are shown at once; otherwise they
        // are requested and AdvertisementListCallback receives the list.
        List<Advertisement> advertisements = AdvertisementManager.getInstance().advertisements;
        if (advertisements != null && advertisements.size() > 0) {
            this.showBanners(advertisements);
        } else {
            AdvertisementManager.getInstance().requestAdvertisements(this.getActivity(), new AdvertisementListCallback(this));
        }

    }

    final void showBanners(List<Advertisement> advertisements) {
        // The null check skips the work when the views are not bound yet.
        if (this.bannerLayout != null) {
            int size = advertisements.size();
            // BannerHolderCreator builds each page, and both the page-change and the item-click
            // listeners receive the page count.
            this.banner.setPages(new BannerHolderCreator(this), advertisements).setOnPageChangeListener(new BannerPageIndicatorListener(this, size)).setOnItemClickListener(new BannerItemClickListener(this, size, advertisements));
            // With three ads the counter starts at "1/3" and the banner loops and turns every 3000
            // ms; with one ad the counter is hidden and looping is off.
            if (size > 1) {
                this.hasMultipleBanners = true;
                this.bannerCount.setVisibility(View.VISIBLE);
                this.bannerCount.setText("1/" + size);
                this.banner.setCanLoop(true);
                this.banner.startTurning(this.bannerIntervalMs);
            } else {
                this.hasMultipleBanners = false;
                this.bannerCount.setVisibility(View.GONE);
                this.banner.setCanLoop(false);
            }

        }
    }

    // Opens the target that the advertisement's jump type code points to
    final void handleAdvertisementClick(Advertisement advertisement) {
        // When ClickGuard.isSlowClick returns true, the click is ignored.
        if (!ClickGuard.isSlowClick()) {
            // The jump code is the advertisement's remark parsed as an int; a value outside 10001
            // to 10020 matches no case and opens nothing.
            int jumpType = NumberUtils.toInt(advertisement.remark);
            Intent intent = new Intent();
            switch(jumpType) {
                case 10001:
                    intent.setClass(this.context, BaseBrowserH5Activity.class);
                    // For code 10001 the advertisement's imageUrl field is passed as the "webUrl"
                    // extra.
                    intent.putExtra("webUrl", advertisement.imageUrl);
                    this.context.startActivity(intent);
                    return;
                case 10002:
                    MainFrameActivity.start(this.context, 4097, 1);
                    return;
                case 10003:
                    // Codes 10003 and 10004 both open HonorQueryWebviewActivity with no extras.
                    intent.setClass(this.context, HonorQueryWebviewActivity.class);
                    this.context.startActivity(intent);
                    return;
                case 10004:
                    intent.setClass(this.context, HonorQueryWebviewActivity.class);
                    this.context.startActivity(intent);
                    return;
                case 10005:
                    // Codes 10005 and 10006 both post the GoToAcquireFragment event before opening
                    // MainFrameActivity with the same arguments as code 10002.
                    EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                    MainFrameActivity.start(this.context, 4097, 1);
                    return;
                case 10006:
                    EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                    MainFrameActivity.start(this.context, 4097, 1);
                    return;
                case 10007:
                    BaseBrowserH5Activity.startWithAccess(this.getActivity(), "邀请好友", ServerConfig.inviteUrl, "banner");
                    return;
                case 10008:
                    DynamicReleaseActivity.launch(this.context);
                    return;
                case 10009:
                    intent.setClass(this.context, CharmListActivity.class);
                    this.context.startActivity(intent);
                    return;
                case 10010:
                    MineVIPActivity.launch(this.context, 9);
                    return;
                case 10011:
                    MainFrameActivity.start(this.context, 4097, 4);
                    return;
                case 10012:
                    intent.setClass(this.context, RechargeActivity.class);
                    this.context.startActivity(intent);
                    return;
                case 10013:
                    intent.setClass(this.context, FeedbackActivity.class);
                    this.context.startActivity(intent);
                    return;
                case 10014:
                    intent.setClass(this.context, PhotoCertificationActivity.class);
                    this.context.startActivity(intent);
                    return;
                case 10015:
                    BaseBrowserH5Activity.start(this.context, ServerConfig.serviceUrl);
                    return;
                case 10016:
                    intent.setClass(this.context, AccountBindActivity.class);
                    this.context.startActivity(intent);
                    return;
                case 10017:
                    AppHelper.openAppMarket(this.context);
                    return;
                case 10018:
                    // Opens the current member's own profile using the userId read in onCreate.
                    PersonHomeActivity.start(this.context, this.userId);
                    return;
                case 10019:
                    WeiXinWithdrawActivity.start(this.context);
                    return;
                case 10020:
                    // This is the last case, so it needs no return; imageUrl again serves as the
                    // link.
                    ShoppingAppOpener.openLink(this.context, advertisement.imageUrl);
            }
        }

    }

    @SuppressLint({"CheckResult"})
    final void requestCameraPermission() {
        // CameraPermissionConsumer receives the grant result; the CheckResult warning is
        // suppressed because the returned subscription is not kept.
        this.permissions.request("android.permission.CAMERA").subscribe(new CameraPermissionConsumer(this));
    }

    final void requestAudioPermission() {
        // AudioPermissionConsumer receives the result; the subscription is not kept here either.
        this.permissions.request("android.permission.RECORD_AUDIO").subscribe(new AudioPermissionConsumer(this));
    }

    final void startCall() {
        CallInfo callInfo = new CallInfo();
        // A random UUID with its dashes removed and upper-cased gives a 32-character hex id,
        // stored in the endTime field.
        callInfo.endTime = UUID.randomUUID().toString().replaceAll("-", "").toUpperCase();
        callInfo.userId = this.userId;
        callInfo.reportTime = "Video";
        callInfo.remark = "Female";
        // The default serviceCode "200" becomes callType 200.
        callInfo.callType = NumberUtils.toInt(this.serviceCode);
        // ConsumeWaitingListener keeps this same CallInfo and fills in its remaining fields when
        // the waiting state arrives.
        this.callRequester.startWaiting(callInfo, new ConsumeWaitingListener(this, callInfo));
    }

    public void requestConsumeInfo() {
        RandomIconImageBrowse browse = new RandomIconImageBrowse(this.userId);
        // The response goes to BannerListResponseListener and failures go to BannerErrorListener;
        // the XML body is set below, before the request is queued.
        SignedStringRequest request = new SignedStringRequest(1, browse.createRequestUrl(), new BannerListResponseListener(this), new BannerErrorListener(this), new RetryParams(10000, 1, 0.0F));
        request.setBody(browse.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    // Preloads the icon images into the cache
    final void loadBannerImages(List<String> imageUrl) {
        // Each image is preloaded as an 80dp square, 240px at density 3.
        int size = DisplayUtil.dipToPx(this.context, 80.0F);

        for(int index = 0; index < imageUrl.size(); ++index) {
            // The memory cache is skipped, so the preload fills only Glide's other cache layers.
            this.mGlideManager.asBitmap().load(imageUrl.get(index)).skipMemoryCache(true).into(PreloadTarget.obtain(this.mGlideManager, size, size));
        }

    }

    /**
     * Non-static inner class, so each page can read the fragment's Glide manager and size fields.
     */
    public class AdvertisementHolder extends BannerHolder<Advertisement> {
        private ImageView imageView;

        public AdvertisementHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            this.imageView = itemView.findViewById(R.id.ivImageView);
        }

        @Override
        public void bindData(Advertisement advertisement) {
            // An empty jumpUrl loads the default drawable instead; images are sized to
            // screenWidthMargin by screenHeightMargin, with a placeholder while loading and the
            // default drawable on error.
            ConsumeFragment.this.mGlideManager.load(StringUtils.isEmpty(advertisement.jumpUrl) ? R.drawable.consume_default_bg : advertisement.jumpUrl).override(ConsumeFragment.this.screenWidthMargin, ConsumeFragment.this.screenHeightMargin).placeholder(R.drawable.consume_adv_placeholder_bg).error(R.drawable.consume_default_bg).dontAnimate().into(this.imageView);
        }
    }
}
