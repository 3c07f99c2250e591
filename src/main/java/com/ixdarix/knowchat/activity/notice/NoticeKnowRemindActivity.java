/*
 * Shows the stored reminder notices from sender "0000001002" as a pageable list that also takes
 * live arrivals and supports tap navigation, copy and delete. LoadNoticesTask reads a page of
 * older notices from NoticeManager off the main thread and hands it to the Handler, which puts it
 * at the head of noticeDetails. EventBus arrivals for the same sender go through the same Handler
 * and are added at the tail, so the shared list is changed on the main thread rather than on the
 * loading or posting thread. NoticeAdapter reads that same list instance, and each change is
 * followed by notifyDataSetChanged, which rebinds every row and keeps the positions held by the
 * click and long-click listeners in step with the list.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicReleaseActivity;
import com.ixdarix.knowchat.activity.accompany.svideo.record.SVideoRecordActivity;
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
import com.ixdarix.knowchat.entity.notice.NoticeBodyRemind;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.coupons.CouponsActivity;
import com.ixdarix.knowchat.group.mine.goddess.FreeGoddessActivity;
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
 * 消息列表 - 新知提醒
 */
public class NoticeKnowRemindActivity extends BaseActivity {

    /**
     * Set to this activity in onCreate; the inner adapter, listeners and loadMemberInfo use it to
     * start screens and show toasts.
     */
    Context context;

    SwipeRefreshLayout refreshLayout;

    RecyclerView recyclerView;

    View navMore;
    private View navBack;
    private MoreActionDialog actionDialog;
    private LinearLayout statusBar;
    /**
     * Paging anchor: the noticeTime of the item at index 0, or null when the list is empty, so the
     * next load asks the store for the page that comes before the head.
     */
    private String lastTime; // 当前列表头部记录的时间
    private String memberId;

