/*
 * Shows the stored notices from sender "0000001000" in a pull-to-refresh list and routes taps on
 * them to other screens. Pages are read from NoticeManager in an AsyncTask and handed to the main
 * thread as Handler messages, which KnowTeamHandlerCallback handles. Live notices arrive through
 * EventBus and go the same way. The activity's notices list is shared by reference with
 * NoticeListAdapter, so each change to it is followed by refreshData. On destroy it deletes that
 * sender's stored notices and uploads read stats built from loadedNotices.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.entity.ChatConsumerInfoQuery;
import com.ixdarix.knowchat.entity.notice.NoticeBodyKnowTeam;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeReadStatsRequest;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.group.coupons.CouponsActivity;
import com.ixdarix.knowchat.group.mine.goddess.FreeGoddessActivity;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.wallet.recharge.RechargeActivity;
import com.ixdarix.knowchat.network.newpack.topack.ExtrasToPack;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.UrlLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 知聊团队消息列表
 */
public class NoticeKnowTeamActivity extends BaseActivity{

	/**
	 * What codes the Handler messages use; MSG_LOAD_NOTICES carries a loaded page and
	 * MSG_ADD_NOTICE carries one live NoticeDetail.
	 */
	private final int
		MSG_LOAD_NOTICES = 100,
		MSG_ADD_NOTICE = 101,
		MSG_REFRESH = 102;
	/**
	 * Page length for loadNoticesType1000; loadNoticePage gets half of it, 10 / 2 = 5 with integer
	 * division.
	 */
	private final int PAGE_SIZE = 10;

	private LinearLayout statusBar;          //状态栏
	private View navBack;
	View navMore;
	SwipeRefreshLayout swipeRefresh;

	RecyclerView recyclerView;
	NoticeListAdapter adapter;
	/**
	 * Backing list for the adapter; the same instance is passed to NoticeListAdapter, so it must
	 * be changed in place and never reassigned.
	 */
	List<NoticeDetail> notices = new ArrayList<>();

	Context context;
	private NoticeManager noticeDb;
	private MoreActionDialog moreMenu;
	private String currentMemberId;

	/**
	 * Notices whose read stats are uploaded in onDestroy. It is replaced by each background page
	 * load and also gets live notices prepended.
	 */
	private List<NoticeDetail> loadedNotices = new ArrayList<>();
	/**
	 * Paging cursor passed to loadNoticesType1000; it holds a noticeTime value, not an id.
	 */
	private String lastNoticeId;

	/**
	 * Messages posted from the background task are handled on the main thread by this callback,
	 * where touching the list and adapter is allowed.
	 */
	Handler handler = new Handler(new KnowTeamHandlerCallback(this));

