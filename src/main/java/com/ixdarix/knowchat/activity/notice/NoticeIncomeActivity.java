/*
 * Shows the list of income notices from the sender "0000001001" and keeps it current. Older pages
 * are read from NoticeManager on a background task, and new notices arrive as EventBus events;
 * both reach the shared handler, which runs on the main thread where the list is changed.
 * NoticeAdapter draws each row with one of two layouts, chosen by the notice's income text type.
 * Tapping a row opens a screen chosen by its incomeType, and for one type it first fetches member
 * info over the network. Long-pressing a row offers deletion from both the list and the store.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicReleaseActivity;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;
import com.ixdarix.knowchat.activity.mine.accountbind.AccountBindActivity;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;
import com.ixdarix.knowchat.activity.mine.setup.FeedbackActivity;
import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeItemMenuPopup;
import com.ixdarix.knowchat.activity.person.PersonEditServiceAbilityActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.entity.ChatConsumerInfoQuery;
import com.ixdarix.knowchat.entity.notice.NoticeBodyIncome;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network.newpack.topack.ExtrasToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.AppHelper;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.ShoppingAppOpener;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收益消息
 */
public class NoticeIncomeActivity extends BaseActivity {
    /**
     * The message codes this file sends to the handler: MSG_NOTICES_LOADED carries an ArrayList
     * page from the store, and MSG_NOTICE_RECEIVED carries one NoticeDetail from an event.
     */
    private final int MSG_NOTICES_LOADED = 100;// 从存储中获取的数据
    private final int MSG_NOTICE_RECEIVED = 101;// 从事件中获取的数据
    private final int MSG_RESERVED = 102;// 预留
    /**
     * The most notices asked of the store per page request.
     */
    private final int PAGE_SIZE = 10;

    Context context;
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    NoticeAdapter adapter;
    /**
     * The adapter holds this same list instance, so a change shows once adapter.refresh() runs. It
     * is read and changed on the main thread only by the code shown here.
     */
    List<NoticeDetail> notices = new ArrayList<>();
    /**
     * Built while the activity is being created on the main thread, so the handler is bound to the
     * main looper. Posting through it moves both background pages and event data onto the main
     * thread.
     */
    Handler handler = new Handler(new NoticeIncomeHandler(this));
    private NoticeManager noticeStore;
    private String userId;
    /**
     * The paging cursor: null on the first load, otherwise the time of the oldest notice already
     * loaded.
     */
    private String lastNoticeTime;
    private MoreActionDialog moreDialog;

    private View navBack;
    View navMore;

    private LinearLayout statusBar;

