/*
 * Shows one private-customization module as a two-column grid of member albums, loaded from the
 * server page by page, and starts a video call when a member is tapped. Paging state (startIndex,
 * isListEnd, requestType) is shared with the refresh, load-more and response listeners, which set
 * or read it around each requestPage call. A call passes a camera request, then an audio request,
 * then a signed verify request whose response path ends in launchVideoDialer.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.activity.dynamic.onpack.LayerDetailDataBrowseOnPack;
import com.ixdarix.knowchat.adapter.CustomizeDetailAdapter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人订制详情界面
 *
 */
public class CustomizeDetailActivity extends BaseActivity {

    /** 当前上下文 */
    Context context;

    /**
     * Created in onCreate and bound to this activity; it serves both the camera request and the
     * audio request.
     */
    private RxPermissions rxPermissions;

    private ImageView backButton;

    private TextView titleView;

    /** 下拉刷新布局 */
    SwipeRefreshLayout refreshLayout;

    /** 成员相册列表 */
    List<MemberAlbum> albums = new ArrayList<>();

    /** 界面布局 */
    RecyclerView recyclerView;

    /** 无数据布局 */
    LinearLayout emptyLayout;

    /** 模块名称 */
    String moduleName = "";

    /** 会话用户标识 */
    private String userId = "";

    /** 详情ID */
    private String detailId = "";

    /** 字段1 */
    private String filedName = "";


    /** 分页起始索引 */
    String startIndex = "0";

    /** 是否滑到底部 */
    String isListEnd = "No";

    /** 请求类型 */
    String requestType = "initData";

    /** 订制适配器 */
    CustomizeDetailAdapter adapter;

    /**
     * 跳转界面
     * @param activity Activity
     * @param moduleName 模块名称
     * @param detailID 详情ID
     * @param filed1 字段1
     */
    public static void launch(Context activity, String moduleName, String detailID, String filed1) {
        // The extra keys "ModuleName", "DetailID" and "Filed" must match the keys that onCreate
        // reads back.
        Intent intent = new Intent(activity, CustomizeDetailActivity.class);
        intent.putExtra("ModuleName", moduleName);
        intent.putExtra("DetailID", detailID);
        intent.putExtra("Filed", filed1);
        activity.startActivity(intent);
    }

    /**
     * 创建
     * @param savedInstanceState Bundle
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize);
        // context is set first because initViews and the permission and click callbacks read it.
        context = this;
        rxPermissions = new RxPermissions(this);
        // userId, detailId and filedName must be set before loadInitialData, because requestPage
        // packs them into the request. A missing extra makes getStringExtra return null, which
        // replaces the empty-string default.
        userId = PrefsCache.getMemberId();
        moduleName = getIntent().getStringExtra("ModuleName");
        detailId = getIntent().getStringExtra("DetailID");
        filedName = getIntent().getStringExtra("Filed");
        // initViews must run before setListeners, which attaches listeners to the views and
        // adapter it creates. The response listener also writes into those views.
        initViews();
        loadInitialData();
        setListeners();
    }
   //初始化View
    private void initViews(){
        backButton=findViewById(R.id.iv_back);
        titleView=findViewById(R.id.tv_title_acquaintance);
        titleView.setText(moduleName);
        refreshLayout=findViewById(R.id.srl_acquaintance);
        recyclerView=findViewById(R.id.rv_acquaintance_list);
        // 创建Adapter
        GridLayoutManager layoutManager=new GridLayoutManager(context,2, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the albums list itself, which MemberListResponseListener clears and
        // refills when a first page arrives.
        adapter=new CustomizeDetailAdapter(context,albums);
        recyclerView.setAdapter(adapter);
        emptyLayout=findViewById(R.id.ll_null_data_layout);
    }
    //初始化数据
    private void loadInitialData(){
        // Uses the same reset as ActivityRefreshListener, so the first load and a pull-to-refresh
        // are handled the same way.
        requestType = "initData";
        isListEnd = "No";
        requestPage("0");
    }
    //初始化监听事件
    private void setListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        refreshLayout.setOnRefreshListener(new ActivityRefreshListener(this));
        //相册列表点击事件
        recyclerView.addOnItemTouchListener(new CustomizeDetailItemClickListener(this));
        // The recyclerView is passed along with CustomizeDetailLoadMoreListener, which is
        // responsible for asking for further pages.
        adapter.setOnLoadMoreListener(new CustomizeDetailLoadMoreListener(this), recyclerView);
    }


    /**
     * Sends one page request. The pack builds both the URL and the XML body from detailId, userId,
     * the given start index and filedName. Success goes to MemberListResponseListener and failure
     * to LoadErrorListener. Callers set requestType before calling.
     */
    final void requestPage(String startIndex) {
        LayerDetailDataBrowseOnPack onPack = new LayerDetailDataBrowseOnPack(detailId, userId, startIndex, filedName);
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getLayerDetailDataBrowseUrl(), new MemberListResponseListener(this), new LoadErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    final void onMemberClick(MemberAlbum album) {
        // When isOverMarshmallow() is true, the runtime camera and audio requests come first.
        // Otherwise the verify request is sent at once.
        if (PermissionUtils.isOverMarshmallow()) {
            checkCameraPermission(album);
        } else {
            startVideoCall(album);
        }
    }

    /**
     * The camera result goes to CameraPermissionCallback, which continues to checkAudioPermission.
     */
    private void checkCameraPermission(MemberAlbum album) {
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new CameraPermissionCallback(this, album));
    }

    @SuppressLint("CheckResult")
    final void checkAudioPermission(MemberAlbum album) {
        rxPermissions.request(Manifest.permission.RECORD_AUDIO)
                .subscribe(new CustomizeRecordPermissionCallback(this, album));
    }

    final void startVideoCall(MemberAlbum album) {
        OfferCallVerify request = new OfferCallVerify(userId, album.getMemberID(),"PV", "0", "0", "0", "PrivateRule");
        // The verify request names the caller and the album's member. A reply goes to
        // CustomizeDetailCallResponseListener, which keeps the album for launchVideoDialer. Errors
        // go to CustomizeDetailTimeoutListener.
        SignedStringRequest verify = new SignedStringRequest(Request.Method.POST, request.buildRequestUrl(), new CustomizeDetailCallResponseListener(this, album), new CustomizeDetailTimeoutListener(this), null);
        verify.setBody(request.buildXml());
        RequestManager.getInstance().addRequestWithTag(verify, this);
    }

    /**
     * Nickname and icon come from the verify request object handed back by the response path. A
     * vendor of exactly "NIM" opens the offer dialer. Any other value, null included, opens the
     * other dialer titled with moduleName: module "A" gives "私人订制（A）".
     */
    final void launchVideoDialer(MemberAlbum album, String vendor, OfferCallVerify request) {
        ProvideCallInfo callInfo = new ProvideCallInfo(userId, album.getMemberID(), request.nickname, request.iconImage);
        if ("NIM".equals(vendor)) {
            NimOfferVideoDialerActivity.launchActivity(context, callInfo);
        } else {
            NimVideoDialerActivity.startDialer(context, callInfo, "私人订制（" + moduleName + "）");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only records the click with the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