	/**
	 * Priority 40 means higher-priority subscribers see the event first. Because the same event
	 * object then goes on to lower-priority ones, they see the silent flag set here.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING, priority = 40)
	public void onMessageEvent(NotificationHelper notification) {
		// Only kind 1 notices from sender "0000001000" are taken; all others pass through
		// untouched.
		if (notification.kind == 1 && "0000001000".equals(notification.detail.sender)) {
			this.noticeDb.handleUnreadState(notification.detail.sender, false);//设置当前会话为已读
			notification.silent = true;
			// The list is not edited here because POSTING runs on the poster's thread; the Handler
			// moves the insert to the main thread.
			this.handler.sendMessage(Message.obtain(this.handler, MSG_ADD_NOTICE, notification.detail));

			this.loadedNotices.add(0, notification.detail);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notice_know_team_activity);
		context = this;
		this.currentMemberId = PrefsCache.getMemberId();
		this.noticeDb = NoticeManager.getInstance(this);
		// Runs before the first load so the session state is updated as soon as the screen opens.
		this.noticeDb.handleUnreadState("0000001000", true);//设置当前会话为已读
		initViews();
		new LoadNoticesTask().execute();

		// Registered after the first load starts. It is unregistered first thing in onDestroy so
		// no events reach a finished activity.
		EventBus.getDefault().register(this);
	}

	private void initViews() {
		this.navBack = findViewById(R.id.vNavBack);
		this.navBack.setOnClickListener(this);
		this.navMore = findViewById(R.id.vNavMore);
		this.navMore.setOnClickListener(this);

		this.swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.srlBody);
		this.recyclerView = (RecyclerView)findViewById(R.id.rvBody);
		// Pull-to-refresh is handled by KnowTeamRefreshListener, which keeps a reference to this
		// activity.
		this.swipeRefresh.setOnRefreshListener(new KnowTeamRefreshListener(this));

		LinearLayoutManager layout = new LinearLayoutManager(this);
		this.recyclerView.setLayoutManager(layout);
		this.adapter = new NoticeListAdapter(this.notices);
		this.recyclerView.setAdapter(this.adapter);

		//状态栏
		statusBar = (LinearLayout) findViewById(R.id.statusbar);
		StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
	}

	/**
	 * 长按消息详情时弹出的功能对话框
	 */
	class NoticeLongClickListener implements View.OnLongClickListener {
		/**
		 * Each listener is bound to one adapter position at bind time, so position is only correct
		 * until the list changes and the rows are rebound.
		 */
		final NoticeKnowTeamActivity activity = NoticeKnowTeamActivity.this;
		private int position;
		private View anchorView;

		NoticeLongClickListener(int pos, View anchorView) {
			this.position = pos;
			this.anchorView = anchorView;
		}

		@Override
		public boolean onLongClick(View view) {
			NoticeDetail detail = notices.get(this.position);
			// Popup type 0 is used only for a NoticeBodyKnowTeam with non-empty officialText;
			// unparsed bodies and text-less notices get type 1.
			int type = 0;
			if (!(detail.body instanceof NoticeBodyKnowTeam)) {
				type = 1;
			} else if (StringUtils.isEmpty(((NoticeBodyKnowTeam)detail.body).officialText)) {
				type = 1;
			}
			NoticeItemMenuPopup popup = new NoticeItemMenuPopup(context, type);
			popup.setCopyListener(new KnowTeamCopyCallback(this, detail));
			popup.setDeleteListener(new KnowTeamCopyConfirmCallback(this));
			// Long-presses on the image pass bodyView as the anchor, so the popup sits by the
			// whole bubble rather than the image.
			if (this.anchorView == null) {
				popup.showAtAnchor(view, 5);
			} else {
				popup.showAtAnchor(this.anchorView, 5);
			}
			return true;
		}

		/**
		 * The list is updated and refreshed before the store call. The store call differs when the
		 * deleted row was the last one, so the linked session can be pointed at the new last row.
		 */
		final void deleteNotice() {
			NoticeDetail detail = notices.get(position);
			if (notices.size() == 1) { //只有一条记录时，直接从列表中删除
				notices.remove(detail);
				adapter.refreshData();
				noticeDb.removeNoticeDetail("0000001000", detail, null);
			} else {
				// Example: with 3 notices, deleting index 2 matches oldLast, so index 1 becomes
				// the new last passed to removeNoticeDetail; deleting index 0 takes the plain
				// deleteDetail path.
				NoticeDetail oldLast = notices.get(notices.size() - 1);
				if (oldLast.equals(detail)) { //是最后一条记录时，需更新关联的消息会话对象
					notices.remove(detail);
					adapter.refreshData();
					NoticeDetail lastDetail = notices.get(notices.size() - 1);
					noticeDb.removeNoticeDetail("0000001000", detail, lastDetail);
				} else { //常规删除
					notices.remove(detail);
					adapter.refreshData();
					noticeDb.deleteDetail(detail);
				}
			}
		}
	}

