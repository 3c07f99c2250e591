/*
 * Shows a scrollable list of dynamics of one type, fetched page by page from the server, and holds
 * back the "NearBy" type until location is available. onViewCreated wires the views and listeners,
 * then either checks location permission or loads the list at once. Location, refresh and
 * load-more callbacks then call loadDynamicList or requestDynamicList, whose listeners fill the
 * adapter. The viewReady flag, set in onViewCreated and cleared in onDestroy, guards the loading
 * and location entry points. The fragment also registers with DynamicChangeNotifier so changes
 * made elsewhere insert, remove or refresh rows, and it runs camera and audio permission requests
 * before a call on a dynamic.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicCallback;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.mine.setup.FeedbackActivity;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.activity.provide.MyLinearLayoutManager;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.request.MemberAttentionRequests;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicBrowseRequest;
import com.ixdarix.knowchat.entity.DynamicCommentIncreaseRequest;
import com.ixdarix.knowchat.entity.DynamicPraise;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnLocationErrorListener so the error layout's buttons route to onLocationError, and
 * DynamicCallback so DynamicChangeNotifier can push list changes into the adapter.
 */
public class NearbyDynamicFragment extends BaseFragment implements LocationErrorLayout.OnLocationErrorListener, DynamicCallback {
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    private FrameLayout emptyView;
    LocationErrorLayout locationErrorLayout;
    View errorView;
     LoadingFishFrameLayout loadingLayout;
     Context context;
    DynamicBaseAdapter adapter;
     MyLinearLayoutManager layoutManager;
    /**
     * rootHeight comes from the fragment arguments and selectedItemHeight is measured from the
     * tapped row; both feed computeRecyclerViewOffset.
     */
    private int rootHeight,  selectedItemHeight;
     /**
      * Adapter position of the selected row; updateSelectedItemHeight subtracts the first visible
      * position from it to find the on-screen child.
      */
     int anchorIndex;
    private DynamicCommentFragment commentDialog;
     CommonDialogBuilder tipDialog;
     /**
      * Reset to 0 by loadDynamicList and sent with every browse request.
      */
     int pageIndex;
     /**
      * Subtracted from rootHeight in computeRecyclerViewOffset.
      */
     int innerHeight;
     /**
      * Passed unchanged into DynamicBrowseRequest; nothing in this class assigns it, so it stays
      * null unless another class sets it.
      */
     String cursor;
    private boolean viewReady = false;

    String dynamicType = "";//动态类型
    String memberId = "";//用户ID
    String lastDynamicId = "";//最后一条动态ID
    String lastTimestamp = "";//最后一条动态的时间戳
     /**
      * When false, showErrorView returns without showing anything; onItemPraise clears it once a
      * dynamic has been inserted.
      */
     boolean errorVisible=true;
     boolean loadMoreEnabled=true;
     /**
      * Set to true just before the app settings are opened from the location error view.
      */
     public boolean dataChanged;
    CommonDialogBuilder toastDialog;
    /**
     * 权限管理
     */
    private RxPermissions rxPermissions;
    /**
     * 位置变化监听
     */
    private LocationManager.LocationCallback networkListener = new NearbyLocationListener(this);
   /**
    * Built by startDynamicCall from the dynamic that is about to be called, before any permission
    * request runs.
    */
   ProvideCallInfo pendingCallInfo = null;//视频倩影：待拨通对象
    private int pendingRequestCount;

