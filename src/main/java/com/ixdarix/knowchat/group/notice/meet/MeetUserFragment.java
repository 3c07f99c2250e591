/*
 * Shows the list of meet users, counts down to the next allowed pull and starts greetings to
 * listed users. initData builds the adapter, chooses cache or server mode and asks the presenter
 * for members. The response returns through showMeetMembers, which starts the countdown, stores
 * the list in browsePack and fills the adapter. Separate listener classes handle row, avatar and
 * say-hi taps; they reach back into the package-visible fields browsePack, noticeSender and
 * sayHiDialog, and into sendNotice and showNoMoneyDialog. isDestroyed stops those callbacks from
 * showing UI after onDestroy.
 */
package com.ixdarix.knowchat.group.notice.meet;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.MeetMemberBean;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.common.manager.DividerFactory;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.network.onpack.notice.meet.MeetMemberBrowseOnPack;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetMemberBrowseToPack;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetUserNumQueryToPack;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.dialog.GreetingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Meet-user list with a pull countdown. initData decides whether rows come from the latest
 * server response or from MeetUserCache; showMeetMembers switches to server data once the cache
 * is empty.
 */
public class MeetUserFragment extends BaseMvpFragment implements MeetUserContract.MeetUserView {

    TextView countDownTextView;

    private RecyclerView userRecyclerView;

    private MeetUserAdapter adapter;

    /**
     * 拉取间隔倒计时
     */
    private CountDownTimer countDownTimer;
    /**
     * Reassigned on every row bind in convertItem, so it is null until the first row binds.
     */
    private RemarkNameDatabase remarkManager;

    private MeetUserNumQueryToPack userNumQuery;
    private RechargePackageDialog noMoneyDialog;
    GreetingDialog sayHiDialog;
    NoticeSender noticeSender;
    /**
     * Holds the list currently shown. MeetUserItemClickListener indexes into it by row position,
     * so it must be the same list that was passed to the adapter.
     */
    MeetMemberBrowseToPack browsePack;

    /**
     * Set in onDestroy. sendNotice and showNoMoneyDialog check it so that late send callbacks open
     * no dialogs.
     */
    private boolean isDestroyed = false;
    /**
     * Cleared in onDestroyView; removing with a null token drops every pending post and message.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    private MeetUserCache meetUserCache;
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 是否使用最新数据，如果不使用，则走缓存
     */
    private boolean useNewData = false;
    public static MeetUserFragment newInstance() {
        return new MeetUserFragment();
    }

    protected MeetMemberBrowsePresenter newPresenter() {
        return new MeetMemberBrowsePresenter(this);
    }

