/*
 * Lists notices about the user's dynamics (comments and praises from sender "0000001003") and
 * keeps that list current. noticeList is shared by the activity and NoticeDetailAdapter, and
 * changes made to it here are followed by refreshTime to rebind the rows. onCreate updates the
 * sender's unread state, builds the views and posts the first load to handler. It then registers
 * with EventBus, DynamicChangeNotifier and, when location permission is already held,
 * LocationManager; onDestroy removes all three. New notices reach the main thread as MSG_REFRESH
 * messages, while removeNotice and onItemAvatar change single rows and persist them through
 * NoticeManager.
 */
package com.ixdarix.knowchat.activity.notice;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicCallback;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.notice.Emoji;
import com.ixdarix.knowchat.entity.notice.NoticeBodyDynamicComment;
import com.ixdarix.knowchat.entity.notice.NoticeBodyDynamicPraise;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.location.LocationManager;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.dialog.PermissionDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements DynamicCallback so DynamicChangeNotifier can report changed dynamics; of its
 * callbacks, only onItemAvatar acts on them here.
 */
public class NoticeDynamicActivity extends BaseActivity implements DynamicCallback {
    private RxPermissions permissionHelper;
    private View backView;
    View moreView;
    private LinearLayout statusBar;
    /**
     * Created on the first tap of moreView and reused afterwards; onDestroy dismisses it if it is
     * still showing.
     */
    private MoreActionDialog filterDialog;

    RecyclerView recyclerView;
    String title;
    Context context;
    NoticeManager noticeManager;
    NoticeDetailAdapter noticeAdapter;
    /**
     * The what codes of messages sent to handler; onMessageEvent sends MSG_REFRESH with the new
     * NoticeDetail as the message object.
     */
    private final int MSG_REFRESH = 100, MSG_UPDATE = 101;
    private final int PAGE_SIZE = 10;

    /**
     * Index into noticeList of the row that onItemAvatar checks; -1 means no row is selected, and
     * onItemAvatar then does nothing.
     */
    int selectedPosition = -1;
    /**
     * Backing list handed to NoticeDetailAdapter, which reads it directly, so it should only be
     * changed on the main thread and followed by a rebind.
     */
    List<NoticeDetail> noticeList = new ArrayList<>();
    /**
     * NoticeTime of the last notice shown, the cursor for the next older page; null before the
     * first page.
     */
    String lastNoticeTime;
    String pendingText = "", pendingTag = "";

    /**
     * Priority 40 with POSTING delivery runs this on the posting thread before lower-priority
     * subscribers, so they already see the silent flag set on the shared event. Only kind 1 events
     * from sender "0000001003" are taken. The detail goes through handler so the list is touched
     * on the thread that created the activity.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 40)
    public void onMessageEvent(NotificationHelper notificationHelper) {
        if (notificationHelper.kind == 1) {
            if ("0000001003".equals(notificationHelper.detail.sender)) {
                noticeManager.handleUnreadState(notificationHelper.detail.sender, false);
                notificationHelper.silent = true;
                handler.sendMessage(Message.obtain(handler, MSG_REFRESH, notificationHelper.detail));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dynamic_activity);
        context = this;
        noticeManager = NoticeManager.getInstance(this);
        noticeManager.handleUnreadState("0000001003", true);
        permissionHelper = new RxPermissions(this);
        initViews();
        // handler is a field initialised before onCreate runs, so postInit can already post to it.
        postInit();
        EventBus.getDefault().register(this);
        DynamicChangeNotifier.getInstance().addListener(this);
        // RxPermissions may answer the request later through CallPermissionConsumer, so isGranted
        // below only sees the state at this moment. The location callback is registered only when
        // permission is already granted; otherwise the explanation dialog is shown.
        requestLocationPermission();
        if (permissionHelper.isGranted(Manifest.permission.ACCESS_FINE_LOCATION)) {
            LocationManager.getInstance().addCallback(locationCallback);
        } else {
            showLocationPermissionDialog();
        }
    }

    private void initViews() {
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
        backView = findViewById(R.id.vNavBack);
        moreView = findViewById(R.id.vNavMore);
        // Both navigation views go to this activity's onClick, which tells them apart by identity.
        backView.setOnClickListener(this);
        moreView.setOnClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.rvBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeDetailAdapter(this, noticeList);
        noticeAdapter.bindToRecyclerView(recyclerView);
        noticeAdapter.setOnLoadMoreListener(new DynamicLoadMoreListener(this), recyclerView);
        noticeAdapter.setOnItemClickListener(new NoticeItemClickListener(this));
        noticeAdapter.setOnItemLongClickListener(new NoticeDynamicLongClickListener(this));
    }

    /**
     * Binds each NoticeDetail to a row of notice_dynamic_list_item, choosing the layout from the
     * runtime type of the notice body.
     */
    class NoticeDetailAdapter extends BaseQuickAdapter<NoticeDetail, BaseViewHolder> {
        /**
         * Reference instant for every relative date label, set at construction and by refreshTime.
         * Labels therefore only move forward when rows are rebound through refreshTime.
         */
        private long commentTime = System.currentTimeMillis();
        private Context context;

