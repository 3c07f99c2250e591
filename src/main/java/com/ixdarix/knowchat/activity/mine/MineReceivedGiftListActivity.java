/*
 * Shows the gifts a member has received as a scrolling list fetched from the server through a
 * signed XML request. onCreate reads the title, member id and port values from the launching
 * intent. initViews then wires the list, its empty view and the load-more and item-click
 * listeners, shows the progress ring and makes the first requestGiftList call. Each request
 * carries the viewed member, the current user and a paging cursor chosen by the action field, and
 * its response and error listeners receive this activity. Requests are tagged with the activity so
 * that onDestroy can cancel any that are still in flight.
 */
package com.ixdarix.knowchat.activity.mine;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseActivity;
import com.ixdarix.knowchat.adapter.MineReceivedGiftListAdapter;
import com.ixdarix.knowchat.common.manager.UserManager;
import com.ixdarix.knowchat.entity.ReceivedGiftRecord;
import com.ixdarix.knowchat.entity.MemberReceiveGiftBrowse;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;

/**
 * 礼物收件箱
 *
 */
public class MineReceivedGiftListActivity extends BaseActivity {

    /**
     * Intent extra keys read in onCreate; any extra the caller leaves out is read as null.
     */
    public static final String TITLE_KEY = "title";

    public static final String MEMBER_ID_KEY = "MEMBERID";

    public static final String PORT_TYPE_KEY = "PortType";

    public static final String PORT_TYPE_ID_KEY = "PortTypeID";

    RecyclerView recyclerView;

    MineReceivedGiftListAdapter adapter;

    FrameLayout progressRing;

    private LinearLayout statusBar;
    private TextView titleView;
    private String title;

    /**
     * The empty default is overwritten in onCreate, so it becomes null when the intent has no
     * MEMBERID extra.
     */
    private String memberId = "";

    private String portType;

    private String portTypeId = "";

    /**
     * Paging cursor values sent with every request after the first one; both start empty.
     */
    String lastId = "";

    String lastTimestamp = "";

    /**
     * Starts as "initData" so the first request always asks for the beginning of the list.
     */
    String action = "initData";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_receivedgift_list_activity);
        title = getIntent().getStringExtra(TITLE_KEY);
        memberId = getIntent().getStringExtra(MEMBER_ID_KEY);
        portType = getIntent().getStringExtra(PORT_TYPE_KEY);
        portTypeId = getIntent().getStringExtra(PORT_TYPE_ID_KEY);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.ivCommonBack).setOnClickListener(this);
        statusBar = (LinearLayout) findViewById(R.id.statusbar);
        StatusBarUtil.setStatusBarStyle(this, statusBar, "black");
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(title);

        recyclerView = (RecyclerView) findViewById(R.id.rvBody);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MineReceivedGiftListAdapter();
        adapter.bindToRecyclerView(recyclerView);
        TextView emptyView = (TextView) findViewById(R.id.tvEmptyView);
        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        adapter.setEmptyView(emptyView);
        // Keeps the empty view from showing for now, so an empty adapter does not show it while
        // the first request is pending.
        adapter.isUseEmpty(false);
        // The load-more listener is bound to the same RecyclerView the adapter was attached to
        // above.
        adapter.setOnLoadMoreListener(new GiftLoadMoreListener(this), recyclerView);
        adapter.setOnItemClickListener(new ReceivedGiftItemClickListener(this));
        progressRing = (FrameLayout) findViewById(R.id.fmProgressRing);

        // The ring is made visible before the first request is sent.
        progressRing.setVisibility(View.VISIBLE);
        requestGiftList();
    }

    final void requestGiftList() {
        MemberReceiveGiftBrowse vipReceiveGiftListRequest =
                new MemberReceiveGiftBrowse(memberId, UserManager.getUserId(), portType, portTypeId);
        // "initData" asks for the first page with an empty time and cursor position "0". Any other
        // action pages on from the stored values.
        if ("initData".equals(action)) {
            vipReceiveGiftListRequest.initTime = "";
            vipReceiveGiftListRequest.cursorLocation = "0";
        } else {
            // lastId goes into initTime and lastTimestamp goes into cursorLocation.
            vipReceiveGiftListRequest.initTime = lastId;
            vipReceiveGiftListRequest.cursorLocation = lastTimestamp;
        }

        SignedStringRequest getVipReceiveGiftListRequest = new SignedStringRequest(1,
                vipReceiveGiftListRequest.getUrl(),
                new GiftListResponseListener(this),
                new ReceivedGiftErrorListener(this),
                new RetryParams(0x2710,
                        0x1,
                        1.0F));
        // The XML form of the query becomes the request body, and the URL comes from the same
        // query object.
        getVipReceiveGiftListRequest.setBody(vipReceiveGiftListRequest.toXml());
        // Tagging with this activity pairs with cancelRequests(this) in onDestroy.
        RequestManager.getInstance().addRequestWithTag(getVipReceiveGiftListRequest, this);
    }

    /**
     * 点击礼物，跳转到相应的个人资料（显示页面）
     */
    public void openMemberHome(ReceivedGiftRecord item) {
        // A record without a beMemberId is ignored, so tapping it opens nothing.
        if (StringUtils.isNotEmpty(item.beMemberId)) {
            PersonHomeActivity.start(this, item.beMemberId);
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCommonBack:
                onBackPressed();
                break;
            default:
                break;
        }
        // Runs after the switch, so every click is reported, including ones the switch ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        RequestManager.getInstance().cancelRequests(this);
        super.onDestroy();
    }
}