    /**
     * The same instance is handed to NoticeAdapter, so adds, removes and clears made here are what
     * the adapter counts and binds after notifyDataSetChanged.
     */
    List<NoticeDetail> noticeDetails = new ArrayList<>();
    NoticeAdapter adapter;
    // 处理消息
    Handler handler = new Handler(new NoticeHandlerCallback());
    /** 处理消息 */
    private class NoticeHandlerCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages come from LoadNoticesTask on a background thread and from onMessageEvent on
            // the posting thread; handling them here moves list and view changes onto the
            // Handler's thread.
            switch (msg.what) {
                case MSG_LOAD:
                    // Each item is inserted at index 0, which undoes the reversal done in
                    // doInBackground: a store page [x, y, z] arrives as [z, y, x], and inserting
                    // z, then y, then x at 0 gives [x, y, z, ...old items], so the page keeps the
                    // store's order ahead of the items already shown.
                    @SuppressWarnings("unchecked") List<NoticeDetail> loaded = (List<NoticeDetail>) msg.obj;
                    for (NoticeDetail noticeDetail : loaded) {
                        NoticeKnowRemindActivity.this.noticeDetails.add(0, noticeDetail);
                    }
                    adapter.notifyDataSetChanged();
                    // Ends the pull-to-refresh spinner that the swipe gesture started; the first
                    // load in onCreate also passes through here.
                    refreshLayout.setRefreshing(false);
                    break;
                // A live notice goes to the tail; refreshTimestamp resets the time base for the
                // relative labels and rebinds all rows before the list scrolls to the new last
                // row.
                case MSG_ADD:
                    NoticeDetail noticeDetail1 = (NoticeDetail) msg.obj;
                    noticeDetails.add(noticeDetail1);
                    adapter.refreshTimestamp();
                    recyclerView.scrollToPosition(noticeDetails.size() - 1);
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, and the plain Handler
            // used here adds nothing there.
            return false;
        }
    }

    private static final int MSG_LOAD = 100;
    private static final int MSG_ADD = 101;
    private static final int MSG_UPDATE = 102;

    /** 分页显示的条数量 */
    private static final int PAGE_SIZE = 10;


    /**
     * Holds the stored notices; it is read for paging, written when notices are cleared or
     * deleted, and told the unread state for this sender.
     */
    private NoticeManager noticeStore;

    /**
     * POSTING runs this on whatever thread posted the event, which is why the list change is
     * handed to the handler. In EventBus a higher priority is delivered first, so subscribers with
     * a priority below 40 get the event after silent has been set.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 40)
    public void onMessageEvent(final NotificationHelper event) {
        // Only kind 1 events from this screen's sender go further; all others are left for other
        // subscribers untouched.
        if (event.kind != 1) return;
        if (!"0000001002".equals(event.detail.sender)) return;
        noticeStore.handleUnreadState(event.detail.sender, false);
        // Marks the shared event object, so any subscriber that runs after this one sees silent
        // set.
        event.silent = true;
        handler.sendMessage(Message.obtain(handler, MSG_ADD, event.detail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.notice_know_remind_activity);
        context = this;
        memberId = PrefsCache.getMemberId();
        noticeStore = NoticeManager.getInstance(this);
        // Passes true when the screen opens, while each live arrival in onMessageEvent passes
        // false for the same sender.
        noticeStore.handleUnreadState("0000001002", true);
        initViews();
        // The first load runs with an empty list, so lastTime is null and the store is asked for
        // its first page of PAGE_SIZE items.
        new LoadNoticesTask().execute();
        EventBus.getDefault().register(this);
    }

    /** 加载历史消息 */
    class LoadNoticesTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so reading the head item here does not race
            // with the Handler writing the list.
            lastTime = noticeDetails.size() > 0 ? noticeDetails.get(0).noticeTime : null;
        }

        @Override
        protected Void doInBackground(Void... noValued) {

            // Runs on a worker thread and only passes the result to the handler, so the shared
            // list is never touched from this thread.
            List<NoticeDetail> loadings = noticeStore.loadNoticesType1002(lastTime, PAGE_SIZE);

            Collections.reverse(loadings); // 反转列表
            handler.sendMessage(Message.obtain(handler, MSG_LOAD, loadings));

            return null;
        }
    }

    private void initViews() {
        navBack = findViewById(R.id.vNavBack);
        navBack.setOnClickListener(this);
        navMore = findViewById(R.id.vNavMore);
        navMore.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srlBody);
        recyclerView = (RecyclerView) findViewById(R.id.rvBody);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Each pull-down starts a new task that reads the current head time, so repeated
                // refreshes step further back one page at a time.
                new LoadNoticesTask().execute();
            }
        });

        LinearLayoutManager recyclerViewLayout = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayout);
        // The adapter gets the activity's list instance rather than a copy of it, so later changes
        // made through the handler or the delete path show up in it.
        adapter = new NoticeAdapter(noticeDetails);
        recyclerView.setAdapter(adapter);
        statusBar = (LinearLayout) this.findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this,statusBar, "black");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == navBack) {
            this.finish();
        } else if (v == navMore) {
            // Disabled until the dialog is dismissed, so repeated taps cannot open it again while
            // it is showing.
            navMore.setEnabled(false);
            // The dialog and its listeners are built once on first use and reused on later taps.
            if (actionDialog == null) {
                actionDialog = new MoreActionDialog(this, new MoreActionDialog.OnClearListener() {
                    @Override
                    public void onClear() {
                        // Clears the stored notices for the sender first, then the in-memory list,
                        // then redraws, so the screen and the store agree.
                        noticeStore.clearNotice("0000001002");
                        noticeDetails.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
                actionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // 延迟100毫秒后重新启用按钮
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs 100 ms after dismissal, posted through the activity's
                                // handler.
                                navMore.setEnabled(true);
                            }
                        }, 100);
                    }
                });
            }
            actionDialog.show();
        }
        // Runs for every click, including back and more.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops events that would post work to a handler whose activity is gone; an
        // open dialog is dismissed before the window is destroyed.
        EventBus.getDefault().unregister(this);
        if (actionDialog != null && actionDialog.isShowing()) {
            actionDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Binds each NoticeDetail to a row with its relative time, its text and an optional link area,
     * and attaches the tap and long-press listeners for that position.
     */
    class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.NoticeViewHolder> {
        NoticeAdapter(List<NoticeDetail> noticeDetails) {
            this.noticeDetails = noticeDetails;
            // Reference time for the relative labels; it is only moved forward by
            // refreshTimestamp.
            this.lastRefresh = System.currentTimeMillis();
        }

        private List<NoticeDetail> noticeDetails;
        private long lastRefresh;

        /**
         * Used after adds and deletes so the relative labels of every row are worked out again
         * from a single new reference time.
         */
        public void refreshTimestamp() {
            this.lastRefresh = System.currentTimeMillis();
            this.notifyDataSetChanged();
        }

        @Override
        public NoticeViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notice_know_remind_list_item, parent, false);
            NoticeViewHolder viewHolder = new NoticeViewHolder(view);
            viewHolder.setIsRecyclable(true); // 设置item可以回收

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(NoticeViewHolder holder, int position) {
            // Binding is done by the holder, which reads the item straight from the shared list by
            // position.
            holder.bindDetail(position);
        }

        @Override
        public int getItemCount() {
            return noticeDetails.size();
        }

        class NoticeViewHolder extends RecyclerView.ViewHolder {
            View body, linkDivider, link;
            TextView timeText, textView;

            private NoticeViewHolder(View view) {
                super(view);
                this.body = view.findViewById(R.id.vNoticeBody);
                this.linkDivider = view.findViewById(R.id.vLinkDivider);
                this.link = view.findViewById(R.id.vLink);
                this.timeText = (TextView) view.findViewById(R.id.tvNoticeTime);
                this.textView = (TextView) view.findViewById(R.id.tvText);
            }

            public void bindDetail(int position) {
                NoticeDetail detail = noticeDetails.get(position);
                // Labels are worked out against lastRefresh, not the current time, so rows bound
                // in the same pass share one reference time.
                timeText.setText(DateTextUtils.formatRelativeTo(detail.noticeTime, lastRefresh));
                if (detail.body instanceof NoticeBodyRemind) {
                    NoticeBodyRemind body = (NoticeBodyRemind) detail.body;
                    textView.setText(body.remindText);
                    // The link area is hidden when remindType is empty or "RMD_Back_00001", the
                    // two cases the tap handler does nothing for; any other type shows it.
                    if (StringUtils.isEmpty(body.remindType) || "RMD_Back_00001".equals(body.remindType)) { // 无链接
                        linkDivider.setVisibility(View.GONE);
                        link.setVisibility(View.GONE);
                    } else { // 有链接
                        linkDivider.setVisibility(View.VISIBLE);
                        link.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A body that is not a NoticeBodyRemind shows the parse-error text with no
                    // link area.
                    linkDivider.setVisibility(View.GONE);
                    link.setVisibility(View.GONE);
                    textView.setText(R.string.kc_noticebody_parse_error);
                }

                // New listeners are attached on every bind with the position of that bind; every
                // list change in this class calls notifyDataSetChanged, which rebinds rows, so
                // stored positions match the list again.
                body.setOnClickListener(new ItemClickListener(position));
                body.setOnLongClickListener(new NoticeKnowRemindActivity.ItemLongClickListener(position, body));

            }

        }

        private class ItemClickListener implements View.OnClickListener {
            /**
             * Index into the adapter's list, fixed when the row was bound.
             */
            public int position = -1;

            ItemClickListener(int position) {
                this.position = position;
            }

            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // Only NoticeBodyRemind bodies lead anywhere; other bodies and any remindType not
                // matched below do nothing except the click tracking.
                NoticeDetail noticeDetail = noticeDetails.get(position);
                if (noticeDetail.body instanceof NoticeBodyRemind) {
                    NoticeBodyRemind body = (NoticeBodyRemind) noticeDetail.body;
                    String remindType = body.remindType;
                    // Each branch matches remindType by exact string; two or more types can lead
                    // to the same target, as 10002 and 10003 do, and 50002 and 50009 do.
                    if( "RMD_Back_00001".equals(remindType)) { // 无链接
                        // ignore
                    } else if ( "RMD_Back_00002".equals(remindType)) { // 打开网页
                        Intent intent = new Intent(context, BaseBrowserH5Activity.class);
                        intent.putExtra("webUrl", body.remindUrl);
                        startActivity(intent);
                    } else if ("RMD_Back_10001".equals(remindType)) {
                        MainFrameActivity.start(context, 4097, 1);
                    } else if ("RMD_Back_10002".equals(remindType)) { // 荣誉查询
                        startActivity(new Intent(context, HonorQueryWebviewActivity.class));
                    } else if ("RMD_Back_10003".equals(remindType)) { // 荣誉查询
                        startActivity(new Intent(context, HonorQueryWebviewActivity.class));
                    } else if ("RMD_Back_10004".equals(remindType)) { // 编辑服务能力
                        startActivity(new Intent(context, PersonEditServiceAbilityActivity.class));
                    } else if ("RMD_Back_20001".equals(remindType)) { // 到获取页面
                        // The TextHolder event is posted before the main frame is started, so a
                        // subscriber already registered gets it before the new screen comes up.
                        EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                        MainFrameActivity.start(context, 4097, 1);
                    } else if ("RMD_Back_20002".equals(remindType)) { // 到获取页面
                        EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
                        MainFrameActivity.start(context, 4097, 1);
                    } else if ("RMD_Back_30001".equals(remindType)) { // 邀请好友
                        BaseBrowserH5Activity.startWithAccess(context, "邀请好友", ServerConfig.inviteUrl, "消息");
                    } else if ("RMD_Back_30002".equals(remindType)) { // 发布动态
                        DynamicReleaseActivity.launch(context);
                    } else if ("RMD_Back_30003".equals(remindType)) { // 魅力榜
                        startActivity(new Intent(context, CharmListActivity.class));
                    } else if ("RMD_Back_50001".equals(remindType)) { // 到会员特权
                        MineVIPActivity.launch(context, 9);
                    } else if ("RMD_Back_50002".equals(remindType)) {
                        MainFrameActivity.start(context, 4097, 4);
                    } else if ("RMD_Back_50003".equals(remindType)) { // 充值
                        startActivity(new Intent(context, RechargeActivity.class));
                    } else if ("RMD_Back_50004".equals(remindType)) { // 意见反馈
                        startActivity(new Intent(context, FeedbackActivity.class));
                    } else if ("RMD_Back_50005".equals(remindType)) { // 上传照片认证
                        startActivity(new Intent(context, PhotoCertificationActivity.class));
                    } else if ("RMD_Back_50006".equals(remindType)) {
                        BaseBrowserH5Activity.start(context, ServerConfig.pageUrl);
                    } else if ("RMD_Back_50007".equals(remindType)) { // 账号绑定
                        startActivity(new Intent(context, AccountBindActivity.class));
                    } else if ("RMD_Back_50008".equals(remindType)) { // 打开应用市场
                        AppHelper.openAppMarket(context);
                    } else if ("RMD_Back_50009".equals(remindType)) {
                        MainFrameActivity.start(context, 4097, 4);
                    } else if ("RMD_Back_50010".equals(remindType)) { // 女神免费领
                        FreeGoddessActivity.start(context);
                    } else if ("RMD_Back_50011".equals(remindType)) { // 查看优惠券
                        CouponsActivity.start(context);
                    } else if ("RMD_Back_60001".equals(remindType)) { // 到自己的个人主页
                        PersonHomeActivity.start(context, memberId);
                    } else if ("RMD_Back_60002".equals(remindType) || "RMD_Back_60003".equals(remindType)) { // 到对方的主页 或 消息页面
                        // Both types need extras to find the other member, so an empty extras
                        // string makes the tap do nothing.
                        if (StringUtils.isNotEmpty(body.extras)) {
                            handleRemind(remindType, body);
                        }
                    } else if ("RMD_Back_80001".equals(remindType)) { // 录制小视频
                        startActivity(new Intent(context, SVideoRecordActivity.class));
                    }else if ("RMD_Back_90001".equals(remindType)) { // 打开链接
                        ShoppingAppOpener.openLink(context, body.remindUrl);
                    }
                }
                // Click tracking runs whether or not a branch matched.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        }

    }

    /**
     * Opens a copy and delete popup for one row, and on a confirmed delete removes the notice from
     * the list and from the store.
     */
    class ItemLongClickListener implements View.OnLongClickListener {
        final NoticeKnowRemindActivity activity = NoticeKnowRemindActivity.this;
        private int position = -1;
        private View view;

        ItemLongClickListener(int position, View view) {
            this.position = position;
            this.view = view;
        }

        @Override
        public boolean onLongClick(View view) {
            NoticeDetail noticeDetail = noticeDetails.get(position);
            // Type 0 is passed for a reminder body and 1 for any other body; the popup is built
            // from this value.
            int type = noticeDetail.body instanceof NoticeBodyRemind ? 0 : 1;
            NoticeItemMenuPopup popup = new NoticeItemMenuPopup(context, type);
            popup.setCopyListener(new NoticeItemMenuPopup.CopyListener() {
                @Override
                public void onCopy() {
                    // Only reminder text is copied, yet the copied toast is shown for every body
                    // type.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (noticeDetail.body instanceof NoticeBodyRemind) {
                        NoticeBodyRemind body = (NoticeBodyRemind) noticeDetail.body;
                        clipboardManager.setText(body.remindText);
                    }
                    Toast.makeText(context, R.string.kc_text_copied, Toast.LENGTH_SHORT).show();
                }
            });

            popup.setDeleteListener(new NoticeItemMenuPopup.DeleteListener() {
                @Override
                public void onDelete() {

                    // Asks for confirmation first; only the positive button calls removeNotice,
                    // and cancel just closes the dialog.
                    new android.app.AlertDialog.Builder(NoticeKnowRemindActivity.this)
                            .setTitle(R.string.kc_delete_notice)
                            .setMessage(R.string.kc_delete_notice_2)
                            .setNegativeButton(R.string.kc_cancel, null)
                            .setPositiveButton(R.string.kc_submit, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    removeNotice();
                                }
                            })
                            .show();
                }
            });

            // Uses the row view stored at bind time as the anchor, and falls back to the
            // long-pressed view when that is null.
            if (this.view == null)
                popup.showAtAnchor(view, Gravity.RIGHT);
            else {
                popup.showAtAnchor(this.view, Gravity.RIGHT);
            }

            // Returning true consumes the long press, so the row's click listener does not fire as
            // well.
            return true;
        }
        /** 删除消息 */
        final void removeNotice() {
            // Reads the item at the stored position before removing it; the removal goes by
            // equals, so the first equal element is the one removed.
            NoticeDetail detail = noticeDetails.get(position);

            // Three store calls cover three cases: the last remaining item, the tail item (whose
            // neighbour becomes the new tail), and any other item.
            if (noticeDetails.size() == 1) { // 仅剩一条
                noticeDetails.remove(detail);
                adapter.refreshTimestamp();
                noticeStore.removeNoticeDetail("0000001002", detail, null);
            } else if (noticeDetails.get(noticeDetails.size() - 1).equals(detail)) { // 删除的是最后一条
                noticeDetails.remove(detail);
                adapter.refreshTimestamp();
                // After the remove, the new tail is passed as the replacement: with [a, b, c] and
                // c deleted, the list becomes [a, b] and b is passed.
                NoticeDetail changing = noticeDetails.get(noticeDetails.size() - 1);
                noticeStore.removeNoticeDetail("0000001002", detail, changing);
            } else { // 其他的
                noticeDetails.remove(detail);
                adapter.refreshTimestamp();
                noticeStore.deleteDetail(detail);
            }
        }
    }

    private void handleRemind(String remindType, NoticeBodyRemind body) {
        // Parses the extras string to get the target member's id, nickname and icon.
        ExtrasToPack extras = ExtrasToPack.parse(body.extras);
        if ("RMD_Back_60002".equals(remindType)) { // 到对方的详细页面
            if (StringUtils.isNotEmpty(extras.getMemberId())) {
                PersonHomeActivity.start(context, extras.getMemberId());
            }
        } else if ("RMD_Back_60003".equals(remindType)) { // 到消息页面
            // Opens the chat straight away only when both nickname and icon are present;
            // otherwise, if the member id is known, it fetches the member's info from the server,
            // and with no id it does nothing.
            if (!StringUtils.isBlank(extras.getNickName()) && !StringUtils.isBlank(extras.getIconImage())) {
                NoticePersonActivity.launch(context,"消息列表", extras.getMemberId(),extras.getNickName(),  extras.getIconImage());
            } else if (StringUtils.isNotEmpty(extras.getMemberId())) {
                loadMemberInfo(extras.getMemberId());
            }
        }
    }

    /** 加载对方的信息 */
    private void loadMemberInfo(final String memberId) {
        // The query carries the member id and supplies both the request URL and the XML body.
        ChatConsumerInfoQuery query = new ChatConsumerInfoQuery(memberId);

        // Success is handled by KnowRemindResponseListener with this activity and the member id; a
        // failure only shows a load-failed toast.
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, query.buildUrl(), new KnowRemindResponseListener(this, memberId), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.kc_load_failed, Toast.LENGTH_SHORT).show();
            }
        }, null);

        // The body is set before the request is queued, because the queue may send it as soon as
        // it is added.
        request.setBody(query.toXml());
        RequestManager.getInstance().addRequest(request);
    }
}
