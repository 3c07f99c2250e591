/*
 * Shows a member's invitation reward entries for one chosen month as a paged list. onCreate fixes
 * the member id and the current year and month. onViewCreated wires the calendar icon,
 * pull-to-refresh, load-more and touch listeners, then shows the progress overlay and sends the
 * first request. requestRewardDetails builds a signed POST from year, month, filter and page index
 * and tags it with this fragment, so onDestroy can cancel it. Fields such as adapter, emptyView,
 * progressView, refreshLayout and context are package-visible because the separate listener
 * classes read them directly.
 */
package com.ixdarix.knowchat.activity.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AccountInvitationBrowseResponse;
import com.ixdarix.knowchat.entity.BlankHonorItem;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.view.YearMonthPickerDialog;

/** 邀请返利
 */
public class InviteRewardDetailsFragment extends BaseFragment {
    /**
     * Page number sent with each request; this class reads it in requestRewardDetails but never
     * changes it.
     */
    int pageIndex;
    private String userId = "";
    Context context;
    /**
     * The selected bill month, starting at the current one; it is shown as year-MM and sent as
     * yearMM.
     */
    int year, month;

    /**
     * Starts empty and is sent unchanged as the request's filter argument.
     */
    String filter = "";

    TextView amountView;
    TextView timeView;
    View emptyView;

    RecyclerView recyclerView;

    View progressView;

    SwipeRefreshLayout refreshLayout;

    RewardDetailsAdapter adapter;

    public static InviteRewardDetailsFragment newInstance() {
        return new InviteRewardDetailsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached activity context used for the layout manager, picker and toasts; onDetach clears
        // it, so code running after detach sees null.
        context = getActivity();
        userId = PrefsCache.getMemberId();
        year = YearMonthPickerDialog.currentYear();
        month = YearMonthPickerDialog.currentMonth();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent so the error listener can later hand it to the adapter as its
        // empty view.
        emptyView = inflater.inflate(R.layout.empty_page_layout, null, false);
        return inflater.inflate(R.layout.fragment_invite_reward_details, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        amountView = view.findViewById(R.id.tvInvitationAmount);
        timeView = view.findViewById(R.id.tvInvitationTime);
        view.findViewById(R.id.ivInvitationCalendar).setOnClickListener(new CalendarClickListener(this));
        // Zero-pads single-digit months: month 3 is shown as the year followed by -03, and month
        // 11 as -11.
        timeView.setText(year + "-" + (month < 10 ? ("0" + month) : month));

        progressView = view.findViewById(R.id.flProgress);
        refreshLayout = view.findViewById(R.id.srlRewardDetails);
        recyclerView = view.findViewById(R.id.rvRewardDetails);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RewardDetailsAdapter();
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new InviteRefreshListener(this));
        adapter.setOnLoadMoreListener(new InviteLoadMoreListener(this), recyclerView);
        recyclerView.setOnTouchListener(new InviteRewardDetailsTouchListener(this));

        // The overlay is shown before the first request, and the error listener hides it again.
        progressView.setVisibility(View.VISIBLE);
        requestRewardDetails();
    }

    final void showDatePicker() {

        // The picker opens on the currently selected year and month, and its choice goes to
        // InviteModeSelectListener.
        YearMonthPickerDialog yearMonthPickerDialog = new YearMonthPickerDialog(context, year, month);
        yearMonthPickerDialog.populateYears(2015);
        yearMonthPickerDialog.setListener(new InviteModeSelectListener(this));
        yearMonthPickerDialog.show();
    }



    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity reference once detached, so listeners that fire later find null here.
        context = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests added under this fragment's tag, the same tag that requestRewardDetails
        // uses.
        RequestManager.getInstance().cancelRequests(this);
    }

    /*请求收益详情*/
    final void requestRewardDetails() {
        // Builds the six-character bill month: the year followed by the zero-padded month, so
        // month 3 gives the year plus 03.
        String billMonth = year + (month < 10 ? "0" + month : "" + month);
        // This entity carries user id, bill month, filter and page index, and it supplies both the
        // URL and the XML body.
        AccountInvitationBrowseResponse response = new AccountInvitationBrowseResponse(userId, billMonth, filter, pageIndex);
        SignedStringRequest request = new SignedStringRequest(
                Request.Method.POST, response.getUrl(),
                new InviteDetailsResponseListener(this),
                new RewardDetailsErrorListener(this), new RetryParams(10000, 1, 1.0F));
        request.setBody(response.buildXml());
        Logger.info(response.buildXml());
        // Tagged with this fragment so that onDestroy can cancel it.
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Binds each BlankHonorItem to one row of invite_reward_details_item_layout.
     */
    class RewardDetailsAdapter extends BaseQuickAdapter<BlankHonorItem, BaseViewHolder> {

        public RewardDetailsAdapter() {
            super(R.layout.invite_reward_details_item_layout);
        }

        /*绑定单个Item数据*/
        @Override
        protected void convert(BaseViewHolder holder, BlankHonorItem item) {
            holder.setText(R.id.tvTradeRemark, item.itemState);
            // The time text is computed against the clock at bind time, so a rebound row may read
            // differently later.
            holder.setText(R.id.tvTradeTime, DateTextUtils.formatDisplayTime(item.icon, System.currentTimeMillis()));
            holder.setText(R.id.tvTradeAmount, item.description);
        }
    }
}
