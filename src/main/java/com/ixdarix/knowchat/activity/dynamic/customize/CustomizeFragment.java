/*
 * Lists private-customization modules, each holding a gallery of member albums. Taps lead either
 * to a call with one member or to CustomizeDetailActivity for the whole module. requestData
 * fetches the modules into the adapter-backed moudles list. openFlag and popupType decide whether
 * a tap acts at all. Adapter callbacks switch albums and subModuleName to the chosen module first,
 * so later steps use its label. A call passes an explanation dialog, camera and audio requests,
 * and a signed verify request ending in launchVideoDialer.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.video.NimVideoDialerActivity;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.activity.dynamic.entity.Moudle;
import com.ixdarix.knowchat.activity.dynamic.onpack.LayerMainDataBrowseOnPack;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.activity.provide.MyLinearLayoutManager;
import com.ixdarix.knowchat.adapter.CustomizeAdapter;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 私人订制-列表
 */
public class CustomizeFragment extends BaseFragment implements CustomizeAdapter.ModuleActionListener {

    /** 当前上下文 */
    Context context;

    /**
     * Bound to this fragment in onViewCreated; it serves both the isGranted checks and the two
     * permission requests.
     */
    private RxPermissions rxPermissions;

    /** 用户ID */
    private String userId = "";

	/** 订制模块集合 */
	List<Moudle> moudles = new ArrayList<>();

    /** 成员相册列表 */
    private List<MemberAlbum> albums = new ArrayList<>();


	/**
	 * 订制适配器
	 */
	CustomizeAdapter adapter;


	/** 界面布局 */
    private RecyclerView recyclerView;

    /** 主界面布局下拉刷新控件 */
    SwipeRefreshLayout refreshLayout;

    /** 后台开关标识 */
    String openFlag = "No";
    /** 弹窗类型 */
    String popupType= "";
    /** 子模块明 */
    String subModuleName="";


	/**
	 * 创建
	 * @return
	 */
	public static CustomizeFragment newInstance() {

		// No arguments are set; all state comes from onViewCreated and the module request.
		return new CustomizeFragment();
	}