        public NoticeDetailAdapter(Context context, @Nullable List<NoticeDetail> details) {
            super(R.layout.notice_dynamic_list_item, details);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder base, NoticeDetail detail) {
            convertDetail(base, detail);
        }

        /**
         * Resets the reference time and rebinds every row; the activity calls it after each list
         * change it makes, so it also serves as the general refresh.
         */
        public void refreshTime() {
            commentTime = System.currentTimeMillis();
            notifyDataSetChanged();
        }

        /**
         * Three cases: comment body, praise body, or any other body, which shows the parse-error
         * text. Each branch sets the icon, nickname, body text, date and the visibility of the
         * cover, dynamic text and deleted label. This is needed because rows are recycled and
         * would otherwise keep a previous notice's values.
         */
        protected void convertDetail(BaseViewHolder base, NoticeDetail detail) {
            ImageView authorIcon = base.getView(R.id.ivUserIcon), coverPhoto = base.getView(R.id.ivDynamicCover);
            TextView authorNick = base.getView(R.id.tvNickname), bodyText = base.getView(R.id.tvCommentText), deleteText = base.getView(R.id.tvDynamicDeleted), dynamicText = base.getView(R.id.tvDynamicText), noticeDate = base.getView(R.id.tvNoticeDate);
            if (detail.body instanceof NoticeBodyDynamicComment) {
                NoticeBodyDynamicComment body = (NoticeBodyDynamicComment) detail.body;
                NoticeDynamicActivity.this.mGlideManager.load(body.commenterIconImageSmall)
                        .dontAnimate().circleCrop()
                        .placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)
                        .into(authorIcon);
                authorNick.setText(body.commenterNickname);
                bindCommentText(body, bodyText);
                String time = DateTextUtils.formatRelativeTo(detail.noticeTime, commentTime);
                // commentType picks the date label: "0" commented on you, "1" replied to your
                // comment, "2" replied to another commenter's comment named after @. Any other
                // value shows the time alone.
                if ("0".equals(body.commentType)) {
                    noticeDate.setText("评论了你  " + time);
                } else if ("1".equals(body.commentType)) {
                    noticeDate.setText("回复了你的评论  " + time);
                } else if ("2".equals(body.commentType)) {
                    SpannableString styledText = new SpannableString("回复了@" + body.byCommenterNickname + "的评论  " + time);
                    // The span starts at index 3, the @ after the three-character prefix, and ends
                    // after the nickname. With nickname "Amy" the text is 回复了@Amy…, and indices 3
                    // to 7 colour "@Amy". byCommenterNickname must be non-null for type "2".
                    styledText.setSpan(new ForegroundColorSpan(0xFF22242A), 3, body.byCommenterNickname.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noticeDate.setText(styledText);
                } else noticeDate.setText(time);
                bindDynamicCover(base, body.coverImageSmall, body.dynamicIntroduction);
            } else if (detail.body instanceof NoticeBodyDynamicPraise) {
                NoticeBodyDynamicPraise body = (NoticeBodyDynamicPraise) detail.body;
                NoticeDynamicActivity.this.mGlideManager.load(body.praiserIconImage)
                        .dontAnimate().circleCrop()
                        .placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)
                        .into(authorIcon);
                authorNick.setText(body.praiserNickName);
                bodyText.setText("赞了你的动态");
                bindDynamicCover(base, body.coverImageSmall, body.dynamicIntroduction);
                noticeDate.setText(DateTextUtils.formatRelativeTo(detail.noticeTime, commentTime));
            } else {
                authorIcon.setImageResource(R.drawable.news_bg_head);
                authorNick.setText(R.string.kc_nickname);
                bodyText.setText(R.string.kc_noticebody_parse_error);
                coverPhoto.setVisibility(View.GONE);
                dynamicText.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                noticeDate.setText(DateTextUtils.formatRelativeTo(detail.noticeTime, commentTime));
            }
        }

