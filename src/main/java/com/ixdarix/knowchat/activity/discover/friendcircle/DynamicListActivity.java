/*
 * Shows one member's list of dynamics with pull-to-refresh and paging, and handles likes,
 * comments, follows, jump links and voice or video call starts from its rows. onCreate reads the
 * member id, registers with DynamicChangeNotifier and builds the views, and then the first page
 * loads. Helper listener classes in this package call back into the package-visible methods and
 * fields. Paging state lives in pageIndex and lastDynamicId, and the DynamicCallback methods patch
 * the adapter when a dynamic changes elsewhere. Requests tagged with this activity, and the
 * notifier registration, are both released in onDestroy.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicBaseAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicCommentFragment;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicReleaseActivity;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.mine.setup.FeedbackActivity;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.CommonRequests;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicCommentIncreaseRequest;
import com.ixdarix.knowchat.entity.DynamicListBrowseRequest;
import com.ixdarix.knowchat.entity.DynamicPraise;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.ClickGuard;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 个人首页动态列表界面<br>
 * 包含点赞、评论、视频/语音私聊的动态操作
 */
public class DynamicListActivity extends BaseActivity implements DynamicCallback {

    /**
     * Set to this in onCreate; the package listener classes use it for dialogs, intents and the
     * settings screen.
     */
    Context context;
    /** 运行时权限请求 */
    private RxPermissions permissions;
    /** 传入的用户ID参数键 */
    public static final String EXTRA_MEMBER_ID = "memberID";
    /** 动态列表所属的用户ID */
    private String memberId;
    /** 当前登陆的用户ID */
    String currentMemberId;
    /** 动态评论弹窗 */
    private DynamicCommentFragment commentFragment;
    /** 动态列表内容区域 */
    private LinearLayout contentLayout;
    /** 动态列表加载进度 */
    LoadingFishFrameLayout progressView;
    /** 动态列表返回按钮 */
    private ImageView backButton;
    /** 发布动态按钮 */
    ImageView releaseButton;
    /** 个人首页显示的区分用户的动态列表标题文本框 */
    private TextView titleView;
    /** 空列表提示文本框 */
    TextView emptyView;
    /** 下拉刷新所在的布局 */
    SwipeRefreshLayout refreshLayout;
    /** 循环动态的列表数据区 */
    RecyclerView recyclerView;
    /** 动态列表的数据适配器 */
    DynamicBaseAdapter adapter;
    /** 动态列表的数据加载下一页计数 */
    int pageIndex;
    private int pageSize;
    /** 分页加载的游标参数 */
    String lastDynamicId;
    /**
     * Both dialogs are dismissed and cleared in onDestroy.
     */
    CommonDialogBuilder shareDialog;
    CommonDialogBuilder loadingDialog;
    /**
     * rootHeight minus visibleHeight is the covered height that computeScrollOffset subtracts.
     */
    int rootHeight;
    int visibleHeight;
    /**
     * Filled by measureClickedItem; keeps its previous value when the clicked row is not among the
     * laid-out children.
     */
    private int clickedItemHeight;
    int clickedPosition;
    LinearLayoutManager layoutManager;
    /**
     * Filled by startCall before the permission chain starts, so it describes the call being set
     * up.
     */
    ProvideCallInfo callInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discover_dynamic_list_activity);
        context = this;
        permissions = new RxPermissions(this);
        // Registration happens before the member id check, so even an early finish is balanced by
        // the removeListener call in onDestroy.
        DynamicChangeNotifier.getInstance().addListener(this);
        memberId = getIntent().getStringExtra(EXTRA_MEMBER_ID);
        // Without a member id there is nothing to load, so the activity closes before any view is
        // set up.
        if ( StringUtils.isEmpty(memberId) ) {
            finish();
            return;
        }
        currentMemberId = PrefsCache.getMemberId();
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        initViews();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.flDynamicFragmentContent);
        progressView = findViewById(R.id.flDynamicListProgress);
        progressView.setVisibility(View.VISIBLE);
        backButton = findViewById(R.id.ivDynamicListBack);
        releaseButton = findViewById(R.id.ivDynamicListRelease);
        titleView = findViewById(R.id.tvDynamicListTitle);
        // Only the owner of the list sees the release button and the "my dynamics" title.
        if ( currentMemberId.equals(memberId) ) {
            releaseButton.setVisibility(View.VISIBLE);
            titleView.setText(getString(R.string.kc_my_dynamic));
        }else {
            titleView.setText(getString(R.string.kc_ta_dynamic));
        }
        emptyView = findView(R.id.tvDynamicEmpty);
        // A view can have only one parent, so it is detached here to let it be added to another
        // container later.
        if(emptyView.getParent()!=null) {
            ((ViewGroup)emptyView.getParent()).removeView(emptyView);
        }
        releaseButton.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so this call must come after it for the
        // button to stay unclickable until something enables it again.
        releaseButton.setClickable(false);
        backButton.setOnClickListener(this);
        refreshLayout = findView(R.id.swipeRefreshDynamicList);
        recyclerView = findView(R.id.rvDynamicList);
        layoutManager = new DynamicLinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DynamicBaseAdapter(mGlideManager);
        recyclerView.setAdapter(adapter);
        setListeners();
        recyclerView.addOnScrollListener(new ScrollListener());
        // Posted rather than run directly, so it runs later on the main thread, after onCreate has
        // returned.
        recyclerView.post(new LoadConstRunnable(this));
        // The first load sends pageIndex 0 and a null lastDynamicId; a pull-to-refresh later sends
        // an empty string instead.
        loadDynamics();
    }

    private void setListeners() {
        recyclerView.setOnTouchListener(new TouchDismissListener(this));
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#F0F0F0"));
        refreshLayout.setColorSchemeColors(Color.parseColor("#424242"));
        // The pull distance is in pixels, so the gesture needed varies with screen density.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        adapter.setOnItemClickListener(new ItemClickListener(this));
        adapter.setOnItemChildClickListener(new DynamicChildClickListener(this));
        ViewTreeObserver observer = recyclerView.getViewTreeObserver();
        // Every global layout pass of the list is reported to LayoutHeightListener.
        observer.addOnGlobalLayoutListener(new LayoutHeightListener(this));
    }

    /**
     * 根据动态的跳转类型打开对应页面
     */
    final void handleJump(Dynamic dynamic) {
        // Repeated taps within ClickGuard's interval are dropped before any page opens.
        if (ClickGuard.isFastClick()) {
            return;
        }
        if (dynamic == null) {
            return;
        }
        // The jump code comes from extraTag as a number, and any code not listed below falls to
        // default and does nothing; for example extraTag "10001" opens the web page with extraNote
        // as its "webUrl".
        int jumpType = NumberUtils.toInt(dynamic.extraTag);
        // Built up front, but only the cases that call setClass use it; the others open their page
        // through a static helper.
        Intent intent = new Intent();
        switch (jumpType) {
            case 10001:
                intent.setClass(context, BaseBrowserH5Activity.class);
                intent.putExtra("webUrl", dynamic.extraNote);
                startActivity(intent);
                break;
            case 10002:
                MainFrameActivity.start(context, 4097, 1);
                break;
            // Some codes share a target, such as 10003 and 10004, and likewise 10005 and 10006.
            case 10003:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                startActivity(intent);
                break;
            case 10004:
                intent.setClass(context, HonorQueryWebviewActivity.class);
                startActivity(intent);
                break;
            case 10005:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10006:
                EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                MainFrameActivity.start(context, 4097, 1);
                break;
            case 10007:
                BaseBrowserH5Activity.startWithAccess(context, "邀请好友", ServerConfig.INVITE_FRIEND_URL, "banner");
                break;
            case 10008:
                DynamicReleaseActivity.launch(context);
                break;
            case 10009:
                intent.setClass(context, CharmListActivity.class);
                startActivity(intent);
                break;
            case 10010:
                MineVIPActivity.launch(context, 9);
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
                BaseBrowserH5Activity.start(context, ServerConfig.PROMOTION_URL);
                break;
            case 10016:
                intent.setClass(context, AccountBindActivity.class);
                startActivity(intent);
                break;
            case 10017:
                AppHelper.openAppMarket(context);
                break;
            case 10018:
                // Opens the home page of the logged-in member, not of the list's owner.
                PersonHomeActivity.start(context, PrefsCache.getMemberId());
                break;
            case 10019:
                WeiXinWithdrawActivity.start(context);
                break;
            case 10020:
                ShoppingAppOpener.open(context, dynamic.extraNote);
                break;
            default:
                break;
        }
    }

    /**
     * 关注指定用户
     */
    final void followMember(String targetMemberId) {
        // The logged-in member is the follower and the target is the followed member;
        // AttentionRequest also receives the target id to handle the reply.
        MemberAttentionIncreaseOnPack pack = new MemberAttentionIncreaseOnPack();
        pack.setMemberID(PrefsCache.getMemberId());
        pack.setBeMemberID(targetMemberId);
        Request request = new CommonRequests()
                .createRequest(pack, new AttentionRequest(this, MemberAttentionIncreaseToPack.class, pack.getRequestCode(), targetMemberId));
        RequestManager.getInstance().addRequest(request);
        // Tracked when the request is queued, before any reply arrives.
        AnalyticsTracker.trackFollow("动态列表");
    }

    final void updateFollowState(String followedId) {
        // Every row whose dynamicId equals followedId gets media type "1", and the whole list is
        // redrawn once per match.
        for (Dynamic dynamic : adapter.getData()) {
            if (dynamic.dynamicId.equals(followedId)) {
                dynamic.setMediaType("1");
                adapter.notifyDataSetChanged();
            }
        }
    }

    final void showCommentDialog(Dynamic dynamic) {
        // Measured first so clickedItemHeight describes the row being commented on when the offset
        // is computed later.
        measureClickedItem();
        // The fragment is created once and reused; its submit listener is replaced on each call so
        // a comment goes to the dynamic passed this time.
        if (commentFragment == null) {
            commentFragment = DynamicCommentFragment.newInstance();
        }
        commentFragment.setOnCommentSubmitListener(new DynamicActionListener(this, dynamic));
        commentFragment.show(getSupportFragmentManager(), "Comment");
    }

    /**
     * 根据点击项的高度计算列表偏移量
     */
    final int computeScrollOffset(int bottom) {
        // Example: bottom 1500, rootHeight 2000, visibleHeight 1200 and clickedItemHeight 300 give
        // 1500 - 800 - 300 = 400.
        return bottom - (rootHeight - visibleHeight) - clickedItemHeight;
    }

    private void measureClickedItem() {
        // clickedPosition is an adapter position while getChildAt takes an index among laid-out
        // children, so the first visible position is subtracted; position 7 with first visible 5
        // reads child 2.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View view = layoutManager.getChildAt(clickedPosition - firstPosition);
        if (view != null) {
            clickedItemHeight = view.getHeight();
        }
    }

    final void praiseDynamic(boolean praise, String dynamicKey, String ownerId) {
        // Nothing is sent when either the owner id or the dynamic key is empty.
        if (StringUtils.isAnyEmpty(ownerId, dynamicKey)) {
            return;
        }
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        // The praise flag is passed on as given, together with the logged-in member, and the
        // request goes through the shared queue.
        DynamicPraise.sendPraiseRequest(praise, currentMemberId, dynamicKey, ownerId, queue);
    }

    final void playScaleAnimation(View view) {
        // Scales up to 1.35 and back to 1.0 over 365 ms. ScaleAnimatorListener receives each frame's
        // value for view.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 1.35F, 1.0F);
        animator.setDuration(365L);
        animator.addUpdateListener(new ScaleAnimatorListener(this, view));
        animator.start();
    }

    final void sendComment(Dynamic dynamic, String content) {
        // A dynamic without a key gets no comment request.
        if (StringUtils.isEmpty(dynamic.dynamicKey)) {
            return;
        }
        DynamicCommentIncreaseRequest commentRequest = new DynamicCommentIncreaseRequest(dynamic.dynamicKey, dynamic.dynamicId, PrefsCache.getMemberId(), content);
        // Not tagged with this activity, so onDestroy's cancelRequests leaves it running, unlike
        // the list and browse requests.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, commentRequest.getUrl(),
                new CommentResponseListener(this, dynamic), new CommentErrorListener(this), null);
        request.setBody(commentRequest.toXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void recordBrowse(Dynamic dynamic) {
        String dynamicId = dynamic.dynamicId;
        // Records a view of the dynamic by the logged-in member under the "PV" type with three "0"
        // arguments.
        OfferCallVerify browseRequest = new OfferCallVerify(currentMemberId, dynamicId, "PV", "0",
                "0", "0", "Dynamic");
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, browseRequest.buildRequestUrl(),
                new ReleaseResponseListener(this, dynamic), new TimeoutErrorListener(this), null);
        request.setBody(browseRequest.buildXml());
        // Tagged so onDestroy cancels it if it is still pending.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    final void startCall(Dynamic dynamic, String targetMemberId, String callType) {
        String dynamicId = dynamic.dynamicId;
        // Stored before permissions are requested so the call details are ready when the
        // permission callbacks continue the flow.
        callInfo = new ProvideCallInfo(currentMemberId, dynamicId, dynamic.userId, dynamic.imageUrl);
        // Type "PA" needs only the microphone; any other type asks for the camera first, and
        // CameraPermissionCallback then moves on to the microphone request.
        if ("PA".equals(callType)) {
            requestRecordAudioPermission(targetMemberId, callType);
        } else {
            requestCameraPermission(targetMemberId, callType);
        }
    }

    private void requestCameraPermission(String targetMemberId, String callType) {
        permissions.request("android.permission.CAMERA").subscribe(new CameraPermissionCallback(this, targetMemberId, callType));
    }

    final void requestRecordAudioPermission(String targetMemberId, String callType) {
        // The grant result goes to CallPermissionCallback, which ends the permission chain for
        // both call types.
        permissions.request("android.permission.RECORD_AUDIO").subscribe(new CallPermissionCallback(this, targetMemberId, callType));
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDynamicListBack:
                onBackPressed();
                break;
            case R.id.ivDynamicListRelease:
                DynamicReleaseActivity.launchSlideUp(this, "我的动态");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public synchronized void onItemAvatar(Dynamic dynamic) {
        if (dynamic != null) {
            int position = adapter.getData().indexOf(dynamic);
            if (adapter.getData().remove(dynamic)) {
                adapter.notifyItemRemoved(position);
            }
        }
    }

    @Override
    public synchronized void onItemComment(Dynamic dynamic) {
        if (dynamic != null) {
            int position = adapter.getData().indexOf(dynamic);
            // A topicName of "Yes" keeps the row and redraws it in place; any other value removes
            // it.
            if (!"Yes".equals(dynamic.topicName)) {
                if (adapter.getData().remove(dynamic)) {
                    adapter.notifyItemRemoved(position);
                }
            } else {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public synchronized void onItemPraise(Dynamic dynamic) {
        // The dynamic goes to the top and the list scrolls there; load-more is turned off when the
        // items do not fill the screen.
        adapter.addData(0, dynamic);
        recyclerView.scrollToPosition(0);
        adapter.disableLoadMoreIfNotFullPage(recyclerView);
    }

    @Override
    public synchronized void onItemVideoChat(Dynamic dynamic) {
        if (dynamic != null) {
            int position = adapter.getData().indexOf(dynamic);
            // The adapter's own instance is updated rather than replaced, copying view count,
            // praise count and create time from the incoming one; when getItem yields null nothing
            // changes.
            Dynamic data = adapter.getItem(position);
            if (data != null) {
                data.viewCount = dynamic.viewCount;
                data.praiseCount = dynamic.praiseCount;
                data.createTime = dynamic.createTime;
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 加载动态列表数据
     */
    final void loadDynamics() {
        // pageIndex and lastDynamicId form the paging cursor sent to the server; RefreshListener
        // resets both to start from the top.
        DynamicListBrowseRequest listRequest = new DynamicListBrowseRequest(memberId, currentMemberId, pageIndex, lastDynamicId);
        // Unlike the other requests here, this one carries explicit RetryParams; replies go to
        // DynamicListResponseListener and failures to ListErrorListener.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                listRequest.getUrl(), new DynamicListResponseListener(this), new ListErrorListener(this),
                new RetryParams(10000, 1, 0.0F));
        request.setBody(listRequest.toXml());
        // Tagged so onDestroy cancels a load still in flight.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }


    /**
     * Image loading is paused while the list is dragged or flung and resumed once it is idle.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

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

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the view timer that onPause ends, so each visible period is measured on its own.
        Analytics.startTimer("ViewMomentsCards");
    }

    @Override
    protected void onPause() {
        super.onPause();
        HashMap<String, Object> properties = new HashMap<>();
        // The location property is the same whether the list is the viewer's own or another
        // member's.
        properties.put("Location_Moments", "TA的动态");
        Analytics.endTimerWithProperties("ViewMomentsCards", properties);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from onCreate, so the notifier stops calling into a destroyed
        // activity.
        DynamicChangeNotifier.getInstance().removeListener(this);
        // Cancels every request that was added with this activity as its tag.
        RequestManager.getInstance().cancelRequests(this);
        // Open dialogs are dismissed so they are not left attached to the destroyed window.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        if (this.shareDialog != null) {
            this.shareDialog.dismiss();
            this.shareDialog = null;
        }
    }

}
