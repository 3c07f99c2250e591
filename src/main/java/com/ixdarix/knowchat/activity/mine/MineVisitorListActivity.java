/*
 * Shows who visited the signed-in member's profile, as a paged list. onCreate reads the member id,
 * and initViews wires the views and adapter and then issues the first request. loadVisitors posts
 * a signed XML request whose replies go to VisitorListResponseListener or
 * VisitorListErrorListener. showVisitorList and showHeader render a parsed VisitorList into the
 * VIP and non-VIP layouts. Paging state lives in loadMode, lastNickname and lastSendId, and
 * VisitorLoadMoreListener sets loadMode to "nextPage" before each further load. The destroyed
 * flag, set in onDestroy, stops dialogs from opening on a finished activity.
 */
package com.ixdarix.knowchat.activity.mine;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.activity.mine.wallet.EntranceTag;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePackageDialog;
import com.ixdarix.knowchat.activity.notice.NoticeSender;
import com.ixdarix.knowchat.activity.notice.dialog.NoticeActionCallback;
import com.ixdarix.knowchat.common.manager.DividerFactory;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.RoleIconMap;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.VideoCommentInfo;
import com.ixdarix.knowchat.entity.VisitorList;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.dialog.GreetingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心-访客列表界面
 *
 * @ClassName MineVisitorListActivity
 */
public class MineVisitorListActivity extends BaseActivity {

    private LinearLayout statusBar;
    /* 会员VIP布局 */
    private LinearLayout vipLayout;
    /* 访客总数 */
    private TextView sumNumView;
    /* 今日访客数 */
    private TextView todayNumView;

    private RecyclerView recyclerView;
    MineVisitorListAdapter visitorAdapter;

    /* 未开通会员VIP布局 */
    private FrameLayout notVipLayout;
    /* 昵称文件 */
    private TextView nicknameView;
    /* 未开通会员VIP访客数 */
    private TextView notVipNumView;
    /* 开通会员VIP */
    private TextView openVipView;
    /*余额对话框*/
    private RechargePackageDialog balanceDialog;
    NoticeSender noticeProcessor;
    GreetingDialog loadingDialog;
    /**
     * Assigned from RemarkNameDatabase.getInstance on every item bind and read there to look up
     * the remark name.
     */
    private RemarkNameDatabase userInfoCache;

    FrameLayout progressLayout;
    VisitorList visitorRequest;
    /**
     * Collects the visitors of every page shown, the first page included, and nothing in this
     * class clears it.
     */
    List<VideoCommentInfo> visitorItems = new ArrayList<>();
    /**
     * Set in onDestroy; showNotice and toggleBalanceDialog check it before touching any dialog.
     */
    private boolean destroyed = false;