    /**
     * onAttach reads "RH" and "DynamicType" back from these arguments, so the fragment must be
     * created here; otherwise getArguments() is null and onAttach throws.
     */
    public static NearbyDynamicFragment newInstance(int rootHeight ,String dynamicType) {
        NearbyDynamicFragment fragment = new NearbyDynamicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("RH", rootHeight);
        bundle.putString("DynamicType", dynamicType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // Kept until onDetach sets it to null; it is used for intents, toasts and the layout
        // manager.
        this.context = context;
        rootHeight = getArguments().getInt("RH");
        dynamicType = getArguments().getString("DynamicType");
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with removeListener in onDestroy; without that removal the notifier would keep
        // calling into a destroyed fragment.
        DynamicChangeNotifier.getInstance().addListener(this);//注册动态改变监听
        memberId = PrefsCache.getMemberId();
        // Built from the host activity, which is attached by the time onCreate runs.
        rxPermissions = new RxPermissions(getActivity());
    }
    public String getDynamicType() {
        return dynamicType;
    }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby_dynamic, container, false);
    }

    /**
     * 加载附近动态
     */
    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set first so the permission and loading calls at the end of this method get past their
        // viewReady guards.
        viewReady = true;//更改状态为可执行
        refreshLayout = view.findViewById(R.id.srlNearbyDynamic);
        recyclerView = view.findViewById(R.id.rvNearbyDynamic);
        ImageView release = view.findViewById(R.id.ivReleaseDynamic);
        emptyView = view.findViewById(R.id.flEmptyView);
        locationErrorLayout = view.findViewById(R.id.locationErrorLayout);
        errorView = view.findViewById(R.id.vLoadingError);
        loadingLayout = view.findViewById(R.id.flProgress);
        loadingLayout.setProgressStyle(3);

        release.setOnClickListener(new ImageClickListener(this,release));
        layoutManager = new MyLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter loads images through mGlideManager, which DynamicScrollListener pauses and
        // resumes.
        adapter = new DynamicBaseAdapter(mGlideManager); //recyclerView 绑定adapter
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DynamicScrollListener());
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // A view can have only one parent, so emptyView is detached from the inflated layout
        // before it is handed to the adapter; isUseEmpty(false) keeps it hidden for now.
        ViewGroup parent = (ViewGroup) emptyView.getParent();
        parent.removeView(emptyView);
        adapter.setEmptyView(emptyView);
        adapter.isUseEmpty(false);

        bindListeners();//绑定事件

        // The "NearBy" type needs location before it loads; every other type loads at once with
        // empty anchors, which means the first page.
        if ("NearBy".equals(dynamicType)) {
            checkLocationPermission();
        } else {
            loadDynamicList("","");
        }
    }
    /**
     * 检查位置是否授予
     */
    @SuppressLint("CheckResult") public void checkLocationPermission() {
        if (!viewReady) return;
        //Permissions权限是否启用
        if (!rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationPermissionDialog();
        } else {
            startLocationUpdates();
        }
    }
    /**
     * 显示定位权限设置对话框
     */
    private void showLocationPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_location)
                .setContent(R.string.kc_permission_msg_location)
                .setCancelListener(new LocationPermissionCancelClickListener(this))
                .setOpenListener(new RefreshClickListener(this));
        if (null != dialog) dialog.show();
    }
    /**
     * 申请位置权限
     */
    @SuppressLint("CheckResult") public void requestLocationPermission() {
        // The returned subscription is not kept (hence the CheckResult suppression);
        // DynamicLocationPermissionCallback acts on the Boolean result.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new DynamicLocationPermissionCallback(this));
    }
    /**
     * 开启定位
     */
    public void startLocationUpdates() {
        if (!viewReady) return;
        // Adds the NearbyLocationListener to the shared LocationManager; onDestroy removes it
        // again.
        LocationManager.getInstance().addCallback(networkListener);
    }
    /**
     * 点击定位异常页刷新处理
     */
    @Override public void onLocationError(int code) {
        // Code 0 comes from a denied permission, so it opens the app settings and flags
        // dataChanged; code 1 retries location updates; any other code does nothing.
        switch (code) {
            case 0:
                this.dataChanged = true;
                PermissionUtils.openAppSettings(context);
                break;
            case 1:
                startLocationUpdates();
                break;
        } 
    }
    /**
     * 显示定位错误提示及按钮处理
     */
    public void showLocationError(int errorCode, LocationErrorLayout.OnLocationErrorListener errorListener) {
        // Posting defers the change to the view's message queue, so it runs on the UI thread even
        // when the caller is a location or permission callback.
        locationErrorLayout.post(new ShowEmptyRunnable(this,errorCode));
        // A null listener leaves whatever listener was set before in place.
        if (null != errorListener) {
            locationErrorLayout.setOnLocationErrorListener(errorListener);
        }
    }
    /**
     * 加载动态列表
     * @param anchorDynamicId 最后一条动态ID
     * @param anchorTime 最后一条动态的时间戳
     */
    public void loadDynamicList(String anchorDynamicId, String anchorTime) {
        if (!viewReady) {
            return;
        }
        // The anchors are stored in fields because requestDynamicList reads them from there; empty
        // strings load from the top.
        lastDynamicId = anchorDynamicId;
        lastTimestamp = anchorTime;
        locationErrorLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Re-enabling load-more and resetting to page 0 makes this a fresh load, whereas calling
        // requestDynamicList alone continues with the current paging state.
        loadMoreEnabled = true;//启用加载
        pageIndex = 0;
        requestDynamicList();
    }
    /**
     * 显示错误页
     */
    void showErrorView() {
        if (!errorVisible) return;
        errorView.setVisibility(View.VISIBLE);
        // getView() is null once the view has been destroyed; the error view is then made visible
        // without a retry listener.
        if (getView() == null) return;
        View tryAgain = getView().findViewById(R.id.tvErrorTryAgain);
        tryAgain.setOnClickListener(new ReloadClickListener(this));
    }
    /**
     * 事件绑定点击
     */
    private void bindListeners() {
        refreshLayout.setOnRefreshListener(new DynamicRefreshListener(this));
        adapter.setOnLoadMoreListener(new DynamicLoadMoreListener(this), recyclerView);
        recyclerView.setOnTouchListener(new ListTouchListener(this));
        adapter.setOnItemClickListener(new DynamicItemClickListener(this));
        adapter.setOnItemChildClickListener(new DynamicChildClickListener(this));
        // LayoutHeightListener is told about every layout pass of the list.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutHeightListener(this));
    }

    /**
     * 按动态携带的跳转类型打开对应页面
     */
    final void handleDynamicAction(Dynamic dynamic) {
        // When ClickGuard.isSlowClick() reports true, the tap is ignored before anything opens.
        if(ClickGuard.isSlowClick())return;
        if (dynamic == null) return;
        // extraTag is parsed with NumberUtils.toInt; a value that matches no case below opens
        // nothing.
        int dynamicType = NumberUtils.toInt(dynamic.extraTag);
        Intent intent = new Intent();
        switch (dynamicType) {
            case 10001:
                intent.setClass(context, BaseBrowserH5Activity.class);
                intent.putExtra("webUrl", dynamic.extraNote);
                startActivity(intent);
                break;
            case 10002:
                MainFrameActivity.start(context, 4097,1);
                break;
            case 10003:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                startActivity(intent);
                break;
            case 10004:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                startActivity(intent);
                break;
            case 10005:
                // The TextHolder event is posted before MainFrameActivity.start, so subscribers
                // get it before the activity is launched; the next case repeats the same two
                // steps.
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097,1);
                break;
            case 10006:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097,1);
                break;
            case 10007:
                BaseBrowserH5Activity.startWithAccess(context, "邀请好友", ServerConfig.inviteFriendUrl, "banner");
                break;
            case 10008:
                DynamicReleaseActivity.launch(context);
                break;

            case 10009:
                intent.setClass(context, CharmListActivity.class);
                startActivity(intent);
                break;

            case 10010:
                MineVIPActivity.launch(this.context, 9);
                break;

            case 10011:
                MainFrameActivity.start(context, 4097, 4);
                break;
            case 10012:
                intent.setClass(context, RechargeActivity.class);
                startActivity(intent);
                break;
            case 10013:

                intent.setClass(context, FeedbackActivity.class);
                startActivity(intent);
                break;
            case 10014:
                intent.setClass(context, PhotoCertificationActivity.class);
                startActivity(intent);
                break;
            case 10015:
                BaseBrowserH5Activity.start(context, ServerConfig.webPageUrl);
                break;
            case 10016:

                intent.setClass(context, AccountBindActivity.class);
                startActivity(intent);
                break;
            case 10017:
                AppHelper.openAppMarket(context);
                break;
            case 10018:
                // Opens the current user's own home page, using the id from PrefsCache rather than
                // the dynamic's owner.
                PersonHomeActivity.start(context, PrefsCache.getMemberId());
                break;
            case 10019:

                WeiXinWithdrawActivity.start(context);
                break;
            case 10020:
                ShoppingAppOpener.openLink(context, dynamic.extraNote);

                break;
        }
    }
    /**
     * 关注用户
     * @param memberId 被关注用户ID
     */
    final void followMember(String memberId) {
        //关注接口
        MemberAttentionIncreaseOnPack memberAttentionIncreaseOnPack = new MemberAttentionIncreaseOnPack();
        // The follower is the logged-in member from PrefsCache and the followed member is the
        // argument.
        memberAttentionIncreaseOnPack.setMemberID(PrefsCache.getMemberId());
        memberAttentionIncreaseOnPack.setBeMemberID(memberId);

        Request followRequest = new MemberAttentionRequests()
                .requestAttentionIncrease(memberAttentionIncreaseOnPack, new MemberAttentionRequest(this, MemberAttentionIncreaseToPack.class, memberAttentionIncreaseOnPack.getRequestCode(), memberId));
        RequestManager.getInstance().addRequest(followRequest);

        // Tracked when the request is queued, whatever the server later replies.
        AnalyticsTracker.trackInterest("动态列表");

    }
    /**
     * 置动态为已读
     * @param dynamicKey 动态ID
     */
    final void markDynamicRead(String dynamicKey) {
        // The loop does not stop at a match, so every item whose dynamicId equals the key is given
        // media type "1", with a full adapter refresh for each match.
        for (Dynamic dynamicVal : adapter.getData()) {
            if (dynamicVal.dynamicId.equals(dynamicKey)) {
                dynamicVal.setMediaType("1");
                adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 显示评论Fragment
     * @param dynamic 评论对象
     */
    final void showCommentDialog(final Dynamic dynamic) {
        // The tapped row is measured before the dialog opens, so computeRecyclerViewOffset uses
        // its current height.
        updateSelectedItemHeight();
        // The dialog fragment is reused across taps, but its submit listener is replaced each time
        // so a comment goes to the latest dynamic.
        if (commentDialog == null) {
            commentDialog= DynamicCommentFragment.newInstance();
        }
        commentDialog.setOnCommentSubmitListener(new CommentActionCallback(this,dynamic));
        commentDialog.show(getChildFragmentManager(), "Comment");
    }
    /**
     * 获取RecyclerView滚动的偏移量，保证点击的CircleItem显示在键盘弹出框上边
     * @param height 键盘的高度
     */
     final int computeRecyclerViewOffset(int height) {
        Logger.info("getRecyclerViewOffset  height " + height + "  mRootHeight  " + rootHeight + "  innerHeight " + innerHeight + " selectCircleItemH  " + selectedItemHeight);
        // Example: height 700, rootHeight 1800, innerHeight 1500 and selectedItemHeight 200 give
        // 700 - 300 - 200 = 200.
        int offset = height - (rootHeight - innerHeight) - selectedItemHeight;
        Logger.info("recyclerViewOffset : " + offset);
        return offset;
    }
    /**
     * 获取选中的动态高度
     */
    private void updateSelectedItemHeight() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        // The child index is the adapter position minus the first visible position; for an
        // off-screen row getChildAt returns null and the previous height is kept.
        View selectView = layoutManager.getChildAt(anchorIndex - firstPosition);
        if (selectView != null) {
            selectedItemHeight = selectView.getHeight();
        }
    }
    /**
     * 动态点赞/取消点赞
     */
    final void submitDynamicLike(boolean isCheck, String beMemberId, String dynamicKey) {
        // A blank key or target member aborts silently, and no request is sent.
        if (StringUtils.isAnyBlank(dynamicKey,beMemberId)) return;
        RequestQueue requestQueue = RequestManager.getInstance().getRequestQueue();
        // The request goes straight to the shared queue; this fragment does not handle the reply.
        DynamicPraise.sendPraiseRequest(isCheck, memberId, beMemberId, dynamicKey, requestQueue);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Clearing viewReady stops later callbacks from loading or starting location work; the
        // listener and location callback are removed as well.
        viewReady = false;//修改状态
        DynamicChangeNotifier.getInstance().removeListener(this);
        LocationManager.getInstance().removeCallback(networkListener);
        if(tipDialog != null){
            tipDialog.dismiss();
            tipDialog = null;
        }
        if(toastDialog != null){
            toastDialog.dismiss();
            toastDialog = null;
        }
    }
    /**
     * 视图分离
     */
    @Override public void onDetach() {
        super.onDetach();
        // Any use of context after detach would see null.
        context = null;//视图分离置空
    }
    /**
     * 播放按钮缩放动画
     */
    final void playLikeAnimation(View view) {
        // The icon scales 1.0 → 1.32 → 1.0 → 1.2 → 1.0 over 365 ms, a double bounce;
        // ReleaseAnimatorEndListener runs when the animation ends.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.32f, 1.0f, 1.2F, 1.0f);
        valueAnimator.setDuration(365);
        valueAnimator.addUpdateListener(new ImageScaleListener(this,view));
        valueAnimator.addListener(new ReleaseAnimatorEndListener(this));
        valueAnimator.start();
    }

    /**
     * 图标点击放大/还原
     * @param view 动画作用的视图
     */
    final void playScaleAnimation(final View view) {
        // A single pulse to 1.35 and back over 365 ms, applied through IconScaleListener.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1.0f, 1.35f,1.0f);
        valueAnimator.setDuration(365);
        valueAnimator.addUpdateListener(new IconScaleListener(this,view));
        valueAnimator.start();
    }
    /**
     * 提交动态回复
     * @param dynamic 动态
     * @param replyContent 回复内容
     */
     final void submitDynamicReport(Dynamic dynamic, String replyContent) {
        // Without a dynamicKey the reply is dropped silently.
        if (StringUtils.isEmpty(dynamic.dynamicKey)) return;
        // Both dynamicKey and dynamicId go into the comment request, along with the current member
        // id.
        DynamicCommentIncreaseRequest dynamicCommentIncreaseRequest = new DynamicCommentIncreaseRequest(dynamic.dynamicKey, dynamic.dynamicId, memberId, replyContent);
        SignedStringRequest stringRequest = new SignedStringRequest(Request.Method.POST, dynamicCommentIncreaseRequest.getUrl(),
        new CommentResponseListener(this,dynamic), new ReplyErrorListener(this), null);
        // The XML body is set after construction and before the request is queued.
        stringRequest.setBody(dynamicCommentIncreaseRequest.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }
    /**
     * 获取动态列表
     */
    final void requestDynamicList() {
        // The member id, the anchors, the page index and the cursor are captured when the request
        // is built, so later changes to those fields affect only the next request.
        final DynamicBrowseRequest dynamicRequest = new DynamicBrowseRequest(memberId, lastTimestamp, lastDynamicId, pageIndex, cursor);

        // Both the URL and the XML body depend on dynamicType.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, dynamicRequest.buildBrowseUrl(dynamicType),
                new DynamicListLoadListener(this), new DynamicListLoadErrorListener(this), null);
        request.setBody(dynamicRequest.buildBrowseXml(dynamicType));
        RequestManager.getInstance().addRequest(request);
    }
    /**视频倩影：验证参与通话可行性*/
    final void recordDynamicView(Dynamic dynamicVal) {
        String dynamicKey = dynamicVal.dynamicId;
        // The check uses dynamicId, not dynamicKey, as the key for this dynamic.
        OfferCallVerify requestVerify = new OfferCallVerify(memberId, dynamicKey,  "PV", "0", "0", "0", "Dynamic");
        //Notes：以post方式请求发包
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, requestVerify.buildRequestUrl(),
                new DynamicCallResponseListener(this,dynamicVal), new VideoErrorListener(this), null);
        request.setBody(requestVerify.buildXml());
        // Queued with this fragment as its tag, unlike the other requests in this class.
        RequestManager.getInstance().addRequestWithTag(request,this);
    }
    /**开启动态拨打*/
    final void startDynamicCall(Dynamic dynamic, String appId,String chatType) {
        //开启视频拨打
        String roomId = dynamic.dynamicId;
        // dynamicId doubles as the room id of the call.
        pendingCallInfo = new ProvideCallInfo(memberId, roomId, dynamic.userId, dynamic.imageUrl);
        // Chat type "PA" asks only for audio permission; every other type needs both camera and
        // audio.
        if("PA".equals(chatType)){
            requestRecordAudioPermission(appId,chatType);
        } else {
            // Even when both are already granted, the call goes through requestCameraPermission,
            // whose RxPermissions request then reports granted without a prompt; otherwise the
            // explanatory dialog is shown first.
            if (rxPermissions.isGranted(Manifest.permission.CAMERA) && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestCameraPermission(appId,chatType);
            } else {
                showCameraPermissionDialog(appId,chatType);
            }
        }
    }
    /**
     * 显示相机授权设置对话框
     */
    private void showCameraPermissionDialog(String appId,String chatType) {
        PermissionDialog dialog = new PermissionDialog(getActivity())
                .build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new TagClickListener(this,appId,chatType));
        // Shown only if the builder chain returned a dialog.
        if (null != dialog) dialog.show();
    }
    /**
     * 申请相机权限
     */
    final void requestCameraPermission(String appId,String chatType) {
        // DynamicCameraPermissionCallback receives the result together with appId and chatType.
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new DynamicCameraPermissionCallback(this,appId,chatType));
    }
    /**
     * 申请录音权限
     */
    final void requestRecordAudioPermission(String appId, String chatType) {
        // DialerPermissionCallback receives the audio result together with appId and chatType.
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new DialerPermissionCallback(this,appId,chatType));
        }
    /**
     * 将动态添加到列表顶部
     * @param dynamic 动态
     */
    @Override
    public synchronized void onItemPraise(Dynamic dynamic) {
        // The error layouts are hidden and errorVisible is cleared, so a later failed load cannot
        // cover the newly inserted dynamic.
        locationErrorLayout.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        adapter.addData(0, dynamic);
        recyclerView.scrollToPosition(0);
        errorVisible = false;
        // Turns load-more off when the list does not yet fill the screen.
        adapter.disableLoadMoreIfNotFullPage(recyclerView);

    }

    @Override
    public synchronized void onItemAvatar(Dynamic dynamic) {
        if (dynamic != null) {
            // The position is taken before removal so notifyItemRemoved gets the old index; an
            // item not found is not removed and triggers no notification.
            int position = adapter.getData().indexOf(dynamic);
            if(adapter.getData().remove(dynamic)){
                adapter.notifyItemRemoved(position);
            }
        }

    }

    @Override
    public synchronized void onItemComment(Dynamic dynamic) {
        if (dynamic != null) {
            int position = adapter.getData().indexOf(dynamic);
            // When topicName is "Yes", the item stays in the list and only its row is redrawn;
            // otherwise it is removed like in onItemAvatar.
            if("Yes".equals(dynamic.topicName)){ //不移除数据，仅刷新该项
                adapter.notifyItemChanged(position);
            }else{
                if(adapter.getData().remove(dynamic)){
                    adapter.notifyItemRemoved(position);
                }
            }
        }
    }

    @Override
    public synchronized void onItemVideoChat(Dynamic dynamic) {

        if (dynamic != null) {
            // The view count, praise count and creation time are copied onto the adapter's own
            // instance, and then its row is refreshed.
            int position = adapter.getData().indexOf(dynamic);
            Dynamic item = adapter.getItem(position);
          if(item != null){
              item.viewCount = dynamic.viewCount;
              item.praiseCount = dynamic.praiseCount;
              item.createTime = dynamic.createTime;
              adapter.notifyItemChanged(position);

          }
        }
    }

    /**
     * RecyclerView滑动监听器
     */
    private class DynamicScrollListener extends RecyclerView.OnScrollListener {
        @Override public void onScrollStateChanged(RecyclerView nearbyDynamicView, int newState) {
            super.onScrollStateChanged(nearbyDynamicView, newState);
            // Image requests are paused while the list moves and resumed once it is idle.
            if(newState == RecyclerView.SCROLL_STATE_IDLE){ //列表滑动静止则加载图片
                mGlideManager.resumeRequests();
            }else{
                mGlideManager.pauseRequests();
            }
        }
    }
}
