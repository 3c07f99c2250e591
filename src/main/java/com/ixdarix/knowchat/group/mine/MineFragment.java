/*
 * Shows the signed-in member's own profile page. Cached avatar, nickname and ID are shown first.
 * Then a personal-centre query and a balance query, both sent through a ChargingSettingPresenter,
 * replace them with server data: counts, badges, prices and switch states. Switch toggles, price
 * taps and wallet buttons go to small listener classes that are given this fragment and call back
 * into its package-private methods; those methods build request packs for the presenter, and the
 * MineView callbacks update the views and the personalInfo cache. Which parts show depends on
 * gender and on PrefsCache's white-list flag. Showing the page after it was hidden reloads at most
 * once per 60 seconds, apart from the first load.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.BaseMvpPresenter;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.common.manager.GlideOptionsFactory;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.manager.StatusBarHelper;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.RoleIconMap;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.entity.MemberStatusIdleSetting;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.AudioPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.onpack.NoticeChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonalCentreInformationQueryOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSettingModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.onpack.VideoPaidChargeIntervalConfigQueryOnPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.AudioPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network.topack.BasicIntervalToPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
import com.ixdarix.knowchat.network.topack.NoticeChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.PersonalCentreInformationQueryToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSettingModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
import com.ixdarix.knowchat.network.topack.VideoPaidChargeIntervalConfigQueryToPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.PriceWheelDialog;
import com.ixdarix.knowchat.view.SwitchButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的
 */
public class MineFragment extends BaseMvpFragment implements MineContract.MineView {

    /**
     * String type keys for the per-minute price flow. queryChargeInterval, modifyChargeSetting and
     * applyChargeText compare against them with equals, and the interval dialog's listeners are
     * handed them.
     */
    private static final String TYPE_AUDIO = "a";

    private static final String TYPE_VIDEO = "v";

    /**
     * Int type keys for the on/off switch flow, used by modifySwitch, bindPrice, showSwitchToast
     * and applySwitchState; they are a separate set from the string keys above and the two must
     * not be swapped.
     */
    private static final int TYPE_AUDIO_SWITCH = 1;

    private static final int TYPE_VIDEO_SWITCH = 2;

    private static final int TYPE_NOTICE = 3;

    //<editor-fold defaultstate="collapsed" desc="Widget">

    private NestedScrollView contentScrollView;

    /**
     * Has no access modifier, like several widgets and flags below, so other classes in this
     * package, such as the listener classes built with this fragment, can reach it.
     */
    RelativeLayout titleLayout;

    private TextView titleText;

    /**
     * titleHolderView, settingHolderView and contentHolderView are spacers that hideHolders sizes
     * to the status bar height.
     */
    private View titleHolderView;

    ImageView settingIcon;

    private View settingHolderView;

    private View contentHolderView;

    /**个人信息区域*/
    LinearLayout userInfoLayout;

    /**用户头像*/
    private RoundedImageView userIcon;

    /**用户昵称*/
    private TextView nicknameText;

    /**VIP标识*/
    private ImageView vipIcon;

    /**至尊VIP标识*/
    private ImageView sVipIcon;

    /**荣耀女神成为按钮*/
    ImageView honorBecomeIcon;

    /**荣耀等级*/
    ImageView honorLevelIcon;

    /**成长等级*/
    ImageView memberLevelIcon;

    /**会员ID*/
    private TextView memberIdText;

    /**编辑资料*/
    private TextView editProfileText;

    /**关注数量*/
    private TextView attentionCountText;

    /**粉丝数量*/
    private TextView fansCountText;

    /**朋友数量*/
    private TextView friendCountText;

    /**VIP入口*/
    private ImageView vipEntranceIcon;

    /**邀请好友*/
    private ImageView invitationEntranceIcon;

    /**钱包标题*/
    private TextView walletTitleText;

    /**钱包余额*/
    private TextView walletBalanceText;

    /**提现or充值按钮*/
    private TextView walletMainButton;

    /**充值or提现按钮*/
    private TextView walletSubButton;

    /**女神占比度*/
    private TextView femaleProportionText;

    /**语音总开关*/
    private SwitchButton audioSwitch;

    /**视频总开关*/
    private SwitchButton videoSwitch;

    /**私信总开关*/
    private SwitchButton messageSwitch;

    /**语音价格*/
    private TextView audioPriceText;

    /**视频价格*/
    private TextView videoPriceText;

    /**私信价格*/
    private TextView messagePriceText;

    /**免费规则*/
    private TextView freeRuleButton;

    /**免费接听时长*/
    private TextView freeListenerTimeText;

    /**控制页面区域:女神的*/
    private LinearLayout mainSwitchLayout;

    /**免费拨打信息:用户的*/
    private RelativeLayout freeDialInfoLayout;

    /**免费任务等标识:女神的*/
    private RelativeLayout freeInfoLayout;

    /**谁看我红点*/
    TextView whoSeePointText;

    /**任务*/
    TextView taskPointText;

    /**收礼红点*/
    TextView giftReceiverPointText;

    /**收礼红点*/
    TextView receiveGiftPointText;

    /**免费拨打信息*/
    private TextView freeDialInfoText;

    /**去使用*/
    private TextView useButton;

    /**
     * Bound to ShareClickListener in onActivityReady.
     */
    private TextView addButton;

    /**谁看过我*/
    private LinearLayout visitorLayout;

    /**收到的礼物*/
    private LinearLayout receivedGiftLayout;

    /**白名单模式下的收礼入口*/
    private LinearLayout receiveGiftLayout;

    /**任务中心*/
    private LinearLayout rewardCenterLayout;

    /**照片认证*/
    private LinearLayout photoCertificationLayout;

    /**优惠券*/
    private LinearLayout couponsLayout;

    /**私信开关区域*/
    private LinearLayout switchMsgLayout;

    /**功能区第一行*/
    private LinearLayout functionLineOneLayout;

    /**通用loading界面*/
    private View loadingView;

    //</editor-fold>