        /**
         * For emoji text, the built spannable is cached on the body through a WeakReference, so
         * rebinding reuses it until the garbage collector clears it; then it is rebuilt. If
         * building returns null, the body is marked emoji-free, so later binds take the plain-text
         * path straight away.
         */
        private void bindCommentText(NoticeBodyDynamicComment body, TextView bodyText) {
            if (body.isCommentTextContainsEmoji) {
                if (body.commentTextSpannableStr != null && body.commentTextSpannableStr.get() != null) {
                    bodyText.setText(body.commentTextSpannableStr.get());
                } else {
                    body.commentTextSpannableStr = new WeakReference<>(Emoji.buildGifText(context, body.commentText, bodyText));
                    if (body.commentTextSpannableStr.get() == null) {
                        body.isCommentTextContainsEmoji = false;
                        bodyText.setText(body.commentText);
                    } else {
                        bodyText.setText(body.commentTextSpannableStr.get());
                    }
                }
            } else {
                bodyText.setText(body.commentText);
            }
        }

        /**
         * Shows one of three views in order of preference: the cover image when imageUrl is not
         * blank, else the introduction text, else the deleted label. Each branch sets all three
         * visibilities because the views are recycled.
         */
        private void bindDynamicCover(BaseViewHolder base, String imageUrl, String dynamicText) {
            ImageView coverPhoto = base.getView(R.id.ivDynamicCover);
            TextView deleteText = base.getView(R.id.tvDynamicDeleted), dynamicTextView = base.getView(R.id.tvDynamicText);
            if (!StringUtils.isBlank(imageUrl)) {
                NoticeDynamicActivity.this.mGlideManager.load(imageUrl)
                        .dontAnimate()
                        .placeholder(R.drawable.common_def_300)
                        .error(R.drawable.common_def_300)
                        .into(coverPhoto);
                coverPhoto.setVisibility(View.VISIBLE);
                dynamicTextView.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
            } else if (!StringUtils.isBlank(dynamicText)) {
                coverPhoto.setVisibility(View.GONE);
                dynamicTextView.setText(dynamicText);
                dynamicTextView.setVisibility(View.VISIBLE);
                deleteText.setVisibility(View.GONE);
            } else {
                coverPhoto.setVisibility(View.GONE);
                dynamicTextView.setVisibility(View.GONE);
                deleteText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posting defers the first load until the main thread has finished its current work, including
     * the rest of onCreate and the registrations made there.
     */
    final void postInit() {
        handler.post(new NoticeLoadMoreRunnable(this));
    }

    /**
     * Created with no Looper argument, so its messages and posts run on the thread that constructs
     * the activity; NoticeDynamicHandler receives the messages.
     */
    Handler handler = new Handler(new NoticeDynamicHandler(this));

    /**
     * Registered with LocationManager only when permission was granted at onCreate, but removed in
     * onDestroy either way.
     */
    LocationManager.LocationCallback locationCallback = new LocationCallbackAdapter(this);

    private void showLocationPermissionDialog() {
        PermissionDialog permissionDialog = new PermissionDialog(this).build().setTitle(R.string.kc_permission_title_location).setContent(R.string.kc_permission_msg_location)
                .setOpenListener(new DynamicActivityClickListener(this));
        if (permissionDialog != null) permissionDialog.show();
    }

    /**
     * The Disposable returned by subscribe is not kept, which the CheckResult lint would otherwise
     * flag; the permission result is delivered to CallPermissionConsumer.
     */
    @SuppressLint("CheckResult")
    final void requestLocationPermission() {
        permissionHelper.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new CallPermissionConsumer(this));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == backView) finish();
        else if (v == moreView) {
            // Disabled so repeated taps cannot open the dialog again while it comes up; this
            // method does not re-enable it.
            moreView.setEnabled(false);
            // The dialog and its dismiss listener are built once, on the first tap, and reused on
            // later taps.
            if (filterDialog == null) {
                filterDialog = new MoreActionDialog(this, new DynamicNotifyCallback(this));
                filterDialog.setOnDismissListener(new NoticeDynamicDismissListener(this));
            }
            filterDialog.show();
        }
        // Every click, whichever branch ran, is reported to the analytics helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from both notifiers and the location callback so no more events reach the
        // destroyed activity. The dialog is dismissed before super.onDestroy so its window is not
        // left attached.
        DynamicChangeNotifier.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
        if (filterDialog != null && filterDialog.isShowing()) filterDialog.dismiss();
        LocationManager.getInstance().removeCallback(locationCallback);
        super.onDestroy();
    }