    /**
     * POSTING runs this on the thread that posted the event. Priority 40 places it ahead of
     * lower-priority subscribers, so they already see the silent flag set here on the shared event
     * object.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 40)
    public void onMessageEvent(NotificationHelper helper) {
        // Only kind 1 events from the income sender are handled here; all other events pass
        // through untouched.
        if (helper.kind == 1
                && "0000001001".equals(helper.detail.sender)) {
            noticeStore.handleUnreadState(helper.detail.sender, false);
            helper.silent = true;
            handler.sendMessage(Message.obtain(handler, MSG_NOTICE_RECEIVED, helper.detail));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_income_activity);
        context = this;

        // The member id kept here is used only by the ICN_Back_60001 tap, which opens the user's
        // own home page.
        userId = PrefsCache.getMemberId();

        noticeStore = NoticeManager.getInstance(this);
        // Updates the store's unread state for the income sender as the screen opens. The event
        // handler makes the same call with false for each newly received notice.
        noticeStore.handleUnreadState("0000001001", true);

        initViews();
        // The first load runs with an empty list, so the cursor is null.
        new LoadNoticesTask().execute();

        // Registration comes after noticeStore, the views and the handler exist, because
        // onMessageEvent uses noticeStore and the handler as soon as an event arrives.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        navBack = findViewById(R.id.vNavBack);
        navBack.setOnClickListener(this);
        navMore = findViewById(R.id.vNavMore);
        navMore.setOnClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlBody);
        recyclerView = (RecyclerView) findViewById(R.id.rvBody);
        swipeRefreshLayout.setOnRefreshListener(new NoticeIncomeRefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given the notices list itself, not a copy.
        adapter = new NoticeAdapter(notices);
        recyclerView.setAdapter(adapter);

        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == navBack) {
            finish();
        } else if (v == navMore) {
            // Disabling the button keeps further taps from reaching this branch for as long as it
            // stays disabled.
            navMore.setEnabled(false);
            // The dialog is created once, on the first tap, and reused on later taps.
            if (moreDialog == null) {
                moreDialog = new MoreActionDialog(this, new NoticeClearCallback(this));
                moreDialog.setOnDismissListener(new NoticeIncomeDismissListener(this));
            }
            moreDialog.show();
        }
        // Tracking runs for every click, including the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops new events from posting to the handler while the activity is
        // being torn down.
        EventBus.getDefault().unregister(this);

        // A dialog still showing is dismissed here so its window does not outlive the activity.
        if (moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }

        super.onDestroy();
    }

    /**
     * Loads one page older than the current cursor. An AsyncTask instance can execute only once,
     * so each load needs a new instance.
     */
    class LoadNoticesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // The cursor is read here on the main thread, where the list is changed. The list is
            // kept oldest first with the newest at the end, so index 0 holds the oldest time
            // loaded so far and serves as the cursor for the next, older page. Example: if the
            // list holds times 09:00 to 12:00, the next load asks for up to PAGE_SIZE (10)
            // notices relative to 09:00.
            lastNoticeTime = notices.size() > 0 ? notices.get(0).noticeTime : null; // CAUTION: 对于notices的设计是逆序存储，所以取第一个
        }

        @Override
        protected Void doInBackground(Void... params) {
            // This runs off the main thread and does not touch the list; the loaded page goes to
            // the handler and the list is changed there.
            ArrayList<NoticeDetail> addNotices = noticeStore.loadNoticesType1001(lastNoticeTime, PAGE_SIZE);
            // The page is reversed so its order matches the oldest-first order of the list.
            Collections.reverse(addNotices);
            handler.sendMessage(Message.obtain(handler, MSG_NOTICES_LOADED, addNotices));
            return null;
        }
    }

    /**
     * Holds the adapter position captured at bind time. Because refresh() rebinds every row, rows
     * get new listeners with their current positions after each deletion.
     */
    class NoticeLongClickListener implements View.OnLongClickListener {

        private int position = -1;
        private View anchorView;

        NoticeLongClickListener(int position, View anchorView) {
            this.position = position;
            this.anchorView = anchorView;
        }

        @Override
        public boolean onLongClick(View v) {
            // The delete listener receives this listener, which ties the menu's delete action to
            // this row's position.
            NoticeItemMenuPopup noticeItemMenuPop = new NoticeItemMenuPopup(context, 1);
            noticeItemMenuPop.setDeleteListener(new NoticeIncomeCallback(this));
            // With no anchor given, the popup is placed at the view that was long-pressed.
            if (anchorView == null) {
                noticeItemMenuPop.showAtAnchor(v, Gravity.RIGHT);
            } else {
                noticeItemMenuPop.showAtAnchor(anchorView, Gravity.RIGHT);
            }
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }

        /**
         * The list is oldest first, so the last element is the newest notice. The store is told
         * which notice becomes the new newest only when the newest one is removed.
         */
        final void removeNotice() {
            NoticeDetail noticeDetail = notices.get(position);
            if (notices.size() == 1) { // 该集合只有一个元素
                notices.remove(noticeDetail);
                adapter.refresh();
                // Null is passed because no notice remains to become the newest.
                noticeStore.removeNoticeDetail("0000001001", noticeDetail, null);
            } else if (notices.get(notices.size() - 1).equals(noticeDetail)) { // 删除的元素是当前最新消息
                notices.remove(noticeDetail);
                adapter.refresh();
                // This is read after the removal, so size - 1 is the new newest. Example: with 3
                // notices, deleting index 2 leaves 2, and index 1 is passed as the new newest.
                NoticeDetail newNewestNotice = notices.get(notices.size() - 1);
                noticeStore.removeNoticeDetail("0000001001", noticeDetail, newNewestNotice);
            } else { // 删除的元素不是最新消息
                notices.remove(noticeDetail);
                adapter.refresh();
                // An older notice is deleted on its own; the newest notice stays the same.
                noticeStore.deleteDetail(noticeDetail);
            }

        }

    }

    /**
     * Items alias the activity's notices list. View types are layout resource ids.
     */
    class NoticeAdapter extends RecyclerView.Adapter {

        private final int itemLayoutId = R.layout.notice_income_list_item;
        private final int guardLayoutId = R.layout.notice_income_list_item_guard;
        private List<NoticeDetail> items;
        /**
         * The single reference instant for relative times. All rows bound between two refreshes
         * format against the same moment.
         */
        private long lastRefreshTime;

        NoticeAdapter(List<NoticeDetail> items) {
            this.items = items;
            lastRefreshTime = System.currentTimeMillis();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseNoticeViewHolder) holder, position);
        }

        public void refresh() {
            lastRefreshTime = System.currentTimeMillis();
            notifyDataSetChanged();
        }

        @NonNull
        public BaseNoticeViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is itself a layout id, so it is inflated directly.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(viewType, parent, false);

            BaseNoticeViewHolder holder;
            // Only the guard layout gets IncomeViewHolder; every other type gets the plain text
            // holder.
            if (viewType == guardLayoutId) {
                holder = new IncomeViewHolder(view);
            } else {
                holder = new TextNoticeViewHolder(view);
            }

            holder.setIsRecyclable(true);

            return holder;
        }

        public void bindHolder(@NonNull BaseNoticeViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            NoticeDetail detail = items.get(position);
            if (detail.body instanceof NoticeBodyIncome) {
                NoticeBodyIncome.IncomeText incomeText = ((NoticeBodyIncome) detail.body).getIncomeTextObj();
                // Income types "10" and "11" use the guard layout. Every other body, including
                // non-income bodies, uses the plain item layout.
                if ("10".equals(incomeText.type) || "11".equals(incomeText.type)) {
                    return guardLayoutId;
                }
            }

            return itemLayoutId;
        }

        abstract class BaseNoticeViewHolder extends RecyclerView.ViewHolder {
            public BaseNoticeViewHolder(View itemView) {
                super(itemView);
            }

            public abstract void bind(int position);
        }

        private class TextNoticeViewHolder extends BaseNoticeViewHolder {
            View body;
            View linkDivider;
            View link;
            TextView text;
            TextView timeText;

            public TextNoticeViewHolder(View itemView) {
                super(itemView);

                body = itemView.findViewById(R.id.vNoticeBody);
                linkDivider = itemView.findViewById(R.id.vLinkDivider);
                link = itemView.findViewById(R.id.vLink);
                timeText = (TextView) itemView.findViewById(R.id.tvNoticeTime);
                text = (TextView) itemView.findViewById(R.id.tvText);
            }

            @Override
            public void bind(int position) {
                NoticeDetail detail = items.get(position);
                // The time is shown relative to lastRefreshTime rather than the current clock.
                timeText.setText(DateTextUtils.formatRelativeTo(detail.noticeTime, lastRefreshTime));

                if (detail.body instanceof NoticeBodyIncome) {
                    NoticeBodyIncome body = (NoticeBodyIncome) detail.body;
                    text.setText(body.incomeText);

                    // The link is hidden for an empty incomeType or ICN_Back_00001, the same cases
                    // in which tapping does nothing.
                    if (StringUtils.isEmpty(body.incomeType) ||
                            "ICN_Back_00001".equals(body.incomeType)) {
                        linkDivider.setVisibility(View.GONE);
                        link.setVisibility(View.GONE);
                    } else {
                        linkDivider.setVisibility(View.VISIBLE);
                        link.setVisibility(View.VISIBLE);
                    }
                } else {
                    linkDivider.setVisibility(View.GONE);
                    link.setVisibility(View.GONE);
                    // A body that is not NoticeBodyIncome shows a parse-error text and no link.
                    text.setText(R.string.kc_noticebody_parse_error);
                }

                // Listeners are created on each bind, so they carry the row's current position.
                body.setOnClickListener(new NoticeItemClickListener(position));
                body.setOnLongClickListener(new NoticeLongClickListener(position, body));
            }
        }

        private class IncomeViewHolder extends BaseNoticeViewHolder {
            View body;
            View linkDivider;
            View link;
            TextView timeText;
            TextView amountText;
            TextView endTimeText;
            TextView rankText;

            public IncomeViewHolder(View itemView) {
                super(itemView);

                body = itemView.findViewById(R.id.vNoticeBody);
                linkDivider = itemView.findViewById(R.id.vLinkDivider);
                link = itemView.findViewById(R.id.vLink);

                timeText = (TextView) itemView.findViewById(R.id.tvNoticeTime);
                endTimeText = (TextView) itemView.findViewById(R.id.tvEndTime);
                amountText = (TextView) itemView.findViewById(R.id.tvAmount);
                rankText = (TextView) itemView.findViewById(R.id.tvRank);
            }

            @Override
            public void bind(int position) {
                NoticeDetail detail = items.get(position);
                timeText.setText(DateTextUtils.formatRelativeTo(detail.noticeTime, lastRefreshTime));

                // The cast holds because getItemViewType gives this layout only when the body is a
                // NoticeBodyIncome.
                NoticeBodyIncome income = (NoticeBodyIncome) detail.body;
                //当连接类型为空
                if (StringUtils.isEmpty(income.incomeType) ||
                        "ICN_Back_00001".equals(income.incomeType)) {
                    link.setVisibility(View.GONE);
                } else {
                    link.setVisibility(View.VISIBLE);
                }

                NoticeBodyIncome.IncomeText incomeText = income.getIncomeTextObj();
                endTimeText.setText("截止 " + incomeText.endTime);
                amountText.setText(incomeText.amount);

                // Type "11" uses the guard-list strings; any other type reaching this holder,
                // which is "10", uses the charm-list strings.
                if ("11".equals(incomeText.type)) { // 守护趴榜

                    // An empty rank shows the off-list text. Otherwise the rank fills the format
                    // string, and the result is rendered as HTML.
                    if (StringUtils.isEmpty(incomeText.rank)) {
                        rankText.setText(R.string.kc_income_notice_off_guard_list);
                    } else {
                        String rankString = String.format(getString(R.string.kc_income_notice_on_guard_list), incomeText.rank);
                        rankText.setText(Html.fromHtml(rankString));
                    }
                } else { // 魅力趴榜

                    if (StringUtils.isEmpty(incomeText.rank)) {
                        rankText.setText(R.string.kc_income_notice_off_charm_list);
                    } else {
                        String rankString = String.format(getString(R.string.kc_income_notice_on_charm_list), incomeText.rank);
                        rankText.setText(Html.fromHtml(rankString));
                    }
                }

                body.setOnClickListener(new NoticeItemClickListener(position));
                body.setOnLongClickListener(new NoticeLongClickListener(position, body));
            }
        }

        /**
         * Dispatches on incomeType. A type with no matching branch, or a body that is not
         * NoticeBodyIncome, opens nothing.
         */
        private class NoticeItemClickListener implements View.OnClickListener {

            public int position = -1;

            NoticeItemClickListener(int position) {
                this.position = position;
            }

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                NoticeDetail detail = items.get(position);
                if (detail.body instanceof NoticeBodyIncome) {
                    NoticeBodyIncome body = (NoticeBodyIncome) detail.body;
                    String incomeType = body.incomeType;
                    // ICN_Back_00001 deliberately has no action.
                    if ("ICN_Back_00001".equals(incomeType)) {// 无链接

                    } else if ("ICN_Back_00002".equals(incomeType)) { // 外链
                        Intent intent = new Intent(context, BaseBrowserH5Activity.class);
                        intent.putExtra("webUrl", body.incomeUrl);
                        startActivity(intent);
                    } else if ("ICN_Back_10001".equals(incomeType)) {
                        MainFrameActivity.start(context, 4097, 1);
                    } else if ("ICN_Back_10002".equals(incomeType)) {
                        startActivity(new Intent(context, HonorQueryWebviewActivity.class));
                    } else if ("ICN_Back_10003".equals(incomeType)) {
                        startActivity(new Intent(context, HonorQueryWebviewActivity.class));
                    } else if ("ICN_Back_10004".equals(incomeType)) {
                        startActivity(new Intent(context, PersonEditServiceAbilityActivity.class));
                    } else if ("ICN_Back_20001".equals(incomeType)) {
                        EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                        MainFrameActivity.start(context, 4097, 1);
                    } else if ("ICN_Back_20002".equals(incomeType)) {
                        EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                        MainFrameActivity.start(context, 4097, 1);
                    } else if ("ICN_Back_30001".equals(incomeType)) { // 邀请好友
                        BaseBrowserH5Activity.startWithAccess(context, "邀请好友", ServerConfig.inviteUrl, "消息");
                    } else if ("ICN_Back_30002".equals(incomeType)) { // 发布动态
                        DynamicReleaseActivity.launch(context);
                    } else if ("ICN_Back_30003".equals(incomeType)) {
                        startActivity(new Intent(context, CharmListActivity.class));
                    } else if ("ICN_Back_50001".equals(incomeType)) { // 开通VIP
                        MineVIPActivity.launch(context, 9);
                    } else if ("ICN_Back_50002".equals(incomeType)) {
                        MainFrameActivity.start(context, 4097, 4);
                    } else if ("ICN_Back_50003".equals(incomeType)) { // 充值
                        startActivity(new Intent(context, RechargeActivity.class));
                    } else if ("ICN_Back_50004".equals(incomeType)) { // 意见反馈
                        startActivity(new Intent(context, FeedbackActivity.class));
                    } else if ("ICN_Back_50005".equals(incomeType)) { // 形象认证
                        startActivity(new Intent(context, PhotoCertificationActivity.class));
                    } else if ("ICN_Back_50006".equals(incomeType)) {
                        BaseBrowserH5Activity.start(context, ServerConfig.pageUrl);
                    } else if ("ICN_Back_50007".equals(incomeType)) {
                        startActivity(new Intent(context, AccountBindActivity.class));
                    } else if ("ICN_Back_50008".equals(incomeType)) {
                        AppHelper.openAppMarket(context);
                    } else if ("ICN_Back_50009".equals(incomeType)) {
                        MainFrameActivity.start(context, 4097, 4);
                    } else if ("ICN_Back_60001".equals(incomeType)) { // 用户主页
                        PersonHomeActivity.start(context, userId);
                    } else if ("ICN_Back_60002".equals(incomeType)
                            || "ICN_Back_60003".equals(incomeType)) {
                        // Without extras there is no member to open, so the tap does nothing.
                        if (StringUtils.isNotEmpty(body.extras)) {
                            handleIncomeNotice(incomeType, body);
                        }

                    } else if ("ICN_Back_90001".equals(incomeType)) {
                        ShoppingAppOpener.openLink(context, body.incomeUrl);
                    }
                }
                // Tracking runs for every row tap, whatever the branch taken.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }
    }

    /**
     * Parses the extras and acts on them. 60002 opens the member's home page if a member id is
     * present. 60003 opens NoticePersonActivity directly when both nickname and icon are present,
     * and otherwise fetches member info by id first.
     */
    private void handleIncomeNotice(String incomeType, NoticeBodyIncome body) {
        ExtrasToPack extrasToPack = ExtrasToPack.parse(body.extras);

        if ("ICN_Back_60002".equals(incomeType)) {

            if (StringUtils.isNotEmpty(extrasToPack.getMemberId())) {
                PersonHomeActivity.start(context, extrasToPack.getMemberId());//用户主页
            }

        } else if ("ICN_Back_60003".equals(incomeType)) {

            // If either the nickname or the icon is blank, the server lookup replaces both, and it
            // is only made when a member id exists.
            if (StringUtils.isBlank(extrasToPack.getNickName()) || StringUtils.isBlank(extrasToPack.getIconImage())) {
                //未带入昵称、头像时，从服务端获取
                if (StringUtils.isNotEmpty(extrasToPack.getMemberId())) {
                    requestMemberInfo(extrasToPack.getMemberId());
                }
            } else {
                //获取消息时，extras已带入入昵称、头像，直接显示消息列表
                NoticePersonActivity.launch(context, "消息列表", extrasToPack.getMemberId(),
                        extrasToPack.getNickName(), extrasToPack.getIconImage());
            }
        }
    }

    /**
     * 获取用户信息
     *
     * @param memberId
     */
    private void requestMemberInfo(String memberId) {
        // Builds the member query, sends its XML as the body of a signed request to the query's
        // URL, and queues it. The response and error listeners receive this activity, and the
        // response listener also receives the member id.
        ChatConsumerInfoQuery chatInfoQuery = new ChatConsumerInfoQuery(memberId);
        SignedStringRequest request = new SignedStringRequest(1, chatInfoQuery.buildUrl(),
                new NoticePersonResponseListener(this, memberId), new NoticeIncomeErrorListener(this), null);
        request.setBody(chatInfoQuery.toXml());
        RequestManager.getInstance().addRequest(request);
    }

}
