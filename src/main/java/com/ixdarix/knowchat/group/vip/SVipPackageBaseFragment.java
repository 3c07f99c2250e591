/*
 * Shows an SVIP package picker: it loads package configs from the server, lists them in a
 * horizontal list under a banner, lets the user pick a package and a pay channel, then sends an
 * order request for the chosen package. initViews builds the views and starts loadPackageConfig,
 * and onActivityReady attaches the click listeners, which call back into selectPackage,
 * loadPackageConfig and onClick. The fields packageConfigs, bannerImages, selectedPackage, payType
 * and wxPayMode are shared state that those listeners and the network callbacks read. Every
 * request goes through RequestManager with listeners that are handed this fragment.
 */
package com.ixdarix.knowchat.group.vip;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.vip.onpack.SVIPAliTradePaySendIncreaseOnPack;
import com.ixdarix.knowchat.group.vip.onpack.SVIPAndroidWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.group.vip.onpack.SVIPWeiXinWapPaySendIncreaseOnPack;
import com.ixdarix.knowchat.group.vip.onpack.SVipPayPackageConfigBrowseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * SVIP套餐基类
 */
public class SVipPackageBaseFragment extends BaseFragment {

	/**
	 * Made visible before each network request in this class; no code in this class hides it
	 * again.
	 */
	FrameLayout progressLayer;
	Context context;

	/**
	 * Set to PAY_TYPE_ALI in initViews and compared in onClick to pick the order request;
	 * selectPayType works on its own parameter and only toggles the check icons.
	 */
	int payType;
	private RelativeLayout aliPayWay;
	private RelativeLayout wxPayWay;
	private ImageView aliSelectedIcon;
	private ImageView wxSelectedIcon;
	private TextView aliPayTypeSlogan;
	private TextView wxPayTypeSlogan;
	private RecyclerView packageRecyclerView;
	private TextView payNowButton;
	private XBanner banner;
	LinearLayout emptyHolder;
	private TextView emptyReloadButton;


	/**
	 * Not assigned anywhere in this class, but selectPackage indexes into it, so it must be filled
	 * before selectPackage runs or that call throws NullPointerException.
	 */
	List<SVipPayPackageConfigBean> packageConfigs;
	SVipPayPackageAdapter packageAdapter;
	List<String> bannerImages = new ArrayList<>();
	/**
	 * Stays null until selectPackage runs; the pay methods read its fee and month count.
	 */
	SVipPayPackageConfigBean selectedPackage = null;
	private int selectedIndex = 0;
	private String userId = "";
	/**
	 * Page name from the "Access" argument; every order request and analytics event carries it.
	 */
	String accessTag = "";
	/**
	 * Stores the access value under "Access", the same key handleArguments reads back.
	 */
	public static SVipPackageBaseFragment newInstance(String access) {
		SVipPackageBaseFragment fragment = new SVipPackageBaseFragment();
		Bundle args = new Bundle();
		args.putString("Access", access);
		fragment.setArguments(args);
		return fragment;
	}


	@Override
	protected void handleArguments(Bundle arguments) {
		super.handleArguments(arguments);
		this.accessTag = arguments.getString("Access");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.holder_vip_package_base;
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		this.context = getActivity();
		// Read once here; it goes into the config request and into each order number.
		this.userId = PrefsCache.getMemberId();
		progressLayer = view.findViewById(R.id.fmProgressRing);
		emptyHolder = view.findViewById(R.id.holder_vip_dialog_empty);
		emptyReloadButton = view.findViewById(R.id.tv_vip_dialog_empty_reload);
		banner = view.findViewById(R.id.top_banner);
		aliPayWay = view.findViewById(R.id.rl_vip_pay_way_ali);
		wxPayWay = view.findViewById(R.id.rl_vip_pay_way_wx);
		aliSelectedIcon = view.findViewById(R.id.iv_zfb_selected);
		wxSelectedIcon = view.findViewById(R.id.iv_wx_selected);

		aliPayTypeSlogan = view.findViewById(R.id.tv_zfb_pay_type_slogan);
		wxPayTypeSlogan = view.findViewById(R.id.tv_wx_pay_type_slogan);

		this.payType = PAY_TYPE_ALI;
		payNowButton = view.findViewById(R.id.btn_pay_right_now);
		packageRecyclerView = view.findViewById(R.id.rv_vip_package_choose);
		packageRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
		packageAdapter = new SVipPayPackageAdapter();
		packageRecyclerView.setAdapter(packageAdapter);
		payNowButton.setBackgroundResource(R.drawable.bg_svip_pay_right_now);
		// Starts before onActivityReady attaches the click listeners, so the request can already
		// be running when the list becomes clickable.
		loadPackageConfig();
	}
	/**
	 * Each row is bound through convert, which only forwards to bindPackageItem.
	 */
	public class SVipPayPackageAdapter extends BaseQuickAdapter<SVipPayPackageConfigBean, BaseViewHolder> {
		public SVipPayPackageAdapter() {
			super(R.layout.item_vip_pay_package_config);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, SVipPayPackageConfigBean packageConfig) {
			bindPackageItem(baseViewHolder, packageConfig);
		}

