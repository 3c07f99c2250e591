/*
 * Shows free goddess members in a two-column grid and starts a free video call with one of them.
 * initData and swipe refresh both ask FreeGoddessPresenter to load members for the cached member
 * ID. Each result arrives at showMembers, which rebuilds the adapter and the call touch listener.
 * A call tap runs checkCallPermissions, then the camera request, then the audio request, and ends
 * in requestCall. onCreate must run first, because it sets context, userId and rxPermissions2,
 * which the callbacks use.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.provide.SpaceItemDecoration;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network.topack.mine.FreeMshonorBrowseToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;


public class FreeGoddessFragment extends BaseMvpFragment implements FreeGoddessContract.FreeGoddessContractView {


    /**
     * Delegates to buildPresenter, which a subclass can override to supply a different presenter.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return this.buildPresenter();
    }

    /**
     * No arguments are passed in, so the Bundle stays empty.
     */
    public static FreeGoddessFragment newInstance() {
        FreeGoddessFragment fragment = new FreeGoddessFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    protected FreeGoddessPresenter buildPresenter() {
        return new FreeGoddessPresenter(this);
    }

    /**
     * Package-private so the callbacks and listeners can build dialogs, toasts and settings calls
     * with it; it is set from getActivity in onCreate.
     */
    Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // userId is read once here and reused by requestCall and startCallActivity, while each
        // member load reads PrefsCache again.
        userId = PrefsCache.getMemberId();
        // Built on the hosting activity, so it exists only after onCreate, and every permission
        // request depends on that.
        rxPermissions2 = new RxPermissions(getActivity());
    }

    private ImageView backButton;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout emptyLayout;
    private String userId;
    private FreeGoddessAdapter adapter;
    private RxPermissions rxPermissions2;
    /**
     * Acts as a first-load flag: it is true only until the first showMembers adds the spacing
     * decoration.
     */
    private boolean isSwipeRefresh = true;
    /**
     * The item touch listener currently attached to recyclerView, kept so that the next load can
     * remove it.
     */
    private RecyclerView.OnItemTouchListener callTouchListener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free_goddess;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        backButton = view.findViewById(R.id.iv_back);
        emptyLayout = view.findViewById(R.id.ll_null_data_layout);
        refreshLayout = view.findViewById(R.id.srl_free_goddess);
        recyclerView = view.findViewById(R.id.rv_free_goddess_list);
        // Two columns, vertical orientation, not reversed.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        super.initData();

        ((FreeGoddessPresenter) presenter).loadMembers(PrefsCache.getMemberId());
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();

        // A refresh reloads through the presenter, and the back button finishes the activity.
        refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        backButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void showMembers(FreeMshonorBrowseToPack toPack) {
        // Stops the swipe spinner, whether this result came from a refresh or from the first load.
        refreshLayout.setRefreshing(false);
        // An empty list shows the empty layout, but the grid is still given a new, empty adapter.
        if (toPack.getMembers().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }

        // A new adapter is built for each load and replaces the old one when it is set at the end.
        adapter = new FreeGoddessAdapter(getContext(), toPack.getMembers());
        // the spacing decoration is added only on the first load
        if (isSwipeRefresh) {
            // RecyclerView keeps every decoration added to it, so adding one per load would stack
            // the 1dp spacing.
            recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dipToPx(getActivity(), 1), adapter));
            isSwipeRefresh = false;
        }

        if (callTouchListener != null) {
            // Removing the previous listener leaves attached only the one that holds the latest
            // toPack.
            recyclerView.removeOnItemTouchListener(callTouchListener);
        }
        callTouchListener = new GoddessCallVideoClickListener(this,toPack);
        recyclerView.addOnItemTouchListener(callTouchListener);
        recyclerView.setAdapter(adapter);
    }





    /**
     * Devices before Marshmallow have no runtime permissions, so the call request goes out
     * directly. With both permissions held, the camera and audio requests still run, and
     * RxPermissions reports them granted at once. Otherwise an explanation dialog appears first,
     * and its open button starts the same chain.
     */
    final void checkCallPermissions(FreeGoddessMembers members) {
        if (PermissionUtils.isOverMarshmallow()) {
            if (rxPermissions2.isGranted(Manifest.permission.CAMERA) && rxPermissions2.isGranted(Manifest.permission.RECORD_AUDIO)){
                requestCameraPermission(members);
            }else{
                showPermissionDialog(members);
            }
        }else{
            requestCall(members);
        }
    }

    private void showPermissionDialog(FreeGoddessMembers members){
        PermissionDialog permissionDialog = new PermissionDialog(getActivity()).build()
                .setTitle(R.string.kc_permission_title_camera_audio)
                .setContent(R.string.kc_permission_msg_camera_audio)
                .setOpenListener(new CameraPermissionClickListener(this,members));
        if(permissionDialog != null){
            permissionDialog.show();
        }
    }

    /**
     * Step one of the chain: CameraPermissionCallback moves on to requestAudioPermission on a
     * grant, or offers to continue without the camera.
     */
    final void requestCameraPermission(FreeGoddessMembers callerMembers) {
        rxPermissions2.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this,callerMembers));

    }

    @SuppressLint("CheckResult")
    final void requestAudioPermission(FreeGoddessMembers members) {
        rxPermissions2.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new RecordAudioPermissionCallback(this,members));
    }

    final void requestCall(FreeGoddessMembers members) {
        // The caller is the cached userId and the callee is the member's ID; the other values are
        // fixed for this screen.
        OfferCallVerify verify = new OfferCallVerify(userId, members.getMemberID(), "PV", "0", "0", "2", "FreeHonor");
        // The reply goes to GoddessCallResponseListener along with the member. Any Volley error,
        // not only a timeout, shows the timeout toast.
        SignedStringRequest callRequest = new SignedStringRequest(com.android.volley.Request.Method.POST, verify.buildRequestUrl(), new GoddessCallResponseListener(this,members), new TimeoutErrorListener(this), null);
        // The body is the XML from the same verify object that built the URL.
        callRequest.setBody(verify.buildXml());
        RequestManager.getInstance().addRequestWithTag(callRequest, this);
    }

    /**
     * Only the exact string "NIM" opens NimOfferVideoDialerActivity; any other flag, null
     * included, opens NimVideoDialerActivity with a fixed source label.
     */
    final void startCallActivity(FreeGoddessMembers members, String channelFlag) {

        // The dial screen gets the member's nickname and third icon image.
        ProvideCallInfo callInfo = new ProvideCallInfo(userId, members.getMemberID(), members.getNickName(), members.getIconImage3());
        if ("NIM".equals(channelFlag) ) {
            NimOfferVideoDialerActivity.launchActivity(context, callInfo);
        } else {
            NimVideoDialerActivity.startDialer(context, callInfo, "免费女神列表");
        }
    }


}
