/*
 * Withdrawal screen for invite earnings, with an Alipay page and a WeChat page in a pager that
 * cannot be swiped and is switched by a tab indicator. When the view is created it builds both
 * pages, loads the account data with a signed POST, and wires the click listeners. Those
 * package-private listener classes read and write this fragment's fields directly, including the
 * account names and numbers, accountType and progressLayout. An Alipay account is picked in an
 * activity whose result comes back through onActivityResult, while WeChat is bound through
 * UMShareAPI. Each apply method checks the account and amount, then posts a signed XML request
 * tagged with this fragment, showing progressLayout first.
 */
package com.ixdarix.knowchat.group.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.Request;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.invite.InviteWithDrawModeLayout;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AliInvitationIncreasePack;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;
import com.ixdarix.knowchat.entity.WeChatInvitationIncrease;
import com.ixdarix.knowchat.entity.WithdrawAccountQuery;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class InviteWithdrawFragment extends BaseFragment {

    /**
     * Set in onAttach and used for views, toasts, dialogs and intents; the WeChat calls cast it to
     * Activity, so the host must be an Activity.
     */
    Context context;
    /**
     *总余额Tv
     */
    TextView totalFeeView;
    /**
     * 邀请规则
     */
    TextView ruleView;
    /**
     * 申请提现TV
     */
    private TextView withdrawApplyView;
    /**
     * ViewPager
     */
    CustomViewPager viewPager;
    /**
     * ViewPagerAdapter
     */
    WithdrawPagerAdapter pagerAdapter;
    /**
     * 支付宝提现方式
     */
    InviteWithDrawModeLayout alipayLayout;
    /**
     * 微信提现方式
     */
    InviteWithDrawModeLayout weixinLayout;
    /**
     * Made visible before every request this class sends; the response and error listeners are
     * what hide it again.
     */
    FrameLayout progressLayout;

    float totalFee;

    /** 账户类型 */
    int accountType;
    /**
     * baseCount - 1 is 0, so an accountType of 0 needs at least 5 to withdraw and any higher
     * accountType needs at least 50.
     */
    private final int baseCount = 1;
    /** 零 */
    private static final int ZERO_INT = 0;

    /**
     * Read once in onAttach and put into every request body this class builds.
     */
    private String userId;

    /** 请求提现账户的请求码 */
    private static final int REQUEST_CODE_ACCOUNT = 1;

    /**
     * No argument bundle is set, because all data is fetched after the view exists.
     */
    public static InviteWithdrawFragment newInstance(){
        return new InviteWithdrawFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        userId = PrefsCache.getMemberId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_withdraw, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        totalFeeView = view.findViewById(R.id.tv_total_fee);
        ruleView = view.findViewById(R.id.tv_invite_rule);
        withdrawApplyView = view.findViewById(R.id.tv_with_draw_apply);
        progressLayout = view.findViewById(R.id.fl_progress);

        viewPager = (CustomViewPager) findView(R.id.vp_invite_withdraw);
        alipayLayout = new InviteWithDrawModeLayout(this.context, "ZFB");
        weixinLayout = new InviteWithDrawModeLayout(this.context, "WeiXin");

        // The page order must match WithdrawPagerAdapter.titles: index 0 is Alipay and index 1 is
        // WeChat.
        pagerAdapter = new WithdrawPagerAdapter(new View[]{alipayLayout, weixinLayout});
        viewPager.setAdapter(pagerAdapter);
        // WithdrawTabClickListener calls setCurrentItem, so tapping a title switches pages with
        // scrolling turned off.
        viewPager.setCanScroll(false);

        // initIndicator must run after setAdapter. WithdrawTitleNavigatorAdapter.getCount returns 0
        // while pagerAdapter is null, which would leave no tabs. bindListeners needs the views and
        // layouts created above.
        refreshInviteInfo();
        initIndicator();
        bindListeners();
    }

    /**
     * Adjust mode spreads the two titles across the bar, and ViewPagerHelper.bind feeds the
     * pager's page events to the indicator so the line follows setCurrentItem.
     */
    private void initIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) findView(R.id.invite_withdraw_magic_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this.context);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new WithdrawTitleNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void refreshInviteInfo() {
        loadInviteInfo();
    }

    /**
     * Public entry point for callers outside this class; it runs the same load as
     * refreshInviteInfo.
     */
    public void refresh() {
        loadInviteInfo();
    }

    /**
     * 绑定监听器
     */
    private void bindListeners(){
        //邀请规则说明H5
        ruleView.setOnClickListener(new OpenH5Listener(this));

        //申请提现
        this.withdrawApplyView.setOnClickListener(new WithdrawApplyClickListener(this));

        viewPager.addOnPageChangeListener(new InvitePageChangeListener(this));

        // Tapping the Alipay account name opens the account activity, while tapping the WeChat one
        // goes to WeChatLoginClickListener.
        alipayLayout.setOnAccountNameClickLinstener(new AccountClickListener(this));
        weixinLayout.setOnAccountNameClickLinstener(new WeChatLoginClickListener(this));
    }

    @Override
    public void onActivityResult(int inviteUiRequestCode, int inviteUiResultCode, @Nullable Intent inviteUiData) {
        super.onActivityResult(inviteUiRequestCode, inviteUiResultCode, inviteUiData);
        // A cancelled result or one with no data leaves the account fields untouched.
        if(null == inviteUiData || inviteUiResultCode != Activity.RESULT_OK) {
            return;
        }
        // Only REQUEST_CODE_ACCOUNT (1), the code that AccountClickListener uses, is handled;
        // other codes are ignored.
        switch (inviteUiRequestCode) {
            case REQUEST_CODE_ACCOUNT:
                // Both fields are assigned only after the blank check. A blank reply keeps
                // the stored values that applyAlipayWithdraw validates.
                String accountName = inviteUiData.getStringExtra("accountName");
                String accountNo = inviteUiData.getStringExtra("accountNo");
                if(StringUtils.isAnyBlank(accountName, accountNo)){
                    return;
                }
                alipayAccountName = accountName;
                alipayAccountNo = accountNo;
                /*显示账户信息*/
                alipayLayout.setAccountName(StringUtils.formatContact(alipayAccountName, alipayAccountNo), true);
                break;
        }

    }


    /**
     * 提现页适配器
     */
    class WithdrawPagerAdapter extends PagerAdapter {

        /**
         * The same View instances are reused each time the pager asks for a page.
         */
        private View[] pages;

        private String[] titles = {"提现到支付宝", "提现到微信"};

        public WithdrawPagerAdapter(View[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            // Always returns 2, so pages must hold at least two views.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // No new view is created; the page from the array is attached as it is. destroyItem
            // detaches it first, because adding a view that already has a parent throws.
            View pageView = pages[position];
            container.addView(pageView);
            return pageView;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View)object);
        }
    }

    /** 支付宝账户编号 */
    String alipayAccountNo = "";
    /** 支付宝账户姓名 */
    String alipayAccountName ="";
    /** 微信账户编号 */
    String weixinAccountNo = "";
    /** 微信账户姓名 */
    String weixinAccountName = "";

    /**
     * Assigned only in bindWeixin; unbindWeixin dereferences it, so bindWeixin must have run
     * first.
     */
    private UMShareAPI shareApi;

    /**
     * Asks UMShareAPI for the user's WeChat platform info and delivers the outcome to
     * WeChatAuthListener.
     */
    final void bindWeixin() {
        shareApi = UMShareAPI.get(this.context);

        shareApi.getPlatformInfo((Activity) this.context, SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this));
    }

    final void unbindWeixin(){
        // Removes the stored WeChat authorization, and UnbindAuthListener receives the outcome.
        shareApi.deleteOauth((Activity) this.context, SHARE_MEDIA.WEIXIN, new UnbindAuthListener(this));
    }

    final void showRebindDialog(){
        // Skipped when the host activity has already been destroyed.
        if (!getActivity().isDestroyed()) {
            final CommonDialogBuilder dialog = new CommonDialogBuilder(this.context).create();
            dialog.setTitleText("已绑定微信账户" + weixinAccountName + "，是否更换提现账户？");
            dialog.setNegativeButton("取消", null);
            // The title names the currently bound WeChat account, and confirming hands off to
            // ReloadClickListener.
            dialog.setPositiveButton("确定", new ReloadClickListener(this));
            dialog.show();
        }
    }
    /**
     * 申请支付宝提现验证
     */
    final void applyAlipayWithdraw(){
        // The checks stop at the first failure, each with its own toast, in this order: missing
        // account, zero amount, then the minimum for the accountType. With accountType 0, an
        // amount of 3 fails the 5 minimum and 30 passes; with accountType 1, 30 fails the 50
        // minimum.
        if(StringUtils.isAnyBlank(alipayAccountNo, alipayAccountName)){
            ToastUtils.showToastText(this.context,"请绑定提现账户");
            return;
        }
        if(alipayLayout.getWithDrawMoney() == 0){
            ToastUtils.showToastText(this.context,"请输入提现金额");
            return;
        }
        // getWithDrawMoney is read again for each check and once more for the request.
        if(alipayLayout.getWithDrawMoney() < 5 && accountType == this.baseCount - 1) {
            ToastUtils.showToastText(this.context,"提现金额须≥5元");
            return;
        }
        if(alipayLayout.getWithDrawMoney() < 50 && accountType > this.baseCount - 1){
            ToastUtils.showToastText(this.context,"提现金额须≥50元");
            return;
        }
        requestAlipayWithdraw(alipayLayout.getWithDrawMoney());

    }


    /**
     * 申请微信提现验证
     */
    final void applyWeixinWithdraw() {
        // Runs the same checks as applyAlipayWithdraw, but against the WeChat account fields and
        // the WeChat page's amount.
        if(StringUtils.isAnyBlank(weixinAccountNo, weixinAccountName)){
            ToastUtils.showToastText(this.context,"请绑定提现账户");
            return;
        }
        if(weixinLayout.getWithDrawMoney()== ZERO_INT){
            ToastUtils.showToastText(this.context,"请输入提现金额");
            return;
        }
        if(weixinLayout.getWithDrawMoney() < 5 && accountType == this.baseCount - 1) {
            ToastUtils.showToastText(this.context,"提现金额须≥5元");
            return;
        }
        if(weixinLayout.getWithDrawMoney() < 50 && accountType > this.baseCount - 1) {
            ToastUtils.showToastText(this.context,"提现金额须≥50元");
            return;
        }

        requestWeixinWithdraw(weixinLayout.getWithDrawMoney());
    }


    /**
     * 提示对话框
     */
    final void showTipDialog(String message){
        // String concatenation turns a null message into the text "null"; the single button runs
        // SubmitClickListener.
        new CommonDialogBuilder(this.context).create().setMessage("" + message)
                .setSingleButton(getString(R.string.kc_i_know), new SubmitClickListener(this)).show();
    }


    /**
     * Sends the WeChat access token, openid and union id together with userId to bind the account.
     * BindResponseListener is built with openid, uniconId and the request body, and
     * LogErrorListener with the body.
     */
    final void requestShareContent(String accessToken, String openid, String uniconId) {
        progressLayout.setVisibility(View.VISIBLE);
        WeChatAccountIncrease body = new WeChatAccountIncrease(this.userId, accessToken, openid, uniconId);
        final SignedStringRequest shareContentRequest = new SignedStringRequest(Request.Method.POST,
                body.getUrl(), new BindResponseListener(this, openid, uniconId, body),
                new LogErrorListener(this, body), null);
        shareContentRequest.setBody(body.toXml());
        RequestManager.getInstance().addRequestWithTag(shareContentRequest, this);
    }


    /**
     * 加载提现页数据
     */
    final void loadInviteInfo() {
        // The progress layout stays visible until ExchangeResultListener or
        // WithdrawTimeoutErrorListener hides it.
        progressLayout.setVisibility(View.VISIBLE);
        WithdrawAccountQuery querySevice = new WithdrawAccountQuery(this.userId);
        final SignedStringRequest infoRequest = new SignedStringRequest(Request.Method.POST, querySevice.buildRequestUrl(),
                new ExchangeResultListener(this), new WithdrawTimeoutErrorListener(this), new RetryParams(10000, 1, 1.0F));
        infoRequest.setBody(querySevice.toXml());
        // Tagged with this fragment, like every request in this class.
        RequestManager.getInstance().addRequestWithTag(infoRequest, this);
    }

    /**
     * cashMoney is the value returned by getWithDrawMoney and goes into the request unchanged.
     * Alipay and WeChat failures both use TimeoutErrorListener.
     */
    private void requestAlipayWithdraw(long cashMoney) {
        // Progress is shown before the request is built and queued.
        progressLayout.setVisibility(View.VISIBLE);

        AliInvitationIncreasePack increaseService = new AliInvitationIncreasePack(this.userId,this.alipayAccountNo, this.alipayAccountName, cashMoney);
        final SignedStringRequest infoRequest = new SignedStringRequest(Request.Method.POST, increaseService.getUrl(),
                new AlipayWithdrawResponseListener(this), new TimeoutErrorListener(this), new RetryParams(10000, 1, 1.0F));
        infoRequest.setBody(increaseService.toXml());
        RequestManager.getInstance().addRequestWithTag(infoRequest, this);
    }

    private void requestWeixinWithdraw(long cashMoney) {
        progressLayout.setVisibility(View.VISIBLE);
        WeChatInvitationIncrease increaseService = new WeChatInvitationIncrease(this.userId, this.weixinAccountNo,
                this.weixinAccountName, cashMoney);
        // WeChat uses WithdrawResponseListener where Alipay uses AlipayWithdrawResponseListener;
        // both share the same retry parameters and error listener.
        final SignedStringRequest infoRequest = new SignedStringRequest(Request.Method.POST, increaseService.buildRequestUrl(),
                new WithdrawResponseListener(this), new TimeoutErrorListener(this), new RetryParams(10000, 1, 1.0F));
        infoRequest.setBody(increaseService.toXml());
        RequestManager.getInstance().addRequestWithTag(infoRequest, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shareApi is null unless bindWeixin has run, hence the check.
        if (null != shareApi) {
            shareApi.release();
        }
    }
}