    /**
     * 创建视图
     * @param inflater LayoutInflater
     * @param container 视图容器
     * @param savedInstanceState Bundle
     * @return 根视图
     */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with a null parent, so no container's layout params are applied to the root
		// view.
		return inflater.inflate(R.layout.provide_customize_fragment, null);
	}


    /**
     * 视图创建完毕
     * @param view 根视图
     * @param savedInstanceState Bundle
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // context is the host activity; getActivity returns null when the fragment is not
        // attached.
        context = getActivity();
        userId = PrefsCache.getMemberId();
        rxPermissions = new RxPermissions(this);
        loadData();
        initViews(view);
        setListeners();

    }
    //初始化View
    private void initViews(View view){
        refreshLayout=view.findViewById(R.id.srl_customize);
        recyclerView=view.findViewById(R.id.rv_customize);
        //创建recyclerView 所需布局管理器
        MyLinearLayoutManager layoutManager=new MyLinearLayoutManager(context,RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);

        adapter=new CustomizeAdapter(context,moudles);
        // Setting the listener to this fragment routes the adapter's gallery, cover and module
        // events to the ModuleActionListener methods below.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);


    }

    //加载数据
    private void loadData(){
        requestData();
    }

    /**
     * Only pull-to-refresh is wired here; each pull sends the whole module request again through
     * requestData.
     */
    private void setListeners() {
        //刷新数据
        refreshLayout.setOnRefreshListener(new FragmentRefreshListener(this));
    }

	private void checkCallPermission(MemberAlbum album) {
		if (PermissionUtils.isOverMarshmallow()) {
			// Both CAMERA and RECORD_AUDIO must pass the isGranted check to start the permission
			// chain directly. Otherwise an explanatory dialog comes first, and its open button
			// starts the same chain.
			boolean cameraAllowed = rxPermissions.isGranted(Manifest.permission.CAMERA);
			if (cameraAllowed && rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
				requestCameraPermission(album);
			} else {
				showPermissionDialog(album);
			}
		} else {
			// No runtime check runs on this branch; the verify request is sent directly.
			startVideoCall(album);
		}
	}

	/**
	 * The dialog's open button is an AlbumClickListener, which calls requestCameraPermission for
	 * the same album.
	 */
	private void showPermissionDialog(final MemberAlbum album) {
		PermissionDialog dialog = new PermissionDialog(getActivity()).build().setTitle(R.string.kc_permission_title_camera_audio).setContent(R.string.kc_permission_msg_camera_audio)
				.setOpenListener(new AlbumClickListener(this, album));
		if (dialog != null) dialog.show();
	}

	/**
	 * First step of the chain. FragmentCameraPermissionCallback goes on to requestAudioPermission
	 * when the permission is granted, or after its continue button is pressed.
	 */
	final void requestCameraPermission(MemberAlbum album) {
		rxPermissions.request(Manifest.permission.CAMERA)
				.subscribe(new FragmentCameraPermissionCallback(this, album));
	}

	@SuppressLint("CheckResult")
	final void requestAudioPermission(MemberAlbum album) {
		rxPermissions.request(Manifest.permission.RECORD_AUDIO)
				.subscribe(new CustomizeFragmentPermissionCallback(this, album));
	}

	final void startVideoCall(MemberAlbum album) {
		OfferCallVerify request = new OfferCallVerify(userId, album.getMemberID(),"PV", "0", "0", "0", "PrivateRule");
		// CustomizeFragmentCallResponseListener keeps the album for launchVideoDialer; errors go
		// to CustomizeFragmentTimeoutListener.
		SignedStringRequest verify = new SignedStringRequest(Request.Method.POST, request.buildRequestUrl(), new CustomizeFragmentCallResponseListener(this, album), new CustomizeFragmentTimeoutListener(this), null);
		verify.setBody(request.buildXml());
		RequestManager.getInstance().addRequestWithTag(verify, this);
	}

	/**
	 * A vendor of exactly "NIM" opens the offer dialer. Any other value, null included, opens the
	 * other dialer titled with subModuleName, which holds the module from the last adapter
	 * callback. For example, "X" gives "私人订制（X）".
	 */
	final void launchVideoDialer(MemberAlbum album, String vendor, OfferCallVerify request) {
		ProvideCallInfo callInfo = new ProvideCallInfo(userId, album.getMemberID(), request.nickname, request.iconImage);
		if ("NIM".equals(vendor)) {
			NimOfferVideoDialerActivity.launchActivity(context, callInfo);
		} else {
			NimVideoDialerActivity.startDialer(context, callInfo, "私人订制（" + subModuleName + "）");
		}
	}

	/**
	 * Sends the module list request, passing userId and "5" to the pack. Replies go to
	 * CustomizeFragmentDataListener and errors to CustomizeFragmentRefreshErrorListener.
	 * FragmentRefreshListener calls this on each pull.
	 */
	final void requestData() {
        LayerMainDataBrowseOnPack onPack = new LayerMainDataBrowseOnPack(userId, "5");
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getLayerMainDataBrowseUrl(), new CustomizeFragmentDataListener(this), new CustomizeFragmentRefreshErrorListener(this));
        request.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(request);
    }

	@Override
	public void onGalleryPageChanged(int modulePosition, int galleryPosition) {
		// Module positions outside moudles are ignored.
		if (modulePosition < 0 || modulePosition >= moudles.size()) return;
		Moudle module = moudles.get(modulePosition);
		// albums and subModuleName switch to this module before any album is picked, so the call
		// title and the notice screen use its name.
		albums = module.getMemberAlbums();
		subModuleName = module.getSubMoudleName();
		// The album used is one past the reported gallery position. With 3 albums, galleryPosition
		// 0 picks index 1. galleryPosition 2 gives index 3, which is out of range, so the module
		// detail opens instead.
		int galleryPosition2 = galleryPosition + 1;
		if (galleryPosition2 >= 0 && galleryPosition2 < albums.size()) {
			MemberAlbum album = albums.get(galleryPosition2);
			onAlbumSelected(album);
		} else {
			openModuleDetail(module);
		}
	}

	@Override
	public void onCoverClick(int modulePosition, int galleryPosition) {
		if (modulePosition < 0 || modulePosition >= moudles.size()) return;
		Moudle module = moudles.get(modulePosition);
		albums = module.getMemberAlbums();
		subModuleName = module.getSubMoudleName();
		// Cover taps use the position unshifted and do nothing when it falls outside the album
		// list.
		if (galleryPosition < 0 || galleryPosition >= albums.size()) return;
		MemberAlbum album = albums.get(galleryPosition);
		onAlbumSelected(album);
	}

	@Override
	public void onModuleClick(int position) {
		if (position < 0 || position >= moudles.size()) return;
		openModuleDetail(moudles.get(position));
	}

	private void onAlbumSelected(MemberAlbum album) {
		// A null album, or one with an empty member id, shows the "暂无用户" toast and stops.
		if (album == null || !StringUtils.isNotEmpty(album.getMemberID())) {
			ToastUtils.showToastText(context, "暂无用户");
		} else {
			// openFlag must equal "YES" exactly; the default "No" does not match. When it matches,
			// male users go into the call permission chain and other users open
			// NoticePersonActivity with the member's id, nickname and cover.
			if (openFlag.equals("YES")) {
				if (PrefsCache.isMale()) {
					checkCallPermission(album);
				} else {
					NoticePersonActivity.launch(context, "私人订制（" + subModuleName + "）", album.getMemberID(), album.getNickname(), album.getCoverImage1());
				}
			} else {
				// When openFlag is not "YES", only non-male users with popupType "SVipPopup" see
				// the pay dialog; everyone else gets no response.
				if (!PrefsCache.isMale() && popupType.equals("SVipPopup")) {
					SVipPayPackageDialogActivity.start(context, 15);
				}
			}
		}
	}

	private void openModuleDetail(Moudle module) {
		// A null module is ignored.
		if (module == null) return;
		if (openFlag.equals("YES")) {
			// The sub-module name, detail id and Filed1 become the detail activity's title,
			// DetailID and Filed extras.
			CustomizeDetailActivity.launch(context, module.getSubMoudleName(),module.getDetailID(), module.getFiled1());
		} else {
			// Uses the same gating as onAlbumSelected: only non-male users with popupType
			// "SVipPopup" get the pay dialog.
			if ( !PrefsCache.isMale() && popupType.equals("SVipPopup") ){
				SVipPayPackageDialogActivity.start(context, 15);
			}
		}
	}
}
