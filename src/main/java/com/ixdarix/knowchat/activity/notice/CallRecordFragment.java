/*
 * Shows the user's call history as a paged, pull-to-refresh list and lets them call a contact back
 * by voice or video. Records are fetched with a signed request built from CallRecordBrowse using
 * the pageIndex/lastId cursor, and the responses are handled by listener classes that hold this
 * fragment and call back into its package-private methods. A call-back runs startCall, which
 * checks runtime permissions, then fetchCallInfo, which verifies the call with the server.
 * launchDialer opens the dialer screen that matches the IM channel and chat type. Online-state
 * dots come from OfferLifeCycle: the listener is registered in onCreate and removed in onDestroy,
 * and rows read OfferLifeCycle.onlineIds when they are bound.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nim.OfferLifeCycle;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.audio.NimOfferAudioDialerActivity;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.audio.NimAudioDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.CallRecordBrowse;
import com.ixdarix.knowchat.entity.CallRecordDecrease;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 通话记录界面
 */

public class CallRecordFragment extends BaseFragment {

    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView emptyView;
    CallRecordAdapter adapter;
    NoticeItemMenuPopup loadingDialog;
    /**
     * Paging cursor sent with every browse request; refreshData sets it back to 0 and "" so the
     * next load starts from the first page.
     */
    int pageIndex;
    String lastId = "";
    /**
     * Set in onCreate and cleared in onDestroy; the dialer activities are launched with it.
     */
    Context context;
    String userId;
    /**
     * Assigned again on every row bind rather than once per fragment.
     */
    private RemarkNameDatabase userInfoManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        userId = PrefsCache.getMemberId();
        // Created here so it exists before any row can reach startCall or the permission request
        // methods.
        permissionRequester = new RxPermissions(getActivity());
        //注册在线状态监听
        OfferLifeCycle.addOnlineStateListener(callListener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The fragment can become visible before onCreateView has run, when the list views do not
        // exist yet; refreshData would then touch a null refreshLayout.
        if (getView() == null) {
            return;
        }
        if (isVisibleToUser) {
            // Each time the page becomes visible it reloads from the first page with the spinner
            // and resets the missed-call badge to 0.
            refreshData(true);
            // 清除未接来电未读数
            NoticeBadgeManager.getInstance().setMissedCallCount(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notice_call_record_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        emptyView = (TextView) view.findViewById(R.id.tvCallRecordNull);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvCallRecord);
        // A view can have only one parent, so the empty-state text is detached from the inflated
        // layout before it can be used anywhere else.
        if(emptyView.getParent() != null) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshCallRecord);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CallRecordAdapter();
        recyclerView.setAdapter(adapter);

        initListeners();
        refreshData(true);
    }

    /**
     * 开始刷新数据
     */
    final void refreshData(boolean reset) {
        // reset only decides whether the spinner is shown; the cursor is always reset, so every
        // call reloads from the first page.
        if(reset) refreshLayout.setRefreshing(true);
        pageIndex = 0;
        lastId = "";
        loadCallRecords();
    }

    private void initListeners() {
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#F0F0F0"));
        refreshLayout.setColorSchemeColors(Color.parseColor("#424242"));
        // The user has to pull 400 pixels before a refresh is triggered.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(new NoticeDynamicRefreshListener(this));

        // Load-more is bound to this RecyclerView so the adapter can tell when the end of the list
        // is reached.
        adapter.setOnLoadMoreListener(new ListLoadMoreListener(this), recyclerView);
        adapter.setOnItemChildClickListener(new NoticePersonChildClickListener(this));
        adapter.setOnItemLongClickListener(new KnowCallLongClickListener(this));
        adapter.setOnItemClickListener(new KnowCallClickListener(this));
    }