    /**个人信息缓存*/
    private PersonalCentreInformationQueryToPack personalInfo;

    /**标记语音总开关是否有改动*/
    boolean audioFlag = false;

    /**标记视频总开关是否有改动*/
    boolean videoFlag = false;

    /**标记私信开关是否有改动*/
    boolean messageFlag = false;

    /**跳过下一次refresh*/
    boolean skipRefresh = false;

    /**
     * 45dp converted to pixels; it is computed in initBroadcastManager because the conversion
     * needs the host activity.
     */
    int avatarSizePx;

    /**邀请未读*/
    int inviteUnreadCount;

    /**新的访客*/
    int newVisitorCount;

    /**新收到礼物*/
    int newGiftCount;

    /**免费拨打时长*/
    String freeDialTime = "";

    /**
     * Copied from PrefsCache.isTaskRewardShown on every refreshFreeInfo call; it decides whether
     * the task red dot is visible.
     */
    boolean isSeller = false;

    /**
     * Rebuilt on every show by loadAppWordConfigs. It keeps only cached entries whose wordType is
     * "10010" and whose showType is "1", and it is an empty list, not null, when the cache has
     * nothing.
     */
    List<AppWordConfig> appWordConfigs;

    /**上次刷新时间(秒)*/
    private String freeDialTextCache = "";

    /**首次加载*/
    private boolean firstLoad = true;

    /**
     * Delegates to newPresenter so a subclass can supply the presenter. Every presenter call in
     * this class casts to ChargingSettingPresenter, so an override must still return that type or
     * a subtype.
     */
    @Override
    protected BaseMvpPresenter createPresenter() {
        return newPresenter();
    }

