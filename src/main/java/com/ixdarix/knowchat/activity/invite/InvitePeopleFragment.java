/*
 * Shows a paged, sortable list of invited people and their rewards, with labels and reward columns
 * switched by the gender passed to newInstance. onViewCreated builds a RecyclerView whose adapter
 * carries a header with reward totals and two sort tabs. A second copy of those tabs sits in a
 * sticky bar that ScrollListener reveals once the header scrolls under the title bar. Tapping
 * either copy toggles that column's sort direction, resets the other column, picks a new
 * inviteType, zeroes pageNumber and calls loadInviteList. loadInviteList posts a signed XML
 * request tagged with the fragment, so onDestroy can cancel it.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.InvitationReward;
import com.ixdarix.knowchat.entity.InvitationRewardBrowse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.Logger;

public class InvitePeopleFragment extends BaseFragment implements View.OnClickListener {
    View progressView, emptyView;
    TextView totalReward;
    TextView leftRewardAmount;
    TextView rightRewardAmount;

    RecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    Context context;

    private View stickyHeader, headView, titleBarView;
    private TextView rewardTab, extractTab;
    private TextView rewardTextView, extractTextView;
    private int stickyHeaderOffset;

    /**
     * Index 0 is shown when a tab's flag is true, index 1 when it is false, and index 2 on the tab
     * that was not clicked.
     */
    private int[] arrowDrawables = {R.drawable.invitation_sort_switching_top,
            R.drawable.invitation_sort_switching_bottom,
            R.drawable.invitation_sort_switching};

    private String userId = "";
    int pageNumber;
    String gender = "";
    /**
     * List type sent with every request. It stays 10000 until a tab is tapped, then takes one of
     * the eight values chosen in onClick.
     */
    private int inviteType = 10000;
    /**
     * Both flags start true, so the first tap on either tab flips it to false and shows arrow
     * index 1.
     */
    private boolean rewardSelected = true;
    private boolean extractSelected = true;

    InvitePeopleAdapter adapter;

    public static InvitePeopleFragment newInstance(String gender) {
        InvitePeopleFragment fragment = new InvitePeopleFragment();
        Bundle args = new Bundle();
        args.putString("Gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must be built through newInstance, because getArguments()
        // returns null when no arguments were set.
        this.gender = getArguments().getString("Gender");
        this.userId = PrefsCache.getMemberId();
        // onAttach runs before onCreate, so context is already set when 63 dp is converted to
        // pixels here.
        stickyHeaderOffset = DisplayUtil.dipToPx(context, 63);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so neither view has layout params of its own. emptyView gets
        // explicit params below, and headView is attached as an adapter header.
        emptyView = inflater.inflate(R.layout.empty_page_layout, null, false);
        headView = inflater.inflate(R.layout.invite_people_headview_layout, null, false);
        return inflater.inflate(R.layout.fragment_invite_people, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        progressView = this.findView(R.id.flProgress);

        // Must run before the header is added and before any scroll, since ScrollListener and
        // onClick use the views it looks up.
        initRewardHeader(headView);
        // The top padding of 100 is in pixels, not dp.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParam);
        emptyView.setPadding(0, 100, 0, 0);
        swipeRefresh = this.findView(R.id.srlInvitePeople);

        recyclerView = this.findView(R.id.rvInvitePeople);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(new ScrollListener());
        adapter = new InvitePeopleAdapter();

        recyclerView.setAdapter(adapter);
        // Keeps the header shown above the empty view when the list has no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headView);

        // Pull-to-refresh, load-more, row-child clicks and touches are handled by separate classes
        // that are given this fragment.
        swipeRefresh.setOnRefreshListener(new WithdrawRefreshListener(this));
        adapter.setOnLoadMoreListener(new WithdrawListLoadMoreListener(this), recyclerView);
        adapter.setOnItemChildClickListener(new InviteChildClickListener(this));
        recyclerView.setOnTouchListener(new InviteTouchListener(this));

        // The first load uses inviteType 10000 and whatever pageNumber holds, which is 0 on a new
        // instance.
        progressView.setVisibility(View.VISIBLE);
        loadInviteList();
    }

    private void initRewardHeader(View view) {
        // The sticky bar and its tabs come from the fragment's own layout through findView. The
        // remaining views come from the inflated header, whose tabs use the same ids, so each tab
        // exists twice.
        stickyHeader = this.findView(R.id.flStickyHeader);
        rewardTab = this.findView(R.id.tvInvitePeopleReward);
        extractTab = this.findView(R.id.tvInvitePeopleExtract);
        titleBarView = view.findViewById(R.id.flTitleBarView);

        TextView leftRewardTitle = view.findViewById(R.id.tvLeftRewardTitle);
        TextView rightRewardTitle = view.findViewById(R.id.tvRightRewardTitle);

        rewardTextView = view.findViewById(R.id.tvInvitePeopleReward);
        extractTextView = view.findViewById(R.id.tvInvitePeopleExtract);

        totalReward = view.findViewById(R.id.tvTotalReward);
        leftRewardAmount = view.findViewById(R.id.tvLeftRewardAmount);
        rightRewardAmount = view.findViewById(R.id.tvRightRewardAmount);

        // Only the exact string "Male" selects the male labels; any other value, including null,
        // gets the second set.
        if ("Male".equals(gender)) {
            leftRewardTitle.setText("通话奖励（元）");
            rightRewardTitle.setText("充值奖励（元）");

            rewardTab.setText("通话奖励");
            extractTab.setText("充值奖励");

            rewardTextView.setText("通话奖励");
            extractTextView.setText("充值奖励");
        } else {
            leftRewardTitle.setText("女神奖励（元）");
            rightRewardTitle.setText("收入奖励（元）");

            rewardTab.setText("女神奖励");
            extractTab.setText("收入奖励");

            rewardTextView.setText("女神奖励");
            extractTextView.setText("收入奖励");
        }

        // All four tab views share the single onClick below, which tells them apart by id. Both
        // copies of a tab share an id, so they trigger the same branch.
        extractTab.setOnClickListener(this);
        rewardTab.setOnClickListener(this);
        extractTextView.setOnClickListener(this);
        rewardTextView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvInvitePeopleExtract:
                progressView.setVisibility(View.VISIBLE);
                pageNumber = 0;
                // Toggle the sort direction of this column and reset the other one
                extractSelected = !extractSelected;
                // Example: extractSelected was true and the tap flips it to false, giving index 1.
                // arrowDrawables[1] goes on both copies, and for "Male" inviteType becomes 50002.
                int index2 = extractSelected ? 0 : 1;
                final int arrow2 = arrowDrawables[index2];

                extractTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow2, 0);
                extractTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow2, 0);

                // The other column goes back to the neutral arrow and its flag back to true, so
                // its next tap yields false and arrow index 1 again.
                rewardTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawables[2], 0);
                rewardTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawables[2], 0);
                rewardSelected = true;
                if ("Male".equals(gender)) {
                    inviteType = extractSelected ? 50001 : 50002;
                } else {
                    inviteType = extractSelected ? 30001 : 30002;
                }
                // pageNumber was zeroed above, so the new sort order is fetched from the first
                // page.
                loadInviteList();
                break;
            case R.id.tvInvitePeopleReward:
                pageNumber = 0;
                progressView.setVisibility(View.VISIBLE);
                // Toggle the sort direction of this column and reset the other one
                rewardSelected = !rewardSelected;
                // Example: rewardSelected flips from true to false, giving index 1. For any gender
                // other than "Male", inviteType becomes 20002.
                int index = rewardSelected ? 0 : 1;
                final int arrow = arrowDrawables[index];
                rewardTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
                rewardTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);

                extractTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawables[2], 0);
                extractTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowDrawables[2], 0);
                extractSelected = true;
                if ("Male".equals(gender)) {
                    inviteType = rewardSelected ? 40001 : 40002;
                } else {
                    inviteType = rewardSelected ? 20001 : 20002;
                }
                loadInviteList();
                break;
        }
        // Runs for every click, including ids that match neither case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels everything queued with this fragment as the tag, which is how loadInviteList
        // registers its requests.
        RequestManager.getInstance().cancelRequests(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment no longer holds the host's context.
        this.context = null;
    }

    final void loadInviteList() {
        // Built from the current userId, gender, inviteType and pageNumber. The URL and XML body
        // are produced right away, so later field changes don't alter a request already queued.
        InvitationRewardBrowse request = new InvitationRewardBrowse(userId, gender, inviteType, pageNumber);
        SignedStringRequest volleyRequest = new SignedStringRequest(Request.Method.POST, request.buildUrl(),
                new InviteListResponseListener(this), new InviteListErrorListener(this),
                new RetryParams(10000, 1, 1.0F));
        volleyRequest.setBody(request.toXml());
        Logger.info(request.toXml());
        // Tagging with this ties the request to onDestroy's cancelRequests call.
        RequestManager.getInstance().addRequestWithTag(volleyRequest, this);
    }

    class InvitePeopleAdapter extends BaseQuickAdapter<InvitationReward, BaseViewHolder> {

        public InvitePeopleAdapter() {
            super(R.layout.invite_people_item_layout);
        }

        /**
         * Male rows show the call and charge reward fields; all other rows show the honor and
         * income reward fields in the same two cells.
         */
        protected void convertItem(BaseViewHolder helper, InvitationReward item) {
            helper.setText(R.id.tvInviteName, item.placeholder);
            if ("Male".equals(gender)) {
                helper.setText(R.id.tvRewardAmount, item.callReward);
                helper.setText(R.id.tvExtractAmount, item.chargeReward);
            } else {
                helper.setText(R.id.tvRewardAmount, item.honorReward);
                helper.setText(R.id.tvExtractAmount, item.incomeReward);
            }
            // Registers the name cell for child clicks, which reach the InviteChildClickListener
            // installed in onViewCreated.
            helper.addOnClickListener(R.id.tvInviteName);
        }

        @Override
        protected void convert(BaseViewHolder helper, InvitationReward item) {
            convertItem(helper, item);
        }
    }

    // Shows the sticky tab bar once the header has scrolled up under the title bar
    private class ScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Running sum of every dy since this listener was created: scrolling down adds to it and
         * scrolling up subtracts.
         */
        private int scrolledDistance;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int titleBarViewHeight = titleBarView.getHeight();
            int headViewHeight = headView.getHeight();

            scrolledDistance += dy;

            // Heights are re-read on every callback. Example: with a 600 px header and a 150 px
            // title bar, the sticky bar appears once the sum reaches 450 and hides again at 449.
            int visible = scrolledDistance >= headViewHeight - titleBarViewHeight ? View.VISIBLE : View.GONE;
            stickyHeader.setVisibility(visible);
        }
    }
}
