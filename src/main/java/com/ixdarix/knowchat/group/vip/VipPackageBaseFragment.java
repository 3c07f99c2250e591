/*
 * Shows the VIP package purchase screen: a banner, two payment-method rows, a horizontal package
 * list and a pay button. initViews binds the views, makes Alipay the default way and calls
 * loadPackages, whose signed request reports to listener objects that are given this fragment.
 * onActivityReady then attaches click listeners that call back into selectPackage, switchPayWay,
 * pay and loadPackages. selectPackage keeps one package flagged isSelected and stores it in
 * selectedPackage, which all three payment paths read for fee and month count. pay sends an Alipay
 * order, a WeChat WAP order or a WeChat SDK order through RequestManager, chosen by payWay and
 * payMode.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.stx.xhb.xbanner.XBanner;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.VipAliTradePaySendIncreaseRequest;
import com.ixdarix.knowchat.entity.VipPayPackage;
import com.ixdarix.knowchat.entity.VipPayPackageConfigBrowse;
import com.ixdarix.knowchat.entity.VipWeiXinWapPaySendIncreaseRequest;
import com.ixdarix.knowchat.network.onpack.VIPAndroidWeiXinPaySendIncreaseOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员套餐页面
 * <p>
 * 包含：
 * 1.轮播banner
 * 2.微信支付和支付宝支付
 * 3.立即支付按钮
 * 4.可横向滚动的套餐列表
 */
public class VipPackageBaseFragment extends BaseFragment {

    /**
     * Values of payWay; pay compares the field against these two, so 1 sends an Alipay order and 2
     * takes one of the WeChat paths.
     */
    private static final int PAY_WAY_ALI = 1; //支付宝

    private static final int PAY_WAY_WX = 2; //微信

    Context context;

    /**
     * selectPackage reads this list without a null check, so it must be filled before any package
     * is selected.
     */
    List<VipPayPackage> packageList;

    List<String> bannerImages = new ArrayList<>();

    VipPayPackageAdapter packageAdapter;

    /**
     * Stays null until selectPackage runs; the payment methods dereference it for totalFee and
     * monthNum.
     */
    VipPayPackage selectedPackage = null; //当前选中的套餐

    private int selectedIndex = 0;

    private String userId = ""; //用户id

    /**
     * Filled from the "Access" argument and passed unchanged into every payment request and
     * analytics event.
     */
    String accessCode = "";

    /**
     * Only the value "1" makes pay use the WeChat WAP order; the empty default leads to the WeChat
     * SDK path.
     */
    String payMode = "";

    int payWay; //当前支付方式：1 支付宝；2微信

    FrameLayout progressLayout; //进度条

    LinearLayout emptyHolder; //空数据提示

    private TextView reloadButton; //重新加载

    private XBanner banner; //banner

    private RelativeLayout aliLayout, wxLayout;

    private ImageView aliSelectedIcon, wxSelectedIcon;

    private TextView aliSlogan, wxSlogan;

    private RecyclerView packageRecycler; //会员套餐列表

    private TextView payButton; //立即支付按钮

    /**
     * The access code is stored under the key "Access", the same key handleArguments reads back.
     */
    public static VipPackageBaseFragment newInstance(String access) {
        VipPackageBaseFragment fragment = new VipPackageBaseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Access", access);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        accessCode = arguments.getString("Access");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.holder_vip_package_base;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Kept for the toast that pay shows when WeChat is not installed.
        context = getActivity();
        userId = PrefsCache.getMemberId();
        progressLayout = rootView.findViewById(R.id.fmProgressRing);
        emptyHolder = rootView.findViewById(R.id.holder_vip_dialog_empty);
        reloadButton = rootView.findViewById(R.id.tv_vip_dialog_empty_reload);
        banner = rootView.findViewById(R.id.top_banner);
        aliLayout = rootView.findViewById(R.id.rl_vip_pay_way_ali);
        wxLayout = rootView.findViewById(R.id.rl_vip_pay_way_wx);
        aliSelectedIcon = rootView.findViewById(R.id.iv_zfb_selected);
        wxSelectedIcon = rootView.findViewById(R.id.iv_wx_selected);
        aliSlogan = rootView.findViewById(R.id.tv_zfb_pay_type_slogan);
        wxSlogan = rootView.findViewById(R.id.tv_wx_pay_type_slogan);
        // Alipay is the starting way, which matches initData showing only the Alipay check icon.
        payWay = PAY_WAY_ALI;
        payButton = rootView.findViewById(R.id.btn_pay_right_now);
        packageRecycler = rootView.findViewById(R.id.rv_vip_package_choose);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        packageRecycler.setLayoutManager(linearLayoutManager);

        packageAdapter = new VipPayPackageAdapter();
        packageRecycler.setAdapter(packageAdapter);

        payButton.setBackgroundResource(R.drawable.bg_vip_pay_right_now); //按钮背景
        // Runs last because loadPackages shows progressLayout, which must already be bound.
        loadPackages(); //获取会员配置
    }