    /**
     * Only the exact value "initData" means first page. Any other value makes loadVisitors send
     * the stored cursor and makes showVisitorList append.
     */
    String loadMode = "initData";
    private String userId = "";
    /**
     * Sent as initTime (lastNickname) and cursorLocation (lastSendId) whenever loadMode is not
     * "initData".
     */
    String lastNickname = "";
    String lastSendId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_visitorlist_activity);
        // Read before initViews, because initViews ends by calling loadVisitors, which builds its
        // request from userId.
        userId = PrefsCache.getMemberId();
        initViews();
    }

    private void initViews() {
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");

        /* 后退 */
        ImageView backView = (ImageView) findViewById(R.id.ivCommonBack);
        backView.setOnClickListener(this);
        /* 会员VIP布局 */
        vipLayout = (LinearLayout) findViewById(R.id.llMineVisitorVIP);
        /* 访客总数 */
        sumNumView = (TextView) findViewById(R.id.tvMineVisitorSumNum);
        /* 今日访客数 */
        todayNumView = (TextView) findViewById(R.id.tvMineVisitorTodayNum);

        recyclerView = (RecyclerView) findViewById(R.id.rvBody);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(DividerFactory.createDivider(this));
        visitorAdapter = new MineVisitorListAdapter();
        visitorAdapter.bindToRecyclerView(recyclerView);
        visitorAdapter.setOnLoadMoreListener(new VisitorLoadMoreListener(this), recyclerView);
        visitorAdapter.setOnItemClickListener(new VisitorNoticeItemClickListener(this));

        /* 未开通会员VIP布局 */
        notVipLayout = (FrameLayout) findViewById(R.id.fmMineVisitorNotVIP);
        /* 昵称文件 */
        nicknameView = (TextView) findViewById(R.id.tvMineVisitorNickName);
        /* 未开通会员VIP访客数 */
        notVipNumView = (TextView) findViewById(R.id.tvMineVisitorNotVIPNum);
        /* 开通会员VIP */
        openVipView = (TextView) findViewById(R.id.tvMineVisitorOpenVIP);
        openVipView.setOnClickListener(this);

        /* 进度条 */
        progressLayout = (FrameLayout) findViewById(R.id.fmProgressRing);
        // The progress overlay is made visible before the first request is sent.
        progressLayout.setVisibility(View.VISIBLE);

        loadVisitors();
    }

    final void loadVisitors() {

        VisitorList request = new VisitorList(userId);
        // The first page sends an empty initTime and cursor "0". Later pages send the stored
        // lastNickname and lastSendId.
        if ("initData".equals(loadMode)) {
            request.initTime = "";
            request.cursorLocation = "0";
        } else {
            request.initTime = lastNickname;
            request.cursorLocation =  lastSendId;
        }

        SignedStringRequest signedRequest = new SignedStringRequest(
                Request.Method.POST,
                request.buildUrl(),
                new VisitorListResponseListener(this),
                new VisitorListErrorListener(this),
                new RetryParams(10000, 1, 1.0f)
        );
        // The body is the VisitorList serialized to XML, and the URL comes from the same object,
        // so both carry the cursor set above.
        signedRequest.setBody(request.toXml());
        // Tagging the request with this activity lets onDestroy cancel it through
        // cancelRequests(this).
        RequestManager.getInstance().addRequestWithTag(signedRequest, this);
    }

    final void showVisitorList(VisitorList visitorList) {

        // The total and today counts are formatted into their string resources from visitorCount
        // and todayVisitorCount.
        vipLayout.setVisibility(View.VISIBLE);

        sumNumView.setText(String.format(getString(R.string.kc_mine_visitor_sumnum), visitorList.visitorCount));
        todayNumView.setText(String.format(getString(R.string.kc_mine_visitor_todaynum), visitorList.todayVisitorCount));

        // The page is copied into a fresh list before it is handed to both visitorItems and the
        // adapter.
        List<VideoCommentInfo> lst1 = new ArrayList<>();
        lst1.addAll(visitorList.visitors);

        visitorItems.addAll(lst1);

        // On the first page the list is replaced, load-more is turned off if the items don't fill
        // the screen, and the view scrolls back to the top.
        if ("initData".equals(loadMode)) {

            visitorAdapter.setNewData(lst1);
            visitorAdapter.disableLoadMoreIfNotFullPage(recyclerView);
            visitorAdapter.loadMoreComplete();
            recyclerView.scrollToPosition(0);

        } else {

            visitorAdapter.addData(lst1);

            // An empty later page ends load-more with the footer hidden (loadMoreEnd(true)) and
            // shows a no-more-data toast. A non-empty page re-arms load-more.
            if (lst1.size() > 0) {
                visitorAdapter.loadMoreComplete();
            } else {
                visitorAdapter.loadMoreEnd(true);
                ToastUtils.showToast(MineVisitorListActivity.this, R.string.kc_no_more_data);
            }
        }
    }

    final void showHeader(VisitorList visitorList) {

        // Fills the non-VIP teaser with the member's nickname from EncryptedPrefs and the total
        // visitor count.
        notVipLayout.setVisibility(View.VISIBLE);
        nicknameView.setText(
                String.format(getString(R.string.kc_mine_visitor_nickname),
                        EncryptedPrefs.getString(ConfigKeys.NICKNAME)));
        // Html.fromHtml renders any markup in the kc_mine_visitor_num resource after the count is
        // formatted in.
        notVipNumView.setText(Html.fromHtml(String.format(getString(R.string.kc_mine_visitor_num), visitorList.visitorCount)));
    }

    /* 点击访客弹出资料界面 */
    public void openVisitorProfile(VideoCommentInfo visitor) {

        // A visitor with an empty commentId opens nothing; otherwise commentId is passed as the
        // profile id.
        if (StringUtils.isNotEmpty(visitor.commentId)) {
            PersonHomeActivity.start(this, visitor.commentId);
        }
    }

    final void showNotice(String memberId, Notice notice, NoticeDetail sendData, NoticeItem newItem) {

        // After onDestroy no dialog is opened, and the notice is marked "failure" through
        // noticeProcessor instead.
        if (destroyed) {
            noticeProcessor.updateSendStatus("failure", sendData, newItem);
        } else
            new NoticeActionCallback(
                    MineVisitorListActivity.this, memberId,
                    new VisitorNoticeSendCallback(MineVisitorListActivity.this, notice, sendData, newItem))
                    .show();
    }

    final void toggleBalanceDialog(boolean isShow) {

        // The dialog is built on first show and reused afterwards. Showing is skipped after
        // destroy, and hiding only dismisses a dialog that is on screen.
        if (isShow) {
            if (!destroyed) {
                if (balanceDialog == null) {
                    EntranceTag entranceTag = new EntranceTag("私信页面", "余额不足");
                    balanceDialog = new RechargePackageDialog(this, getString(R.string.kc_no_enough_money), entranceTag);
                }
                balanceDialog.show();
            }
        } else {
            if (balanceDialog != null && balanceDialog.isShowing())
                balanceDialog.dismiss();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        switch (v.getId()) {
            /* 后退 */
            case R.id.ivCommonBack:
                this.finish();
                break;
            /* 开通会员VIP */
            case R.id.tvMineVisitorOpenVIP:
                // Female members get the SVIP package screen and all others the VIP one; both
                // receive the same argument 3.
                if (PrefsCache.isFemale()) {
                    SVipPayPackageDialogActivity.start(this, 3);
                } else {
                    VipPayPackageDialogActivity.start(this, 3);
                }
                break;
        }
        // Tracking runs after the switch for every click, including ids the switch does not
        // handle.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // Pending requests are cancelled first so that no reply lands after destruction. The
        // balance dialog is dismissed before super.onDestroy so its window is not left attached to
        // a finished activity.
        RequestManager.getInstance().cancelRequests(this);
        destroyed = true;
        if (balanceDialog != null && balanceDialog.isShowing())
            balanceDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Binds each VideoCommentInfo to a visitor row. Its fields are used as they stand: content is
     * the avatar image source, commentId the profile id, memberId the fallback name, nickname the
     * value compared with "Male", iconImage the gender-label text, addTime the input to the area
     * lookup, and praiseState the visit time.
     */
    public class MineVisitorListAdapter extends BaseQuickAdapter<VideoCommentInfo, BaseViewHolder> {

        /**
         * Fixed when the adapter is created, so every visit time is shown relative to that moment
         * rather than to the moment of each bind.
         */
        private long createTime = System.currentTimeMillis();

        // 供条目点击监听访问外部界面
        final MineVisitorListActivity activity = MineVisitorListActivity.this;

        @Override
        protected void convert(BaseViewHolder holder, VideoCommentInfo item) {
            bindItem(holder, item);
        }

        public MineVisitorListAdapter() {

            super(R.layout.mine_visitorlist_item);
        }

        protected void bindItem(BaseViewHolder holder, VideoCommentInfo items) {

            // The remark-name database is fetched again on every bind and stored on the activity.
            userInfoCache = RemarkNameDatabase.getInstance(mContext);

            //头像
            ImageView headView = (ImageView) holder.getView(R.id.ivIcon);
            GlideHelper.withContext(mContext).load(items.content)
                    .placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head).circleCrop().into(headView);
            // Tapping the avatar opens the visitor's profile through VisitorItemClickListener.
            headView.setOnClickListener(new VisitorItemClickListener(this, items));

            // 是否同性（是「打招呼」隐藏）
            String iconImageName = EncryptedPrefs.getString(ConfigKeys.GENDER);
            // sex is true when the member's own stored gender equals the visitor's nickname field.
            // The greeting button is hidden when both are "Male"; in every other case it is hidden
            // only for white-listed members. Example: own "Female" and visitor "Female" give sex
            // true, yet the button stays visible unless PrefsCache.isInWhiteList().
            boolean sex = true;
            if ((iconImageName.equals(items.nickname))) {
                sex = true;
            } else {
                sex = false;
            }
            TextView sayHi = (TextView) holder.getView(R.id.tv_say_hi);
            if (sex && items.nickname.equals("Male")) {
                sayHi.setVisibility(View.GONE);
            } else {
                if (PrefsCache.isInWhiteList()) {
                    sayHi.setVisibility(View.GONE);
                } else {
                    sayHi.setVisibility(View.VISIBLE);
                }
            }
            // The click listener is attached even when the button is hidden.
            sayHi.setOnClickListener(new VisitorSendNoticeClickListener(this, items));

            ImageView honorGradesView = (ImageView) holder.getView(R.id.ivHonorGrades);
            // The grade icon appears only for beMemberId "2001" or "2002", and only when
            // gradeIcons has an entry for commentDepth. The null check keeps a missing entry from
            // being unboxed into setImageResource.
            if (StringUtils.isEqual(items.beMemberId, "2001") || StringUtils.isEqual(items.beMemberId, "2002")) {
                if (RoleIconMap.gradeIcons.get(items.commentDepth) != null) {
                    honorGradesView.setVisibility(View.VISIBLE);
                    honorGradesView.setImageResource(RoleIconMap.gradeIcons.get(items.commentDepth));
                } else {
                    honorGradesView.setVisibility(View.GONE);
                }
            } else {
                honorGradesView.setVisibility(View.GONE);
            }

            String remarkName = MineVisitorListActivity.this.userInfoCache.getRemarkName(items.commentId);
            TextView nicknameView = (TextView) holder.getView(R.id.tvNickName);
            // A remark name takes precedence over items.memberId. When both are empty, the text
            // view is cleared.
            if (StringUtils.isBlank(remarkName)) {
                if (StringUtils.isNotEmpty(items.memberId)) {
                    nicknameView.setText(items.memberId);
                } else {
                    nicknameView.setText("");
                }
            } else {
                nicknameView.setText(remarkName);
            }

            //VIP标签
            ImageView ivVip = (ImageView) holder.getView(R.id.ivVIP);
            // The VIP badge shows only when firstCommentId is exactly "Yes".
            if ("Yes".equals(items.firstCommentId))
                ivVip.setVisibility(View.VISIBLE);
            else ivVip.setVisibility(View.GONE);

            TextView sexView = (TextView) holder.getView(R.id.holder_visitor_sex_tv);
            // Any value other than "Male", null included, gets the female styling.
            if ("Male".equals(items.nickname)) {
                sexView.setBackgroundResource(R.drawable.shape_person_sex_male);
                sexView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_man, 0, 0, 0);
            } else {
                sexView.setBackgroundResource(R.drawable.shape_person_sex_female);
                sexView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_woman, 0, 0, 0);
            }
            sexView.setText(items.iconImage);

            TextView cityView = (TextView) holder.getView(R.id.holder_visitor_city_tv);
            String area = RegionUtils.getAreaName(items.addTime);
            // INVISIBLE rather than GONE keeps the row layout unchanged when no area name is found
            // for addTime.
            if (StringUtils.isEmpty(area))
                cityView.setVisibility(View.INVISIBLE);
            else {
                cityView.setVisibility(View.VISIBLE);
                cityView.setText("" + area);
            }

            TextView timeView = (TextView) holder.getView(R.id.tvVisitorTime);

            // praiseState is formatted relative to createTime, not to the current clock.
            String time = DateTextUtils.formatRelativeTo(items.praiseState, createTime);

            timeView.setText(time);
        }
    }
}