    public static MineFragment newInstance() {
        // The argument bundle stays empty; nothing in this class reads arguments.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected ChargingSettingPresenter newPresenter() {
        return new ChargingSettingPresenter(this);
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // Runs here rather than in a field initializer because getActivity is needed for the
        // density conversion.
        avatarSizePx = DisplayUtil.dipToPx(getActivity(), 45.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment in the back stack can still get onResume, so only the visible one
        // reloads. A pending skipRefresh swallows exactly one visible resume and then clears
        // itself, so setting it skips only the next reload.
        if (!isHidden()) {
            if (skipRefresh) {
                skipRefresh = false;
            } else {
                refreshData();
            }
        }
    }

    /**
     * Called when the tab switches this fragment in or out. It throttles reloads with a timestamp
     * in epoch seconds stored under "isMineRefreshLastTime". The word configs are reloaded from
     * cache on every show, whether or not the server refresh runs.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (getActivity() != null) {
                freeDialTextCache = PreferenceHelper.getString("isMineRefreshLastTime");
                loadAppWordConfigs();
                long nowTime = Calendar.getInstance().getTimeInMillis() / 1000;
                // Reload only if more than 60 seconds have passed. Example: stored 1000, now 1061
                // gives 61 > 60, so it refreshes, stores 1061 and sends the idle-status message.
                // Now 1050 gives 50, so nothing happens unless this is the first load.
                if ((nowTime - NumberUtils.toLong(freeDialTextCache)) > 60) {
                    refreshData();
                    // The new timestamp is written only on this path, so a run of quick show/hide
                    // cycles keeps measuring from the last real reload.
                    PreferenceHelper.putString("isMineRefreshLastTime", "" + (Calendar.getInstance().getTimeInMillis() / 1000));
                    new MemberStatusIdleSetting(PrefsCache.getMemberId(), "1005").send();
                }else {
                    // Makes sure the first visible show loads data even when a recent timestamp
                    // was left over from an earlier instance.
                    if (firstLoad) {
                        refreshData();
                        firstLoad = false;
                    }
                }
            }
        }
    }

    /**
     * Two server queries come first; their answers arrive later through
     * onPersonalCentreInformationQueryResult and onMyBalanceQueryResult. The free-info dot and
     * icon posts are local and use the state the views have at the moment of the call.
     */
    public void refreshData() {
        queryPersonalInfo();
        queryBalance();
        refreshFreeInfo();
        startIconAnimations();
    }

    /**
     * Binds every widget from the inflated layout. It also applies the gender split, which
     * applyAudioVisibility can narrow further in white-list mode.
     */
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        contentScrollView = rootView.findViewById(R.id.ns_mine_content);

        titleLayout = rootView.findViewById(R.id.rl_mine_title);
        titleText = rootView.findViewById(R.id.tv_mine_title);
        settingIcon = rootView.findViewById(R.id.iv_mine_setting);

        titleHolderView = rootView.findViewById(R.id.view_mine_holder_title);
        settingHolderView = rootView.findViewById(R.id.view_mine_holder_setting);
        contentHolderView = rootView.findViewById(R.id.view_mine_content_holder);

        userInfoLayout = rootView.findViewById(R.id.ll_user_info);
        userIcon = rootView.findViewById(R.id.iv_mine_user_icon);
        nicknameText = rootView.findViewById(R.id.tv_mine_nickname);
        vipIcon = rootView.findViewById(R.id.iv_mine_vip);
        sVipIcon = rootView.findViewById(R.id.iv_mine_s_vip);
        honorBecomeIcon=rootView.findViewById(R.id.iv_mine_become_honor);
        honorLevelIcon = rootView.findViewById(R.id.iv_mine_honor_level);
        memberLevelIcon = rootView.findViewById(R.id.iv_mine_member_level);

        memberIdText = rootView.findViewById(R.id.tv_mine_member_id);
        editProfileText = rootView.findViewById(R.id.tv_mine_edit_profile);

        attentionCountText = rootView.findViewById(R.id.tv_mine_attention_amount);
        fansCountText = rootView.findViewById(R.id.tv_mine_fans_amount);
        friendCountText = rootView.findViewById(R.id.tv_mine_friend_amount);

        vipEntranceIcon = rootView.findViewById(R.id.iv_mine_vip_entrance);
        invitationEntranceIcon = rootView.findViewById(R.id.iv_mine_invitation_entrance);

        walletTitleText = rootView.findViewById(R.id.tv_wallet_title);
        walletBalanceText = rootView.findViewById(R.id.tv_user_wallet_balance);
        walletMainButton = rootView.findViewById(R.id.tv_wallet_main_button);
        walletSubButton = rootView.findViewById(R.id.tv_wallet_sub_button);

        femaleProportionText = rootView.findViewById(R.id.tv_female_proportion);
        // Paint.setFlags replaces the whole flag set, so anti-aliasing is switched back on right
        // after setting the underline.
        femaleProportionText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        femaleProportionText.getPaint().setAntiAlias(true);

        audioSwitch = rootView.findViewById(R.id.ss_mine_audio);
        videoSwitch = rootView.findViewById(R.id.ss_mine_video);
        messageSwitch = rootView.findViewById(R.id.ss_mine_message);

        audioPriceText = rootView.findViewById(R.id.tv_mine_audio_price);
        videoPriceText = rootView.findViewById(R.id.tv_mine_video_price);
        messagePriceText = rootView.findViewById(R.id.tv_mine_message_price);

        freeRuleButton = rootView.findViewById(R.id.tv_free_rule_button);
        freeListenerTimeText = rootView.findViewById(R.id.tv_free_listener_time);

        mainSwitchLayout = rootView.findViewById(R.id.ll_main_switch);
        freeDialInfoLayout = rootView.findViewById(R.id.rl_free_dial_info);
        freeInfoLayout = rootView.findViewById(R.id.rl_free_info);
        whoSeePointText = rootView.findViewById(R.id.tv_who_see_point);
        taskPointText = rootView.findViewById(R.id.tv_task_point);
        giftReceiverPointText = rootView.findViewById(R.id.tv_gift_receiver_point);
        receiveGiftPointText=rootView.findViewById(R.id.tv_mine_receive_gift_point);

        freeDialInfoText = rootView.findViewById(R.id.tv_free_dial_info);
        useButton = rootView.findViewById(R.id.tv_mine_use_btn);
        addButton = rootView.findViewById(R.id.tv_mine_add_btn);

        visitorLayout = rootView.findViewById(R.id.llMineVisitor);
        receivedGiftLayout = rootView.findViewById(R.id.llMineReceivedGift);
        receiveGiftLayout=rootView.findViewById(R.id.ll_mine_receive_gift);
        rewardCenterLayout = rootView.findViewById(R.id.llRewardCenter);
        photoCertificationLayout = rootView.findViewById(R.id.llMinePhotoCertification);
        couponsLayout = rootView.findViewById(R.id.llMineCoupons);

        switchMsgLayout = rootView.findViewById(R.id.ll_switch_mine_msg);
        functionLineOneLayout = rootView.findViewById(R.id.ll_function_line_one);

        loadingView = rootView.findViewById(R.id.loading_mine);

        // Female members see the proportion link, the pricing switches and the free-info block.
        // Male members get coupons and the free-dial info instead.
        if (PrefsCache.isFemale()) {
            femaleProportionText.setVisibility(View.VISIBLE);
            couponsLayout.setVisibility(View.GONE);
            mainSwitchLayout.setVisibility(View.VISIBLE);
            freeInfoLayout.setVisibility(View.VISIBLE);
            freeDialInfoLayout.setVisibility(View.GONE);
        } else {
            femaleProportionText.setVisibility(View.GONE);
            couponsLayout.setVisibility(View.VISIBLE);
            mainSwitchLayout.setVisibility(View.GONE);
            freeInfoLayout.setVisibility(View.GONE);
            freeDialInfoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Goes through Html.fromHtml with the same format resource that onMyBalanceQueryResult
        // uses, so the placeholder and the real value are styled alike.
        freeDialInfoText.setText(Html.fromHtml(String.format(getString(R.string.kc_mine_free_dial_info), "--")));
        freeListenerTimeText.setText("--");
        hideHolders();
        showUserInfo();
        refreshWallet();
        applyAudioVisibility();
    }

    /**
     * 白名单模式下的显示隐藏
     */
    private void applyAudioVisibility() {
        // White-list mode hides pricing, honor, level and free-dial areas and shows the dedicated
        // receive-gift entry. The personal result re-checks this flag before showing the two honor
        // icons, so a refresh does not bring them back.
        if (PrefsCache.isInWhiteList()) {
            switchMsgLayout.setVisibility(View.GONE);
            videoPriceText.setVisibility(View.GONE);
            audioPriceText.setVisibility(View.GONE);
            honorBecomeIcon.setVisibility(View.GONE);
            honorLevelIcon.setVisibility(View.GONE);
            femaleProportionText.setVisibility(View.GONE);
            memberLevelIcon.setVisibility(View.GONE);
            receiveGiftLayout.setVisibility(View.VISIBLE);
            functionLineOneLayout.setVisibility(View.GONE);
            freeInfoLayout.setVisibility(View.GONE);
            freeDialInfoLayout.setVisibility(View.GONE);
        } else {
            receiveGiftLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Despite the name, it shows nothing and hides nothing: it sets each spacer's height to the
     * status bar height so content starts below the bar.
     */
    private void hideHolders() {
        StatusBarHelper.applyStatusBarHeight(titleHolderView);
        StatusBarHelper.applyStatusBarHeight(settingHolderView);
        StatusBarHelper.applyStatusBarHeight(contentHolderView);
    }

    private void showUserInfo() {
        // The member ID is read with getSecureString while icon and nickname use plain getString,
        // so each value must be stored the same way it is read here.
        String icon = PreferenceHelper.getString(ConfigKeys.ICON_IMAGE3);
        String name = PreferenceHelper.getString(ConfigKeys.NICKNAME);
        String memberId = PreferenceHelper.getSecureString(ConfigKeys.MEMBER_ID);
        bindUserInfo(icon, name, memberId);
    }

    private void refreshFreeInfo() {
        // Read again on every refresh so a change in the cached flag shows without rebuilding the
        // view; INVISIBLE keeps the dot's space reserved.
        isSeller = PrefsCache.isTaskRewardShown();
        taskPointText.setVisibility(isSeller ? View.VISIBLE : View.INVISIBLE);
    }

    private void refreshWallet() {
        // Male members get recharge as the main button and a "balance" title. All other members
        // get withdraw as the main button and an "earnings" title. The same isMale value goes to
        // both click listeners.
        boolean isMale = PrefsCache.isMale();
        if (isMale) {
            walletMainButton.setText(R.string.kc_recharge);
            walletSubButton.setText(R.string.kc_withdraw);
            walletTitleText.setText(R.string.kc_balance);
        } else {
            walletMainButton.setText(R.string.kc_withdraw);
            walletSubButton.setText(R.string.kc_recharge);
            walletTitleText.setText(R.string.kc_earnings);
        }
        walletMainButton.setOnClickListener(new ToggleClickListener(this, isMale));
        walletSubButton.setOnClickListener(new SwitchClickListener(this, isMale));
    }

    private void queryPersonalInfo() {
        // The answer is handled by onPersonalCentreInformationQueryResult, the MineView callback
        // that fills the header, prices and badges.
        String memberId = PrefsCache.getMemberId();
        PersonalCentreInformationQueryOnPack mineQuery = new PersonalCentreInformationQueryOnPack(memberId);
        ((ChargingSettingPresenter) presenter).onPersonalCentreInformationQuery(mineQuery);
    }

    private void queryBalance() {
        // The answer is handled by onMyBalanceQueryResult, which fills the wallet balance and the
        // free-time texts.
        String memberId = PrefsCache.getMemberId();
        MyBalanceQueryOnPack balanceQuery = new MyBalanceQueryOnPack(memberId);
        ((ChargingSettingPresenter) presenter).onMyBalanceQuery(balanceQuery);
    }

    /**
     * 加载提示语列表
     */
    private void loadAppWordConfigs() {
        // Replaced with a new list first so repeated shows never stack up duplicates, and callers
        // never see null even when the cache is empty.
        appWordConfigs = new ArrayList<>();
        List<AppWordConfig> configs = AppWordConfigCache.getAppWordConfigList(getActivity());
        if (configs == null || configs.size() == 0) {
            return;
        }
        filterWordConfigs(configs);
    }

    /**
     * Sends its request through RequestManager directly rather than the presenter. The body is the
     * pack's XML, and success and failure go to the ShareCopy listeners, which are given this
     * fragment.
     */
    final void loadWebConfig() {
        AppWordConfigBrowseNewOnPack appWordConfigBrowseOnPack = new AppWordConfigBrowseNewOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest appWordConfigBrowseRequest = new DynamicKeyDataTypeRequest(1, appWordConfigBrowseOnPack.getAppWordConfigBrowseNewUrl(), new ShareCopyResponseListener(MineFragment.this), new ShareCopyErrorListener(MineFragment.this));
        appWordConfigBrowseRequest.setBody(appWordConfigBrowseOnPack.getXml());
        RequestManager.getInstance().addRequest(appWordConfigBrowseRequest);
    }


    /**
     * 根据类型筛选提示语
     *
     * @param list 提示语列表
     */
    private void filterWordConfigs(List<AppWordConfig> list) {
        // Two passes keep the cached order: first by wordType "10010", then by showType "1". Only
        // entries that match both end up in appWordConfigs.
        List<AppWordConfig> wordConfigs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).wordType.equals("10010")) {
                wordConfigs.add(list.get(i));
            }
        }
        for (int i = 0; i < wordConfigs.size(); i++) {
            if (wordConfigs.get(i).showType.equals("1")) {
                appWordConfigs.add(wordConfigs.get(i));
            }
        }
    }


