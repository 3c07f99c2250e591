/*
 * Shows a pull-to-refresh, paged list of call partition configs and starts a call when one is
 * tapped. Each page is fetched by posting XML through RequestManager.
 * ConsumeBrowseResponseListener writes the results back into configs, startIndex and listEndFlag,
 * and the listeners in this package reach these package-private fields directly. A tap opens the
 * explanation dialog if camera or audio permission is missing; otherwise it goes straight to the
 * camera request, which leads on to the audio request. startCall builds a CallInfo from the tapped
 * config and hands it to ConsumeCallManager.
 */
package com.ixdarix.knowchat.group.consume;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.cacall.CallInfo;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.acquire.ConsumeCallManager;
import com.ixdarix.knowchat.activity.provide.MyLinearLayoutManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.consume.adapter.NewConsumeAdapter;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;
import com.ixdarix.knowchat.group.consume.onpack.CallPartitionGroupBrowseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConsumeFragment extends BaseFragment {

    /**
     * Set in onAttach; onCreate uses it to build ConsumeCallManager.
     */
    Context context;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    NewConsumeAdapter adapter;
    /**
     * One list shared by the adapter, the item click listener and the browse reply handler; the
     * shown code changes it in place.
     */
    List<CallPartitionConfig> configs = new ArrayList<>();

    private ConsumeCallManager callInitiator;
    private String userId = "";

    /**
     * Paging cursor sent with each browse request. It starts at "0" and is replaced by the
     * server's value after each successful reply.
     */
    String startIndex = "0";
    /**
     * initData makes the next successful reply replace the list; any other value makes it append.
     */
    String loadType = "initData";
    /**
     * Copied from the reply's list-end value and reset to "0" on a fresh load.
     */
    String listEndFlag = "0";

    RxPermissions permissions;


    public static ConsumeFragment newInstance() {
        return new ConsumeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_consume, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // onAttach runs before onCreate, so context is already set when ConsumeCallManager is
        // built.
        super.onCreate(savedInstanceState);
        callInitiator = new ConsumeCallManager(context);
        permissions = new RxPermissions(getActivity());
        // The member ID goes into every browse request and every CallInfo.
        userId = PrefsCache.getMemberId();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The views and adapter must exist before the first load, because the reply handler writes
        // to adapter, recyclerView and refreshLayout.
        initViews(view);
        resetPagingAndLoad();
        bindListeners();
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.srl_new_consume);
        recyclerView = view.findViewById(R.id.rv_consume_new);
        adapter = new NewConsumeAdapter(context, configs);
        recyclerView.setLayoutManager(new MyLinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Resets paging to the first page and requests it, so the reply replaces the whole list.
     */
    private void resetPagingAndLoad() {
        loadType = "initData";
        listEndFlag = "0";
        startIndex = "0";
        loadConsumeData();
    }

    private void bindListeners() {
        adapter.setOnItemClickListener(new ConsumeItemClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
    }

    /**
     * Its open button leads to checkCameraPermission for the same config.
     */
    final void showPermissionDialog(CallPartitionConfig config) {
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new PermissionConfirmClickListener(this, config));
        if (permissionDialog != null) permissionDialog.show();
    }

    /**
     * Builds the request from userId and the current startIndex. The body is the pack's XML, and
     * both listeners hold this fragment.
     */
    final void loadConsumeData() {
        CallPartitionGroupBrowseOnPack callPartitionGroupBrowseOnPack =
                new CallPartitionGroupBrowseOnPack(userId, startIndex);

        DynamicKeyDataTypeRequest callCenterGroupBrowseRequest = new DynamicKeyDataTypeRequest(
                1,
                callPartitionGroupBrowseOnPack.getCallPartitionGroupBrowseUrl(),
                new ConsumeBrowseResponseListener(this),
                new ConsumeBrowseErrorListener(this)
        );

        callCenterGroupBrowseRequest.setBody(callPartitionGroupBrowseOnPack.getXml());
        // The request is queued on the shared RequestManager, and the reply arrives later in
        // ConsumeBrowseResponseListener.
        RequestManager.getInstance().addRequest(callCenterGroupBrowseRequest);
    }

    /**
     * The value returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    final void checkCameraPermission(CallPartitionConfig config) {
        // PermissionResultConsumer receives the result and moves on to checkAudioPermission when
        // access is granted.
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(new PermissionResultConsumer(this, config));
    }

    final void checkAudioPermission(CallPartitionConfig config) {
        // PermissionConsumer receives the audio result, carrying the same config.
        permissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new PermissionConsumer(this, config));
    }

    final void startCall(CallPartitionConfig config) {
        CallInfo callInfo = new CallInfo();
        // A random UUID with dashes removed and letters upper-cased:
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123E4567E89B12D3A456426614174000, 32
        // characters.
        callInfo.endTime = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        callInfo.userId = userId;
        callInfo.reportTime = config.getChatType();
        callInfo.remark = "Female";
        callInfo.callType = NumberUtils.toInt(config.getCallAmount());
        callInfo.version = config.getUnid();
        // The callback gets both the CallInfo and the config it was built from.
        callInitiator.startWaiting(callInfo, new ConsumeWaitCallback(this, callInfo, config));
    }
}