    /**
     * Shows whatever URLs bannerImages holds when called, so the list has to be filled first.
     */
    final void loadBanner() {
        banner.setBannerData(bannerImages);
        banner.loadImage(new VipBannerAdapter(this));

        banner.setPageChangeDuration(1500);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed; onStop halts it so the banner does not
        // page in the background.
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
        switchPayWay(PAY_WAY_ALI); //切换支付方式
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // The listeners wired below need payButton, aliLayout, wxLayout, packageAdapter and
        // reloadButton already bound by initViews.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), null);
        String APP_ID = "YOUR_WECHAT_APP_ID";
        iwxapi.registerApp(APP_ID);
        payButton.setOnClickListener(new VipPackageWxPayClickListener(this, iwxapi));
        aliLayout.setOnClickListener(new VipPackagePayTypeOneClickListener(this));
        wxLayout.setOnClickListener(new VipPackagePayTypeTwoClickListener(this));
        packageAdapter.setOnItemClickListener(new VipPackageItemClickListener(this));
        reloadButton.setOnClickListener(new VipPackageSubmitClickListener(this));
    }

    final void selectPackage(int mPosition) {
        // Clears every flag first so that after this method only the package at mPosition has
        // isSelected set.
        for (int i = 0; i<packageList.size(); i++){
            if (packageList.get(i).isSelected){
                packageList.get(i).isSelected = false; //取消选中
            }
        }

        selectedIndex = mPosition;
        selectedPackage = packageList.get(selectedIndex);
        packageList.get(selectedIndex).isSelected = true;
        // A missing or empty totalFee leaves the button with the plain text instead of a formatted
        // price.
        if (selectedPackage != null && selectedPackage.totalFee != null && selectedPackage.totalFee.length() > 0) {
            // getString needs the fragment attached; when it is not, the button text is left
            // unchanged.
            if (isAdded()) {
                payButton.setText(Html.fromHtml(String.format(getString(R.string.kc_vip_package_pay_right_now), selectedPackage.totalFee)));
            }
        } else {
            payButton.setText("立即支付");
        }

        // With no slogan both slogan views are hidden; otherwise showSlogans splits the text
        // between the two rows.
        if (StringUtils.isNotEmpty(selectedPackage.payTypeSlogan)) {
            showSlogans(selectedPackage.payTypeSlogan);
        } else {
            aliSlogan.setVisibility(View.GONE);
            wxSlogan.setVisibility(View.GONE);
        }
        packageAdapter.notifyDataSetChanged();
    }

    private void showSlogans(String payTypeSlogan) {
        if (StringUtils.isEmpty(payTypeSlogan)) {
            aliSlogan.setVisibility(View.GONE);
            wxSlogan.setVisibility(View.GONE);
        } else {
            String wxSloganText = "";
            // The text before "##" goes to the Alipay row and the text after it to the WeChat row,
            // so "A##B" shows A and B, while "A##" yields only ["A"] because split drops trailing
            // empty parts, leaving the WeChat text empty. An empty part leaves that view's
            // visibility as it was.
            if (payTypeSlogan.contains("##")) {
                String[] strs = payTypeSlogan.split("##");
                payTypeSlogan = strs[0];
                if (strs.length > 1) {
                    wxSloganText = strs[1];
                }
            }
            if (StringUtils.isNotEmpty(payTypeSlogan)) {
                aliSlogan.setVisibility(View.VISIBLE);
                aliSlogan.setText(payTypeSlogan);
            }
            if (StringUtils.isNotEmpty(wxSloganText)) {
                wxSlogan.setVisibility(View.VISIBLE);
                wxSlogan.setText(wxSloganText);
            }
        }
    }