    @Override
    protected void onActivityReady() {
        super.onActivityReady();

        vipEntranceIcon.setOnClickListener(new VipClickListener(this));
        invitationEntranceIcon.setOnClickListener(new InviteFriendClickListener(this));

        contentScrollView.setOnScrollChangeListener(new MineScrollListener(this));

        addButton.setOnClickListener(new ShareClickListener(this));
        useButton.setOnClickListener(new FreeGoddessClickListener(this));
        femaleProportionText.setOnClickListener(new HonorQueryShortcutClickListener(this));
        userIcon.setOnClickListener(new PersonHomeClickListener(this));
        honorBecomeIcon.setOnClickListener(new HonorBecomeClickListener(this));
        honorLevelIcon.setOnClickListener(new HonorQueryClickListener(this));
        memberLevelIcon.setOnClickListener(new WebUrlClickListener(this));

        editProfileText.setOnClickListener(new PersonInfoEditClickListener(this));

        settingIcon.setOnClickListener(new SetupClickListener(this));

        // applySwitchState raises audioFlag, videoFlag or messageFlag just before it calls
        // setChecked on the matching switch; these listeners are handed this fragment and can read
        // those flags.
        audioSwitch.setOnCheckedChangeListener(new SwitchChangeListener(this));
        videoSwitch.setOnCheckedChangeListener(new AllowSwitchListener(this));
        messageSwitch.setOnCheckedChangeListener(new ChargeSwitchListener(this));

        // Tapping a price opens the interval picker flow that starts in queryChargeInterval; the
        // price text is disabled while that query runs.
        audioPriceText.setOnClickListener(new SwitchTabAClickListener(this));
        videoPriceText.setOnClickListener(new SwitchTabVClickListener(this));
        freeRuleButton.setOnClickListener(new PackageBrowserClickListener(this));

        bindLayoutClicks();
    }

    /**
     * Separate from onActivityReady only to group the function-area entries; both the white-list
     * gift entry and the normal gift entry get listeners even though only one is visible.
     */
    private void bindLayoutClicks() {
        visitorLayout.setOnClickListener(new VisitorListClickListener(this));
        rewardCenterLayout.setOnClickListener(new BrowserRedDotClickListener(this));
        receivedGiftLayout.setOnClickListener(new ReceivedGiftClickListener(this));
        receiveGiftLayout.setOnClickListener(new WhiteListGiftClickListener(this));
        photoCertificationLayout.setOnClickListener(new CertificationClickListener(this));
        couponsLayout.setOnClickListener(new CouponsClickListener(this));
    }