		protected void bindPackageItem(BaseViewHolder baseViewHolder, SVipPayPackageConfigBean packageConfig) {
			TextView packageName = baseViewHolder.getView(R.id.tv_package_name);
			TextView currentPrice = baseViewHolder.getView(R.id.tv_package_current_price);
			TextView originalPrice = baseViewHolder.getView(R.id.tv_package_original_price);
			ImageView packageSelectIcon = baseViewHolder.getView(R.id.iv_package_selected);
			ImageView ivHotTag = baseViewHolder.getView(R.id.iv_vip_hot_tag);
			// The label icon loads into the hot tag view, which the selection check below hides
			// unless this package is selected.
			Glide.with(mContext).load(packageConfig.getLabelIcon()).into(ivHotTag);

			//配置套餐名称
			if (StringUtils.isNotEmpty(packageConfig.getLabelText())) {

				packageName.setText(packageConfig.getLabelText());
			}

			//配置现价
			if (StringUtils.isNotEmpty(packageConfig.getTotal_Fee())) {
				currentPrice.setText(packageConfig.getTotal_Fee());
			}

			//配置原价
			if (StringUtils.isNotEmpty(packageConfig.getOriginalTotal_Fee())) {

				originalPrice.setText(packageConfig.getOriginalTotal_Fee());
				// setFlags replaces the paint's whole flag set, which clears anti-aliasing, so the
				// next line sets it back.
				originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
				originalPrice.getPaint().setAntiAlias(true);//抗锯齿
			}

			//刷新状态
			if (packageConfig.isSelected()) {
				packageSelectIcon.setVisibility(View.VISIBLE);
				ivHotTag.setVisibility(View.VISIBLE);
			} else {
				packageSelectIcon.setVisibility(View.GONE);
				ivHotTag.setVisibility(View.GONE);
			}
			// Every bound row sets the fragment-wide WeChat pay row, so the row bound last decides
			// it: "1" shows the row, any other value hides it.
			if (packageConfig.getIsWeiXinShow().equals("1")){
				wxPayWay.setVisibility(View.VISIBLE);
			}else {
				wxPayWay.setVisibility(View.GONE);
			}

		}
	}
	/**
	 * Uses bannerImages as they are at call time; SVipBannerAdapter is given this fragment to load
	 * each image.
	 */
	final void setupBanner() {
		banner.setBannerData(bannerImages);
		banner.loadImage(new SVipBannerAdapter(this));
		banner.setPageChangeDuration(1500);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Auto play runs only between onResume and onStop, so the banner does not keep paging
		// while the screen is hidden.
		banner.startAutoPlay();
	}

	@Override
	public void onStop() {
		super.onStop();
		banner.stopAutoPlay();
	}

	@Override
	protected void initData() {
		super.initData();
		// Shows the Ali check icon to match the payType value set in initViews.
		selectPayType(PAY_TYPE_ALI);
	}
	@Override
	protected void onActivityReady() {
		super.onActivityReady();
		// The same api object goes to the pay click listener, which hands it to onClick for the
		// install check and the in-app WeChat request.
		IWXAPI api = WXAPIFactory.createWXAPI(this.getContext(), null);
		// 将该app注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
		payNowButton.setOnClickListener(new SVipPayClickListener(this, api));
		aliPayWay.setOnClickListener(new SelectSvipTypeOneListener(this));
		wxPayWay.setOnClickListener(new SelectSvipTypeTwoListener(this));
		packageAdapter.setOnItemClickListener(new SVipPackageItemClickListener(this));
		emptyReloadButton.setOnClickListener(new SVipPackageClickListener(this));
	}

