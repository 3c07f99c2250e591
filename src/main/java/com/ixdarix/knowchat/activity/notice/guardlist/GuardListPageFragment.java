/*
 * Shows one tab of guard list members in a pull-to-refresh, load-more list with a header above it,
 * and starts voice or video calls from the rows. newInstance stores the list type in the
 * arguments. onCreate reads that type along with the user id, and onViewCreated wires the views
 * and posts the first load 200 ms later. Each load sends a signed POST built from userId, cursor
 * and page, tagged with this fragment so onDestroy can cancel it. A call action first records
 * pendingCallInfo, then either requests the runtime permission at once or shows an explanation
 * dialog whose button makes the request.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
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

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.notice.guard.GuardPerson;
import com.ixdarix.knowchat.entity.notice.guard.GuardListResponse;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

public class GuardListPageFragment extends BaseFragment {
    /**
     * 标题栏
     */
    protected GuardListHeaderView headerView;

    /**
     * 列表区域
     */
    RecyclerView recyclerView;
    /**
     * RefreshRunnable turns on its spinner, and both the swipe gesture and that runnable restart
     * paging from the first page.
     */
    SwipeRefreshLayout refreshLayout;
    GuardListAdapter adapter;
    /**
     * Detached from its layout parent in onViewCreated, and not attached anywhere else in this
     * class.
     */
    TextView emptyView;

    /**
     * 列表的提示语
     */
    String tips;

    /**
     * 守护者头像
     */
    String guarderIconImage;

    /**
     * Set in onAttach and cleared in onDestroy. The layout manager and HttpTimeoutListener's toast
     * both read it, so it is null after destruction.
     */
    Context context;

    /**
     * 用户参数
     */
    String userId,
            /**
             * 分页参数
             */
            cursor = "";
    /**
     * Sent with cursor on every load. The refresh paths reset it to 0 and cursor to empty, while
     * load-more sends whatever values are current.
     */
    int page;

    /**
     * 主叫呼叫的对方信息
     */
    ProvideCallInfo pendingCallInfo = null;
    /**
     * Created in onCreate from the host activity, so it is null before onCreate and permission
     * checks cannot run earlier.
     */
    private RxPermissions permissions;
    /**
     * Assigned on every row bind from the adapter's context, not in onCreate.
     */
    private RemarkNameDatabase nameResolver;

    /**
     * The list type is the only argument, and onCreate falls back to 1 when it is absent.
     */
    public static GuardListPageFragment newInstance(int guardType) {
        GuardListPageFragment fragment = new GuardListPageFragment();
        Bundle args = new Bundle();
        args.putInt("GuardType", guardType);
        fragment.setArguments(args);
        return fragment;
    }

    int guardType;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once per creation. Every list and call request uses this id as the caller.
        userId = PrefsCache.getMemberId();
        permissions = new RxPermissions(getActivity());
        // getArguments() must be non-null here, which holds when the fragment is built through
        // newInstance.
        guardType = getArguments().getInt("GuardType", 1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notice_guardlist_base_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.srlGuardList);
        emptyView = view.findViewById(R.id.tvEmptyView);
        recyclerView = view.findViewById(R.id.rvGuardList);
        // A View that already has a parent cannot be added to another ViewGroup, so the empty view
        // is first removed from the inflated layout.
        if (emptyView.getParent() != null) {
            ViewGroup parentView = (ViewGroup) emptyView.getParent();
            parentView.removeView(emptyView);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GuardListAdapter();
        recyclerView.setAdapter(adapter);
        initListeners();
        // The load is posted rather than run now, so headerView, assigned on the next lines, is
        // already set when the posted runnable runs on the main thread.
        scheduleRefresh();
        headerView = findView(view, R.id.headerView);
        headerView.setOnClickListener(new BrowserClickListener(this));
    }

    public void scheduleRefresh() {
        // Does nothing before onViewCreated, while recyclerView is still null. Otherwise the first
        // page starts loading 200 ms later on the UI thread.
        if (recyclerView != null) recyclerView.postDelayed(new RefreshRunnable(this), 200);
    }

    private void initListeners() {
        refreshLayout.setProgressBackgroundColorSchemeColor(Color.parseColor("#F0F0F0"));
        refreshLayout.setColorSchemeColors(Color.parseColor("#424242"));
        // Pull distance, in pixels, that a swipe must reach before onRefresh fires.
        refreshLayout.setDistanceToTriggerSync(400);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        // Load-more reuses loadGuardList without resetting page or cursor, unlike the refresh
        // paths.
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        adapter.setOnItemChildClickListener(new GuardListItemChildClickListener(this));
        adapter.setOnItemClickListener(new GuardListItemClickListener(this));
    }

    /**
     * 加载守护列表
     */
    final void loadGuardList() {
        // Parameters are read from the fields at call time, so a refresh must reset page and
        // cursor before calling this.
        GuardListResponse guardRequest = new GuardListResponse(userId, cursor, page);
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                guardRequest.buildPortCallUrl(guardType),
                new GuardListLoadResponseListener(this),
                new GuardListLoadErrorListener(this), null);
        request.setBody(guardRequest.buildOnPackXml(guardType));
        // Tagging with this fragment lets onDestroy cancel the request if it is still pending.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 更新标题栏
     */
    final void updateHeader() {
        // Types 1, 2 and 3 show the tips text. Any other type, such as 4 or 5, shows the guarder's
        // icon image instead.
        if (!(guardType == GuardTypeConstants.GUARD_TYPE_RECENT ||
                guardType == GuardTypeConstants.GUARD_TYPE_WAITING ||
                guardType == GuardTypeConstants.GUARD_TYPE_ONGOING)) {
            headerView.setGuarderIconImage(guarderIconImage);
        } else {
            headerView.setTips(tips);
        }
    }

    /**
     * 预呼叫请求
     */
    final void requestCallInfo(GuardPerson guarderInfo) {
        String toMemberId = guarderInfo.memberId;
        // Only the callee's memberId comes from the row. The literal flags go unchanged into the
        // request URL and XML body.
        OfferCallVerify verify = new OfferCallVerify(
                userId,
                toMemberId,
                "PV",
                "0",
                "0",
                "0", "GuardList");
        // On success, ActionResponseListener receives the same guarderInfo. Any Volley error shows
        // the timeout toast through HttpTimeoutListener.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST,
                verify.buildRequestUrl(),
                new ActionResponseListener(this, guarderInfo),
                new HttpTimeoutListener(this), null);
        request.setBody(verify.buildXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 按通话类型检查所需权限，已授权则发起申请，否则先弹出权限说明
     */
    final void handleGuardAction(GuardPerson guardInfo, String selectedPlatform, String callType) {
        String toMemberId = guardInfo.memberId;
        // Stored before the permission branch, so the callee is recorded whichever way the
        // permission flow continues.
        pendingCallInfo = new ProvideCallInfo(
                userId,
                toMemberId,
                guardInfo.nickname,
                guardInfo.iconImage);
        // Only the exact string PA takes the audio-only path. Every other callType, including
        // null, is checked for both camera and microphone.
        if ("PA".equals(callType)) {
            //语音
            if (permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestAudioPermission(selectedPlatform, callType);
            } else {
                showAudioPermissionDialog(selectedPlatform, callType);
            }
        } else {
            // Both permissions must already be granted to skip the explanation dialog.
            if (permissions.isGranted(Manifest.permission.CAMERA) &&
                    permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                requestCameraPermission(selectedPlatform, callType);
            } else {
                showCameraAudioPermissionDialog(selectedPlatform, callType);
            }
        }
    }

    private void showAudioPermissionDialog(String selectedPlatform, String callType) {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity());
        permissionDialog = permissionDialog.build()
                .setTitle(R.string.kc_permission_title_audio)
                .setContent(R.string.kc_permission_msg_audio)
                .setOpenListener(new AudioPermissionClickListener(this, selectedPlatform, callType));
        // The result of the chained setters is checked for null before the dialog is shown.
        if (permissionDialog != null)
            permissionDialog.show();
    }

    private void showCameraAudioPermissionDialog(String selectedPlatform, String callType) {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity());
        permissionDialog = permissionDialog.build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new CameraPermissionClickListener(this, selectedPlatform, callType));
        if (permissionDialog != null)
            permissionDialog.show();
    }

    /**
     * The Disposable returned by subscribe is not kept, which this lint suppression allows.
     */
    @SuppressLint("CheckResult")
    final void requestCameraPermission(String selectedPlatform, String callType) {
        // Requests CAMERA alone. VideoCallPermissionListener receives the outcome along with the
        // platform and call type.
        permissions.request(Manifest.permission.CAMERA).subscribe(new VideoCallPermissionListener(this, selectedPlatform, callType));
    }

    @SuppressLint("CheckResult")
    final void requestAudioPermission(String selectedPlatform, String callType) {
        // The RECORD_AUDIO outcome goes to CallPermissionListener with the same platform and call
        // type.
        permissions.request(Manifest.permission.RECORD_AUDIO).subscribe(new CallPermissionListener(this, selectedPlatform, callType));
    }

    @Override
    public void onDestroy() {
        // Cancels the requests that loadGuardList and requestCallInfo tagged with this fragment.
        RequestManager.getInstance().cancelRequests(this);
        context = null;
        super.onDestroy();
    }

    /**
     * Row adapter that inflates notice_guardlist_item for each GuardPerson. convert delegates to
     * bindItem.
     */
    class GuardListAdapter extends BaseQuickAdapter<GuardPerson, BaseViewHolder> {

        public GuardListAdapter() {
            super(R.layout.notice_guardlist_item);
        }

        @Override
        protected void convert(BaseViewHolder holder, GuardPerson item) {
            bindItem(holder, item);
        }

        protected void bindItem(BaseViewHolder holder, GuardPerson guardInfo) {
            // Fetched on each bind and stored in the fragment field.
            nameResolver = RemarkNameDatabase.getInstance(mContext);
            ImageView iconView = holder.getView(R.id.ivItemIconImage);
            // Circle-cropped avatar. The placeholder image is also shown when loading fails.
            mGlideManager.load(guardInfo.iconImage)
                    .dontAnimate()
                    .circleCrop()
                    .placeholder(R.drawable.news_bg_head)
                    .error(R.drawable.news_bg_head)
                    .into(iconView);
            TextView nicknameText = holder.getView(R.id.tvItemNickname);
            // A locally stored remark name takes precedence over the server nickname; if neither
            // is present, the text view is cleared.
            String remarkName = nameResolver.getRemarkName(guardInfo.memberId);
            if (StringUtils.isBlank(remarkName)) {
                if (StringUtils.isNotEmpty(guardInfo.nickname)) {
                    nicknameText.setText(guardInfo.nickname);
                } else {
                    nicknameText.setText("");
                }
            } else {
                nicknameText.setText(remarkName);
            }
            // Text between ## markers is highlighted. With two separate markers, the part before
            // the first is grey, the part between the first and last is gold, and the part after
            // the last is grey.
            String descStr = guardInfo.descText;
            // Falls back to plain text when desc is null, has no marker, or the last marker starts
            // less than two characters after the first. For example, a##b gives indexOf 1 and
            // lastIndexOf 1, and since 1 < 3 it stays plain.
            if (descStr == null || !descStr.contains("##")
                    || descStr.lastIndexOf("##") < descStr.indexOf("##") + 2) {
                holder.setText(R.id.tvItemDesc, descStr == null ? "" : descStr);
            } else {
                // For example, ab##cd##e gives start 2 and end 6, so ab is grey, cd is gold and e
                // is grey.
                int startIndex = descStr.indexOf("##");
                int endIndex = descStr.lastIndexOf("##");
                holder.setText(R.id.tvItemDesc, Html.fromHtml(
                        "<font color = \"#BBBBBB\">" + descStr.substring(0, startIndex) + "</font>" +
                                "<font color = \"#C09E40\">" + descStr.substring(startIndex + 2, endIndex) + "</font>" +
                                "<font color = \"#BBBBBB\">" + descStr.substring(endIndex + 2, descStr.length()) + "</font>"
                ));
            }
            // The online dot shows only when the status is exactly "1". Null or any other value
            // hides it.
            holder.setVisible(R.id.vItemOnlineStatus, "1".equals(guardInfo.onLineStatus));
            // Taps on these three child views go to the GuardListItemChildClickListener registered
            // in initListeners.
            holder.addOnClickListener(R.id.ivItemIconImage);
            holder.addOnClickListener(R.id.tvNoticeChat);
            holder.addOnClickListener(R.id.tvVideoChat);
        }
    }
}