    /**
     * 修改收费开关
     *
     * @param type 更改的项
     * @param flag 是否允许
     */
    final void modifySwitch(int type, String flag) {
        String memberId = PrefsCache.getMemberId();
        switch (type) {
            case TYPE_AUDIO_SWITCH:
                AudioChargingSwitchModifyOnPack audioChargingSwitchModifyOnPack = new AudioChargingSwitchModifyOnPack(memberId, flag);
                ((ChargingSettingPresenter) presenter).onAudioChargingSwitchModify(audioChargingSwitchModifyOnPack);
                break;
            case TYPE_VIDEO_SWITCH:
                VideoChargingSwitchModifyOnPack videoChargingSwitchModifyOnPack = new VideoChargingSwitchModifyOnPack(memberId, flag);
                ((ChargingSettingPresenter) presenter).onVideoChargingSwitchModify(videoChargingSwitchModifyOnPack);
                break;
            case TYPE_NOTICE:
                NoticeChargingSettingModifyOnPack noticeChargingSettingModifyOnPack = new NoticeChargingSettingModifyOnPack(memberId, flag);
                ((ChargingSettingPresenter) presenter).onNoticeChargingSettingModify(noticeChargingSettingModifyOnPack);
                break;
        }
    }

    final void openRecharge() {
        // The string is a fixed source label handed to the recharge screen.
        RechargeActivity.start(getActivity(), "我的钱包页面");
    }

    final void openWithdraw() {
        Intent intent = new Intent(getActivity(), WeiXinWithdrawActivity.class);
        startActivity(intent);
    }

    /**
     * The avatar is requested at 80dp, larger than the 45dp header size. The nickname goes to both
     * the collapsing title bar and the header, and the member ID is shown in ChatFormatHelper's
     * notice-number format.
     */
    private void bindUserInfo(String icon, String nickname, String memberId) {
        int loadSize = DisplayUtil.dipToPx(getActivity(), 80.0F);
        Glide.with(MineFragment.this).load(icon).apply(GlideOptionsFactory.createHeadOptions(loadSize)).into(userIcon);
        titleText.setText(nickname);
        nicknameText.setText(nickname);
        String noticeNumber = ChatFormatHelper.formatNoticeNumber(memberId);
        memberIdText.setText(noticeNumber);
    }

    @Override
    public void onPersonalCentreInformationQueryResult(PersonalCentreInformationQueryToPack to) {
        /** 保存个人基本信息 */
        personalInfo = to;
        /** 显示关注数 */
        if (StringUtils.isNotEmpty(to.getAttentionCount())) {
            attentionCountText.setText(to.getAttentionCount());
        }
        /**显示好友数*/
        if (StringUtils.isNotEmpty(to.getFriendCount())) {
            friendCountText.setText(to.getFriendCount());
        }
        /** 显示粉丝 */
        if (StringUtils.isNotEmpty(to.getFansCount())) {
            fansCountText.setText(to.getFansCount());
        }
        /** 显示女神占比度 */
        femaleProportionText.setText(Html.fromHtml(String.format(getString(R.string.kc_mine_font_female_proportion), to.getDivideRatio())));
        /**显示个人信息*/
        bindUserInfo(to.getIconImage(), to.getNickname(), to.getMemberID());
        /**显示VIP标识*/
        boolean isVip = ChatFormatHelper.isYesAlt(to.getVipStatus());

        // Super-VIP wins: when getIsSVip is 1 the plain VIP icon is hidden even if the member is
        // also VIP.
        if (to.getIsSVip() == 1) {//显示超级VIP
            sVipIcon.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);
        } else {//显示VIP
            sVipIcon.setVisibility(View.GONE);
            vipIcon.setVisibility(isVip ? View.VISIBLE : View.GONE);
        }

        String roleType = to.getRoleType();
        String roleLevel = to.getRoleLevel();
        /** 更新ImageView图标 */
        Integer roleLevelIcon = RoleIconMap.gradeIcons.get(roleLevel);
        if (ChatFormatHelper.isSpecialIdAlt(roleType) && roleLevelIcon != null) {
            if (PrefsCache.isInWhiteList()) {
                honorLevelIcon.setVisibility(View.GONE);
            } else {
                honorLevelIcon.setVisibility(View.VISIBLE);
                honorLevelIcon.setImageResource(roleLevelIcon);
            }
        } else {
            honorLevelIcon.setVisibility(View.GONE);
        }

        // The "become" entry is shown only for role type "1001" and only outside white-list mode.
        if ("1001".equals(roleType)) {
            if (PrefsCache.isInWhiteList()) {
                honorBecomeIcon.setVisibility(View.GONE);
            } else {
                honorBecomeIcon.setVisibility(View.VISIBLE);
                honorBecomeIcon.setImageResource(R.drawable.ic_mine_become_goddess_selector);
            }
        }else {
            honorBecomeIcon.setVisibility(View.GONE);
        }
        int level = NumberUtils.toInt(to.getTitleLevel());
        // The drawable is found by name, for example title level 3 gives "mine_title_level_3".
        // getIdentifier returns 0 when no drawable has that name, which hides the icon.
        int levelIcon = getResources().getIdentifier("mine_title_level_" + level, "drawable", getActivity().getPackageName());
        if (levelIcon > 0) {
            memberLevelIcon.setVisibility(View.VISIBLE);
            memberLevelIcon.setImageResource(levelIcon);
        } else {
            memberLevelIcon.setVisibility(View.GONE);
        }

        /**显示设置开关*/
        boolean audioAllow = ChatFormatHelper.isAllowAlt(to.getAudioEnabled());
        boolean videoAllow = ChatFormatHelper.isAllow(to.getVideoEnabled());
        // The message switch has no flag of its own: it counts as on when the message price parses
        // above zero. For example "5" turns it on and "0" turns it off.
        boolean isMessageOpen = NumberUtils.toInt(to.getMessagePrice()) > 0;