	/**
	 * Clears every selected flag, flags the item at position, stores it as selectedPackage, then
	 * updates the pay button and slogans and redraws the list. Example: position 2 in a list of
	 * four leaves only item 2 flagged. A position outside 0 to size minus one throws
	 * IndexOutOfBoundsException.
	 */
	final void selectPackage(int position) {
		//清除选中状态
		for (int index = 0; index < packageConfigs.size(); index++) {
			if (packageConfigs.get(index).isSelected()) {
				packageConfigs.get(index).setSelected(false);
			}
		}

		//选中
		this.selectedIndex = position;
		this.selectedPackage = packageConfigs.get(selectedIndex);
		packageConfigs.get(selectedIndex).setSelected(true);

		//配置按钮文本
		if (selectedPackage != null && (selectedPackage.getTotal_Fee() != null && selectedPackage.getTotal_Fee().length() > 0)) {
			// getString needs the fragment attached; when it is not, the button keeps its old
			// text.
			if (isAdded()) {
				// The fee is inserted into the string resource and the result is rendered as HTML.
				payNowButton.setText(Html.fromHtml(String.format(getString(R.string.kc_vip_package_pay_right_now), selectedPackage.getTotal_Fee())));
			}
		} else {
			payNowButton.setText("立即支付");
		}

		//配置温馨提示
		if (StringUtils.isNotEmpty(selectedPackage.getPayTypeSlogan())) {
			showPayTypeSlogan(selectedPackage.getPayTypeSlogan());
		} else {
			aliPayTypeSlogan.setVisibility(View.GONE);
			wxPayTypeSlogan.setVisibility(View.GONE);
		}


		//刷新UI
		packageAdapter.notifyDataSetChanged();
	}



	/**
	 * The slogan holds the Ali text and an optional WeChat text separated by "##". Example: "A##B"
	 * shows A under Ali and B under WeChat; "A##" splits to just ["A"], so only A shows; "##B"
	 * splits to ["", "B"], so only B shows.
	 */
	private void showPayTypeSlogan(String slogan) {
		if (StringUtils.isEmpty(slogan)) {
			aliPayTypeSlogan.setVisibility(View.GONE);
			wxPayTypeSlogan.setVisibility(View.GONE);
		} else {
			String wxSlogan = "";
			if (slogan.contains("##")) {
				String[] sloganArray = slogan.split("##");
				slogan = sloganArray[0];
				if (sloganArray.length > 1) {
					wxSlogan = sloganArray[1];
				}
			}
			if (StringUtils.isNotEmpty(slogan)) {
				aliPayTypeSlogan.setVisibility(View.VISIBLE);
				aliPayTypeSlogan.setText(slogan);
			}

			if (StringUtils.isNotEmpty(wxSlogan)) {
				wxPayTypeSlogan.setVisibility(View.VISIBLE);
				wxPayTypeSlogan.setText(wxSlogan);
			}
		}

	}