    /**
     * 获取通话记录
     */
    @SuppressWarnings("all")
    final void loadCallRecords() {
        //隐藏弹框
        if(loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // The request carries whatever pageIndex and lastId hold at this moment, so callers must
        // update the cursor before calling. The request is tagged with this fragment so that
        // onDestroy cancels it.
        CallRecordBrowse browse = new CallRecordBrowse(userId, pageIndex, lastId);
        SignedStringRequest request = new SignedStringRequest(1, browse.getBrowseUrl(),
                new KnowCallResponseListener(this),
                new LoadMoreErrorListener(this),
                null);
        request.setBody(browse.buildBrowseXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    class CallRecordAdapter extends BaseQuickAdapter<KnowCall, BaseViewHolder> {

        public CallRecordAdapter() {
            super(R.layout.notice_call_record_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, KnowCall item) {
            bindCallItem(helper, item);
        }

        @SuppressWarnings("all")
        protected void bindCallItem(BaseViewHolder helper, KnowCall call) {
            // Looked up on each bind; getRemarkName below resolves the local remark name for the
            // other party.
            userInfoManager = RemarkNameDatabase.getInstance(mContext);
            //头像
            ImageView ivUserIcon = (ImageView) helper.getView(R.id.ivUserIcon);
            mGlideManager.load(call.iconImage)
                    .dontAnimate()
                    .circleCrop()
                    .placeholder(R.drawable.news_bg_head)
                    .error(R.drawable.news_bg_head)
                    .into(ivUserIcon);
            //昵称

            TextView tvNickName = (TextView) helper.getView(R.id.tvNickname);
            String remarkName = null;
            // For "Come" records the other party is dialer, otherwise it is picker. The online
            // indicator and subscribeOnlineUsers use the same rule.
            if ("Come".equals(call.comeAndGo)) {
                remarkName = userInfoManager.getRemarkName(call.dialer);
            } else {
                remarkName = userInfoManager.getRemarkName(call.picker);
            }
            // A non-blank remark name wins over nickname. If both are empty, the name text is cleared.
            if (StringUtils.isBlank(remarkName)) {
                if (StringUtils.isNotEmpty(call.nickname)) {
                    tvNickName.setText(call.nickname);
                } else {
                    tvNickName.setText("");
                }
            } else {
                tvNickName.setText(remarkName);
            }

            //通话时间
            helper.setText(R.id.tvCallTime, DateTextUtils.formatRelative(call.addTime,
                    System.currentTimeMillis(), DateTextUtils.secondFormat));
            //通话时长
            helper.setText(R.id.tvCallDuration, "" + call.callInformation);
            //通话类型
            helper.setImageResource(R.id.ivCallType, "PA".equals(call.chatType) ? R.drawable.common_icon_call_new : R.drawable.common_icon_video);
            //呼入呼出
            ImageView ivComeGo = (ImageView) helper.getView(R.id.ivComeAndGo);
            // Same view as tvNickName above, fetched again; the color set here sits on top of the
            // text chosen earlier.
            TextView tvNickname = (TextView) helper.getView(R.id.tvNickname);
            // Also picks whose online state is shown: dialer for incoming calls, picker for
            // outgoing ones.
            if ("Come".equals(call.comeAndGo)) {
                // Missed calls are recognized by the text "拒接" or "未接" in callInformation. Both branches
                // set the color because holders are reused between rows.
                if (call.callInformation.contains("拒接") || call.callInformation.contains("未接")) {
                    ivComeGo.setImageResource(R.drawable.news_call_missed);
                    tvNickname.setTextColor(0xFFFD5F5F);
                } else {
                    ivComeGo.setImageResource(R.drawable.news_call_incoming);
                    tvNickname.setTextColor(0xFFFFFFFF);
                }
                // 检测对方是否在线
                helper.setVisible(R.id.iv_user_online, OfferLifeCycle.onlineIds.contains(call.dialer));
            } else {
                ivComeGo.setImageResource(R.drawable.news_call_go);
                tvNickname.setTextColor(0xFFFFFFFF);
                // 检测对方是否在线
                helper.setVisible(R.id.iv_user_online, OfferLifeCycle.onlineIds.contains(call.picker));
            }

            // Avatar taps go to the item-child click listener and not to the row click listener.
            helper.addOnClickListener(R.id.ivUserIcon);
        }
    }

    /**
     * 订阅当前页签相关会员列表的在线状态变化监听
     */
    final void subscribeOnlineUsers(List<KnowCall> datas) {
        // No subscription is made for a null or empty page.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // One id per record, in list order and with duplicates kept. For example, two incoming
        // calls from "B" and one outgoing call to "C" give ["B","B","C"].
        ArrayList<String> mIds = new ArrayList<String>();
        for (KnowCall call : datas) {
            if ("Come".equals(call.comeAndGo)) {
                mIds.add(call.dialer);
            } else {
                mIds.add(call.picker);
            }
        }
        OfferLifeCycle.subscribeOnlineState(mIds);
    }

    /**
     * Built when the fragment is constructed, so it already exists when onCreate registers it and
     * when onDestroy removes the same instance.
     */
    private OfferLifeCycle.OnlineStateListener callListener = new AdapterRefreshCallback(this);

    /**
     * 获取呼叫信息
     */
    @SuppressWarnings("all")
    final void fetchCallInfo(KnowCall call) {
        // Unlike the "Come" rule, the peer here is whichever of dialer and picker is not the
        // current user.
        String peerId = call.dialer.equals(userId) ? call.picker : call.dialer;
        // Verifies the call between the current user and the peer for this record's chatType, with
        // the fixed "0" values and "CallList" as the source.
        OfferCallVerify verify = new OfferCallVerify(
                userId, peerId,
                call.chatType,
                "0","0","0", "CallList");
        // On success CallResponseListener gets the original record so it can continue with that
        // record; failures go to TimeoutErrorListener.
        SignedStringRequest request = new SignedStringRequest(
                1,
                verify.buildRequestUrl(),
                new CallResponseListener(this, call),
                new TimeoutErrorListener(this),
                null);
        request.setBody(verify.buildXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }
    @SuppressWarnings("all")
    private RxPermissions permissionRequester;

    /**
     * 启动拨号页面
     */
    final void launchDialer(KnowCall call, String currentIM) {
        // Example: with userId "A", dialer "A" and picker "B", the peer is "B". When dialer is not
        // the current user, dialer is used even if picker is also someone else.
        String peerId = call.dialer.equals(userId) ? call.picker : call.dialer;
        ProvideCallInfo callInfo = new ProvideCallInfo(userId,
                peerId,
                call.nickname,
                call.iconImage);
        // "NIM" picks the offer-call dialers; any other value, null included, picks the provide
        // dialers, which also get the "通话列表" source label.
        if ("NIM".equals(currentIM)) {
            if ("PA".equals(call.chatType)) {
                NimOfferAudioDialerActivity.launchActivity(context, callInfo);
            } else {
                NimOfferVideoDialerActivity.launchActivity(context, callInfo);
            }
        } else {
            if ("PA".equals(call.chatType)) {
                NimAudioDialerActivity.startDialing(context, callInfo, "通话列表");
            } else {
                NimVideoDialerActivity.startDialer(context, callInfo, "通话列表");
            }
        }
    }

    final void startCall(KnowCall call) {
        // A null record is ignored, so a listener can pass a missing item straight through.
        if (call == null) {
            return;
        }
        //检测权限
        if (PermissionUtils.isOverMarshmallow()) {
            //音频拨号
            if ("PA".equals(call.chatType)) {
                // Even when audio is already granted it still goes through requestAudioPermission,
                // so the call continues only in AudioPermissionCallback. Otherwise the user first
                // sees the explanation dialog.
                if (permissionRequester.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    requestAudioPermission(call);
                } else {
                    showAudioPermissionDialog(call);
                }
            } else {
                // Video needs both camera and microphone; if either one is missing, the guide
                // dialog is shown.
                if (permissionRequester.isGranted(Manifest.permission.CAMERA)
                        && permissionRequester.isGranted(Manifest.permission.RECORD_AUDIO)) {
                    requestCameraPermission(call);
                } else {
                    showCameraPermissionDialog(call);
                }
            }
        } else {
            // Below Marshmallow there are no runtime permissions, so verification starts at once.
            fetchCallInfo(call);
        }
    }

    /**
     * 弹出音频相关权限的引导对话框
     */
    private void showAudioPermissionDialog(KnowCall call) {
        // The dialog's open button hands the same record to RetryCallClickListener, which
        // continues the flow.
        PermissionDialog audioDialog = new PermissionDialog(getActivity())
                .build().setTitle(R.string.kc_permission_title_audio)
                .setContent(R.string.kc_permission_msg_audio)
                .setOpenListener(new RetryCallClickListener(this, call));
        if (audioDialog != null) {
            audioDialog.show();
        }
    }

    /**
     * 弹出摄像头和音频相关权限的引导对话框
     */
    private void showCameraPermissionDialog(KnowCall call) {
        // The open button here hands the record to CallClickListener, not to the listener used by
        // the audio dialog.
        PermissionDialog videoDialog = new PermissionDialog(getActivity())
                .build().setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new CallClickListener(this, call));
        if (videoDialog != null) {
            videoDialog.show();
        }
    }

    /**
     * 请求摄像头权限
     */
    final void requestCameraPermission(KnowCall call) {
        // Only CAMERA is requested here; startCall reaches this path only when CAMERA and
        // RECORD_AUDIO are both already granted.
        permissionRequester.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this, call));
    }

    /**
     * 请求音频相关权限
     */
    @SuppressLint("CheckResult")
    final void requestAudioPermission(KnowCall call) {
        permissionRequester.request(Manifest.permission.RECORD_AUDIO).subscribe(new AudioPermissionCallback(this, call));
    }

    final void retryCall(KnowCall call, int position) {
        // Uses callId of the record. The row position goes to the success listener so it can act
        // on that row.
        CallRecordDecrease decrease = new CallRecordDecrease(call.callId, userId);
        // Success and error listeners both receive the decrease object; only the success listener
        // also gets the row position.
        SignedStringRequest request = new SignedStringRequest(1,
                decrease.getUrl(),
                new DeleteNoticeListener(this, position, decrease),
                new DeleteNoticeErrorListener(this, decrease),
                null);
        request.setBody(decrease.toXml());
        // Added without the fragment tag, unlike the browse and verify requests, so the tag-based
        // cancel in onDestroy does not cover it.
        RequestManager.getInstance().addRequest(request);
    }

    @Override
    public void onDestroy() {
        // Drops pending requests tagged with this fragment, then detaches the online listener that
        // was registered in onCreate.
        RequestManager.getInstance().cancelRequests(this);
        //取消在线状态监听
        OfferLifeCycle.removeOnlineStateListener(callListener);
        // Cleared before super.onDestroy, so any later launchDialer call would get a null context.
        this.context = null;
        super.onDestroy();
    }
}
