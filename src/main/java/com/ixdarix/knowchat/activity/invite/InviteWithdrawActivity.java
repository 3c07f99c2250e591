/*
 * Withdrawal screen with two pages that cannot be swiped, ZFB at index 0 and WeiXin at index 1,
 * switched through a tab indicator bound to the pager. On creation it queries the member's
 * withdrawal info. The apply button then checks the current page's bound account and amount
 * against the minimum chosen by withdrawType and posts a signed XML withdrawal request. The
 * account fields and withdrawType are package-level state read by those checks; onActivityResult
 * refreshes the ZFB pair, and authorizeWeiXin must run before unbindWeiXin because it alone
 * assigns shareApi. Every request is tagged with the activity and cancelled in onDestroy.
 */
package com.ixdarix.knowchat.activity.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.AliInvitationIncreasePack;
import com.ixdarix.knowchat.entity.WeChatAccountIncrease;
import com.ixdarix.knowchat.entity.WeChatInvitationIncrease;
import com.ixdarix.knowchat.entity.WithdrawAccountQuery;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.KeyboardUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 邀请提现
 *
 */
public class InviteWithdrawActivity extends BaseActivity {
    private final int firstPage = 1;
    /**
     * Assigned only in authorizeWeiXin; unbindWeiXin uses it, and onDestroy releases it only if it
     * was assigned.
     */
    private UMShareAPI shareApi;