	/**
	 * The Ali path always shows the progress layer and posts an order. The WeChat path needs the
	 * app installed: wxPayMode "1" picks the WAP request, anything else the in-app request. When
	 * WeChat is missing, only a toast appears and the progress layer stays as it was.
	 */
	final void onClick(IWXAPI api) {
		if (payType == PAY_TYPE_ALI) {
			progressLayer.setVisibility(View.VISIBLE);
			payAli();
		}else if (payType == PAY_TYPE_WECHAT) {
			if (api.isWXAppInstalled()) { //微信
				progressLayer.setVisibility(View.VISIBLE);
				if (wxPayMode.equals("1")){
					payWeChatWap();
				}else {
					payWeChatApp(api);
				}

			} else {
				ToastUtils.showToastText(context,"本地未安装微信");
			}
		}
	}
	/**
	 * Empty unless set elsewhere, since no code in this class assigns it, so onClick takes the
	 * in-app WeChat path by default.
	 */
	String wxPayMode = "";
	/**
	 * 加载套餐
	 */
	final void loadPackageConfig() {
		// Also reached from the empty-state reload button. The success and failure listeners both
		// receive this fragment.
		progressLayer.setVisibility(View.VISIBLE);
		SVipPayPackageConfigBrowseOnPack onPack = new SVipPayPackageConfigBrowseOnPack(userId);
		DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1,
				onPack.getSVipPayPackageConfigBrowseUrl(),
				new SVipPackageConfigResponseListener(this),
				new SVipFragmentNetErrorListener(this));
		request.setBody(onPack.getXml());
		RequestManager.getInstance().addRequest(request);

	}


	/**
	 * 选择支付方式
	 */
	final void selectPayType(int payType) {
		// Any value other than PAY_TYPE_ALI shows the WeChat icon.
		if (payType == PAY_TYPE_ALI) {
			aliSelectedIcon.setVisibility(View.VISIBLE);
			wxSelectedIcon.setVisibility(View.GONE);
		} else {
			aliSelectedIcon.setVisibility(View.GONE);
			wxSelectedIcon.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 支付宝支付
	 */
	private void payAli() {
		// The order number is "H", the user id and the time to the second, so user 42 gets "H42"
		// plus 14 digits. Two orders by one user in the same second get the same number.
		String out_trade_no = "H" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
		SVIPAliTradePaySendIncreaseOnPack request = new SVIPAliTradePaySendIncreaseOnPack(userId, out_trade_no, selectedPackage.getTotal_Fee(),
				selectedPackage.getMonthNum(), accessTag, "");

		// Logs the month count with a "个月" suffix, the fee parsed as a float, the channel label,
		// the access tag and the product type "SVIP".
		AnalyticsTracker.trackSubmitVIP(selectedPackage.getMonthNum() + "个月",
				NumberUtils.toFloat(selectedPackage.getTotal_Fee()),
				"支付宝",
				accessTag,
				"SVIP");

		// The order number is passed to the response listener so it holds the same value that was
		// sent.
		DynamicKeyDataTypeRequest aliRequest = new DynamicKeyDataTypeRequest(1,
				request.getSVIPAliTradePaySendIncreaseUrl(),
				new SVipAliPayResponseListener(this, out_trade_no),
				new SVipFragmentSubmitErrorListener(this));
		aliRequest.setBody(request.getXml());
		RequestManager.getInstance().addRequest(aliRequest);
	}

	/**
	 * 微信WAP方式
	 */
	private void payWeChatWap() {
		// Uses the prefix "J" for WAP orders, while Ali orders use "H".
		String out_trade_no ="J"+this.userId+DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
		AnalyticsTracker.trackSubmitVIP(selectedPackage.getMonthNum() + "个月",
				NumberUtils.toFloat(selectedPackage.getTotal_Fee()),
				"微信",
				accessTag,
				"SVIP");

		SVIPWeiXinWapPaySendIncreaseOnPack request = new SVIPWeiXinWapPaySendIncreaseOnPack(userId, out_trade_no, selectedPackage.getTotal_Fee(),
				selectedPackage.getMonthNum(), accessTag, "");
		DynamicKeyDataTypeRequest wapRequest = new DynamicKeyDataTypeRequest(1,
				request.getSVIPWeiXinWapPaySendIncreaseUrl(),
				new SVipFragmentWxWapPayListener(this, out_trade_no),
				new SVipPackageErrorListener(this));
		wapRequest.setBody(request.getXml());
		RequestManager.getInstance().addRequest(wapRequest);

	}

	/**
	 * 微信支付
	 */
	private void payWeChatApp(IWXAPI api) {
		// No order number is built here; the request carries only the user, fee, month count and
		// access tag, and the response listener also gets the api object.
		SVIPAndroidWeiXinPaySendIncreaseOnPack request = new SVIPAndroidWeiXinPaySendIncreaseOnPack(userId,
				selectedPackage.getTotal_Fee(),
				selectedPackage.getMonthNum(),
				accessTag, "");
		DynamicKeyDataTypeRequest request1 = new DynamicKeyDataTypeRequest(1,
				request.getVIPWeiXinPaySendIncreaseUrl(),
				new SVipWeiXinPayResponseListener(this, api),
				new SVipPackageWxErrorListener(this));
		request1.setBody(request.getXml());
		RequestManager.getInstance().addRequest(request1);

	}
	private static final int PAY_TYPE_ALI = 1;
	private static final int PAY_TYPE_WECHAT = 2;
}