	/** 后台加载消息记录 */
	class LoadNoticesTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			// The first shown notice's noticeTime acts as the paging cursor; null on the first
			// load. It is read here on the main thread, where the list is changed.
			lastNoticeId = notices.size() > 0? notices.get(0).noticeTime : null;
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs off the main thread and swaps in a fresh list for loadedNotices; this is the
			// page whose read stats onDestroy will upload.
			loadedNotices = noticeDb.loadNoticePage("0000001000", PAGE_SIZE / 2);
			ArrayList<NoticeDetail> data = noticeDb.loadNoticesType1000(lastNoticeId, PAGE_SIZE);
			// Reversed in place before posting so the Handler receives the page already in display
			// order.
			Collections.reverse(data);//将新增消息列表逆序
			// The page goes back through the Handler because views and the notices list may only
			// be touched on the main thread.
			handler.sendMessage(Message.obtain(handler, MSG_LOAD_NOTICES, data));
			return null;
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v == this.navBack) {
			finish();
		} else if (v == this.navMore) {
			// Disabled before showing so repeated taps cannot stack dialogs. The dialog is built
			// once, kept in moreMenu and reused on later taps.
			this.navMore.setEnabled(false);
			if (this.moreMenu == null) {
				this.moreMenu = new MoreActionDialog(this, new KnowTeamNotifyCallback(this));
				this.moreMenu.setOnDismissListener(new KnowTeamDismissListener(this));
			}
			this.moreMenu.show();
		}
		// Click tracking runs for every view routed here, including clicks that match neither
		// branch.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops new notices from reaching the Handler while the activity is
		// being torn down.
		EventBus.getDefault().unregister(this);
		if (this.moreMenu != null && this.moreMenu.isShowing()) {
			this.moreMenu.dismiss();
		}
		// Deleting the stored notices does not affect the upload that follows, which is built from
		// the in-memory loadedNotices.
		noticeDb.deleteNoticesOf("0000001000");
		uploadNotices();
		super.onDestroy();
	}

	private void uploadNotices() {
		// No request is sent when there is nothing to report.
		if (this.loadedNotices == null || this.loadedNotices.size() == 0)
			return;

		// Stats are sent for the current member, read from PrefsCache in onCreate.
		NoticeReadStatsRequest pack = new NoticeReadStatsRequest(this.currentMemberId, this.loadedNotices);
		final String url = pack.getUrl();
		SignedStringRequest request = new SignedStringRequest(1, url,
				new KnowTeamResponseListener(this), new KnowTeamErrorListener(this),
				new RetryParams(10000, 1, 1.0F));
		// The request body is the XML form of the same pack whose URL is used above.
		request.setBody(pack.toXml());
		com.ixdarix.knowchat.utils.Logger.info(pack.toXml());
		RequestManager.getInstance().addRequest(request);
	}

	/** 处理官方消息点击 */
	private void handleOfficialAction(String otype, NoticeBodyKnowTeam officialBody) {
		// extras is parsed once; both branches read the member id, nickname and icon from it.
		ExtrasToPack extras = ExtrasToPack.parse(officialBody.extras);
		if ("KTN_Back_60002".equals(otype)) { //跳动态
			// With no member id there is no home page to open, so the tap does nothing.
			if (!StringUtils.isNotEmpty(extras.getMemberId())) {
				return;
			}
			PersonHomeActivity.start(context, extras.getMemberId());
		} else if ("KTN_Back_60003".equals(otype)) { //跳消息会话
			// A chat needs a nickname and an icon. If either is missing, they are fetched by
			// member id, and KnowTeamPersonResponseListener gets the id to continue from there.
			if (StringUtils.isEmpty(extras.getNickName()) || StringUtils.isEmpty(extras.getIconImage())) {
				if (!StringUtils.isNotEmpty(extras.getMemberId())) {
					return;
				}
				requestMemberInfo(extras.getMemberId());
				return;
			}
			NoticePersonActivity.launch(context, "消息列表", extras.getMemberId(),
					extras.getNickName(), extras.getIconImage());
		}
	}

	/** 请求用户信息 **/
	private void requestMemberInfo(String memberId) {
		ChatConsumerInfoQuery pack = new ChatConsumerInfoQuery(memberId);
		// Unlike uploadNotices, no RetryParams is passed here (null).
		SignedStringRequest request = new SignedStringRequest(1, pack.buildUrl(),
				new KnowTeamPersonResponseListener(this, memberId), new KnowTeamPersonErrorListener(this), null);
		request.setBody(pack.toXml());
		RequestManager.getInstance().addRequest(request);
	}

	class NoticeListAdapter extends RecyclerView.Adapter<NoticeListAdapter.NoticeViewHolder> {

		private List<NoticeDetail> notices;
        /**
         * Shared reference time for relative timestamps, so every row bound after one refresh is
         * formatted against the same instant.
         */
        private long lastRefreshTime;

		NoticeListAdapter(List<NoticeDetail> notices) {
			this.notices = notices;
            this.lastRefreshTime = System.currentTimeMillis();
		}
		/**
		 * Call this after any change to the shared list; it also moves the time base so relative
		 * times are recomputed.
		 */
		public void refreshData() {
            this.lastRefreshTime = System.currentTimeMillis();
			notifyDataSetChanged();
		}

		@Override
		public NoticeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return this.inflateViewHolder(parent, viewType);
		}
		public NoticeViewHolder inflateViewHolder(ViewGroup viewGroup, int type) {
			NoticeViewHolder holder = new NoticeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notice_know_team_list_item, viewGroup, false));
			holder.setIsRecyclable(true);
			return holder;
		}

		@Override
		public void onBindViewHolder(NoticeViewHolder holder, int position) {
			this.bindNoticeItem(holder, position);
		}
		public void bindNoticeItem(NoticeViewHolder holder, int position) {
			holder.bindNotice(position);
		}

		@Override
		public int getItemCount() {
			return this.notices.size();
		}

		class NoticeViewHolder extends RecyclerView.ViewHolder {
			View bodyView;
			View linkDividerView, linkView;
			TextView timeView;
			TextView contentView;
			ImageView imageView;

			private NoticeViewHolder(View itemView) {
				super(itemView);
				bodyView = itemView.findViewById(R.id.vNoticeBody);
				linkDividerView = itemView.findViewById(R.id.vLinkDivider);
				linkView = itemView.findViewById(R.id.vLink);
				timeView = (TextView)itemView.findViewById(R.id.tvNoticeTime);
				contentView = (TextView)itemView.findViewById(R.id.tvText);
				imageView = (ImageView)itemView.findViewById(R.id.ivImage);
				// The image is sized from the screen width less 30dp. For example, a 1080px screen
				// with 30dp = 90px gives w = 990 and a height of 660 (a 3:2 box) before any image
				// loads.
				int w = DisplayUtil.getScreenWidth(context) - DisplayUtil.dipToPx(context, 30.0F);
				imageView.getLayoutParams().height = w * 2 / 3;
			}

			public void bindNotice(int pos) {
				NoticeDetail detail = notices.get(pos);
                // Formatted against lastRefreshTime instead of the current time, so labels only
                // change when refreshData is called.
                timeView.setText(DateTextUtils.formatRelativeTo(detail.noticeTime, lastRefreshTime));
				if (detail.body instanceof NoticeBodyKnowTeam) {
					NoticeBodyKnowTeam body = (NoticeBodyKnowTeam)detail.body;
					// Each view's visibility is set in both branches because recycled holders keep
					// the state left by the previous row.
					if (StringUtils.isBlank(body.officialSmallImageUrl)) {
						imageView.setVisibility(View.GONE);
					} else {
						imageView.setVisibility(View.VISIBLE);
						mGlideManager.load(body.officialSmallImageUrl)
								.dontAnimate()
								.placeholder(R.drawable.notice_official_img_bg)	// 占位符
								.error(R.drawable.notice_official_img_bg)	// load失败的提示
								.into(imageView);
					}
					if(StringUtils.isBlank(body.officialText)){
						contentView.setVisibility(View.GONE);
					}else{
						contentView.setText(body.officialText);
						contentView.setVisibility(View.VISIBLE);
					}
					// The link row is shown only when officialType is set and is not
					// "KTN_Back_00001", the type onItemClick treats as having no target.
					if (StringUtils.isBlank(body.officialType) || "KTN_Back_00001".equals(body.officialType)) {
						linkDividerView.setVisibility(View.GONE);
						linkView.setVisibility(View.GONE);
					} else {
						linkDividerView.setVisibility(View.VISIBLE);
						linkView.setVisibility(View.VISIBLE);
					}
				} else {
					// Bodies that are not NoticeBodyKnowTeam show a fixed parse-error text instead
					// of content.
					linkDividerView.setVisibility(View.GONE);
					linkView.setVisibility(View.GONE);
					imageView.setVisibility(View.GONE);
					contentView.setText(R.string.kc_noticebody_parse_error);
					contentView.setVisibility(View.VISIBLE);
				}
                // New listeners are built on every bind so each one captures the position being
                // bound now.
                imageView.setOnClickListener(new NoticeImageClickListener(pos));
				imageView.setOnLongClickListener(new NoticeLongClickListener(pos, this.bodyView));
				bodyView.setOnClickListener(new NoticeItemClickListener(pos));
				bodyView.setOnLongClickListener(new NoticeLongClickListener(pos, this.bodyView));
			}
		}

		/**
		 * 图片点击
		 */
		private class NoticeImageClickListener implements View.OnClickListener{
            private int position = -1;
            NoticeImageClickListener(int position) {
                this.position = position;
            }
            @SensorsDataInstrumented
            @Override
			public void onClick(View v) {
                NoticeBodyKnowTeam body = (NoticeBodyKnowTeam)notices.get(position).body;
                // Images without a target type open the full picture viewer with only
                // officialBigImageUrl. Any other type behaves like a tap on the bubble.
                if(StringUtils.isBlank(body.officialType) || "KTN_Back_00001".equals(body.officialType)){

                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(body.officialBigImageUrl);

                    Intent intent = new Intent(context, PictureBrowseActivity.class);
                    intent.putExtra("imageIndex", 0);
                    intent.putExtra("enterType", PictureBrowseActivity.EnterType.Notice);
                    intent.putStringArrayListExtra("imageUrls", urls);
                    startActivity(intent);

                }else{
                   NoticeListAdapter.this.onItemClick(position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }

		/**
		 * 消息点击
		 */
		private class NoticeItemClickListener implements View.OnClickListener{
			private int position = -1;
			NoticeItemClickListener(int position) {
				this.position = position;
			}
			@SensorsDataInstrumented
			@Override
			public void onClick(View v) {
				NoticeListAdapter.this.onItemClick(this.position);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}

		/**
		 * 消息点击
		 */
		public void onItemClick(int position){
			NoticeDetail notice = this.notices.get(position);
			// officialBody is only non-null when the body is NoticeBodyKnowTeam, which the branch
			// below also checks, so the 60002/60003 branches can use it.
			NoticeBodyKnowTeam officialBody = notice.body instanceof NoticeBodyKnowTeam ? (NoticeBodyKnowTeam)notice.body : null;
			if (notice.body instanceof NoticeBodyKnowTeam) {
				NoticeBodyKnowTeam body = (NoticeBodyKnowTeam)notice.body;
				String otype = body.officialType;
				// Unmatched officialType values fall through every branch and do nothing, as do
				// bodies of other types.
				if ("KTN_Back_00001".equals(otype)) {
					// 无跳转
				} else if("KTN_Back_00002".equals(otype)) {
					Intent intent = new Intent(context, BaseBrowserH5Activity.class);
					intent.putExtra("webUrl", body.officialUrl);
					startActivity(intent);
				} else if ("KTN_Back_10001".equals(otype)) {
					// The int arguments passed to MainFrameActivity.start are used as given; here
					// and for the 20001/20002 types the second one is 1, while 50002 and 50009
					// pass 4.
					MainFrameActivity.start(context, 4097, 1);
				} else if ("KTN_Back_10002".equals(otype)) {
					startActivity(new Intent(context, HonorQueryWebviewActivity.class));
				} else if ("KTN_Back_10003".equals(otype)) {
					startActivity(new Intent(context, HonorQueryWebviewActivity.class));
				} else if ("KTN_Back_10004".equals(otype)) {
					startActivity(new Intent(context, PersonEditServiceAbilityActivity.class));
				} else if ("KTN_Back_20001".equals(otype)) {
					// The event is posted before the main frame is started.
					EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
					MainFrameActivity.start(context, 4097, 1);
				} else if ("KTN_Back_20002".equals(otype)) {
					EventBus.getDefault().post(new TextHolder("GoToAcquireFragment"));
					MainFrameActivity.start(context, 4097, 1);
				} else if ("KTN_Back_30001".equals(otype)) {
					BaseBrowserH5Activity.startWithAccess(context, "邀请好友", ServerConfig.INVITE_URL, "消息");
				} else if ("KTN_Back_30002".equals(otype)) {
					DynamicReleaseActivity.launch(context);
				} else if ("KTN_Back_30003".equals(otype)) {
					startActivity(new Intent(context, CharmListActivity.class));
				} else if ("KTN_Back_50001".equals(otype)) {
					MineVIPActivity.launch(context, 9);
				} else if ("KTN_Back_50002".equals(otype)) {
					MainFrameActivity.start(context, 4097, 4);
				} else if ("KTN_Back_50003".equals(otype)) {
					startActivity(new Intent(context, RechargeActivity.class));
				} else if ("KTN_Back_50004".equals(otype)) {
					startActivity(new Intent(context, FeedbackActivity.class));
				} else if ("KTN_Back_50005".equals(otype)) {
					startActivity(new Intent(context, PhotoCertificationActivity.class));
				} else if ("KTN_Back_50006".equals(otype)) {
					BaseBrowserH5Activity.start(context, ServerConfig.HELP_URL);
				} else if ("KTN_Back_50007".equals(otype)) {
					startActivity(new Intent(context, AccountBindActivity.class));
				} else if ("KTN_Back_50008".equals(otype)) {
					com.ixdarix.knowchat.utils.AppHelper.openAppMarket(context);
				} else if ("KTN_Back_50009".equals(otype)) {
					MainFrameActivity.start(context, 4097, 4);
				} else if ("KTN_Back_50010".equals(otype)) { // 免费仙女
					FreeGoddessActivity.start(context);
				} else if ("KTN_Back_50011".equals(otype)) { // 优惠券
					CouponsActivity.start(context);
				} else if ("KTN_Back_60001".equals(otype)) {
					PersonHomeActivity.start(
							context,
							currentMemberId);
				} else if ("KTN_Back_60002".equals(otype)) {
					// handleOfficialAction is skipped when extras is empty, since there is nothing
					// to parse a member id from.
					if (StringUtils.isNotEmpty(officialBody.extras)) {
						handleOfficialAction(otype, officialBody);
					}
				} else if ("KTN_Back_60003".equals(otype)) {
					if (StringUtils.isNotEmpty(officialBody.extras)) {
						handleOfficialAction(otype, officialBody);
					}
				} else if ("KTN_Back_80001".equals(otype)) {
					startActivity(new Intent(context, SVideoRecordActivity.class));
				} else if ("KTN_Back_90001".equals(otype)) {
					UrlLauncher.open(context, body.officialUrl);
				}
			}
		}

	}

}