    /**
     * 请求会员在线状态
     * @param users
     */
    private void syncNimAccounts(List<MeetMemberBean> users) {
        // Member IDs below 10000 are left out of the query, so "9999" is skipped and "10000" is
        // kept. If no ID qualifies, an empty list is still passed on.
        if (users == null || users.size() == 0) return;
        List<String> accounts = new ArrayList<>();
        for (MeetMemberBean bean : users) {
            if (NumberUtils.toLong(bean.getMemberID()) >= 10000) {
                accounts.add(bean.getMemberID());
            }
        }
        com.nim.NimOnlineStatus.requestOnlineStatus(accounts);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        countDownTextView = (TextView) rootView.findViewById(R.id.tv_meet_count_down_time);
        userRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_meet_user);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meet_user;
    }

    @Override
    protected void initData() {
        super.initData();
        userNumQuery = NoticeBadgeManager.getInstance().getMeetUserNum();
        meetUserCache = new MeetUserCache();
        setupRecyclerView();

        // If no count query is held, useNewData keeps its default false, so cache mode is tried
        // first. For example, isShowTime true with an unexpired cache selects cache mode, while
        // isShowTime false or a missing or expired cache selects server mode.
        if (userNumQuery != null) {
            if (userNumQuery.isShowTime() && meetUserCache.load() != null) {
                useNewData = false;
            } else {
                useNewData = true;
            }
        }
        // The request is sent in both modes; in cache mode the response still drives the
        // countdown.
        requestMeetMembers();
    }

    private void setupRecyclerView() {
        adapter = new MeetUserAdapter();
        userRecyclerView.addItemDecoration(DividerFactory.createDivider(getActivity()));
        userRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        userRecyclerView.setAdapter(adapter);
        // The row listener reads rows from browsePack rather than from the adapter's data.
        adapter.setOnItemClickListener(new MeetUserItemClickListener(this));
    }

    final void sendNotice(String sayHelloText, Notice notice, NoticeDetail detail, NoticeItem item) {
        // After onDestroy, the send is marked "failure" on the sender instead of opening the
        // action dialog.
        if (isDestroyed) {
            noticeSender.updateSendStatus("failure", detail, item);
            return;
        }
        NoticeActionCallback callback = new NoticeActionCallback(
                getActivity(), sayHelloText,
                new MeetNoticeActionCallback(this, notice, detail, item));
        callback.show();
    }

    final void showNoMoneyDialog(boolean isShow) {
        if (isShow) {
            if (isDestroyed) return;
            // The recharge dialog is created on the first show and reused for later ones.
            if (noMoneyDialog == null) {
                EntranceTag entranceTag = new EntranceTag("私信页面", "余额不足");
                noMoneyDialog = new RechargePackageDialog(getActivity(),
                        getString(R.string.kc_no_enough_money), entranceTag);
            }
            noMoneyDialog.show();
        } else {
            // Hiding only dismisses a dialog that exists and is showing, so a call with false
            // before any dialog was created does nothing.
            if (noMoneyDialog != null && noMoneyDialog.isShowing()) {
                noMoneyDialog.dismiss();
            }
        }
    }

    /**
     * 请求邂逅用户列表
     */
    final void requestMeetMembers() {
        String memberID = PrefsCache.getMemberId();
        MeetMemberBrowseOnPack pack = new MeetMemberBrowseOnPack(memberID);
        ((MeetMemberBrowsePresenter) presenter).requestMembers(pack);
    }

    /**
     * 开始倒计时
     */
    private void startCountDown(long countDown) {
        // Any running timer is cancelled first so that only one countdown ticks. For example, 180
        // seconds becomes a 180,000 ms timer with 1,000 ms ticks.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        this.countDownTimer = new MeetCountdownTimer(this,
                countDown * 1000, 1000);
        this.countDownTimer.start();
    }

    @Override
    public MeetUserCache getCache() {
        return meetUserCache;
    }

    @Override
    public void showMeetMembers(MeetMemberBrowseToPack pack) {
        long countDown = pack.getPullRemperiod();
        // The broadcast goes out even when the remaining time is zero or negative; only a positive
        // value starts the local timer.
        BroadcastSender.sendCountDownBroadcast(countDown);

        if (countDown > 0) {
            startCountDown(countDown);
        }
        if (!useNewData) {
            // Cache mode falls back to the server list once load() returns null.
            browsePack = meetUserCache.load();
            if (browsePack == null) {
                useNewData = true;
            }
        }
        if (useNewData) {
            this.browsePack = pack;
            // Saving overwrites the cached list and sets a new expiry from this response's period.
            this.meetUserCache.save(pack);
            syncNimAccounts(pack.getMeetMembers());
            adapter.setNewData(pack.getMeetMembers());
        } else {
            // In cache mode the server list is ignored. Each load() call parses the stored JSON
            // again and recomputes the remaining time, so the loaded pack is reused.
            if (browsePack != null && browsePack.getMeetMembers() != null) {
                syncNimAccounts(browsePack.getMeetMembers());
                adapter.setNewData(browsePack.getMeetMembers());
            }
        }
    }

    /**
     * Binds MeetMemberBean rows to holder_meet_user and lets the listener classes in this package
     * reach the fragment and the adapter context.
     */
    public class MeetUserAdapter extends BaseQuickAdapter<MeetMemberBean, BaseViewHolder> {

        // 供同包的点击监听访问外部 Fragment
        final MeetUserFragment fragment = MeetUserFragment.this;

        public MeetUserAdapter() {
            super(R.layout.holder_meet_user);
        }

        // 供同包的点击监听取得适配器的上下文
        Context getAdapterContext() {
            return mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, MeetMemberBean item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, MeetMemberBean item) {
            remarkManager = RemarkNameDatabase.getInstance(mContext);

            ImageView headerImageView = helper.getView(R.id.holder_meet_user_header_iv);
            String headerUrl = item.getIconImage2();
            // A missing avatar URL and a failed load both show the same default head drawable.
            Glide.with(headerImageView)
                    .load(headerUrl)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.news_bg_head)
                            .error(R.drawable.news_bg_head))
                    .into(headerImageView);
            // 查看用户详情
            headerImageView.setOnClickListener(new AvatarClickListener(this, item));
            LinearLayout sayHiLayout = helper.getView(R.id.ll_say_hi);
            sayHiLayout.setOnClickListener(new SayHiClickListener(this,item));

            TextView sayHiTextView = helper.getView(R.id.tv_say_hi);
            // Whitelisted users see no say-hi label, which matches SayHiClickListener ignoring
            // their taps.
            if (PrefsCache.isInWhiteList()) {
                sayHiTextView.setVisibility(View.GONE);
            } else {
                sayHiTextView.setVisibility(View.VISIBLE);
            }

            // 是否在线
            boolean isOnline = com.nim.NimOnlineStatus.onlineAccounts.contains(item.getMemberID());
            helper.setVisible(R.id.iv_user_online, isOnline);

            TextView userNameTextView = helper.getView(R.id.holder_meet_user_name_tv);
            String remarkName = remarkManager.getRemarkName(item.getMemberID());
            // A remark name wins over the nickname. If both are blank, the text view is
            // cleared.
            if (StringUtils.isBlank(remarkName)) {
                if (StringUtils.isNotEmpty(item.getNickname())) {
                    userNameTextView.setText(item.getNickname());
                } else {
                    userNameTextView.setText("");
                }
            } else {
                userNameTextView.setText(remarkName);
            }

            // 是否显示Vip
            if (ChatFormatHelper.isYesAlt(item.getIsVip())) {
                helper.setGone(R.id.holder_meet_user_vip_iv, true);
            } else {
                helper.setGone(R.id.holder_meet_user_vip_iv, false);
            }

            // 时间
            helper.setText(R.id.holder_meet_user_login_tv,
                    DateTextUtils.formatRelativeTime(item.getLoginTime(), System.currentTimeMillis()));

            // 年龄性别
            TextView sexAgeTextView = helper.getView(R.id.holder_meet_user_sex_tv);
            // Any gender value that isMale rejects gets the female styling.
            if (ChatFormatHelper.isMale(item.getGender())) {
                sexAgeTextView.setBackgroundResource(R.drawable.shape_person_sex_male);
                sexAgeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
            } else {
                sexAgeTextView.setBackgroundResource(R.drawable.shape_person_sex_female);
                sexAgeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
            }
            sexAgeTextView.setText(item.getAge());

            // 城市
            helper.setText(R.id.holder_meet_user_city_tv,
                    RegionUtils.getAreaName(item.getCity()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            // The timer is set to null so that a later startCountDown has nothing to cancel and
            // builds a new one.
            countDownTimer = null;
        }
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before the dialog is hidden; the hide path doesn't check it, so the
        // dialog is still dismissed.
        isDestroyed = true;
        showNoMoneyDialog(false);
    }
}
