/*
 * Shows the post-call summary sheet and collects a rating for the call that just ended. start()
 * passes a CallEndInfo and a call type as extras, and onCreate finishes at once if either is
 * missing. initViews then fills in the peer, duration and charge, and uses callType to decide
 * whether this user dialed or answered; that choice sets dialerId/pickerId and which requests are
 * sent. The rating, the selected tags and the complaint path all reuse those ids. onDestroy
 * deletes this call's cached audio files and, when needFirstCharge has been set, opens the
 * first-charge screen for users not on the whitelist.
 */
package com.zalravan.common;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.activity.provide.SpaceItemDecoration;
import com.ixdarix.knowchat.bean.CallComplainBean;
import com.ixdarix.knowchat.bean.RecommendMemberBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.CallEvaluateConfig;
import com.ixdarix.knowchat.entity.CallReportSwitchQuery;
import com.ixdarix.knowchat.entity.ChatCallEvaluateIncrease;
import com.ixdarix.knowchat.entity.FirstChargeGuide;
import com.ixdarix.knowchat.entity.OfferCallRewardsRequest;
import com.ixdarix.knowchat.event.ListenerSlot;
import com.ixdarix.knowchat.group.complain.ComplainActivity;
import com.ixdarix.knowchat.network.onpack.ProvideRecommendUserBrowseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.FileUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.dialog.CallEvaluateDialogActivity;
import com.ixdarix.meeu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CallEndDialogActivity extends BaseActivity {
    public static final String EXTRA_CALL_INFO = "CallInfo";
    public static final String EXTRA_CALL_TYPE = "CallType";
    /**
     * Read from the intent with -1 as the "absent" value. 0, 2 and 4 are treated as the dialing
     * side and every other value as the answering side.
     */
    int callType; // 主叫被叫方
    /**
     * Never null once onCreate gets past its early return.
     */
    CallEndInfo callInfo;
    private RemarkNameDatabase nameResolver;
    RatingBar ratingBar;
    View reasonView;
    View progressView;
    View reportView;
    View submitView;
    LinearLayout callInfoLayout;
    LinearLayout rootLayout;
    LinearLayout midScrollLayout;
    View midView;
    private View reasonBgView;
    private RecyclerView reasonList;
    Context context;
    EvaluateAdapter evaluateAdapter;
    /**
     * Start and end heights for animateLayout, which animates by their difference. Neither is
     * assigned in this class's shown methods.
     */
    int fromHeight;
    int toHeight;
    ViewGroup.LayoutParams midLayoutParams;
    int unusedCount;
    boolean pendingFlag;
    private final int defaultMode = 1;
    /**
     * dialerId and pickerId are filled from selfId and callInfo.peerId according to callType.
     * Evaluation, complaint, browse and reward requests all send them.
     */
    private String dialerId = "";
    private String pickerId = "";
    private String selfId = "";
    /**
     * Holds callInfo.coinRate, which is parsed as a float multiplier on the earned coin.
     */
    private String channelId = "";

    protected List<RecommendMemberBean> recommendMembers = new ArrayList<>();
    private RecyclerView recommendList;
    private RecommendListAdapter recommendAdapter;
    private View recommendView;
    /**
     * Tags chosen for submission; submitEvaluate joins them. selectedItems tracks the same choice
     * by adapter position so rows can draw their selected state.
     */
    List<EvaluateType> selectedEvaluates = new ArrayList<>();
    Map<Integer, Boolean> selectedItems = new HashMap<>();
    private String role = "";
    /**
     * Rating sent by submit as a decimal string, for example 4 becomes "4".
     */
    int rating;

    /**
     * The slide-in transition here is undone by the slide-out in finish().
     */
    public static void start(Activity context, @CallType.CallTypeDef int callType, CallEndInfo callInfo) {
        Intent intent = new Intent(context, CallEndDialogActivity.class);
        intent.putExtra(EXTRA_CALL_INFO, callInfo);
        intent.putExtra(EXTRA_CALL_TYPE, callType);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_in_bottom_to_top, 0);
    }

    private TextView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A missing extra yields null or -1, and either one ends the activity before any view or
        // EventBus registration happens.
        callInfo = getIntent().getParcelableExtra(EXTRA_CALL_INFO);
        callType = getIntent().getIntExtra(EXTRA_CALL_TYPE, -1);
        if (callInfo == null || callType == -1) {
            finish();
            return;
        }
        setContentView(R.layout.activity_call_end);
        nameResolver = RemarkNameDatabase.getInstance(context);
        selfId = PrefsCache.getMemberId();
        EventBus.getDefault().register(this);
        // Must be copied before initViews, because the earnings text reads channelId.
        channelId = callInfo.coinRate;
        initViews();
    }

    private RatingBar.OnRatingBarChangeListener ratingListener = new RatingChangeListener(this);

    /**
     * 初始化UI
     **/
    private void initViews() {
        StatusBarUtil.setTranslucentStatus(this);

        findView(R.id.ivClose).setOnClickListener(this);
        ImageView avatarView = findView(R.id.ivIcon);
        callInfoLayout = findView(R.id.llCallEndInfo);
        reasonView = findView(R.id.flCallEndReason);
        reportView = findView(R.id.tvCallEndReport);
        submitView = findView(R.id.tvSubmit);
        titleView = findView(R.id.tv_title);
        submitView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        progressView = findView(R.id.flProgress);
        TextView timeView = findView(R.id.tvCallTime);
        TextView coinView = findView(R.id.tvCallCoin);
        TextView freeTimeView = findView(R.id.tvCallEndFreeTime);
        TextView freeView = findView(R.id.tvCallEndFree);
        LinearLayout coinLayout = findView(R.id.llCallEndCharge);
        ratingBar = findView(R.id.rbCallEndEvaluate);
        reasonList = findView(R.id.rvCallEndReason);
        recommendList = findView(R.id.rv_recommend);
        recommendAdapter = new RecommendListAdapter(this, mGlideManager, recommendMembers);
        rootLayout = findView(R.id.llCallEndRoot);
        midScrollLayout = findView(R.id.llMidScroll);
        midView = findView(R.id.flCallEndMid);
        recommendView = findView(R.id.fl_call_end_recommend);
        reasonBgView = findView(R.id.ivReasonBg);
        reasonList.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));
        reasonList.addItemDecoration(new GridSpacingDecoration(DisplayUtil.dipToPx(context, 15f),
                DisplayUtil.dipToPx(context, 30f)));
        ratingBar.setOnRatingBarChangeListener(ratingListener);
        mGlideManager.load(callInfo.avatarUrl).placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head).centerCrop().into(avatarView);
        // A stored alias takes priority over the peer's own nickname. If both are empty, the view
        // keeps its layout text.
        String alias = nameResolver.getRemarkName(callInfo.peerId);
        TextView nickView = findView(R.id.tvNickName);
        if (StringUtils.isBlank(alias)) {
            if (StringUtils.isNotEmpty(callInfo.nickName)) {
                nickView.setText(callInfo.nickName);
            }
        } else {
            nickView.setText(alias);
        }

        // Duration is formatted from seconds, for example 3725 becomes hours, minutes and seconds.
        timeView.setText("通话时长 :" + DateUtils.formatDurationHms(callInfo.durationSeconds));
        if (callInfo.freeMinutes > 0) {
            freeTimeView.setVisibility(View.VISIBLE);
            freeTimeView.setText("(免费" + callInfo.freeMinutes + "分钟)");
        }

        // 根据性质做出不同的处理
        if (callType != 0 && callType != 2 && callType != 4) {
            role = "接听方";
            dialerId = callInfo.peerId;
            pickerId = selfId;
            if (callType == 1) {
                // Report is offered only for short paid calls: at most 60 seconds and at least
                // some coin. For example, 45 s with 10 coin shows it, and 61 s does not.
                if (callInfo.durationSeconds <= 60 && callInfo.coin > 0) {
                    reportView.setVisibility(View.VISIBLE);
                }
            } else {
                // Call types other than 1 on this side report status instead; sendPickStatus
                // applies the same 60 s / coin filter.
                sendPickStatus("Picker");
            }
            if (callInfo.coin > 0) {
                if (callInfo.hasProfit) {
                    freeView.setVisibility(View.VISIBLE);
                    freeView.setText("请前往钱包查看收益");
                } else {
                    coinLayout.setVisibility(View.VISIBLE);
                    coinView.setTextColor(Color.parseColor("#30C8FA"));
                    // With a rate such as "0.6" and 100 coin, the view shows "+60". A rate that
                    // parses to 0 or less leaves the text unset, and an empty rate shows the raw
                    // coin.
                    if (StringUtils.isNotEmpty(channelId)) {
                        if (NumberUtils.toFloat(channelId) > 0) {
                            coinView.setText("+" + (int) (NumberUtils.toFloat(channelId) * callInfo.coin));
                        }
                    } else {
                        coinView.setText("+" + callInfo.coin);
                    }
                }
            } else {
                freeView.setVisibility(View.VISIBLE);
                if (callInfo.hasProfit) {
                    freeView.setText("请前往钱包查看收益");
                }
            }
        } else {
            role = "拨打方";
            dialerId = selfId;
            pickerId = callInfo.peerId;
            coinView.setText("-" + callInfo.coin);
            // The recharge dialog opens straight away when the call ended for lack of balance.
            if (callInfo.insufficientBalance) { // 余额不足情况下，直接将弹窗呈现出来
                showNoMoneyDialog();
            }
            // Only dialing-side users request the first-charge guide.
            requestCallInfo();
            if (callType == 0) {
                if (callInfo.durationSeconds <= 60 && callInfo.coin > 0) {
                    reportView.setVisibility(View.VISIBLE);
                }
            } else {
                sendPickStatus("Dialer");
            }
            if (callInfo.coin > 0) {
                coinLayout.setVisibility(View.VISIBLE);
                coinView.setTextColor(Color.parseColor("#FD5F5F"));
                coinView.setText("-" + callInfo.coin);
            } else {
                freeView.setVisibility(View.VISIBLE);
            }
        }
        // Whitelisted users see no charge information at all, whatever the branches above made
        // visible.
        if (PrefsCache.isInWhiteList()) {
            freeTimeView.setVisibility(View.GONE);
            freeView.setVisibility(View.GONE);
            coinLayout.setVisibility(View.GONE);
        }
        // Runs last because it needs submitView, reasonList, reasonView and reasonBgView to be
        // bound already.
        setupRecommend();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvSubmit:
                // The button is re-enabled right after the request is queued, not when the
                // response arrives.
                submitView.setEnabled(false);
                progressView.setVisibility(View.VISIBLE);
                submitEvaluate(String.valueOf(rating));
                submitView.setEnabled(true);
                AnalyticsTracker.trackCallEvaluation(callInfo.callId, role, callInfo.mediaType, rating);
                break;
            case R.id.tvCallEndReport:
                // The complaint needs the business id, the recording path kept by CallManager, and
                // both party ids. It opens only if the bean accepts its arguments.
                String complainType = getBussId();
                CallComplainBean callComplainBean = new CallComplainBean();
                callComplainBean.setCallId(callInfo.callId);
                String extra = CallManager.getInstance().getExtra(callInfo.callId);
                callComplainBean.setRecordPath(extra);
                callComplainBean.setCallType(callType);
                callComplainBean.setBussId(complainType);
                callComplainBean.setDialerId(dialerId);
                callComplainBean.setPickerId(pickerId);
                if (callComplainBean.checkArguments()) {
                    // Request code 1 is matched in onActivityResult.
                    ComplainActivity.startCallComplain(CallEndDialogActivity.this, 1, callComplainBean);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Maps callType to a complaint id. For example, callId "42" with callType 1 gives
     * "B_42_Dialer", and callType 4 gives "A_42_Picker". Any other type returns "".
     */
    private String getBussId() {
        String complainType = "";
        switch (callType) {
            case 0:
                complainType = "B_" + callInfo.callId + "_Picker";
                break;
            case 1:
                complainType = "B_" + callInfo.callId + "_Dialer";
                break;
            case 2:
            case 4:
                complainType = "A_" + callInfo.callId + "_Picker";
                break;
            case 3:
            case 5:
                complainType = "A_" + callInfo.callId + "_Dialer";
                break;
        }
        return complainType;
    }

    private void showNoMoneyDialog() {
        EntranceTag tag;
        // The entrance tag names the voice or video end page depending on mediaType 1 versus
        // anything else.
        if (callInfo.mediaType == 1) {
            tag = new EntranceTag("语音通话结束页", "余额不足");
        } else {
            tag = new EntranceTag("视频通话结束页", "余额不足");
        }
        RechargePackageDialog dialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), tag);
        dialog.show();
    }

    // 初始化评价标签列表
    private void setupRecommend() {
        // The bottom slide and the height measurement are posted, so they run after the first
        // layout pass when view sizes are known.
        submitView.post(new TranslateBottomRunnable(this));
        // loadEvaluateTypes may resize reasonList, so it runs before the adapter is attached.
        ArrayList<EvaluateType> types = loadEvaluateTypes();
        evaluateAdapter = new EvaluateAdapter();
        reasonList.setAdapter(evaluateAdapter);
        evaluateAdapter.setOnItemClickListener(new EvaluateTagClickListener(this));
        evaluateAdapter.setNewData(types);
        reasonView.post(new LayoutHeightRunnable(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only requests queued with this activity as tag, which are the pick-status and
        // evaluation requests.
        RequestManager.getInstance().cancelRequests(this);
        EventBus.getDefault().unregister(this);
        if (null != callInfo) { // 清理语音文件缓存
            // Removes this call's report folder, the shared audio cache and the recording file
            // noted by CallManager.
            String dir = ServerConfig.rootPath + File.separator + ServerConfig.callPath + File.separator + callInfo.callId + "/report/";
            FileUtils.deleteFile(new File(dir));
            FileUtils.clearAudioCache(this);
            String extra = CallManager.getInstance().getExtra(callInfo.callId);
            if (StringUtils.isNotEmpty(extra)) {
                FileUtils.deleteFile(new File(extra));
            }
        }

        // This runs as the activity goes away, so the first-charge screen replaces this page
        // instead of the red packet. openRedPacket skips the packet in the same case.
        if (needFirstCharge) {
            if (!PrefsCache.isInWhiteList()) {
                FirstChargeActivity.startWithJump(this, firstChargeUserId, firstChargeSource);
            }
        }
    }

    // 页面底部向下滑动退出效果
    @Override
    public void finish() {
        super.finish();
        // Pairs with the slide-in from start.
        overridePendingTransition(0, R.anim.slide_out_top_to_bottom_400);
    }

    /**
     * 请求当次通话信息
     */
    private void requestCallInfo() {
        // Skips the request when this member already has the recharge flag stored under memberId
        // plus the HAS_RECHARGE key.
        boolean showDialog = PreferenceHelper.getBoolean(PrefsCache.getMemberId() + ConfigKeys.HAS_RECHARGE);
        if (showDialog) {
            return;
        }
        FirstChargeGuide request = new FirstChargeGuide(selfId);
        SignedStringRequest stringRequest = new SignedStringRequest(
                1,
                request.buildRequestUrl(),
                new CallEndConfigListener(this),
                null,
                null);
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    // 通话不超过1分钟且有费用时，发送上报接口的状态
    private void sendPickStatus(String status) {
        // Nothing is sent for calls over 60 seconds or free calls. For example, 30 s with 0 coin
        // returns early.
        if (callInfo.durationSeconds > 60 || callInfo.coin == 0) {
            return;
        }
        CallReportSwitchQuery request = new CallReportSwitchQuery(status);
        SignedStringRequest stringRequest = new SignedStringRequest(
                1,
                request.getUrl(),
                new CallEndStatusListener(this),
                null,
                null);

        stringRequest.setBody(request.toXml());
        // Tagged with this activity, so onDestroy cancels it if it is still pending.
        RequestManager.getInstance().addRequestWithTag(stringRequest, this);
    }

    /**
     * 将评价信息提交至服务端
     **/
    private void submitEvaluate(String quality) {
        String reason = "";
        String reasonInfo = "";
        // Ids and names are prepended, so the order reverses and a trailing comma is left. For
        // example, ids 3 then 7 give "7,3,". With no selection both stay "".
        if (selectedEvaluates != null && selectedEvaluates.size() > 0) {
            for (int i = 0; i < selectedEvaluates.size(); i++) {
                reason = selectedEvaluates.get(i).id + "," + reason;
                reasonInfo = selectedEvaluates.get(i).name + "," + reasonInfo;
            }
        }
        ChatCallEvaluateIncrease request = new ChatCallEvaluateIncrease(
                callInfo.callId,
                dialerId,
                pickerId,
                reason,
                reasonInfo,
                quality);
        // The URL and the body both depend on callType.
        String url = request.buildUrl(callType);
        SignedStringRequest stringRequest = new SignedStringRequest(
                1,
                url,
                new CallEndResponseListener(this),
                new CallEndTimeoutErrorListener(this),
                new RetryParams(10000, 1, 0));
        stringRequest.setBody(request.toXml(callType));
        RequestManager.getInstance().addRequestWithTag(stringRequest, this);
    }

    // 加载评价标签列表
    final ArrayList<EvaluateType> loadEvaluateTypes() {
        int typeCode;
        // Answering side uses codes 1003/1001 and dialing side 1004/1002, choosing voice or video
        // by callInfo.isVoice().
        if (callType != 2 && callType != 4 && callType != 0) {
            typeCode = (callInfo.isVoice()) ? 1003 : 1001;
        } else {
            typeCode = (callInfo.isVoice()) ? 1004 : 1002;
        }
        ArrayList<EvaluateType> types = CallEvaluateConfig.getInstance().getTypeList(typeCode);
        // Tags fill two per row. Seven tags give ceil(3.5) = 4 rows, and 4 × 47 = 188 ≥ 166, so
        // the list is fixed at 190dp and the background shows. Six tags give 3 rows, which is 141
        // and leaves it unchanged.
        int totalRows = (int) Math.ceil(types.size() / 2f);
        if (166 <= totalRows * 47d) { // 行数较多时
            ViewGroup.LayoutParams params = reasonList.getLayoutParams();
            params.height = DisplayUtil.dipToPx(context, 190f);
            reasonList.setLayoutParams(params);
            reasonBgView.setVisibility(View.VISIBLE);
        }
        return types;
    }

    class EvaluateAdapter extends BaseQuickAdapter<EvaluateType, BaseViewHolder> {

        public EvaluateAdapter() {
            super(R.layout.call_end_evaluate_item_layout);
        }

        @Override
        protected void convert(BaseViewHolder holder, EvaluateType item) {
            bindItem(holder, item);
        }


        /**
         * Selection is looked up by adapter position in selectedItems, so it follows the row
         * position rather than the tag object.
         */
        protected void bindItem(BaseViewHolder holder, EvaluateType item) {
            View pickerContainer = holder.getView(R.id.flCallEndChoiseItem);
            pickerContainer.setSelected(selectedItems.containsKey(holder.getAdapterPosition()));
            holder.setText(R.id.tvCallEndChoiseItem, "" + item.name);
        }
    }

    private ValueAnimator animator;

    // 背景中部的对话区域弹性缩放
    final void animateLayout(final boolean expand) {
        // A second call while the animation runs is ignored rather than restarted.
        if (null != animator && animator.isRunning()) {
            return;
        }
        final int heightOffset = toHeight - fromHeight;
        if (null == midLayoutParams) {
            // Layout params are fetched once and reused on later expansions.
            midLayoutParams = midView.getLayoutParams();
        }
        // The animation runs 0 to 1 over 400 ms. The update listener turns that fraction into a
        // height using heightOffset and expand, and the other listener toggles visibility when it
        // ends.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new CallEndAnimationListener(this, expand, heightOffset));
        animator.addListener(new VisibilityAnimatorListener(this, expand));
        animator.start();
    }

    // 显示推荐列表
    final void showRecommend() {
        final int screenHeight = DisplayUtil.getScreenHeight(CallEndDialogActivity.this);
        // Local values shadow the fromHeight/toHeight fields. With a 2000 px screen and an 800 px
        // root, the height goes from 800 to 1200.
        final int fromHeight = rootLayout.getHeight();
        final int toHeight = screenHeight - rootLayout.getHeight();
        // The translationY values 0 to 1 only drive progress; HeightAnimatorListener applies the
        // real height to params.
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "translationY", 0f, 1f);
        final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        animator.addUpdateListener(new HeightAnimatorListener(CallEndDialogActivity.this, params, fromHeight, toHeight));
        animator.setDuration(500);
        animator.start();

        // 中间区域全部消失，转场出现推荐列表
        midView.setVisibility(View.GONE);
        submitView.setVisibility(View.GONE);
        titleView.setText("");
        recommendView.setVisibility(View.VISIBLE);
        recommendList.setLayoutManager(new GridLayoutManager(CallEndDialogActivity.this, 2, GridLayoutManager.VERTICAL, false));
        recommendList.setAdapter(recommendAdapter);
        recommendList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dipToPx(context, 1f), recommendAdapter));
        recommendAdapter.setOnItemClickListener(new RecommendMemberClickListener(CallEndDialogActivity.this));
    }

    // 发送推荐用户的浏览记录
    final void sendBrowseRequest() {
        // Results go to RecommendMembersListener and errors to HideProgressOnErrorListener. The
        // request has no tag, so onDestroy does not cancel it.
        ProvideRecommendUserBrowseOnPack onPack = new ProvideRecommendUserBrowseOnPack(dialerId, pickerId);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1,
                onPack.getProvideUserBrowseUrl(),
                new RecommendMembersListener(this),
                new HideProgressOnErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    // 首次充值标识
    boolean needFirstCharge;
    String firstChargeUserId = "";
    String firstChargeSource = "";

    /**
     * POSTING delivers on the thread that posted the event.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(ListenerSlot event) {
        if (event.getData() == null) {
            return;
        }

        // Opens the evaluation dialog when any one of the four fields is present. A null callId is
        // passed on as the string "null" by the concatenation.
        if (event.getData().getCallId() != null ||
                event.getData().getDialerId() != null ||
                event.getData().getPickerId() != null ||
                event.getData().getMediaType() != null) {
            CallEvaluateDialogActivity.start(context,
                    event.getData().getCallId() + "",
                    event.getData().getDialerId(),
                    event.getData().getPickerId(),
                    event.getData().getMediaType());
        }
    }

    final void slideButtonsIn() {
        // The root starts shifted down by the button height plus bottom padding, for example 48 +
        // 20 = 68 px, and rises to 0 over 300 ms.
        final int startY = submitView.getHeight() + rootLayout.getPaddingBottom();
        ObjectAnimator animator = ObjectAnimator.ofFloat(rootLayout, "TranslationY", startY, 0f);
        animator.setDuration(300);
        animator.start();
    }

    // 发送上报赠送余额的请求
    final void sendCallRecord() {
        // Always reports the "Dialer" role, whatever the callType.
        OfferCallRewardsRequest request = new OfferCallRewardsRequest(callInfo.callId, dialerId,
                pickerId, "Dialer");
        SignedStringRequest stringRequest = new SignedStringRequest(
                1,
                request.getUrl(),
                new SuccessStatusListener(this),
                new HideProgressErrorListener(this),
                null);
        stringRequest.setBody(request.toXml());
        RequestManager.getInstance().addRequest(stringRequest);
    }

    /**
     * 跳转共聊红包弹窗
     */
    final void openRedPacket() {
        if (!needFirstCharge) {
            Intent intent = new Intent(context, RedPacketActivity.class);
            RedPacketEntity data;
            // Type 0 gives CAChatAudio/Dialer and 1 gives CAChatAudio/Picker. Types 2 and 4 give
            // OfferChat/Dialer, and all remaining types give OfferChat/Picker.
            if (callType == 0) {
                data = new RedPacketEntity("CAChatAudio", callInfo.callId, dialerId,
                        pickerId, "Dialer");
            } else if (callType == 1) {
                data = new RedPacketEntity("CAChatAudio", callInfo.callId, dialerId,
                        pickerId, "Picker");
            } else if (callType != 4 && callType != 2) {
                data = new RedPacketEntity("OfferChat", callInfo.callId, dialerId,
                        pickerId, "Picker");
            } else {
                data = new RedPacketEntity("OfferChat", callInfo.callId, dialerId,
                        pickerId, "Dialer");
            }
            // The red packet screen is not started once this activity is destroyed.
            if (!isDestroyedCompatible()) {
                data.setId(RedPacketEntity.RedPacketType.CALL_REDPACKET.getValue());
                intent.putExtra("RedPacketEntity", data);
                startActivity(intent);
            }
        }
        // Finishes on every path, including when first charge is pending.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful complaint disables the report button so a second one cannot be filed for
        // this call.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            reportView.setEnabled(false);
        }
    }

}