    /**
     * The progress layout is shown only when a request is actually sent; a missing WeChat app
     * yields just a toast.
     */
    final void pay(IWXAPI iwxapi) {
        if (payWay == PAY_WAY_ALI) {
            progressLayout.setVisibility(View.VISIBLE);
            payByAlipay();
        } else if (payWay == PAY_WAY_WX) {
            boolean isWXAppInstalled = iwxapi.isWXAppInstalled();
            if (isWXAppInstalled) {
                progressLayout.setVisibility(View.VISIBLE);
                if (payMode.equals("1")) {
                    payByWeChatOrder(); //微信公众号支付
                } else {
                    payByWeChatSdk(iwxapi);
                }
            } else {
                ToastUtils.showToastText(context, "本地未安装微信");
            }
        }
    }

    /**
     * Load Package config，加载充值套餐
     */
    final void loadPackages() {
        progressLayout.setVisibility(View.VISIBLE);
        VipPayPackageConfigBrowse vipPayPackageConfigBrowse = new VipPayPackageConfigBrowse(userId);
        // Only this config load carries a RetryParams; the payment requests below pass null in its
        // place.
        SignedStringRequest signedStringRequest = new SignedStringRequest(1, vipPayPackageConfigBrowse.getUrl(), new VipPackageListListener(this),
                new VipFragmentTimeoutListener(this), new RetryParams(10000, 1, 1.0F));
        signedStringRequest.setBody(vipPayPackageConfigBrowse.toXml());
        // Added with this fragment as its tag, unlike the payment requests, which are added
        // untagged.
        RequestManager.getInstance().addRequestWithTag(signedStringRequest, this);
    }

