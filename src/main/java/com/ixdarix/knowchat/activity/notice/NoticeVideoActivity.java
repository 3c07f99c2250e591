/*
 * Lists the video comment and praise notices of sender "0000001004" in a RecyclerView whose
 * adapter shares noticeList. onCreate updates that sender's unread state, builds the adapter and
 * listeners, posts the first load through the handler and then registers with EventBus. New
 * notices from that sender arrive on the poster's thread and are forwarded to the handler as
 * MSG_ITEM_REMOVED messages. A MemberVideo event blanks the cover of the selected notice when its
 * video matches. removeNotice keeps NoticeManager's stored notices in step with the local list.
 */
package com.ixdarix.knowchat.activity.notice;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.notice.dialog.MoreActionDialog;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.notice.Emoji;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoComment;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoCommentPraise;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoPraise;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoticeVideoActivity extends BaseActivity {

	private LinearLayout statusBarLayout;
    Context context;
    NoticeManager noticeManager;

    private View navBackView;
    View navMoreView;
    RecyclerView recyclerView;
    VideoNoticeAdapter adapter;

    String tag;
    private MoreActionDialog moreDialog;
    /**
     * Message codes for the handler callback; the EventBus subscriber sends MSG_ITEM_REMOVED, and
     * the callback class decides what each code does.
     */
    private final int MSG_ITEM_REMOVED = 100;
    private final int MSG_REFRESH = 101;
    private final int PAGE_SIZE = 10;
    /**
     * Index that the MemberVideo subscriber reads, set from outside this class. While it is -1,
     * noticeList.get throws IndexOutOfBoundsException, and the catch block swallows it, so the
     * event is ignored.
     */
    int selectedPosition = -1;
    /**
     * The adapter holds this same list as its data, so changing it in place and calling
     * refreshTime is what updates the screen.
     */
    List<NoticeDetail> noticeList = new ArrayList<>();
    /**
     * The Handler takes the looper of the thread that constructs the activity, which is the main
     * thread. Messages sent from the POSTING subscriber are therefore processed on the UI thread.
     */
    Handler handler = new Handler(new VideoNoticeHandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_video_activity);
        context = this;

        noticeManager = NoticeManager.getInstance(NoticeVideoActivity.this);

        // Called with true on entry, while the event subscriber calls it with false for each new
        // notice from the same sender.
        noticeManager.handleUnreadState("0000001004", true);


        initViews();

        // Loading is posted instead of run inline, so it starts only after onCreate has returned
        // and the views are set up.
        scheduleLoad();

        // Registration comes last because both subscribers use the adapter, noticeList and handler
        // built above.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
	    statusBarLayout = findViewById(R.id.statusbar);
	    StatusBarUtil.setStatusBarStyle(this, statusBarLayout,"black");
        navBackView = findViewById(R.id.vNavBack);
        navMoreView = findViewById(R.id.vNavMore);

        navBackView.setOnClickListener(this);
        navMoreView.setOnClickListener(this);

        recyclerView = findViewById(R.id.rvBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new VideoNoticeAdapter(NoticeVideoActivity.this, noticeList);
        adapter.bindToRecyclerView(recyclerView);
        // The load-more listener is given the RecyclerView so the adapter can detect when the end
        // of the list is reached.
        adapter.setOnLoadMoreListener(new VideoNoticeLoadMoreListener(NoticeVideoActivity.this), recyclerView);
        adapter.setOnItemClickListener(new VideoNoticeItemClickListener(NoticeVideoActivity.this));
        adapter.setOnItemLongClickListener(new VideoNoticeItemLongClickListener(NoticeVideoActivity.this));
    }

    /**
     * Each call queues one LoadMoreDataRunnable on the handler, so calls made close together
     * produce separate load runs.
     */
    final void scheduleLoad() {
        handler.post(new LoadMoreDataRunnable(NoticeVideoActivity.this));
    }

    /**
     * With POSTING, this runs on whatever thread posted the event, so the list and adapter are not
     * touched here and the detail goes through the handler. silent is set on the shared event
     * object, which subscribers of lower priority than 40 receive afterwards.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, priority = 40)
    public void onMessageEvent(NotificationHelper n) {
        int kind = n.kind;
        // Only kind 1 events are considered, and among them only details whose sender is the
        // video-notice sender; everything else passes through untouched.
        if((kind == 1)) {
            NoticeDetail d = n.detail;
            if("0000001004".equals(d.sender)) {
                noticeManager.handleUnreadState(d.sender, false);
                n.silent = true;
                handler.sendMessage(Message.obtain(handler, MSG_ITEM_REMOVED, d));
            }
        }
    }

    /**
     * Runs on the main thread. When the event's videoUrl equals the videoID of the notice at
     * selectedPosition, its cover URL is blanked, the rows are rebound and the detail is saved.
     * The three branches differ only in the body class they cast to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MemberVideo videoEvent) {
        try {
            if (StringUtils.isEmpty(videoEvent.videoUrl)) {
                return;
            }
            NoticeDetail detail = noticeList.get(selectedPosition);
            if(detail.body instanceof NoticeBodyVideoComment) {
                NoticeBodyVideoComment noticeBody = (NoticeBodyVideoComment) detail.body;
                String videoId = videoEvent.videoUrl;
                if (videoId.equals(noticeBody.videoID)) {
                    // An empty cover URL makes bindCover hide the image and show the tvDeleted
                    // label instead.
                    noticeBody.coverURL = "";
                    adapter.refreshTime();
                    noticeManager.saveDetail(detail, false);
                }
            } else if(detail.body instanceof NoticeBodyVideoPraise) {
                NoticeBodyVideoPraise noticeBody = (NoticeBodyVideoPraise) detail.body;
                String videoId = videoEvent.videoUrl;
                if (videoId.equals(noticeBody.videoID)) {
                    noticeBody.coverURL = "";
                    adapter.refreshTime();
                    noticeManager.saveDetail(detail, false);
                }
            } else if(detail.body instanceof NoticeBodyVideoCommentPraise) {
                NoticeBodyVideoCommentPraise noticeBody = (NoticeBodyVideoCommentPraise) detail.body;
                String videoId = videoEvent.videoUrl;
                if (videoId.equals(noticeBody.videoID)) {
                    noticeBody.coverURL = "";
                    adapter.refreshTime();
                    noticeManager.saveDetail(detail, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The more button is disabled before the dialog shows, so repeated taps cannot open it again
     * while it is up. The dialog and its dismiss listener are created once and reused on later
     * taps.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v == navBackView) {
            finish();
        } else if(v == navMoreView) {
            navMoreView.setEnabled(false);
            if (moreDialog == null) {
                moreDialog = new MoreActionDialog(NoticeVideoActivity.this, new NoticeVideoRetryListener(NoticeVideoActivity.this));
                moreDialog.setOnDismissListener(new DismissEnableListener(NoticeVideoActivity.this));
            }
            moreDialog.show();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events from arriving while teardown runs, and a dialog still
        // showing is dismissed before the window goes away.
        EventBus.getDefault().unregister(this);
        if(moreDialog != null && moreDialog.isShowing()) {
            moreDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Removes a notice from the list and from storage, choosing the storage call by its position.
     * With one item left, the manager gets null as the next notice. When the head is removed, the
     * new head is passed: removing A from [A, B, C] passes B. Any other item is deleted by its
     * detail alone.
     */
    final void removeNotice(NoticeDetail detail) {

        if(noticeList.size() == 1) {
            noticeList.remove(detail);
            adapter.refreshTime();
            noticeManager.removeNoticeDetail("0000001004", detail, null);
        } else if(noticeList.get(0).equals(detail)) {
            noticeList.remove(detail);
            adapter.refreshTime();

            // The list had at least two items before the removal, so index 0 now holds the new
            // head.
            NoticeDetail nd = noticeList.get(0);
            noticeManager.removeNoticeDetail("0000001004", detail, nd);
        } else {
            noticeList.remove(detail);
            adapter.refreshTime();
            noticeManager.deleteDetail(detail);
        }
    }

    /**
     * Binds each NoticeDetail to a row according to its body class. last is the reference instant
     * for relative dates, so all rows bound after one refreshTime call measure their age against
     * the same moment.
     */
    class VideoNoticeAdapter extends BaseQuickAdapter<NoticeDetail, BaseViewHolder>{

    	private Context context;
    	private long last = System.currentTimeMillis();

    	public VideoNoticeAdapter(Context context, @androidx.annotation.Nullable List<NoticeDetail> data) {
    		super(R.layout.notice_video_list_item, data);
    		this.context = context;
        }

    	@Override
        protected void convert(BaseViewHolder helper, NoticeDetail item) {
            convertDetail(helper, item);
        }

        /**
         * Resets the reference time and rebinds every row. Callers use it after each in-place
         * change to noticeList instead of narrower notify calls.
         */
        public void refreshTime() {
            last = System.currentTimeMillis();
            notifyDataSetChanged();
        }

        /**
         * Handles three body classes with avatar, nickname, text, date and cover. Any other body
         * shows the default avatar, the default nickname and a parse-error text, and hides both
         * the cover and the deleted label.
         */
        protected void convertDetail(BaseViewHolder helper,NoticeDetail item) {
        	ImageView iconView;
        	TextView nicknameView;
        	TextView commentTextView;
        	TextView noticeDateTextView;
        	ImageView coverView;
        	TextView deletedView;
        	iconView = helper.getView(R.id.ivUserIcon);
        	nicknameView = helper.getView(R.id.tvNickname);
        	commentTextView = helper.getView(R.id.tvCommentText);
        	noticeDateTextView = helper.getView(R.id.tvNoticeDate);
        	coverView = helper.getView(R.id.ivCover);
        	deletedView = helper.getView(R.id.tvDeleted);
        	if(item.body instanceof NoticeBodyVideoComment) {
        		NoticeBodyVideoComment noticeBody = (NoticeBodyVideoComment) item.body;
                mGlideManager
                        .load(noticeBody.commenterIconImage)
                        .dontAnimate()
                        .circleCrop()
                        .placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)
                        .into(iconView);
        		nicknameView.setText(noticeBody.commenterNickname);
                setCommentContent(noticeBody, commentTextView);

                String dateString = DateTextUtils.formatRelativeTo(item.noticeTime, last);

                // commentType "0", "1" and "2" choose the prefix placed before the date. Any other
                // value, including null, shows the date alone.
                if("0".equals(noticeBody.commentType)) {
                    noticeDateTextView.setText("评论了你" + "  " + dateString);
                } else if("1".equals(noticeBody.commentType)) {
                    noticeDateTextView.setText("回复了你的评论" + "  " + dateString);
                } else if("2".equals(noticeBody.commentType)) {
                	String sign = "回复了@";
                    SpannableString ss = new SpannableString(sign+noticeBody.beCommentName+"的评论" + "  " + dateString);
					ForegroundColorSpan span = new ForegroundColorSpan(0xFF22242A);
					// The prefix is four characters long, so a start of 3 lands on the "@" and an
					// end of name length plus 4 closes after the name. For the name "Ann", the
					// span covers indexes 3 to 7, which is "@Ann".
					ss.setSpan(span, 3,noticeBody.beCommentName.length()+4,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    noticeDateTextView.setText(ss);
                } else {
                    noticeDateTextView.setText(dateString);
                }
                bindCover(helper, noticeBody.coverURL);
        	} else if(item.body instanceof NoticeBodyVideoPraise) {
        		NoticeBodyVideoPraise noticeBody = (NoticeBodyVideoPraise) item.body;
                mGlideManager
                        .load(noticeBody.praiserIconImage)
                        .dontAnimate()
                        .circleCrop()
                        .placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)
                        .into(iconView);
                nicknameView.setText(noticeBody.praiserNickName);
                commentTextView.setText("赞了你的小视频");
                bindCover(helper, noticeBody.coverURL);
                noticeDateTextView.setText(DateTextUtils.formatRelativeTo(item.noticeTime, last));
        	} else if(item.body instanceof NoticeBodyVideoCommentPraise) {
        		NoticeBodyVideoCommentPraise noticeBody = (NoticeBodyVideoCommentPraise) item.body;
                mGlideManager
                        .load(noticeBody.praiserIconImage)
                        .dontAnimate()
                        .circleCrop()
                        .placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)
                        .into(iconView);
                nicknameView.setText(noticeBody.praiserNickName);
                commentTextView.setText("赞了你的评论");
                bindCover(helper, noticeBody.coverURL);
                noticeDateTextView.setText(DateTextUtils.formatRelativeTo(item.noticeTime, last));
        	} else {
        		// The unknown-body branch resets every view itself, because recycled rows may
        		// still hold another notice's values.
        		iconView.setImageResource(R.drawable.news_bg_head);
        		nicknameView.setText(R.string.kc_nickname);
        		commentTextView.setText(R.string.kc_noticebody_parse_error);
        		coverView.setVisibility(View.GONE);
        		deletedView.setVisibility(View.GONE);
                noticeDateTextView.setText(DateTextUtils.formatRelativeTo(item.noticeTime, last));
        	}
        }

        /**
         * Caches the emoji-rendered text on the body in a WeakReference, so a rebind reuses it
         * until it is garbage-collected and then rebuilds it. When buildGifText returns null, the
         * flag is cleared, and later binds show the plain text without trying again.
         */
        private void setCommentContent(NoticeBodyVideoComment body, TextView commentTextView) {
            if(body.isCommentContentContainsEmoji) {
                if(body.commentContentSpannableStr != null && body.commentContentSpannableStr.get() != null) {
                    commentTextView.setText(body.commentContentSpannableStr.get());
                } else {
                    body.commentContentSpannableStr = new WeakReference<>(Emoji.buildGifText(context, body.commentContent, commentTextView));
                    if(body.commentContentSpannableStr.get() == null) {
                        body.isCommentContentContainsEmoji = false;
                        commentTextView.setText(body.commentContent);
                    } else {
                        commentTextView.setText(body.commentContentSpannableStr.get());
                    }
                }
            } else {
                commentTextView.setText(body.commentContent);
            }
        }

        /**
         * A non-empty URL loads the cover and hides the deleted label. A null or empty URL hides
         * the cover and shows the label, which is the state that the MemberVideo subscriber
         * produces.
         */
        private void bindCover(BaseViewHolder helper, String coverURL) {
            ImageView coverView = helper.getView(R.id.ivCover);
            TextView deletedView = helper.getView(R.id.tvDeleted);

            if (StringUtils.isNotEmpty(coverURL)) {
                mGlideManager
                        .load(coverURL)
                        .dontAnimate()
                        .placeholder(R.drawable.common_def_300)
                        .error(R.drawable.common_def_300)
                        .into(coverView);
                coverView.setVisibility(View.VISIBLE);
                deletedView.setVisibility(View.GONE);
            } else {
                coverView.setVisibility(View.GONE);
                deletedView.setVisibility(View.VISIBLE);
            }
        }
    }
}
