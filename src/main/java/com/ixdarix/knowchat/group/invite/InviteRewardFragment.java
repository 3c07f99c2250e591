/*
 * Shows the invite-reward page: a balance, reward rules, a scrolling strip of recent withdrawals
 * and buttons for details, exchange, withdraw, rules and sharing. initViews binds the views,
 * initData starts the withdraw-record query and loads cached banner words, onResume requests page
 * info, and click listeners are attached once the activity is ready. Network results come back
 * through the InvitePresenter into showInvitePageInfo and showCashInBrowse. Page info starts a
 * one-second Timer whose RewardTickTask posts balance ticks to the main thread, and onDestroyView
 * stops the timer, the polling strip and any animator set.
 */
package com.ixdarix.knowchat.group.invite;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.InviteUserBean;
import com.ixdarix.knowchat.bean.WithdrawalsRecordBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AppWordConfig;
import com.ixdarix.knowchat.entity.AppWordConfigCache;
import com.ixdarix.knowchat.network.onpack.AppWordConfigBrowseNewOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.topack.InvitationPageInfoQueryToPack;
import com.ixdarix.knowchat.network.topack.InvitationWithdrawMoneyToPack;
import com.ixdarix.knowchat.network.topack.invite.InviteCashInTheLanternBrowseToPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.NumberAnimTextView;
import com.ixdarix.knowchat.view.autopoll.AutoPollAdapter;
import com.ixdarix.knowchat.view.autopoll.AutoPollRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 邀请有礼的fragment
 */
public class InviteRewardFragment extends BaseMvpFragment implements InviteContract.InviteView {


    public TextView accumulateView;

    private TextView maleAwardOneView;
    private TextView maleAwardTwoView;
    private TextView maleAwardThreeView;
    private TextView maleAwardFourView;
    private TextView femaleAwardOneView;
    private TextView femaleAwardTwoView;

    private AutoPollRecyclerView autoPollRecyclerView;

    private AutoPollAdapter autoPollAdapter;

    /**
     * The list starts empty and is replaced by the list from each browse result.
     */
    private List<WithdrawalsRecordBean> withdrawRecords = new ArrayList<>();

    /**
     * 顶部、底部 文本
     */

    List<AppWordConfig> topWords;
    /**
     * These hold the top and bottom banner words, split by show type. loadWordConfigs creates them
     * and requestAppWords clears them.
     */
    List<AppWordConfig> bottomWords;


    public static final int VALUE_ZERO = 0;
    public static final int VALUE_ONE = 1;
    public static final String ZERO_TEXT = "0";
    public static final String ZERO_DECIMAL_TEXT = "0.0000000";
    public static final String MIN_DECIMAL_TEXT = "0.0000001";
    /**
     * Holds the last page-info pack received. countActiveInvitees reads it and treats null as no
     * invitees.
     */
    private InvitationPageInfoQueryToPack pageInfo;



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_reward;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    public static InviteRewardFragment newInstance() {
        Bundle arguments = new Bundle();

        InviteRewardFragment fragment = new InviteRewardFragment();
        // The arguments bundle is empty, so no parameters reach the fragment.
        fragment.setArguments(arguments);

        return fragment;
    }



    /**
     * createPresenter goes through this protected method, and a subclass may override it to supply
     * another presenter.
     */
    protected InvitePresenter newPresenter() {
        return new InvitePresenter(this);
    }


    @Override
    public void onResume() {
        // Page info is requested on every resume, so the balance count restarts each time the page
        // comes back into view.
        super.onResume();

        // 请求邀请有礼页面所需数据
        requestPageInfo();



    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);




        balanceValueView = rootView.findViewById(R.id.tv_invite_balance_value);

        ruleView = rootView.findViewById(R.id.tv_invite_rule);

        withdrawView = rootView.findViewById(R.id.tv_invite_withdraw); // 提现

        exchangeView = rootView.findViewById(R.id.tv_invite_exchange); // 兑换
        inviteButtonView = rootView.findViewById(R.id.tv_invite_button); // 点击邀请按钮

        accumulateView = rootView.findViewById(R.id.tv_invite_accumulate);

        // 男性邀请奖励文本

        maleAwardOneView = rootView.findViewById(R.id.tv_male_invitation_award_one);
        maleAwardTwoView = rootView.findViewById(R.id.tv_male_invitation_award_two);
        maleAwardThreeView = rootView.findViewById(R.id.tv_male_invitation_award_three);
        maleAwardFourView = rootView.findViewById(R.id.tv_male_invitation_award_four);