        bindPrice(TYPE_AUDIO_SWITCH, to.getAudioPrice(), audioAllow);
        bindPrice(TYPE_VIDEO_SWITCH, to.getVideoPrice(), videoAllow);
        bindPrice(TYPE_NOTICE, to.getMessagePrice(), isMessageOpen);

        /**更新和邀请未读红点*/
        inviteUnreadCount = NumberUtils.toInt(to.getInviteNoread());

        /**更新新的访客*/
        newVisitorCount = NumberUtils.toInt(to.getNewVisitorCount());
        whoSeePointText.setVisibility(newVisitorCount > 0 ? View.VISIBLE : View.INVISIBLE);

        /**更新收礼红点*/
        newGiftCount = NumberUtils.toInt(to.getNewReceiveGiftCount());
        // Both gift dots follow the same count because only one of the two gift entries is
        // visible, depending on white-list mode.
        giftReceiverPointText.setVisibility(newGiftCount > 0 ? View.VISIBLE : View.INVISIBLE);
        receiveGiftPointText.setVisibility(newGiftCount > 0 ? View.VISIBLE : View.INVISIBLE);

        // Called last, after all three counters have been updated from this answer.
        updateMainFrameBadge();
    }

    /**
     * 显示价格与开关状态
     *
     * @param type  类型:语音,视频,消息开关
     * @param price 设置的值 <= 0为免费
     */
    private void bindPrice(int type, String price, boolean isChecked) {
        // A price that parses to zero or below shows the "free" text. Audio and video are
        // formatted per minute, while the message price is formatted as plain coins. The switch
        // state is applied after the text, and personalInfo is not touched here.
        int pricePerMinute = NumberUtils.toInt(price);
        switch (type) {
            case TYPE_AUDIO_SWITCH:
                if (pricePerMinute > 0) {
                    audioPriceText.setText(ChatFormatHelper.formatChargePerMinute(pricePerMinute));
                } else {
                    audioPriceText.setText(getString(R.string.kc_free));
                }
                audioSwitch.setChecked(isChecked);
                break;
            case TYPE_VIDEO_SWITCH:
                if (pricePerMinute > 0) {
                    videoPriceText.setText(ChatFormatHelper.formatChargePerMinute(pricePerMinute));
                } else {
                    videoPriceText.setText(getString(R.string.kc_free));
                }
                videoSwitch.setChecked(isChecked);
                break;
            case TYPE_NOTICE:
                if (pricePerMinute > 0) {
                    messagePriceText.setText(ChatFormatHelper.formatCoins(pricePerMinute));
                } else {
                    messagePriceText.setText(getString(R.string.kc_free));
                }
                messageSwitch.setChecked(isChecked);
                break;
        }
    }

    @Override
    public void onMyBalanceQueryResult(MyBalanceQueryToPack to) {
        // The total is shown exactly as the server formats it.
        walletBalanceText.setText(to.getAccountBalanceTotal());

        // Kept in freeDialTime; the same value also fills the free-dial sentence through the HTML
        // format resource.
        freeDialTime = to.getFreeDialTime();
        freeDialInfoText.setText(Html.fromHtml(String.format(getString(R.string.kc_mine_free_dial_info), to.getFreeDialTime())));

        // An empty free-listen time keeps the "--" placeholder set in initData.
        if (StringUtils.isNotEmpty(to.getFreePickTime())) {
            freeListenerTimeText.setText(to.getFreePickTime());
        }
    }

    @Override
    public void onVideoChargingSwitchModifyResult(VideoChargingSwitchModifyToPack to) {
        // The cache is updated first so a later applyChargeText sees the switch as already on and
        // does not turn it on again.
        if (personalInfo != null) {
            personalInfo.setVideoEnabled(to.getVideoEnabled());
        }
        showSwitchToast(TYPE_VIDEO_SWITCH, ChatFormatHelper.isAllow(to.getVideoEnabled()));
    }

    @Override
    public void revertVideoSwitch(String flag) {
        // Sets the video switch to the opposite of isAllow(flag) and raises videoFlag.
        applySwitchState(TYPE_VIDEO_SWITCH, flag);
    }

    @Override
    public void onAudioChargingSwitchModifyResult(AudioChargingSwitchModifyToPack to) {
        // Same cache update as the video path, using audio's isAllowAlt pairing.
        if (personalInfo != null) {
            personalInfo.setAudioEnabled(to.getAudioEnabled());
        }
        showSwitchToast(TYPE_AUDIO_SWITCH, ChatFormatHelper.isAllowAlt(to.getAudioEnabled()));
    }

    @Override
    public void revertAudioSwitch(String flag) {
        applySwitchState(TYPE_AUDIO_SWITCH, flag);
    }

    @Override
    public void onNoticeChargingSettingModifyResult(NoticeChargingSettingModifyToPack to) {
        // The message charge counts as open exactly when the returned price is above zero. Text,
        // cache and toast all follow that single value.
        int price = NumberUtils.toInt(to.getNoticePrice());
        boolean isOpen = price > 0;
        if (price > 0) {
            messagePriceText.setText(ChatFormatHelper.formatCoins(price));
        } else {
            messagePriceText.setText(getString(R.string.kc_free));
        }

        if (personalInfo != null) {
            personalInfo.setMessagePrice(to.getNoticePrice());
        }

        showSwitchToast(TYPE_NOTICE, isOpen);
    }

    @Override
    public void showErrorMessage(String message) {
        // Goes to the message-switch branch of applySwitchState: the switch is set to the opposite
        // of isCharge(message) and messageFlag is raised.
        applySwitchState(TYPE_NOTICE, message);
    }

    @Override
    public void showNotice(String message) {
        // Single-button notice dialog built from the message.
        DialogFactory.createSingleButtonDialog(getActivity(), message).show();
    }

    @Override
    public void showLoadingFailure(String promptMessage) {
        DialogFactory.createOpenVipDialog(getActivity(),promptMessage).show();
    }

    @Override
    public void showRetryPrompt(String message) {
        DialogFactory.createHonorDialog(getActivity(),message).show();
    }

    @Override
    public void onAudioPaidChargeIntervalConfigQueryResult(AudioPaidChargeIntervalConfigQueryToPack to) {
        // The audio and video answers share one dialog builder and differ only in the string type
        // key.
        showChargeIntervalDialog(TYPE_AUDIO, to);
    }

    @Override
    public void onVideoPaidChargeIntervalConfigQueryResult(VideoPaidChargeIntervalConfigQueryToPack to) {
        showChargeIntervalDialog(TYPE_VIDEO, to);
    }

    @Override
    public void enableAudioPriceText() {
        // Re-enables the price text that queryChargeInterval disabled; the video counterpart
        // follows.
        audioPriceText.setEnabled(true);
    }

    @Override
    public void enableVideoPriceText() {
        videoPriceText.setEnabled(true);
    }

    @Override
    public void onVideoChargingSettingModifyResult(VideoChargingSettingModifyToPack to) {
        // The returned price, not the picked one, is shown, so the text matches what the server
        // stored.
        applyChargeText(TYPE_VIDEO, to.getVideoPrice());
    }

    @Override
    public void onAudioChargingSettingModifyResult(AudioChargingSettingModifyToPack to) {
        applyChargeText(TYPE_AUDIO, to.getAudioPrice());
    }

    @Override
    public void showLoading() {
        // The visibility checks skip redundant setVisibility calls when show or hide is called
        // twice in a row.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * For audio and video, a short toast appears only when the stored preference for that
     * direction (turning on or turning off) is true. Otherwise an explanatory dialog appears,
     * except in white-list mode where nothing is shown. For example, turning audio on while
     * FIRST_OPEN_AUDIO_PRICE is false opens the dialog. The message charge always shows a toast.
     */
    private void showSwitchToast(int type, boolean isChecked) {
        switch (type) {
            case TYPE_AUDIO_SWITCH:
                boolean hasAudioOnTip = PreferenceHelper.getBoolean(ConfigKeys.FIRST_OPEN_AUDIO_PRICE);
                boolean hasAudioOffTip = PreferenceHelper.getBoolean(ConfigKeys.FIRST_CLOSE_AUDIO_PRICE);
                if (isChecked && hasAudioOnTip) {
                    showToastMessage("语音接听已开启");
                } else if (!isChecked && hasAudioOffTip) {
                    showToastMessage("语音接听已关闭");
                } else {
                    if(!PrefsCache.isInWhiteList()){
                        showSwitchDialog(type, isChecked);
                    }
                }
                break;
            case TYPE_VIDEO_SWITCH:
                boolean hasVideoOnTip = PreferenceHelper.getBoolean(ConfigKeys.FIRST_OPEN_VIDEO_PRICE);
                boolean hasVideoOffTip = PreferenceHelper.getBoolean(ConfigKeys.FIRST_CLOSE_VIDEO_PRICE);
                if (isChecked && hasVideoOnTip) {
                    showToastMessage("视频接听已开启");
                } else if (!isChecked && hasVideoOffTip) {
                    showToastMessage("视频接听已关闭");
                } else {
                    if(!PrefsCache.isInWhiteList()){
                        showSwitchDialog(type, isChecked);
                    }
                }
                break;
            case TYPE_NOTICE:
                if (isChecked) {
                    showToastMessage("私信收费已开启");
                } else {
                    showToastMessage("私信收费已关闭");
                }
                break;
        }
    }

    /**
     * 应用Switch状态
     *
     * @param type        类型
     * @param errorResult 错误结果
     */
    private void applySwitchState(int type, String errorResult) {
        // Each branch raises its change flag before setChecked, so the flag is already true when
        // the switch's change listener runs. The state is the negation of the pairing helper used
        // for that type.
        switch (type) {
            case TYPE_AUDIO_SWITCH:
                audioFlag = true;
                audioSwitch.setChecked(!ChatFormatHelper.isAllowAlt(errorResult));
                break;
            case TYPE_VIDEO_SWITCH:
                videoFlag = true;
                videoSwitch.setChecked(!ChatFormatHelper.isAllow(errorResult));
                break;
            case TYPE_NOTICE:
                messageFlag = true;
                messageSwitch.setChecked(!ChatFormatHelper.isCharge(errorResult));
                break;
        }
    }

    /**
     * 显示开关提示
     *
     * @param type      类型
     * @param isChecked 打开或关闭
     */
    private void showSwitchDialog(int type, boolean isChecked) {
        // Builds the title and body from three parts. For example, audio turned on gives the title
        // "语音接听已开启" and a body starting "你已开启语音接听,". The empty item text for other types is never
        // used, because showSwitchToast calls this only for audio and video.
        String openOrCloseStr;
        if (isChecked) {
            openOrCloseStr = "已开启";
        } else {
            openOrCloseStr = "已关闭";
        }
        String openOrClose2Str;
        if (isChecked) {
            openOrClose2Str = "记得及时接听对方来电哦，点击右侧价格可以调整你想要的价格";
        } else {
            openOrClose2Str = "下次想聊天赚钱记得来此开启哦";
        }
        String itemStr;
        switch (type) {
            case TYPE_AUDIO_SWITCH:
                itemStr = "语音接听";
                break;
            case TYPE_VIDEO_SWITCH:
                itemStr = "视频接听";
                break;
            default:
                itemStr = "";
        }
        String dialogTitle = String.format("%1$s%2$s", itemStr, openOrCloseStr);
        String dialogContent = String.format("你%1$s%2$s,%3$s", openOrCloseStr, itemStr, openOrClose2Str);
        // It cannot be cancelled by back or an outside tap, so the single button is the only way
        // out. Its listener gets the on/off state and the type.
        new CommonDialogBuilder(getActivity())
                .create()
                .setTitleText(dialogTitle)
                .setMessage(dialogContent)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setSingleButtonRes(R.string.kc_i_know, new CallTypeClickListener(MineFragment.this, isChecked, type))
                .show();
    }

    /**
     * 显示收费间隔
     *
     * @param type 类型
     * @param to 间隔
     */
    private void showChargeIntervalDialog(String type, BasicIntervalToPack to) {
        // A missing or empty interval list returns without a dialog.
        List<String> chargeIntervals = to.getChargeIntervals();
        if (chargeIntervals == null || chargeIntervals.size() == 0) {
            return;
        }
        // The picker gets the allowed prices, the default price and the role's maximum. The
        // dismiss callback and the value callback both receive the string type key, so they know
        // which price to change.
        PriceWheelDialog priceWheelDialog = new PriceWheelDialog(getActivity(), to.getChargeIntervals(), to.getDefaultPrice(), to.getRoleMaxPrice());
        priceWheelDialog.setLeftText("向TA收费");
        priceWheelDialog.setRightText(getString(R.string.kc_chatcoin));
        priceWheelDialog.setDismissCallback(new ChargeRemindDialogOpener(MineFragment.this, type, to));
        priceWheelDialog.setCallback(new FeeInputListener(MineFragment.this, type));
        priceWheelDialog.show();
    }

    /**
     * Public entry to the video branch of queryChargeInterval.
     */
    public void queryVideoChargeInterval() {
        queryChargeInterval(TYPE_VIDEO);
    }

    /**
     * 查询计费间隔
     *
     * @param type 类型
     */
    final void queryChargeInterval(String type) {
        // Only the two string keys do anything; any other value sends no query and leaves both
        // price texts enabled.
        if (TYPE_VIDEO.equals(type)) {
            // Disabled so it cannot be tapped again while the interval query runs. enableVideoPriceText
            // re-enables the video price and enableAudioPriceText the audio price.
            videoPriceText.setEnabled(false);
            VideoPaidChargeIntervalConfigQueryOnPack queryOnPack = new VideoPaidChargeIntervalConfigQueryOnPack(PrefsCache.getMemberId());
            ((ChargingSettingPresenter) presenter).onVideoPaidChargeIntervalConfigQuery(queryOnPack);
        } else if (TYPE_AUDIO.equals(type)) {
            audioPriceText.setEnabled(false);
            AudioPaidChargeIntervalConfigQueryOnPack queryOnPack = new AudioPaidChargeIntervalConfigQueryOnPack(PrefsCache.getMemberId());
            ((ChargingSettingPresenter) presenter).onAudioPaidChargeIntervalConfigQuery(queryOnPack);
        }
    }

    /**
     * 修改计费设置
     *
     * @param type  类型
     * @param price 价格
     */
    final void modifyChargeSetting(String type, String price) {
        // The picked price is sent unchanged. The result callbacks pass the server's returned
        // price to applyChargeText.
        String memberId = PrefsCache.getMemberId();
        if (TYPE_AUDIO.equals(type)) {
            AudioChargingSettingModifyOnPack audioModifyOnPack = new AudioChargingSettingModifyOnPack(memberId, price);
            ((ChargingSettingPresenter) presenter).onAudioChargingSettingModify(audioModifyOnPack);
        } else if (TYPE_VIDEO.equals(type)) {
            VideoChargingSettingModifyOnPack videoModifyOnPack = new VideoChargingSettingModifyOnPack(memberId, price);
            ((ChargingSettingPresenter) presenter).onVideoChargingSettingModify(videoModifyOnPack);
        }
    }

    private void applyChargeText(String type, String price) {
        // For example, "0" shows the "free" text and "20" shows formatChargePerMinute(20).
        int newPrice = NumberUtils.toInt(price);
        String text;
        if (newPrice <= 0) {
            text = getString(R.string.kc_free);
        } else {
            text = ChatFormatHelper.formatChargePerMinute(newPrice);
        }

        if (TYPE_AUDIO.equals(type)) {
            audioPriceText.setText(text);
        } else if (TYPE_VIDEO.equals(type)) {
            videoPriceText.setText(text);
        }

        /**
         * 语音/视频设置价格后，开关未开启的情况下自动开启
         */
        if (personalInfo != null) {
            boolean isEnabledAudio = ChatFormatHelper.isAllowAlt(personalInfo.getAudioEnabled());
            boolean isEnabledVideo = ChatFormatHelper.isAllow(personalInfo.getVideoEnabled());
            if (TYPE_AUDIO.equals(type) && !isEnabledAudio) {
                audioSwitch.setChecked(true);
            } else if (TYPE_VIDEO.equals(type) && !isEnabledVideo) {
                videoSwitch.setChecked(true);
            }
        }
    }

    /**
     * 更新首页底部TAB处的红点
     */
    final void updateMainFrameBadge() {
        // Any one of the three counts above zero makes the tab badge VISIBLE; only all three at
        // zero make it INVISIBLE. Nothing is posted when the host is not a MainFrameActivity.
        if (getActivity() != null && getActivity() instanceof MainFrameActivity) {
            if (inviteUnreadCount > 0 || newVisitorCount > 0 || newGiftCount > 0) {
                ((MainFrameActivity) getActivity()).postMessage(101, View.VISIBLE);
            } else {
                ((MainFrameActivity) getActivity()).postMessage(101, View.INVISIBLE);
            }
        }
    }

    /**
     * 对可见的等级图标延后执行处理
     */
    private void startIconAnimations() {
        // Each runnable is queued with View.post, so it runs later on the UI thread rather than in
        // the middle of refreshData. Only icons that are VISIBLE at the moment of the call get
        // one.
        if (honorBecomeIcon.getVisibility()==View.VISIBLE){
            honorBecomeIcon.post(new ExpandTouchAreaOne(this));
        }
        if (honorLevelIcon.getVisibility() == View.VISIBLE) {
            honorLevelIcon.post(new ExpandTouchAreaTwo(this));
        }
        if (memberLevelIcon.getVisibility() == View.VISIBLE) {
            memberLevelIcon.post(new ExpandTouchAreaThree(this));
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout inflated for this fragment; every findViewById in initViews must find its ID
        // here.
        return R.layout.fragment_mine;
    }
}