    /**
     * 支付方式切换
     *
     * @param payWay ：1 =支付宝支付，2=微信支付
     */
    final void switchPayWay(int payWay) {
        // Changes only the two check icons; the parameter shadows the payWay field, so the field
        // itself is not assigned here.
        if (payWay == PAY_WAY_ALI) {
            aliSelectedIcon.setVisibility(View.VISIBLE);
            wxSelectedIcon.setVisibility(View.GONE);
        } else {
            aliSelectedIcon.setVisibility(View.GONE);
            wxSelectedIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 微信公众号里支付
     */
    private void payByWeChatOrder() {
        // The order number is "J", then the user id, then a 14-digit timestamp in yyyyMMddHHmmss
        // form; it is handed to the success listener as well.
        String outTradeNo = "J" + userId + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        //会员充值新增（微信）
        AnalyticsTracker.trackSubmitVIP(selectedPackage.monthNum + "个月", NumberUtils.toFloat(selectedPackage.totalFee), "微信", accessCode, "VIP");
        VipWeiXinWapPaySendIncreaseRequest vipWeiXinWapPaySendIncreaseRequest = new VipWeiXinWapPaySendIncreaseRequest(userId, outTradeNo,
                selectedPackage.totalFee, selectedPackage.monthNum, accessCode, "");
        // No retry params are given, and errors go to the WeChat error listener shared with the
        // SDK path.
        SignedStringRequest signedStringRequest = new SignedStringRequest(1, vipWeiXinWapPaySendIncreaseRequest.createRequestUrl(),
                new VipFragmentWxWapPayListener(this, outTradeNo), new VipFragmentWxErrorListener(this), null);
        signedStringRequest.setBody(vipWeiXinWapPaySendIncreaseRequest.toXml());
        RequestManager.getInstance().addRequest(signedStringRequest);

    }

    /**
     * 微信APP支付
     *
     * @param iwxapi iwxapi
     */
    private void payByWeChatSdk(IWXAPI iwxapi) {
        // Unlike the other two paths, this builds no order number of its own and sends a
        // DynamicKeyDataTypeRequest, whose success listener receives the IWXAPI instance.
        VIPAndroidWeiXinPaySendIncreaseOnPack VIPAndroidWeiXinPaySendIncreaseOnPack = new VIPAndroidWeiXinPaySendIncreaseOnPack(
                userId, selectedPackage.totalFee, selectedPackage.monthNum, accessCode, "");
        DynamicKeyDataTypeRequest androidVIPWeiXinPaySendIncreaseResultRequest = new DynamicKeyDataTypeRequest(
                1, VIPAndroidWeiXinPaySendIncreaseOnPack.getVIPWeiXinPaySendIncreaseUrl(), new VipFragmentWxPayListener(this, iwxapi),
                new VipFragmentWxErrorListener(this));
        androidVIPWeiXinPaySendIncreaseResultRequest.setBody(VIPAndroidWeiXinPaySendIncreaseOnPack.getXml());
        RequestManager.getInstance().addRequest(androidVIPWeiXinPaySendIncreaseResultRequest);
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        String hisTradeType = "H";
        // Same layout as the WeChat order number but with prefix "H", so two orders started within
        // the same second by one user get the same number.
        String outTradeNo = hisTradeType + userId
                + DateUtils.currentTimeFormatted("yyyyMMddHHmmss");
        VipAliTradePaySendIncreaseRequest vipAliTradePaySendIncreaseRequest = new VipAliTradePaySendIncreaseRequest(
                userId, outTradeNo, selectedPackage.totalFee, selectedPackage.monthNum, accessCode, "");
        //会员充值新增（支付宝）
        AnalyticsTracker.trackSubmitVIP(selectedPackage.monthNum + "个月", NumberUtils.toFloat(selectedPackage.totalFee), "支付宝", accessCode, "VIP");
        SignedStringRequest signedStringRequest = new SignedStringRequest(1, vipAliTradePaySendIncreaseRequest.createRequestUrl(),
                new VipFragmentZfbPayListener(this, outTradeNo), new VipFragmentSubmitErrorListener(this), null);
        signedStringRequest.setBody(vipAliTradePaySendIncreaseRequest.toXml());
        RequestManager.getInstance().addRequest(signedStringRequest);
    }

    /**
     * An inner class so that bindItem can reach the fragment's wxLayout.
     */
    public class VipPayPackageAdapter extends BaseQuickAdapter<VipPayPackage, BaseViewHolder> {

        public VipPayPackageAdapter() {
            super(R.layout.item_vip_pay_package_config);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, VipPayPackage vipPayPackage) {
            bindItem(baseViewHolder, vipPayPackage);
        }

        protected void bindItem(BaseViewHolder baseViewHolder, VipPayPackage vipPayPackage) {
            TextView packageName = baseViewHolder.getView(R.id.tv_package_name);
            TextView currentPrice = baseViewHolder.getView(R.id.tv_package_current_price);
            TextView originalPrice = baseViewHolder.getView(R.id.tv_package_original_price);
            ImageView isPackageSelected = baseViewHolder.getView(R.id.iv_package_selected);
            ImageView vipHotTag = baseViewHolder.getView(R.id.iv_vip_hot_tag);

            // Only the month counts "1", "3" and "12" get a name; any other value keeps whatever
            // text the reused view already shows.
            if (vipPayPackage.monthNum.equals("1")) {
                packageName.setText("月卡");
            } else if (vipPayPackage.monthNum.equals("3")) {
                packageName.setText("季卡");
            } else if (vipPayPackage.monthNum.equals("12")) {
                packageName.setText("年卡");
            }

            if (StringUtils.isNotEmpty(vipPayPackage.totalFee)) {
                currentPrice.setText(vipPayPackage.totalFee);
            }

            if (StringUtils.isNotEmpty(vipPayPackage.originalTotalFee)) {
                originalPrice.setText(vipPayPackage.originalTotalFee);
                // setFlags replaces all paint flags with strike-through, which also clears
                // anti-aliasing, so the next line turns it back on.
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }

            // The hot tag appears together with the check icon, only on the selected item.
            if (vipPayPackage.isSelected) {
                isPackageSelected.setVisibility(View.VISIBLE);
                vipHotTag.setVisibility(View.VISIBLE);
            } else {
                isPackageSelected.setVisibility(View.GONE);
                vipHotTag.setVisibility(View.GONE);
            }

            // Each bound item sets the fragment-wide WeChat row, so the package bound last decides
            // whether WeChat is offered.
            if (vipPayPackage.isWeiXinShow.equals("1")){
                wxLayout.setVisibility(View.VISIBLE);
            }else {
                wxLayout.setVisibility(View.GONE);
            }

        }



    }

}