    CustomViewPager viewPager;
    FrameLayout progressLayout;
    InviteWithDrawModeLayout zfbLayout;
    InviteWithDrawModeLayout weiXinLayout;
    ModePagerAdapter pagerAdapter;
    private TextView applyButton;
    TextView totalFeeView;//邀请总收益
    TextView ruleView;//邀请规则
    float ratio;
    int withdrawType;//为0时提现金额须≥5元，大于0时须≥50元
    Context context;

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteWithdrawActivity.class);
        context.startActivity(intent);
    }

    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field so dialogs, layouts and the share API can use this activity as their
        // Context.
        this.context = this;
        setContentView(R.layout.activity_invite_withdraw);
        StatusBarUtil.setStatusBarStyle(this, findView(R.id.statusbar), "black");
        userId = PrefsCache.getMemberId();

        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        findView(R.id.ivBack).setOnClickListener(this);
        findView(R.id.tvWithdrawDetails).setOnClickListener(this);
        progressLayout = findView(R.id.flProgress);
        viewPager = findView(R.id.vpInviteWithdraw);
        applyButton = findView(R.id.tvWithDrawApply);
        totalFeeView = findView(R.id.tvTotalFee);
        ruleView = findView(R.id.tvInviteRule);

        // Creation order sets page order: the ZFB layout becomes item 0, which onClick relies on
        // when choosing submitZfbWithdraw.
        zfbLayout = new InviteWithDrawModeLayout(context, InviteWithDrawModeLayout.ACCOUNT_MODE_ZFB);
        weiXinLayout = new InviteWithDrawModeLayout(context, InviteWithDrawModeLayout.ACCOUNT_MODE_WEIXIN);

        pagerAdapter = new ModePagerAdapter(new View[]{zfbLayout, weiXinLayout});
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCanScroll(false);

        // Must run after the adapter is set, since the indicator is bound to viewPager and reads
        // its pages.
        initMagicIndicator();

        setClickListeners();

        viewPager.addOnPageChangeListener(new WithdrawPageListener(this));

        // The overlay stays visible while the initial info query runs.
        progressLayout.setVisibility(View.VISIBLE);
        queryWithdrawInfo();
    }

    public void setClickListeners() {
        applyButton.setOnClickListener(this);
        ruleView.setOnClickListener(this);
        // The two account rows act differently on click: ZFB goes to the account listener, WeiXin
        // to the share-click listener.
        zfbLayout.setOnAccountNameClickLinstener(new WithdrawAccountClickListener(this));
        weiXinLayout.setOnAccountNameClickLinstener(new WeChatShareClickListener(this));
    }

    /**
     * 邀请提现界面选择类型PagerAdapter
     */
    class ModePagerAdapter extends PagerAdapter {
        /**
         * getCount comes from titles, so pages must hold at least as many views as there are
         * titles, here two each.
         */
        private String[] titles = {"提现到支付宝", "提现到微信"};
        private View[] pages;

        public ModePagerAdapter(View[] pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public @NonNull Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Pages are prebuilt views that are added and removed again instead of recreated; the
            // view itself is the key object that isViewFromObject compares by identity.
            View view = pages[position];
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    /**
     * 点击事件监听
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvInviteRule:
                BaseBrowserH5Activity.start(context, ServerConfig.INVITE_RULE_URL);
                break;
            case R.id.tvWithDrawApply:
                // Index 0 is the ZFB page; any other index is treated as WeiXin.
                if (this.viewPager.getCurrentItem() == 0) {
                    submitZfbWithdraw();
                } else {
                    submitWeiXinWithdraw();
                }
                break;
            case R.id.tvWithdrawDetails:// 提现明细
                InviteWithdrawDetailsActivity.start(this);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 提交提现信息
     */
    private void submitZfbWithdraw() {
        // A blank number or name, including the empty defaults, counts as no bound account.
        if (StringUtils.isAnyBlank(this.zfbAccountNo, this.zfbAccountName)) {//支付宝账号
            ToastUtils.showToastText(context, "请绑定提现账户");
            return;
        }
        // Zero is refused before the minimum checks, so the user gets the prompt to enter an
        // amount rather than the minimum message.
        if (zfbLayout.getWithDrawMoney() == 0L) {//邀请提现金额
            ToastUtils.showToastText(context, "请输入提现金额");
            return;
        }
        // The minimum depends on withdrawType: with type 0 an amount of 3 is refused and 5 passes;
        // with type 2 an amount of 30 is refused and 50 passes.
        if (zfbLayout.getWithDrawMoney() < 5 && withdrawType == 0) {
            ToastUtils.showToastText(context, "提现金额须≥5元");
            return;
        } else if (zfbLayout.getWithDrawMoney() < 50 && withdrawType > 0) {
            ToastUtils.showToastText(context, "提现金额须≥50元");
            return;
        }
        requestZfbWithdraw(zfbLayout.getWithDrawMoney());
    }

    /**
     * The same checks as the ZFB path, applied to the WeiXin fields and layout.
     */
    private void submitWeiXinWithdraw() {
        if (StringUtils.isAnyBlank(this.weiXinAccountNo, this.weiXinAccountName)) {
            ToastUtils.showToastText(context, "请绑定提现账户");
            return;
        }
        if (weiXinLayout.getWithDrawMoney() == 0L) {
            ToastUtils.showToastText(context, "请输入提现金额");
            return;
        }
        if (weiXinLayout.getWithDrawMoney() < 5 && withdrawType == 0) {
            ToastUtils.showToastText(context, "提现金额须≥5元");
            return;
        } else if (weiXinLayout.getWithDrawMoney() < 50 && withdrawType > 0) {
            ToastUtils.showToastText(context, "提现金额须≥50元");
            return;
        }
        requestWeiXinWithdraw(weiXinLayout.getWithDrawMoney());
    }

    /**
     * Empty defaults make the submit checks treat both accounts as unbound until values are filled
     * in.
     */
    String zfbAccountNo = "";
    String zfbAccountName = "";

    String weiXinAccountNo = "";
    String weiXinAccountName = "";


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null result intent is ignored, and so is any result code other than RESULT_OK.
        if (data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    switch (requestCode) {
                        case 1://支付宝账户绑定界面返回，重新赋值
                            zfbAccountName = data.getStringExtra(InviteWithdrawAccountActivity.EXTRA_ACCOUNT_NAME);//接收绑定账户名
                            zfbAccountNo = data.getStringExtra(InviteWithdrawAccountActivity.EXTRA_ACCOUNT_NO);// 接收绑定账户
                            Logger.info("zfbAccountName  " + zfbAccountName + " zfbAccountNo  " + zfbAccountNo);
                            // The row changes only when both values came back non-blank; it shows
                            // the name masked by maskFirstChar, while the fields keep the raw
                            // values sent in requests.
                            if (!StringUtils.isAnyBlank(zfbAccountName, zfbAccountNo))
                                zfbLayout.setAccountName(StringUtils.maskFirstChar(zfbAccountName), true);
                            break;
                    }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests(this);
        // shareApi exists only after authorizeWeiXin has run, so it may still be null here.
        if (shareApi != null) shareApi.release();
        super.onDestroy();
    }

    /*************************************************************************************************************/
    /*****************************************************服务器请求********************************************************/
    /*************************************************************************************************************/

    /**
     * 查询邀请提现信息
     */
    private void queryWithdrawInfo() {
        // The query carries only the member id and gives both listeners this activity.
        WithdrawAccountQuery accountQuery = new WithdrawAccountQuery(userId);
        // The retry parameters 10 * 1000, 1 and 1.0F are used for this query and both withdrawal
        // requests, while the account bind request passes null.
        SignedStringRequest request = new SignedStringRequest(1, accountQuery.buildRequestUrl()
                , new WithdrawInfoResponseListener(this), new WithdrawInfoErrorListener(this), new RetryParams(10 * 1000, 1, 1.0F));
        request.setBody(accountQuery.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 支付宝申请提现
     */
    private void requestZfbWithdraw(long withDrawMoney) {
        progressLayout.setVisibility(View.VISIBLE);
        // The amount is the whole number parsed by the ZFB layout, and the account values are the
        // fields already checked in submitZfbWithdraw.
        AliInvitationIncreasePack aliInvitationIncreasePack = new AliInvitationIncreasePack(userId,
        this.zfbAccountNo, this.zfbAccountName, withDrawMoney);
        SignedStringRequest request = new SignedStringRequest(1, aliInvitationIncreasePack.getUrl(),
        new WithdrawResponseListener(this), new AlipayWithdrawErrorListener(this), new RetryParams(10 * 1000, 1, 1.0F));
        request.setBody(aliInvitationIncreasePack.toXml());
        Logger.info(aliInvitationIncreasePack.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 微信申请提现
     */
    private void requestWeiXinWithdraw(long withDrawMoney) {
        progressLayout.setVisibility(View.VISIBLE);
        // Sends the WeiXin account fields checked in submitWeiXinWithdraw, with the amount parsed
        // by the WeiXin layout.
        WeChatInvitationIncrease weChatInvitationIncrease = new WeChatInvitationIncrease(userId, this.weiXinAccountNo, this.weiXinAccountName, withDrawMoney);
        SignedStringRequest request = new SignedStringRequest(1, weChatInvitationIncrease.buildRequestUrl(),
        new WeChatWithdrawResponseListener(this), new WeChatWithdrawErrorListener(this), new RetryParams(10 * 1000, 1, 1.0F));
        request.setBody(weChatInvitationIncrease.toXml());
        Logger.info(weChatInvitationIncrease.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /*************************************************************************************************************/
    /*****************************************************其他********************************************************/
    /*************************************************************************************************************/

    /**
     * 显示信息对话框
     */
    final void showMessageDialog(String message) {
        // Concatenating with an empty string turns a null message into the text null instead of
        // passing null on.
        new CommonDialogBuilder(context).create()
                .setMessage("" + message)
                .setSingleButton(getString(R.string.kc_i_know), new InviteWithdrawClickListener(this))
                .show();
    }

    /**
     * 微信授权
     */
    final void authorizeWeiXin() {
        // Stores the share API in the field so that unbindWeiXin and onDestroy can reach it later.
        shareApi = UMShareAPI.get(this);
        shareApi.getPlatformInfo(((Activity) context), SHARE_MEDIA.WEIXIN, new WeChatAuthListener(this));
    }

    /**
     * 微信解绑
     */
    final void unbindWeiXin() {
        // Requires authorizeWeiXin to have run first, since that is the only place shareApi is
        // assigned.
        shareApi.deleteOauth(((Activity) context), SHARE_MEDIA.WEIXIN, new WeiXinUnbindListener(this));
    }

    /*************************************************************************************************************/

    /**
     * 绑定微信号
     */
    final void bindWeiXin(String weiXinUid, String accountNo, String accountName) {
        progressLayout.setVisibility(View.VISIBLE);//显示进度条
        // 绑定微信号
        WeChatAccountIncrease weChatAccountIncrease = new WeChatAccountIncrease(userId, weiXinUid, accountNo, accountName);
        SignedStringRequest request = new SignedStringRequest(1, weChatAccountIncrease.getUrl(),
                new WithdrawSuccessListener(this, accountNo, accountName, weChatAccountIncrease),
                new WithdrawErrorListener(this, weChatAccountIncrease), null);
        request.setBody(weChatAccountIncrease.toXml());
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * 确认更换微信号
     */
    final void confirmChangeWeiXin() {
        // Skips the dialog once the activity is destroyed, so a late callback does not try to show
        // it on a closed window.
        if (!isDestroyedCompatible()) {
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(context).create();
            // The title names the WeiXin account bound now; the positive button hands off to
            // WithdrawRetryClickListener, and the negative button gets no listener.
            dialogBuilder.setTitleText("已绑定微信账户" + this.weiXinAccountName + "，是否更换提现账户？");
            dialogBuilder.setNegativeButton("取消", null);
            dialogBuilder.setPositiveButton("确定", new WithdrawRetryClickListener(this));
            dialogBuilder.show();
        }
    }


    /**
     * 初始化Tab指示器
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findView(R.id.inviteWithDrawMagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new WithdrawTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator's selected tab in step with the pager's current item.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 重写dispatchTouchEvent尝试隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the keyboard hides if the touch lands outside the focused EditText,
        // and the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideOnTouchOutsideEditText(getCurrentFocus(), ev);//点击输入框以外区域时隐藏软键盘
            return super.dispatchTouchEvent(ev);//其它面板的正常操作
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