    @Override
    public void onItemPraise(Dynamic dynamic) {

    }

    @Override
    public void onItemComment(Dynamic dynamic) {

    }

    @Override
    public void onItemVideoChat(Dynamic dynamic) {

    }

    /**
     * Reacts to a changed dynamic, checking only the row at selectedPosition and only while the
     * activity is alive. If that row's dynamicID equals the dynamic's key, its cover and
     * introduction are emptied, all rows are rebound and the detail is saved through
     * NoticeManager. selectedPosition must be a valid index into noticeList, and dynamicID must
     * not be null.
     */
    @Override
    public void onItemAvatar(Dynamic dynamic) {
        if (selectedPosition != -1 && !isDestroyedCompatible()) {
            NoticeDetail detail = noticeList.get(selectedPosition);
            if (detail.body instanceof NoticeBodyDynamicComment) {
                NoticeBodyDynamicComment body = (NoticeBodyDynamicComment) detail.body;
                if (body.dynamicID.equals(dynamic.dynamicKey)) {
                    body.coverImageSmall = "";
                    body.dynamicIntroduction = "";
                    noticeAdapter.refreshTime();
                    noticeManager.saveDetail(detail, false);
                }
            } else if (detail.body instanceof NoticeBodyDynamicPraise) {
                NoticeBodyDynamicPraise body = (NoticeBodyDynamicPraise) detail.body;
                if (body.dynamicID.equals(dynamic.dynamicKey)) {
                    body.coverImageSmall = "";
                    body.dynamicIntroduction = "";
                    noticeAdapter.refreshTime();
                    noticeManager.saveDetail(detail, false);
                }
            }
        }
    }

    /**
     * Removes a notice from the list and from storage, choosing the NoticeManager call by
     * position. When only one notice is left, it is removed with null as the new first notice.
     * When the head is removed, the new head is passed on: removing A from [A, B, C] passes B. Any
     * other row goes to deleteDetail. The list must be non-empty, and rows are matched with
     * equals.
     */
    final void removeNotice(NoticeDetail detail) {
        if (noticeList.size() == 1) {
            noticeList.remove(detail);
            noticeAdapter.refreshTime();
            noticeManager.removeNoticeDetail("0000001003", detail, null);
        } else if (noticeList.get(0).equals(detail)) {
            noticeList.remove(detail);
            noticeAdapter.refreshTime();
            NoticeDetail first = noticeList.get(0);
            noticeManager.removeNoticeDetail("0000001003", detail, first);
        } else {
            noticeList.remove(detail);
            noticeAdapter.refreshTime();
            noticeManager.deleteDetail(detail);
        }
    }
}
