/*
 * Shows one tab of a two-column member album grid, with the tab chosen by provideType from the
 * arguments. Tab 1 loads a free chat recommendation feed; every other value sends an album browse
 * request built from the stored gender, the stored city and the accumulated filters. Requests go
 * through RequestManager with listener objects that hold this fragment, and those listeners call
 * back into methods such as showBanner, loadNextPage and launchDialer. Paging is driven by the
 * loadType and freeChatLoadType strings: "initData" resets the start index to "0". A call starts
 * with startVideoCall, which checks permissions, then goes to startOrderCall and later to
 * launchDialer.
 */
package com.ixdarix.knowchat.activity.provide;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.Advertisement;
import com.ixdarix.knowchat.entity.HallAdvertise;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network.newpack.onpack.MemberFreeChatRecommendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAlbumBrowseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.animation2.PulseAlphaAnimation;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.convenientbanner.ConvenientBanner;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseProvideFragment extends BaseFragment {

    /**
     * Bundle key for the tab type; newInstance writes it and onCreate reads it.
     */
    public static final String PROVIDE_TYPE_KEY = "ProvideType";
    /**
     * 刷新布局
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * 相册列表
     */
    protected RecyclerView recyclerView;
    /**
     * 相册列表适配器
     */
    protected ProvideListAdapter adapter;
    /**
     * 空布局
     */
    private TextView emptyView;

    /**
     * 显示进度条
     */
    protected FrameLayout progressRing;

    public ImageView inviteRewardView;
    public ImageView toTopView;
    /**
     * 上下文对象
     */
    Context context;

    /**
     * Tab类型
     */
    public int provideType;

    /**
     * 标记加载类型
     */
    public String loadType = "initData";
    /**
     * Paging mode for the free chat feed, kept apart from loadType; "initData" makes
     * loadFreeChatRecommend restart at index "0".
     */
    public String freeChatLoadType = "initData";
    /**
     * 筛选条件
     */
    private Map<String, String> filters = new HashMap<>();
    /**
     * 相册浏览信息
     */
    MemberAlbumBrowseOnPack browsePack = null;
    /**
     * Created in onViewCreated, so the permission methods below must not run before the view
     * exists.
     */
    private RxPermissions permissions;
    //会员ID
    protected String memberId = "";
    /**
     * 相册列表
     */
    protected List<MemberAlbum> albums = new ArrayList<>();
    /**
     * Handler() binds to the looper of the thread that builds the fragment; it delays refresh
     * starts by 100 ms after a scroll to the top.
     */
    private Handler handler = new Handler();
    //广告
    private FrameLayout bannerContainer;
    /**
     * Null until initBanner runs in onViewCreated, which is why setUserVisibleHint checks it
     * before starting or stopping the turning.
     */
    private ConvenientBanner<Advertisement> banner;
    /**
     * Dismissed and cleared in onDestroy if it is set.
     */
    private Dialog dialog;
    /**
     * While true on tab 1, each loadAlbums call starts the provide request timer.
     */
    boolean firstLoad = true;
    String sessionId = "";
    String callKind = "";
    String tabName = "推荐";
    /**
     * Page start sent by loadAlbums; it is set back to "0" whenever a load runs in "initData"
     * mode.
     */
    String startIndex = "0";
    /**
     * Set back to "No" by refreshData together with refreshFlag.
     */
    String loadMoreFlag = "No";
    /**
     * Cleared together with startIndex on initial album loads and sent in every album request.
     */
    String dialerType = "";
    String freeChatStartIndex = "0";
    String refreshFlag = "No";



    /**
     * Stores the tab type in the arguments so that it survives fragment recreation; the switch
     * comments below mark 1 as recommend, 2 as same city, 3 as active and 4 as newcomer.
     */
    public static BaseProvideFragment newInstance(int provideType) {
        BaseProvideFragment fragment = new BaseProvideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(PROVIDE_TYPE_KEY, provideType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        // Read once here; loadFreeChatRecommend reads PrefsCache again rather than using this
        // field.
        memberId = PrefsCache.getMemberId();
        Bundle bundle = getArguments();
        // Without arguments provideType stays 0. That takes the album path, sets no browse type,
        // uses an empty advertise tab type and gives the tab the 同城 label.
        if (null != bundle) {
            provideType = bundle.getInt(PROVIDE_TYPE_KEY);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // This can be called before the view exists, when the banner is not yet built, so nothing
        // is done then.
        if (getView() == null) {
            return;
        }

        if (isVisibleToUser) {
            if (banner != null && !banner.isTurning()) {
                // The banner restarts at a 4000 ms interval only when it is not already turning,
                // so a repeated visible hint does not reset it.
                banner.startTurning(4000L);
            }
        } else {
            if (banner != null) {
                banner.stopTurning();
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the XML root's layout params are not resolved against a
        // parent.
        return inflater.inflate(R.layout.provide_base_fragment, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here rather than in field setup because provideType is only known after onCreate.
        updateTabName();
        permissions = new RxPermissions(this);

        emptyView = findView(view, R.id.tvEmptyView);
        progressRing = findView(view, R.id.flProgressRing);


        inviteRewardView = view.findViewById(R.id.ivProvideInviteReward);
        toTopView = view.findViewById(R.id.ivProvideToTop);


        refreshLayout = findView(view, R.id.srlProvide);
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#F0F0F0"));
        refreshLayout.setColorSchemeColors(Color.parseColor("#424242"));
        // A pull of 400 px is needed before a refresh fires.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        recyclerView = findView(view, R.id.rvProvide);
        //绑定适配器
        adapter = new ProvideListAdapter(getContext(), mGlideManager, albums);
        //相册列表界面的布局管理
        recyclerView.setLayoutManager(new MyGridLayoutManager(getContext(), 2, RecyclerView.VERTICAL, false));
        // Image loads are paused while the grid moves and resumed once it is idle.
        recyclerView.addOnScrollListener(new ProvideScrollListener());
        //点击事件监听
        adapter.setOnItemClickListener(new MemberAlbumItemClickListener(this));
        recyclerView.addOnItemTouchListener(new ChildClickListener(this));
        // Load animation plays every time an item appears, not only the first time.
        adapter.isFirstOnly(false);
        adapter.openLoadAnimation(new PulseAlphaAnimation());

        try {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            // The empty view was detached from its layout parent above, because a view can have
            // only one parent. Any exception is printed, and the grid then works without an empty
            // view.
            adapter.setEmptyView(emptyView);
            // Keeps the empty view from showing for now.
            adapter.isUseEmpty(false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        recyclerView.setAdapter(adapter);
        // Spacing of 1 dp, converted to px for this screen.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(DisplayUtil.dipToPx(context, 1.0F), adapter));

        // Builds the banner container before the first load so that showBanner has a header to
        // add.
        initBanner();

        // Progress ring shows during the first load.
        progressRing.setVisibility(View.VISIBLE);
        loadType = "initData";
        freeChatLoadType = "initData";


        recyclerView.setOnTouchListener(new OwnerTouchListener(this));

        // Tab 1 uses the free chat feed; any other type uses the album browse request.
        if (provideType == 1) {
            loadFreeChatRecommend();
        } else {
            loadAlbums();
        }

    }

    private class ProvideScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mGlideManager.resumeRequests();
            } else {
                mGlideManager.pauseRequests();
            }
        }
    }
	/*
	* 刷新界面
	*/
    final void refreshData() {
        // Resets both paging modes so that whichever loader runs starts again at index "0".
        freeChatLoadType = "initData";
        refreshFlag = "No";
        loadType = "initData";
        loadMoreFlag = "No";
        if (provideType == 1) {
            loadFreeChatRecommend();
        } else {
            loadAlbums();
        }
    }


    /**
     * Maps provideType to the tab label; any value other than 1, 3 or 4 gets 同城, including 2 and
     * 0.
     */
    private void updateTabName() {
        if (1 == provideType) {
            tabName = "推荐";
        } else if (3 == provideType) {
            tabName = "活跃";
        } else if (4 == provideType) {
            tabName = "新人";
        } else {
            tabName = "同城";
        }
    }

    /**
     * 初始化广告位
     */
    private void initBanner() {
        // Inflated without a parent, and only the container is kept. It is sized full width by 88
        // dp and is later added as an adapter header by showBanner.
        View headerView = LayoutInflater.from(context).inflate(R.layout.provide_advertisement_layout, null, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                DisplayUtil.dipToPx(context, 88.0F));

        bannerContainer = headerView.findViewById(R.id.flProvideBanner);
        banner = headerView.findViewById(R.id.vpProvideBanner);

        bannerContainer.setLayoutParams(params);
    }

    /**
     * 刷新界面
     *
     * @param map 筛选条件
     */
    public void applyFilters(Map<String, String> map) {
        // Existing keys are overwritten and keys missing from the map are kept, so filters build
        // up across calls.
        for (String s : map.keySet()) {
            filters.put(s, map.get(s));
        }
        recyclerView.scrollToPosition(0);

        // The refresh starts 100 ms after the scroll is requested.
        handler.postDelayed(new StartRefreshRunnable(this), 100);
    }

    /**
     * 滑动到顶部并刷新
     */
    public void scrollToTop() {
        if (null != recyclerView && null != refreshLayout) {
            recyclerView.scrollToPosition(0);

            // Runs only when both views exist, with the same 100 ms delay as applyFilters.
            handler.postDelayed(new RestartRefreshRunnable(this), 100);
        }
    }

    /**
     * 向服务器获取相册列表。
     */
    final void loadAlbums() {
        // A new pack is built on each call; sendRequest reads this field, so it must be set first.
        browsePack = new MemberAlbumBrowseOnPack();
        browsePack.setMemberID(memberId);
        String gender = "All";
        String regionType = "All";
        String regionCode = "All";
        String callType = "All";
        String price = "0";

        String gd = EncryptedPrefs.getString(ConfigKeys.GENDER);
        // Gender defaults to "All"; a stored gender of "Male" switches it to "Female", and a
        // GENDER filter can override either.
        if ("Male".equals(gd)) {
            gender = "Female";
        }

        // On the same-city tab, the region comes from the stored city, falling back to a fixed
        // code when blank, and the region level is derived from that code.
        if (2 == provideType) {
            String area = EncryptedPrefs.getString(ConfigKeys.CITY);
            if (StringUtils.isBlank(area)) {
                area = "01011101";
            }
            regionType = RegionUtils.getAreaLevel(area);
            regionCode = area;
        }

        //更新筛选条件。
        if (filters != null && filters.size() > 0) {
            // Each filter applies only when it is non-empty; REGION_CODE overrides even the
            // same-city region and re-derives its level.
            if (StringUtils.isNotEmpty(filters.get("GENDER"))) {
                gender = filters.get("GENDER");
            }
            if (StringUtils.isNotEmpty(filters.get("CALLTYPE"))) {
                callType = filters.get("CALLTYPE");
            }
            if (StringUtils.isNotEmpty(filters.get("PRICE_RANGE"))) {
                price = filters.get("PRICE_RANGE");
            }

            if (StringUtils.isNotEmpty(filters.get("REGION_CODE"))) {
                regionCode = filters.get("REGION_CODE");
                regionType = RegionUtils.getAreaLevel(regionCode);
            }

        }

        browsePack.setGender(gender);
        browsePack.setRegionType(regionType);
        browsePack.setRegionName(regionCode);
        browsePack.setCallType(callType);
        browsePack.setPriceRange(price);

        //查询的起始页号
        if ("initData".equals(loadType)) {//若为初次加载，则起始页为0
            // An initial load restarts paging and clears the dialer type; a "nextPage" load keeps
            // both values.
            startIndex = "0";
            dialerType = "";
        }
        browsePack.setStartIndex(startIndex);

        browsePack.setDialerType(dialerType);

        // Browse type codes per tab; an unknown provideType leaves it unset.
        switch (provideType) {
            case 1://推荐
                browsePack.setBrowseType("0");
                break;
            case 2://同城
                browsePack.setBrowseType("4");
                break;
            case 3://活跃
                browsePack.setBrowseType("2");
                break;
            case 4://新人
                browsePack.setBrowseType("1");
                break;
            default:
                break;
        }

        // firstLoad is not cleared here, so the timer starts on every tab 1 album load while it
        // stays true.
        if (firstLoad && provideType == 1) {
            AnalyticsTracker.startProvideReqTimer();
        }

        sendRequest();
    }

    /**
     * 发送请求
     */
    private void sendRequest() {
        // Uses the pack built by the latest loadAlbums call; the response and error listeners
        // receive this fragment.
        DynamicKeyDataTypeRequest keyRequest = new DynamicKeyDataTypeRequest(
                1,
                browsePack.getMemberAlbumBrowseUrl(),
                new MemberAlbumBrowseListener(this),
                new HideProgressErrorListener(this));
        keyRequest.setBody(browsePack.getXml());
        RequestManager.getInstance().addRequest(keyRequest);
    }

    /**
     * 加载推荐页 free chat recommend
     */
    final void loadFreeChatRecommend() {
        // Both indices are reset, so the album paging also restarts after an initial feed load.
        if ("initData".equals(freeChatLoadType)) {
            freeChatStartIndex = "0";
            startIndex = "0";
        }
        MemberFreeChatRecommendBrowseOnPack freeChatBrowsePack = new MemberFreeChatRecommendBrowseOnPack(PrefsCache.getMemberId(), freeChatStartIndex);
        DynamicKeyDataTypeRequest freeChatRequest = new DynamicKeyDataTypeRequest(1
                , freeChatBrowsePack.getMemberFreeChatRecommendBrowseUrl()
                , new ProvideBrowseResponseListener(this)
                , new LoadErrorListener(this));
        freeChatRequest.setBody(freeChatBrowsePack.getXml());
        RequestManager.getInstance().addRequest(freeChatRequest);
    }

    /**
     * 加载下一页
     */
    final void loadNextPage() {
        // loadType becomes "nextPage" when albums is non-empty, and "initData" when it is empty,
        // so the first page is fetched. Nothing loads if albums is null.
        if (albums != null) {
            if (albums.size() > 0) {
                loadType = "nextPage";
            } else {
                loadType = "initData";
            }
            loadAlbums();
        }
    }


    /**
     * 加载广告横幅
     */
    final void loadAdvertisements() {
        // Advertise type per tab; any other provideType sends an empty tab type.
        String tabType = "";
        switch (provideType) {
            case 1:
                tabType = "RecommendAdvertise";
                break;
            case 2:
                tabType = "FreeAdvertise";
                break;
            case 3:
                tabType = "PopularAdvertise";
                break;
            case 4:
                tabType = "RookieAdvertise";
                break;
            default:
                break;
        }
        HallAdvertise advertise = new HallAdvertise(memberId, tabType);
        // The response listener receives the advertise entity along with this fragment.
        SignedStringRequest lockRequest = new SignedStringRequest(1, advertise.getUrl(),
                new AnswerListResponseListener(this, advertise), new ResetErrorListener(this), null);
        lockRequest.setBody(advertise.buildXml());
        RequestManager.getInstance().addRequest(lockRequest);
    }


    /**
     * 处理广告数据
     *
     * @param advertisementList 广告数据
     */
    final void showBanner(List<Advertisement> advertisementList) {

        if (advertisementList != null && advertisementList.size() > 0) {
            banner.stopTurning();
            banner.setPages(new BannerHolderFactory(this), advertisementList);

            // With more than one ad, the banner shows indicators, loops and turns every 4000 ms; a
            // single ad stays still with no indicator.
            if (advertisementList.size() > 1) { // indicator needed
                banner.setPageIndicator(
                        new int[]{R.drawable.kc_vp_indicator, R.drawable.kc_vp_indicator_focused});
                banner.setPointViewVisible(true);
                banner.setCanLoop(true);
                banner.startTurning(4000L);
            } else {
                banner.setPointViewVisible(false);
                banner.setCanLoop(false);
                banner.stopTurning();
            }
            // Detaches the container from any earlier parent before it is added as a header, so a
            // repeated showBanner call does not give it two parents.
            ViewGroup container = (ViewGroup) (bannerContainer.getParent());
            if (null != container) {
                container.removeAllViews();
            }
			//白名单状态下影藏广告
            if (!PrefsCache.isInWhiteList()) {
                adapter.addHeaderView(bannerContainer);
            }
        } else {
            //无广告去除BANNER
            hideBanner();
        }
        // Runs whether or not ads came back: the adapter is reset to albums, scrolled to the top
        // and given a new load-more listener.
        adapter.setNewData(albums);
        recyclerView.scrollToPosition(0);
        adapter.setOnLoadMoreListener(new ProvideLoadMoreListener(this), recyclerView);
    }

    /**
     * 隐藏广告
     */
    final void hideBanner() {
        // The header is removed only when both the adapter and the container exist.
        if (adapter != null && bannerContainer != null) {
            adapter.removeHeaderView(bannerContainer);
        }
        banner.stopTurning();
    }


    /**
     * 权限相机权限判断
     *
     * @param obj 相册列表的其中一张相片
     */
    final void startVideoCall(MemberAlbum obj) {
        // When isOverMarshmallow returns false, the order is placed directly with no permission
        // step.
        if (PermissionUtils.isOverMarshmallow()) {

            // With both permissions granted, the request chain still runs; otherwise a dialog is
            // shown whose open button hands the album to AlbumClickListener.
            if (permissions.isGranted(Manifest.permission.CAMERA) && permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestCameraPermission(obj);
            } else {
                showPermissionDialog(obj);
            }
        } else {
            startOrderCall(obj);
        }
    }

    /**
     * 显示权限弹窗
     *
     * @param obj 相册列表的其中一张相片
     */
    private void showPermissionDialog(MemberAlbum obj) {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new AlbumClickListener(this, obj));

        if (null != permissionDialog) {
            permissionDialog.show();
        }
    }

    final void requestCameraPermission(MemberAlbum obj) {
        // The result goes to CameraPermissionCallback together with the album.
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this, obj));
    }

    /**
     * The returned Disposable is dropped, hence the CheckResult suppression.
     */
    @SuppressLint("CheckResult")
    final void requestAudioPermission(MemberAlbum obj) {

        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new RecordPermissionResultHandler(this, obj));
    }

	/**
	 * 下单
	 *
	 * @param info 相册列表的其中一张相片
	 */
    final void startOrderCall(MemberAlbum info) {
        // The order uses the sessionId and callKind fields plus the album's video and audio
        // prices, with "0" and "Provide" fixed.
        OfferCallVerify offerCallVerify = new OfferCallVerify(memberId, sessionId, callKind,
                info.videoPrice, info.audioPrice, "0", "Provide");
        SignedStringRequest orderRequest = new SignedStringRequest(1, offerCallVerify.buildRequestUrl(),
                new FreeDialResponseListener(this), new QueryErrorListener(this), null);
        orderRequest.setBody(offerCallVerify.buildXml());
        // Tagged with this fragment so that RequestManager can group its requests by this owner.
        RequestManager.getInstance().addRequestWithTag(orderRequest, this);
    }

    /**
     * 拨号
     *
     * @param awardID  奖励Id
     * @param dialType 请求拨号的类型
     * @param obj      下单返回的信息
     */
    final void launchDialer(String awardID, String dialType, OfferCallVerify obj) {
        ProvideCallInfo entity = new ProvideCallInfo(memberId, awardID, obj.nickname, obj.iconImage);
        // Dial type "NIM" uses the offer dialers, audio when callKind is "PA" and video otherwise.
        // Other dial types use the provide dialers, where tab 1 video calls add the
        // "RecommendHall" source.
        if ("NIM".equals(dialType)) {

            if ("PA".equals(callKind)) {
                NimOfferAudioDialerActivity.launchActivity(context, entity);
            } else {
                NimOfferVideoDialerActivity.launchActivity(context, entity);
            }

        } else if ("PA".equals(callKind)) {
            NimAudioDialerActivity.startDialing(context, entity, "聊场卡片");
        } else {
            if (provideType == 1) {
                NimVideoDialerActivity.startDialerWithSource(context, "RecommendHall", entity, "聊场卡片");
            } else {
                NimVideoDialerActivity.startDialer(context, entity, "聊场卡片");
            }
        }
    }


    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the fragment.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }

        super.onDestroy();
    }
}
