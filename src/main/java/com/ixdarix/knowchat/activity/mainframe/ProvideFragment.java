/*
 * Runs the home page, a four-page ViewPager with a MagicIndicator tab bar, and starts the network
 * requests and popups that go with it. The views and tab titles are set up first, then the
 * indicator and the startup requests. Ad, guide and coupon popups are not shown directly: they go
 * into popupQueue, which runs again when the page becomes visible, on the REFRESH broadcast and on
 * an EnabledState event. The Volley requests go through RequestManager, and the ones tagged with
 * this fragment are cancelled in onDestroy. Daily checks compare a stored month and day with
 * today's Calendar values.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.ProvideCallManager;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.acquire.AcquireFragment;
import com.ixdarix.knowchat.activity.dynamic.entity.MainConfigPack;
import com.ixdarix.knowchat.activity.dynamic.onpack.HomePageMainConfigBrowseOnPack;
import com.ixdarix.knowchat.activity.provide.CouponDiscountDialog;
import com.ixdarix.knowchat.activity.provide.InviteRewardFragment;
import com.ixdarix.knowchat.activity.provide.ProvideFilterDialog;
import com.ixdarix.knowchat.activity.provide.ProvideTypeFragment;
import com.ixdarix.knowchat.activity.provide.RocketFragment;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.dialog.ManagerAction;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.GuideManager;
import com.ixdarix.knowchat.common.manager.MessageQueue;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.common.request.UpdateVerifyRequests;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.database.AdvertisementDatabase;
import com.ixdarix.knowchat.database.AdvertisementStore;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.DistributeFreeTime;
import com.ixdarix.knowchat.entity.ExtrasHolder;
import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.SubjectContentBrowseRequest;
import com.ixdarix.knowchat.entity.account.TaskCenterEntrance;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.event.EnabledState;
import com.ixdarix.knowchat.group.coupons.GenerateCouponDialog;
import com.ixdarix.knowchat.group.consume.ConsumeFragment;
import com.ixdarix.knowchat.group.request.HallPopupAdvertiseRequester;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.network.newpack.onpack.SayHelloRecommendGoddessBrowseOnPack;
import com.ixdarix.knowchat.network.newpack.onpack.StartAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.onpack.CouponPopQueryOnPack;
import com.ixdarix.knowchat.network.onpack.GenerateCouponOnPack;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.emoticon.EmoticonContentBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.emoticon.EmoticonCoverBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.homepage.HallPopupAdvertiseQueryOnPack;
import com.ixdarix.knowchat.network.topack.GenerateCouponToPack;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.network.topack.emoticon.EmoticonCoverBrowseToPack;
import com.ixdarix.knowchat.network.topack.homepage.HallPopupAdvertiseQueryToPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.ProvideAdDialog;
import com.ixdarix.knowchat.view.ProvinceCityBottomDialog;
import com.ixdarix.knowchat.view.dialog.AdvertisementDialog;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProvideFragment extends BaseFragment {

    /**
     * Bound to the host activity. Used for the location, camera and audio permission requests
     * below.
     */
    private RxPermissions rxPermissions;
    Context context;

    /** ToolBar */
    private LinearLayout topLayout;
    ImageView honorImage;
    private ImageView guardImage;
    ImageView filterImage;
    /**
     * Only one of acquireFragment and consumeFragment is created, chosen by PrefsCache.isFemale,
     * both in initTabFragments and in getItem.
     */
    private AcquireFragment acquireFragment;
    private ConsumeFragment consumeFragment;
    ViewPager viewPager;
    private ProvideFragmentAdapter pagerAdapter;
    private InviteRewardFragment firstFragment;
    private RocketFragment secondFragment;
    ProvideTypeFragment thirdFragment;
    /** ---------------------------------------------- 【标签栏】 ------------------------------------------- */
    MagicIndicator magicIndicator;
    /**
     * These are ViewPager positions as stored in currentTab. They are not the advert codes passed
     * to showPopupAdvertise; setCurrentTab maps between the two.
     */
    private final int TAB_FIRST = 0; private final int TAB_SECOND = 1; private final int TAB_THIRD = 2; private final int TAB_FOURTH = 3;
    /**
     * tabTitles holds one title per pager page. ProvideFragmentAdapter.getCount returns its size,
     * so it must hold four entries before the adapter is set and before initViews writes index
     * TAB_FOURTH.
     */
    private List<MainConfigPack> mainConfigs = new ArrayList<>(); List<String> tabTitles = new ArrayList<>(); List<String> tabKeys = new ArrayList<>();
    private List<Fragment> tabFragments = new ArrayList<>();
    /**
     * Holds 0 to 3. Written only by setCurrentTab, and read by applyTabParams, refreshCurrentTab,
     * saveAdvertise and currentTabName.
     */
    int currentTab = 0; // 当前选中的标签
    /** 所在地址栏 */
    private ProvinceCityBottomDialog listDialog = null; // 区域选择
    ProvideFilterDialog loadingDialog = null;
    /** 弹层Dialog */
    private ProvideAdDialog popupDialog;
    /**
     * Replaced in initViews by the stored city code whenever that code resolves to a non-empty
     * area name.
     */
    String pendingTip = "01011101"; // 当前地区编码
    /**
     * Shown as the fourth tab title. Set to at most three characters plus an ellipsis.
     */
    String shortNickname = "北京"; // 简短的地址
    private String userId = "";
    CouponDiscountDialog provideTabFragment = null;
    GenerateCouponDialog couponsHelper = null;
    /**
     * Set true in onResume and false in onPause. setUserVisibleHint does nothing while it is
     * false.
     */
    private boolean resumed = false;
    /**
     * Set when a NOTICE broadcast arrives while the fragment is not resumed. onResume then calls
     * requestWelcomeInfo, which clears it.
     */
    private boolean pendingNoticeRefresh = false;
    /**
     * Once true, later NOTICE broadcasts are ignored for the life of this instance.
     */
    private boolean noticeHandled = false;
    boolean isReady = true;
    /**
     * Every popup task is added here instead of being shown at once. schedule() runs the queue,
     * resetRunning() comes before a re-run on EnabledState, and clearTasks() empties it in
     * onDestroy.
     */
    MessageQueue popupQueue = new MessageQueue();
    List<TextView> tabTextViews = new ArrayList<>();
    AdvertisementStore moduleConfig;
    AdvertisementDatabase advertisementStore;
    private AdvertisementDialog advertiseDialog; // 开机广告弹层信息
    /**
     * Filter maps that keep building up. firstTabParams serves TAB_FIRST, thirdTabParams serves
     * TAB_FOURTH and secondTabParams serves TAB_THIRD.
     */
    Map<String, String> firstTabParams = new HashMap<>();
    Map<String, String> thirdTabParams = new HashMap<>();
    Map<String, String> secondTabParams = new HashMap<>();
    private Map<String, String> extraParams = new HashMap<>();
    /**
     * The four hall adverts are filled in by saveAdvertise and read by showPopupAdvertise. They
     * stay null until their request's result is saved.
     */
    private Advertisement recommendAdvert = null;
    private Advertisement popularAdvert = null;
    private Advertisement rookieAdvert = null;
    private Advertisement freeAdvert = null;

    /**
     * The Bundle is empty. It only gives the fragment a non-null arguments object.
     */
    public static ProvideFragment newInstance() {
        Bundle args = new Bundle();
        ProvideFragment fragment = new ProvideFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void preInit() {
        super.preInit();
        // The host activity is kept as the Context for dialogs and for launching call activities.
        // It is null if the fragment is not attached.
        this.context = getActivity();
        // Needed for onEventBus to receive EnabledState. It is matched by the unregister in
        // onDestroy.
        EventBus.getDefault().register(this); // 注册 EventBus
        rxPermissions = new RxPermissions(getActivity());
        this.requestEmoticonCovers();
        // Only male users get the daily coupon-popup check here. setUserVisibleHint and
        // onVisibilityChanged repeat it under the same condition.
        if (PrefsCache.isMale()) {
            this.showPopupIfNeeded();
        }
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Hands the inherited showToast the two broadcast actions that launchIntent later handles.
        this.showToast(BroadcastActions.REFRESH);
        this.showToast(BroadcastActions.NOTICE);
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        userId = PrefsCache.getMemberId();
        // Both stores are singletons keyed on the host context. advertisementStore supplies the
        // locally cached startup advert in checkStartupTasks.
        moduleConfig = AdvertisementStore.getInstance(this.context);
        advertisementStore = AdvertisementDatabase.getInstance(this.context);
        final String gender = EncryptedPrefs.getString(ConfigKeys.GENDER);
        final String regionCode = EncryptedPrefs.getString(ConfigKeys.CITY);
        // regionName is empty when the stored city code does not resolve to an area. In that case
        // the default region fields stay as they are.
        final String regionName = RegionUtils.getAreaName(regionCode);
        /** ToolBar */
        topLayout = view.findViewById(R.id.ll_provide_top_layout);
        honorImage = view.findViewById(R.id.ivProvideHonor);
        guardImage = view.findViewById(R.id.iv_provide_guard);
        filterImage = view.findViewById(R.id.ivProvideFilter);
        magicIndicator = view.findViewById(R.id.provideMagicIndicator);
        /** 获取fragment数据 */
        initTabFragments();
        /** 主广场配置 */
        this.requestMainConfig();
        /** 检测当日首次打开 */
        if (!PrefsCache.isFlagYes()) this.checkDailyPrompt();
        this.requestUserInfo();
        /** ============================ 【标签内容】 ============================ */
        viewPager = (ViewPager) view.findViewById(R.id.vp_provide);
        // Uses the child fragment manager so the pages belong to this fragment and follow its
        // lifecycle.
        pagerAdapter = new ProvideFragmentAdapter(this.getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        /** Gender */
        if ("Female".equals(gender)) {
            // For female users the honor icon becomes the goddess icon, unless the user is
            // whitelisted, in which case it is hidden. hideBadges below hides it again for any
            // whitelisted user.
            if (PrefsCache.isInWhiteList()) honorImage.setVisibility(View.GONE); // 白名单过滤;
            else honorImage.setVisibility(View.VISIBLE);
            honorImage.setImageResource(R.drawable.ic_home_goddess); // 女神图标
        }
        /** ========================= 初始化【城市标记】 ========================= */
        if (StringUtils.isNotEmpty(regionName)) {
            pendingTip = regionCode; // 地区编码
            /** 简短地址 */
            shortNickname = regionName.length() > 3 ? regionName.substring(0, 3) + "..." : regionName;
            /** 更新列表 */
            tabTitles.set(TAB_FOURTH, shortNickname);
        }
        // Pushes the top bar down by the status-bar height so it does not sit under a translucent
        // status bar.
        applyStatusBarPadding();
        this.hideBadges();
    }

    private void hideBadges() {
        // For whitelisted users both toolbar badges are hidden, whatever gender branch ran before.
        if (PrefsCache.isInWhiteList()) {
            honorImage.setVisibility(View.GONE);
            guardImage.setVisibility(View.GONE);
        }
    }

    private void requestUserInfo() {
        TaskCenterEntrance entrance = new TaskCenterEntrance(PrefsCache.getMemberId());
        // The response and error listeners are both passed; the result is not stored on this
        // fragment. This request is queued without a tag, so it is not part of the fragment's
        // tagged group.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                entrance.buildUrl(), new EmptyResponseListener(this), new QuietVolleyErrorListener(this), null);
        request.setBody(entrance.buildXml());
        RequestManager.getInstance().addRequest(request);
    }

    private void initTabFragments() {
        // tabFragments gets them in this order, followed by the gender-specific page. The pager
        // itself gets its pages from getItem, which places the gender-specific page at position 1.
        firstFragment = InviteRewardFragment.newInstance(1);
        secondFragment = RocketFragment.newInstance(3);
        thirdFragment = ProvideTypeFragment.newInstance(2);
        tabFragments.add(firstFragment);
        tabFragments.add(secondFragment);
        tabFragments.add(thirdFragment);
        // 判断女神动态
        if (PrefsCache.isFemale()) {
            acquireFragment = AcquireFragment.newInstance();
            tabFragments.add(acquireFragment);
        } else {
            consumeFragment = ConsumeFragment.newInstance();
            tabFragments.add(consumeFragment);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on magicIndicator and viewPager having been assigned in initViews.
        this.initMagicIndicator(); // 初始化广场顶部栏
        /** 全局配置信息 */
        this.checkStartupTasks();
        this.requestPopupAdvertises();
    }

    final void requestSayHelloGoddess() {
        // Skipped when the same PrefsCache flag that skips checkDailyPrompt is set. It is reached
        // only from the non-privilege branch of checkAdvertiseDisplay.
        if (!PrefsCache.isFlagYes()) {
            SayHelloRecommendGoddessBrowseOnPack onPack = new SayHelloRecommendGoddessBrowseOnPack(userId);
            DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST,
                    onPack.getSayHelloRecommendGoddessBrowseUrl(), new SayHelloResponseListener(this),
                    new PublicFragmentErrorListener(this));
            request.setBody(onPack.getXml());
            RequestManager.getInstance().addRequest(request);
        }
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Click listeners are attached here rather than in initViews. Each listener holds this
        // fragment so it can call back into it.
        honorImage.setOnClickListener(new HonorQueryClickListener(this));
        guardImage.setOnClickListener(new GuardListClickListener(this));
        filterImage.setOnClickListener(new FilterClickListener(this));
    }

    private void applyStatusBarPadding() {
        // Skipped below Lollipop. The margin is changed in place on the existing layout params, so
        // no new params object is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /** ============================ 【标签栏】 ============================== */
    private void initMagicIndicator() {
        final CommonNavigator commonIndicator = new CommonNavigator(getActivity());
        // Keeps the indicator from reselecting a page when its layout is redone.
        commonIndicator.setReselectWhenLayout(false); // 标签栏刷新时不重新选择页面
        commonIndicator.setAdapter(new MainTabAdapter(this));
        magicIndicator.setNavigator(commonIndicator);
        // The page listener is the only thing outside this class that can move currentTab, and it
        // does so through setCurrentTab.
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    /** ============================ 【权限管理】 ============================ */
    final void checkLocationPermission() {
        if (rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // When fine location is already granted, location updates start with no callback.
            // Otherwise the explanation dialog is shown first, and its open button leads on to
            // requestLocationPermission.
            LocationManager.getInstance().addCallback(null);
        } else {
            this.showLocationPermissionDialog();
        }
    }

    private void showLocationPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(getActivity())
                .build().setTitle(R.string.kc_permission_title_location)
                .setContent(R.string.kc_permission_msg_location)
                .setOpenListener(new HomeActionClickListener(this));
        if (dialog != null)  dialog.show();
    }

    @SuppressLint("CheckResult")
    final void requestLocationPermission() {
        this.rxPermissions // 请求定位权限
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new BooleanConsumer(this));
    }

    private void checkStartupTasks() {
        /** 本地查找广告 */
        final Advertisement advertisement = advertisementStore.getAdvertisementByPage("StartAdvertise");
        if (null != advertisement
                && PrefsCache.isAgreedFlag()) {
            this.showAdvertiseDialog(advertisement);
            PrefsCache.setAgreedFlag(false);
        }
        // Always fetches a fresh startup advert, whether or not a cached one was just queued.
        this.requestStartAdvertise(); // 获取开机广告
        this.requestUpdateVerify(); // 升级信息检测
        /** 检测提示操作 */
        final GuideManager manager = new GuideManager(getActivity().getSupportFragmentManager());
        // The guide is queued only if it has not been shown and the user is not whitelisted. It
        // then waits its turn in popupQueue.
        if (!manager.isGuideShown()
                && !PrefsCache.isInWhiteList()) {
            popupQueue.addTask(new ManagerAction(manager));
        }
        this.checkAdvertiseDisplay();
        final String callGuideFlag = EncryptedPrefs.getString(ConfigKeys.CALL_GUIDE_FLAG_KEY);
        // Only the exact stored string "0" triggers the welcome request. Empty or any other value
        // skips it.
        if ("0".equals(callGuideFlag)) {
            this.requestWelcomeInfo();
        }
    }

    private void showAdvertiseDialog(Advertisement advertisement) {
        // The dialog is only created and queued here. popupQueue decides when it appears, and the
        // dismiss callback runs SyncRefreshListener afterwards.
        this.advertiseDialog = new AdvertisementDialog(context, advertisement);
        popupQueue.addTask(new CouponPopDismissAction(this, this.advertiseDialog));
        advertiseDialog.setDismissCallback(new SyncRefreshListener(this));
    }

    private void requestStartAdvertise() {
        StartAdvertiseQueryOnPack onPack = new StartAdvertiseQueryOnPack("StartAdvertise");
        EncryptedStringRequest request = new EncryptedStringRequest(Request.Method.POST, onPack.getStartAdvertiseQueryUrl(),
                new StartAdvertiseResponseListener(this), new SilentErrorListener(this), null);
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the first onResume, and after onPause, visibility changes are ignored.
        if (!this.resumed) return;
        if (isVisibleToUser) {
            // Becoming visible runs pending popups, records the current tab name and starts the
            // page timer. Becoming hidden ends that timer under the tab name current at that
            // moment.
            this.popupQueue.schedule();
            AnalyticsTracker.trackHomePage(this.currentTabName());
            AnalyticsTracker.startHomePageTimer();
            if (PrefsCache.isMale()) {
                this.showPopupIfNeeded();
            }
        } else {
            AnalyticsTracker.endHomePageTimer(this.currentTabName());
        }
    }

    private void checkDailyPrompt() {
        // The month and day keys are prefixed with the member id, so each user on the device has
        // their own daily record.
        final String promptMonth = EncryptedPrefs.getString(userId + ConfigKeys.POPUP_MONTH_KEY);
        final String promptDay = EncryptedPrefs.getString(userId + ConfigKeys.POPUP_DAY_KEY);
        final String value = EncryptedPrefs.getString(ConfigKeys.POPUP_MEMBER_KEY);
        // A blank member value counts as a first open and requests free dial time at once.
        if (StringUtils.isBlank(value)) {
            ProvideCallManager.requestFreeDialTime(); // 每日首次打开
        } else { // 解析时间
            final Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so March is stored and compared as "2". The stored
            // strings must use the same form. Comparing both month and day means opening on the
            // same date a year later is also treated as already prompted.
            final String currentMonth = "" + calendar.get(Calendar.MONTH);
            final String currentDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
            if (!promptMonth.equals(currentMonth) || !promptDay.equals(currentDay)) {
                ProvideCallManager.requestFreeDialTime(); // 每日首次打开
            }
        }
    }

    /** ============================ 【广场配置信息】 ============================ */
    private void requestMainConfig() {
        HomePageMainConfigBrowseOnPack onPack = new HomePageMainConfigBrowseOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getHomePageMainConfigBrowseUrl(),
                new HomeMainConfigListener(this), new HomeMainConfigErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
        // The default configs and titles are filled at once, while the server request above
        // completes later through HomeMainConfigListener.
        this.initMainConfigs();
    }

    private void initMainConfigs() {
        // Only mainConfigs is cleared. tabTitles is only appended to, so each call adds four more
        // entries and raises getCount.
        mainConfigs.clear();
        MainConfigPack pack = new MainConfigPack();
        pack.setMainID("1");
        pack.setMoudleCode("1");
        pack.setMoudleName("推荐");
        pack.setMoudleType("1");
        pack.setJumpURL("");
        pack.setMoudleImage("");
        mainConfigs.add(pack);
        MainConfigPack pack1 = new MainConfigPack();
        pack1.setMainID("2");
        pack1.setMoudleCode("2");
        pack1.setMoudleName("快速匹配");
        pack1.setMoudleType("1");
        pack1.setJumpURL("");
        pack1.setMoudleImage("");
        mainConfigs.add(pack1);
        MainConfigPack pack2 = new MainConfigPack();
        pack2.setMainID("3");
        pack2.setMoudleCode("3");
        pack2.setMoudleName("活跃");
        pack2.setMoudleType("1");
        pack2.setJumpURL("");
        pack2.setMoudleImage("");
        mainConfigs.add(pack2);
        MainConfigPack pack3 = new MainConfigPack();
        pack3.setMainID("4");
        pack3.setMoudleCode("4");
        pack3.setMoudleName("城市");
        pack3.setMoudleType("1");
        pack3.setJumpURL("");
        pack3.setMoudleImage("");
        mainConfigs.add(pack3);
        /** 更新数据 */
        tabTitles.add("广场");
        tabTitles.add("快速匹配");
        tabTitles.add("活跃");
        tabTitles.add("北京");
    }

    /** ---------------------------------------------- 【获取表情列表】 --------------------------------------- */
    private void requestEmoticonCovers() {
        // 请求表情封面列表
        EmoticonCoverBrowseOnPack onPack = new EmoticonCoverBrowseOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getEmoticonCoverBrowseUrl(),
                new EmoticonCoverResponseListener(this), new SilentVolleyErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void requestEmoticonContents(String response) {
        // A blank response sends no requests. Otherwise one content request is sent per parsed
        // cover.
        if (StringUtils.isBlank(response)) return;
        EmoticonCoverBrowseToPack toPack = EmoticonCoverBrowseToPack.parse(response);
        for (int i = 0; i < toPack.getEmoticonCovers().size(); i++) {
            String emoticonName = toPack.getEmoticonCovers().get(i).getEmoticonName();
            String emoticonId = toPack.getEmoticonCovers().get(i).getEmoticonID();
            EmoticonContentBrowseOnPack onPack = new EmoticonContentBrowseOnPack(emoticonId);
            DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getEmoticonContentBrowseUrl(),
                    new EmoticonResponseListener(this, emoticonName), new EmptyVolleyErrorListener(this));
            request.setBody(onPack.getXml());
            RequestManager.getInstance().addRequest(request);
        }
    }

    /** ---------------------------------------------- 【页面可见性】 ----------------------------------------- */
    public void onVisibilityChanged(boolean isVisibility) {
        // A false argument starts the page timer, rechecks coupons for male users, and runs
        // checkAdvertiseDisplay only when the advertisement mark is blank. A true argument ends
        // the timer.
        if (!isVisibility) {
            if (PrefsCache.isMale()) this.showPopupIfNeeded();
            /** 显示广告 */
            final String adValue = EncryptedPrefs.getString(ConfigKeys.ADVERTISEMENT_MARK_TIME);
            if (StringUtils.isBlank(adValue)) this.checkAdvertiseDisplay();
            AnalyticsTracker.trackHomePage(this.currentTabName());
            AnalyticsTracker.startHomePageTimer();
        } else {
            AnalyticsTracker.endHomePageTimer(this.currentTabName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Completes a welcome refresh that launchIntent deferred because the fragment was not
        // resumed.
        if (this.pendingNoticeRefresh) {
            this.requestWelcomeInfo();
        }
        // Restarts the timer here because setUserVisibleHint does nothing until resumed has just
        // been set.
        if (getUserVisibleHint()) {
            AnalyticsTracker.trackHomePage(this.currentTabName());
            AnalyticsTracker.startHomePageTimer();
        }
    }

    /** ---------------------------------------------- 【首页红包优惠券】 ---------------------------------------- */
    private void requestCouponPopup() {
        CouponPopQueryOnPack onPack = new CouponPopQueryOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getCouponPopQueryUrl(),
                new CouponPopQueryListener(this), new QuietErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /** ---------------------------------------------- 【生成优惠券】 ------------------------------------------- */
    final void requestGenerateCoupon(String couponId, String sex) {
        GenerateCouponOnPack onPack = new GenerateCouponOnPack(couponId, PrefsCache.getMemberId(), sex);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getGenerateCouponUrl(),
                new GenerateCouponListener(this), new NoOpErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void dispatchCouponRequest(GenerateCouponToPack toPack) {
        // From Marshmallow on, the camera runtime permission is requested first, and
        // CameraPermissionCallback decides how to go on. Below Marshmallow the call-record request
        // goes out at once.
        if (PermissionUtils.isOverMarshmallow())
            this.requestCameraPermission(toPack);
        else
            this.requestCallRecord(toPack);
    }

    private void requestCameraPermission(GenerateCouponToPack toPack) {
        rxPermissions.request(android.Manifest.permission.CAMERA).subscribe(new CameraPermissionCallback(this, toPack));
    }

    @SuppressLint("CheckResult")
    final void requestAudioPermission(GenerateCouponToPack toPack) {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new PermissionResultCallback(this, toPack));
    }

    final void requestCallRecord(GenerateCouponToPack toPack) {
        // 发送 BeMemberID，MemberID
        OfferCallVerify request = new OfferCallVerify(userId, toPack.getBeMemberID(),
                "PV", "0", "0", "0", "Coupon");
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST,
                request.buildRequestUrl(), new CouponResponseListener(this, toPack),
                new HttpTimeoutErrorListener(this), null);
        stringRequest.setBody(request.buildXml());
        // Tagged with this fragment, so onDestroy's cancelRequests(this) drops it if the call
        // check is still pending.
        RequestManager.getInstance().addRequestWithTag(stringRequest, this);
    }

    final void launchVideoCall(GenerateCouponToPack toPack, String callType) {
        ProvideCallInfo callInfo = new ProvideCallInfo(userId,
                toPack.getBeMemberID(), toPack.getBeNickname(), toPack.getIconImage2()); // 信息实体
        // callType "NIM" opens the offer dialer with the call info only. Any other value opens the
        // coupon dialer and passes the coupon's unid.
        if ("NIM".equals(callType)) {
            NimOfferVideoDialerActivity.launchActivity(context, callInfo); // 网易云视频
        } else {
            NimVideoDialerActivity.startDialerWithCoupon(context, callInfo, "我的卡券", toPack.getUnid());
        }
    }

    /** ---------------------------------------------- 【标签栏切换】 ---------------------------------------- */
    @Override
    public void onPause() {
        super.onPause();
        // Clearing resumed here makes setUserVisibleHint ignore visibility changes until the next
        // onResume.
        this.resumed = false;
        if (getUserVisibleHint()) {
            AnalyticsTracker.endHomePageTimer(this.currentTabName());
        }
    }

    final String currentTabName() {
        // Position 3 and position 2 each get their own label. Every other value, including 0 and
        // 1, gets the default label.
        return (currentTab == 3) ? "同城" : (currentTab == 2) ? "活跃" : "推荐";
    }

    /**
     * Maps pager positions to advert codes: 0 gives 1 (recommend), 2 gives 3 (popular) and 3 gives
     * 2 (free). Position 1 queues nothing.
     */
    final void setCurrentTab(int tab) {
        this.currentTab = tab;
        switch (tab) {
            case TAB_FIRST:
                this.showPopupAdvertise(1);
                break;
            case TAB_SECOND:
                break;
            case TAB_THIRD:
                this.showPopupAdvertise(3);
                break;
            case TAB_FOURTH:
                this.showPopupAdvertise(2);
                break;
        }
    }

    /** ---------------------------------------------- 【同城Tab】 ----------------------------------------- */
    final void showListDialog() {
        List<ItemGroup> provinces = RegionUtils.provinces;
        // Does nothing until RegionUtils.provinces has entries. The dialog is built once and
        // reused, but its listener is set again and its data reset to the first province and city
        // each time.
        if (null == provinces || 0 == provinces.size()) return;
        if (null == listDialog) listDialog = new ProvinceCityBottomDialog(context);
        listDialog.setOnSelectListener(new RegionSelectListener(this));
        listDialog.setData(provinces, 0, 0).show();
    }

    /** ---------------------------------------------- 【FragmentAdapter】 --------------------------------- */
    class ProvideFragmentAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public ProvideFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Four once initMainConfigs has run, which also bounds the positions getItem is asked
            // for.
            return tabTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position. Each
            // branch returns the field instance and creates it only if still null.
            if (0 == position) {
                if (null == firstFragment) {
                    firstFragment = InviteRewardFragment.newInstance(1);
                }
                return firstFragment;
            } else if (1 == position) {
                if (PrefsCache.isFemale()) { // 女神身份
                    if (null == acquireFragment) {
                        acquireFragment = AcquireFragment.newInstance();
                    }
                    return acquireFragment;
                } else {
                    if (null == consumeFragment) {
                        consumeFragment = ConsumeFragment.newInstance();
                    }
                    return consumeFragment;
                }
            } else if (2 == position) {
                if (null == secondFragment) {
                    secondFragment = RocketFragment.newInstance(3);
                }
                return secondFragment;
            } else if (3 == position) {
                if (null == thirdFragment) {
                    thirdFragment = ProvideTypeFragment.newInstance(2);
                }
                return thirdFragment;
            }
            // Returned for any position above 3.
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }
    }

    final void applyTabParams(ExtrasHolder extrasHolder) {
        // The extras are merged into the tab's map, so filters build up across calls and a
        // repeated key takes the newer value. For example, {age} followed by {city} leaves both in
        // firstTabParams. Position 1 is ignored.
        if (null == extrasHolder) return;
        final Map<String, String> extras = extrasHolder.getExtras();
        if (currentTab == TAB_FIRST) { // 自定义推荐
            firstTabParams.putAll(extras);
            firstFragment.applyFilters(firstTabParams);
        } else if (currentTab == TAB_FOURTH) { // 城市
            thirdTabParams.putAll(extras);
            thirdFragment.applyFilters(thirdTabParams);
        } else if (currentTab == TAB_THIRD) { // 活跃
            secondTabParams.putAll(extras);
            // The active tab receives the extras from this call directly rather than the
            // accumulated secondTabParams.
            secondFragment.applyFilters(extras);
        }
    }

    /** ---------------------------------------------- 【弹层广告】 ------------------------------- */
    private void requestPopupAdvertises() {
        // Four independent requests that may complete in any order. Each type string matches one
        // branch of saveAdvertise.
        this.requestHallPopupAdvertise("RecommendPopupAdvertise");
        this.requestHallPopupAdvertise("PopularPopupAdvertise");
        this.requestHallPopupAdvertise("RookiePopupAdvertise");
        this.requestHallPopupAdvertise("FreePopupAdvertise");
    }

    /**
     * Codes 1 to 4 select the recommend, free, popular and rookie adverts. A missing or
     * unavailable advert queues nothing.
     */
    public void showPopupAdvertise(int tab) {
        Advertisement advertisement = null;
        switch (tab) {
            case 1: advertisement = this.recommendAdvert; break;
            case 2: advertisement = this.freeAdvert; break;
            case 3: advertisement = this.popularAdvert; break;
            case 4: advertisement = this.rookieAdvert; break;
        }
        if (null == advertisement
                || !advertisement.isAvailable()) {
            return;
        }
        // Each call replaces popupDialog, so dismissDialogs can only reach the most recently
        // created popup.
        popupDialog = new ProvideAdDialog(context, advertisement);
        popupQueue.addTask(new ExtraDialogTask(this, popupDialog));
    }

    /** ---------------------------------------------- 【刷新数据】 ------------------------------------------ */
    public synchronized void refreshCurrentTab() {
        // Scrolls the active page's list to the top. Position 1 has no branch and is left
        // unchanged.
        if (currentTab == TAB_FIRST) { // 自定义推荐
            firstFragment.scrollToTop();
        } else if (currentTab == TAB_FOURTH) { // 自定义同城
            thirdFragment.scrollToTop();
        } else if (currentTab == TAB_THIRD) { // 活跃
            secondFragment.scrollToTop();
        }
    }

    /** ---------------------------------------------- 【首页推广信获取】 ------------------------------------------- */
    private void requestHallPopupAdvertise(String popupType) {
        HallPopupAdvertiseQueryOnPack onPack = new HallPopupAdvertiseQueryOnPack(popupType);
        // HallPopupAdvertiseCallback is given the response class, the request code and the popup
        // type, so the result can be tied to this type.
        Request<?> request = new HallPopupAdvertiseRequester().buildRequest(onPack,
                new HallPopupAdvertiseCallback(this, HallPopupAdvertiseQueryToPack.class,
                        onPack.getRequestCode(), popupType));
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Stores the advert in the field for its type. Unknown types are not stored, and null is
     * stored as given.
     */
    final void saveAdvertise(String type, Advertisement advertisement) {
        if ("RecommendPopupAdvertise".equals(type)) {
            this.recommendAdvert = advertisement;
        } else if ("PopularPopupAdvertise".equals(type)) {
            this.popularAdvert = advertisement;
        } else if ("RookiePopupAdvertise".equals(type)) {
            this.rookieAdvert = advertisement;
        } else if ("FreePopupAdvertise".equals(type)) {
            this.freeAdvert = advertisement;
        }
        // Re-running setCurrentTab queues the newly arrived advert only when it belongs to the tab
        // already showing.
        if (("RecommendPopupAdvertise".equals(type) && currentTab == TAB_FIRST)
                || ("PopularPopupAdvertise".equals(type) && currentTab == TAB_THIRD)
                || ("FreePopupAdvertise".equals(type) && currentTab == TAB_FOURTH)) {
            this.setCurrentTab(this.currentTab);
        }
    }

    private void dismissDialogs() {
        // Each dialog is dismissed and its field nulled. showListDialog will then build a fresh
        // list dialog if it is called again.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (null != listDialog) {
            listDialog.dismiss();
            listDialog = null;
        }
        if (null != popupDialog) {
            popupDialog.dismiss();
            popupDialog = null;
        }
    }

    /** ---------------------------------------------- 【检测更新】 ----------------------------------------- */
    private void requestUpdateVerify() {
        UpdateVerifyOnPack onPack = new UpdateVerifyOnPack();
        // Uses the non-forcing update check. It is tagged with this fragment, so onDestroy cancels
        // it if still pending.
        Request<?> request = new UpdateVerifyRequests().requestNonForceVerify(onPack,
                new UpdateVerifyCallback(this, UpdateVerifyToPack.class, onPack.getRequestCode()));
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /** ---------------------------------------------- 【通知消息】 ----------------------------------------- */
    public void requestWelcomeInfo() {
        // Whitelisted users return before pendingNoticeRefresh is cleared, so the flag stays set
        // and onResume keeps calling back here.
        if (PrefsCache.isInWhiteList()) return;
        this.pendingNoticeRefresh = false;
        SubjectContentBrowseRequest subjectContentBrowseRequest = new SubjectContentBrowseRequest(PrefsCache.getMemberId());
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                subjectContentBrowseRequest.createRequestUrl(), new SubjectListResponseListener(this),
                new AbstractFragmentErrorListener(this), null);
        request.setBody(subjectContentBrowseRequest.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /** ---------------------------------------------- 【免费时长】 ----------------------------------------- */
    private void requestPrivilegeInfo() {
        final String memberId = PrefsCache.getMemberId();
        DistributeFreeTime freeTime = new DistributeFreeTime(memberId);
        // The error listener is null, so a failed request produces no callback on this fragment.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, freeTime.getUrl(),
                new SubmitResponseListener(this, memberId), null, null);
        request.setBody(freeTime.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    private void checkAdvertiseDisplay() {
        final String value = EncryptedPrefs.getString(ConfigKeys.ADVERTISEMENT_MARK_TIME);
        // The mark is read as "memberId-millis": the part before the first hyphen is the owner and
        // the part after it is the timestamp. A different owner, a timestamp that is not positive,
        // or no mark at all each lead to requestPrivilegeInfo.
        if (StringUtils.isNotEmpty(value)) {
            final String currentUserId = value.split("-")[0];
            final long adDate = NumberUtils.toLong(value.split("-")[1]);
            final String memberId = PrefsCache.getMemberId();
            if (currentUserId == null || !currentUserId.equals(memberId)) {
                requestPrivilegeInfo();
                return;
            }
            if (adDate > 0) {
                final Calendar adCalendar = Calendar.getInstance();
                adCalendar.setTimeInMillis(adDate);
                // The mark's day is moved forward by one day. Calendar.getInstance is lenient, so
                // 31 January becomes 1 February. If today equals that next day, privileges are
                // requested. Otherwise, for example on the mark's own day or two days later, the
                // greeting request runs instead.
                int adDateValue = adCalendar.get(Calendar.DAY_OF_MONTH) + 1;
                adCalendar.set(Calendar.DAY_OF_MONTH, adDateValue);
                Calendar currentCalendar = Calendar.getInstance();
                currentCalendar.setTimeInMillis(System.currentTimeMillis());
                if (currentCalendar.get(Calendar.YEAR) == adCalendar.get(Calendar.YEAR) &&
                        currentCalendar.get(Calendar.MONTH) == adCalendar.get(Calendar.MONTH) &&
                        currentCalendar.get(Calendar.DAY_OF_MONTH) == adCalendar.get(Calendar.DAY_OF_MONTH)) {
                    requestPrivilegeInfo();
                } else {
                    requestSayHelloGoddess();
                }
            } else {
                this.requestPrivilegeInfo();
            }
        } else {
            this.requestPrivilegeInfo();
        }
    }

    private void showPopupIfNeeded() {
        // Whitelisted users never get the coupon popup. Unlike checkDailyPrompt, the month and day
        // keys here are not prefixed with the member id, while the presence value is stored under
        // the member id itself.
        if (PrefsCache.isInWhiteList()) return;
        final String popupMonth = EncryptedPrefs.getString(ConfigKeys.COUPONS_CHECK_MONTH);
        final String popupDay = EncryptedPrefs.getString(ConfigKeys.COUPONS_CHECK_DAY);
        final String value = EncryptedPrefs.getString(PrefsCache.getMemberId());
        if (StringUtils.isBlank(value)) {
            this.requestCouponPopup(); // 每日首次打开
        } else { // 解析时间
            final Calendar calendar = Calendar.getInstance();
            final String currentMonth = "" + calendar.get(Calendar.MONTH);
            final String currentDay = "" + calendar.get(Calendar.DAY_OF_MONTH);
            // For example, with "2" and "14" stored, opening on 14 March gives MONTH 2 and day 14,
            // so nothing is requested. On 15 March the coupon popup query is sent.
            if (!popupMonth.equals(currentMonth) || !popupDay.equals(currentDay)) {
                this.requestCouponPopup(); // 每日首次打开
            }
        }
    }

    /** ---------------------------------------------- 【回调数据处理】 ------------------------------------------- */
    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        final String action = intent.getAction();
        // Only a notice whose picker equals the current member id counts, and only the first one.
        // notice.picker must not be null, because equals is called on it.
        if (BroadcastActions.NOTICE.equals(action)) {
            Notice notice = intent.getParcelableExtra("ExtraNotice");
            if (null != notice) {
                final String fromUserId = notice.picker;
                if (fromUserId.equals(PrefsCache.getMemberId()) && !noticeHandled) {
                    // When not resumed, the refresh is deferred to onResume through
                    // pendingNoticeRefresh.
                    if (isResumed()) {
                        this.requestWelcomeInfo();
                    } else {
                        pendingNoticeRefresh = true;
                    }
                    noticeHandled =true;
                }
            }
        } else if (BroadcastActions.REFRESH.equals(action)) {
            // The popup queue runs only while this page is the visible one.
            if (getUserVisibleHint()) {
                this.popupQueue.schedule();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EnabledState enabledState) {
        boolean enabled = enabledState.isEnabled();
        // The running state is always reset, so the queue can start again. It is rescheduled only
        // when the event reports enabled.
        this.popupQueue.resetRunning();
        if (enabled) {
            this.popupQueue.schedule();
        }
    }

    /** ---------------------------------------------- 【销毁】 ----------------------------------------- */
    @Override
    public void onDestroy() {
        // Unregistering and cancelling the tagged requests happen before super.onDestroy, so no
        // EventBus event or tagged response can reach this fragment during or after teardown.
        EventBus.getDefault().unregister(this); // 取消注册 EventBus
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
        this.dismissDialogs();
        if (null != popupQueue) {
            popupQueue.clearTasks();
        }
        // advertiseDialog is dismissed here on its own because dismissDialogs does not cover it.
        // Its field is not cleared.
        if (null != this.advertiseDialog) {
            this.advertiseDialog.dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mainframe_provide_fragment;
    }
}