        // 女性邀请奖励文本

        femaleAwardOneView = rootView.findViewById(R.id.tv_female_invitation_award_one);
        femaleAwardTwoView = rootView.findViewById(R.id.tv_female_invitation_award_two);

        // The reward strings are HTML resources, so Html.fromHtml renders their markup as styled
        // text.
        maleAwardOneView.setText(Html.fromHtml(getString(R.string.kc_male_invitation_award_one)));
        maleAwardTwoView.setText(Html.fromHtml(getString(R.string.kc_male_invitation_award_two)));
        maleAwardThreeView.setText(Html.fromHtml(getString(R.string.kc_male_invitation_award_three)));
        maleAwardFourView.setText(Html.fromHtml(getString(R.string.kc_male_invitation_award_four)));

        femaleAwardOneView.setText(Html.fromHtml(getString(R.string.kc_female_invitation_award_one)));
        femaleAwardTwoView.setText(Html.fromHtml(getString(R.string.kc_female_invitation_award_two)));

        autoPollRecyclerView = (AutoPollRecyclerView) rootView.findViewById(R.id.recycler_auto_poll);




    }


    @Override
    protected void initData() {
        super.initData();

        setupBalanceAnimation();

        // 请求提现记录滚动
        requestWithdrawRecords();

        // 加载文本数据
        loadWordConfigs();

    }

    //从缓存配置数据文件中获取邀请弹幕数据

    private void loadWordConfigs() {
        // The lists are created before the cache is read, so they exist even when the cache
        // returns null or an empty list.
        topWords = new ArrayList<>();
        bottomWords = new ArrayList<>();
        List<AppWordConfig> allWordConfig = AppWordConfigCache.getAppWordConfigList(getActivity());
        if ((null != allWordConfig) && (allWordConfig.size() > 0)) {
            classifyWords(allWordConfig);
        }
    }


    /**
     *
     * 邀请有礼中，从后台拿到配置的弹幕文字
     */
    final void requestAppWords() {
        // The lists must already exist, which loadWordConfigs in initData ensures, because they
        // are cleared before the request. The POST carries the member id in an XML body.
        // AppWordConfigListener receives the reply and ShareCopyErrorListener receives any error.
        topWords.clear();
        bottomWords.clear();
        String memberId = PrefsCache.getMemberId();
        AppWordConfigBrowseNewOnPack onPack = new AppWordConfigBrowseNewOnPack(memberId);
        DynamicKeyDataTypeRequest wordRequest = new DynamicKeyDataTypeRequest(Request.Method.POST, onPack.getAppWordConfigBrowseNewUrl(), new AppWordConfigListener(this), new ShareCopyErrorListener(this));
        wordRequest.setBody(onPack.getXml());
        RequestManager.getInstance().addRequest(wordRequest);
    }

    /**
     * Works in two passes: first it keeps entries whose word type is either of two codes, then it
     * sorts them by show type. For example, a kept entry with show type "2" goes only to
     * bottomWords, and one with show type "3" goes to neither list.
     */
    private void classifyWords(List<AppWordConfig> wordConfigs) {
        List<AppWordConfig> allWords = new ArrayList<>();
        for (int i = 0; i < wordConfigs.size(); i++) {
            if (wordConfigs.get(i).wordType.equals("10010")) {
                allWords.add(wordConfigs.get(i));
            }
            if (wordConfigs.get(i).wordType.equals("10011")) {
                allWords.add(wordConfigs.get(i));
            }
        }
        for (int i = 0; i < allWords.size(); i++) {
            AppWordConfig wordConfig = allWords.get(i);
            if (wordConfig.showType.equals("1")) {
                topWords.add(wordConfig);
            }
            if (wordConfig.showType.equals("2")) {
                bottomWords.add(wordConfig);
            }
        }
    }


    /**
     * Asks the presenter for recent withdrawals, keyed by the stored member id.
     */
    private void requestWithdrawRecords() {

        ((InvitePresenter) presenter).queryCashInBrowse(PrefsCache.getMemberId());

    }

    private void setupBalanceAnimation() {
        // ZeroInputFilter, built with this fragment, filters every text set on the balance view.
        // The count-up animation runs for 1.5 seconds.
        InputFilter[] filters = new InputFilter[] {new ZeroInputFilter(this)};
        balanceValueView.setFilters(filters);

        balanceValueView.setDuration(1500L);



    }

    /**
     * 动画效果展现余额增加情况
     */


    Handler mainHandler = new Handler(Looper.getMainLooper());


    private void requestPageInfo() {
        String memberID = PrefsCache.getMemberId();
        InvitationPageInfoQueryOnPack onPack = new InvitationPageInfoQueryOnPack(memberID);
        ((InvitePresenter) presenter).queryInvitePageInfo(onPack);

    }


    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Each click listener receives this fragment, so it can reach its views and context.
        accumulateView.setOnClickListener(new InviteDetailsClickListener(this));
        exchangeView.setOnClickListener(new ExchangeClickListener(this));
        withdrawView.setOnClickListener(new WithdrawPageClickListener(this));
        ruleView.setOnClickListener(new H5ClickListener(this));
        inviteButtonView.setOnClickListener(new ShareClickListener(this));
    }


    private NumberAnimTextView balanceValueView;
    private TextView ruleView;
    private TextView withdrawView;
    private TextView exchangeView;
    private TextView inviteButtonView;

    /**
     * The single repeating timer for the balance count. It is replaced on each page-info result
     * and cancelled in onDestroyView.
     */
    private Timer timer;


    @Override
    public void updateBalance() {

    }

    @Override
    public void showInvitePageInfo(InvitationPageInfoQueryToPack pack) {

        // The pack is stored before counting because countActiveInvitees reads pageInfo. The
        // my-money value drives the tick count, while the balance view gets the invitation balance
        // amount text.
        pageInfo = pack;
        startBalanceCount(pack.getMyMoney(), countActiveInvitees());

        balanceValueView.setText(pack.getInvitationBalanceAmount());

    }

    @Override
    public void showCashInBrowse(InviteCashInTheLanternBrowseToPack pack) {
        withdrawRecords = pack.getWithdrawalsRecordList();
        // A new adapter is built only when records exist. Otherwise the adapter that was set
        // before is set again.
        if (withdrawRecords.size() > 0){
            autoPollAdapter = new AutoPollAdapter(getActivity(), withdrawRecords);
        }
        // The layout is horizontal, so the records scroll sideways while the strip polls.
        autoPollRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

        autoPollRecyclerView.setAdapter(autoPollAdapter);

        autoPollRecyclerView.startPolling();

    }

    // 前4位被邀请用户中已激活的人数加1
    private int countActiveInvitees() {
        // Without page info the result is just the base value 1.
        if (pageInfo == null) {
            return VALUE_ONE;
        }
        List<InviteUserBean> source = pageInfo.getInvitationList();
        List<InviteUserBean> active = new ArrayList<>();
        if (source != null) {
            // Only the first four invitees are considered. For example, isActive values
            // "1","0","1","1","1" count 3 (the fifth is ignored) and return 4.
            if (source.size() > 4) {
                active.addAll(source.subList(0, 4));
            } else {
                active.addAll(source);
            }
        }
        int ret = 0;
        for (InviteUserBean user : active) {
            if ("1".equals(user.getIsActive())) {
                ret++;
            }
        }
        return ret + 1;
    }


    // 每秒刷新一次余额显示
    private void startBalanceCount(String display, final int activeCount) {
        // Any running timer is cancelled first, so only one task posts balance ticks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Cleared so that no value from an earlier count carries into the new one.
        animatedValue = null;
        final BigDecimal newValue = NumberUtils.toBigDecimal(display);
        RewardTickTask task = new RewardTickTask(this, activeCount, newValue);
        // The first tick runs at once, then every 1000 ms on the Timer thread.
        timer.schedule(task, VALUE_ZERO, 1000L);
    }

    BigDecimal animatedValue;

    /**
     * Adds h pixels to the view's current layout height and sets the params again, so the new
     * height is laid out.
     */
    private void increaseViewHeight(View v, int h) {
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height += h;
        v.setLayoutParams(params);
    }


    @Override
    public void showProgress() {

    }

    private AnimatorSet animatorSet;

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Polling and the timer stop with the view, so no scrolling or balance tick reaches views
        // that are gone.
        if (autoPollRecyclerView != null) {
            autoPollRecyclerView.stopPolling();
        }

        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet.removeAllListeners();
            animatorSet = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showWithdrawResult(InvitationWithdrawMoneyToPack pack) {

    }
}
