/*
 * Runs the wallet history screen: a paged list of one month's records of one type, plus a
 * slide-down panel for switching type. Choosing a type calls loadRecords with page type 0 and an
 * empty cursor. The presenter answers through showFirstPage, which stores initTime and
 * cursorLocation. Each load-more request sends those values back with page type 1, and appendPage
 * updates them again. toggleFilter owns the panel state and mirrors it in the mask and the host
 * activity's title, and the fragment casts getActivity() to WalletRecordActivity, so it needs that
 * host.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.bean.RecordGroupBean;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;
import com.ixdarix.knowchat.network.topack.BasicWalletRecordToPack;
import com.ixdarix.knowchat.view.YearMonthPickerDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包-明细的Fragment
 */

public class WalletRecordFragment extends BaseMvpFragment implements WalletRecordContract.WalletRecordView {

    /**
     * These values serve as group ids, adapter item types and the recordType passed to
     * loadRecords; they match WalletRecordItem's constants.
     */
    public static final int TYPE_INCOME = 1;
    public static final int TYPE_EXPEND = 2;
    public static final int TYPE_CHARGE = 3;
    public static final int TYPE_WITHDRAW = 4;

    public static WalletRecordFragment newInstance() {
        Bundle args = new Bundle();
        WalletRecordFragment fragment = new WalletRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * createPresenter delegates to newPresenter so a subclass can supply its own
     * WalletRecordPresenter; loadRecords casts the stored presenter to that class.
     */
    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected WalletRecordPresenter newPresenter() {
        return new WalletRecordPresenter(this);
    }

    /**
     * The month being shown and queried. Both fields start from YearMonthPickerDialog's current
     * values and feed formatDateLabel and formatYearMonth.
     */
    int year;
    int month;

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        year = YearMonthPickerDialog.currentYear();
        month = YearMonthPickerDialog.currentMonth();
    }

    /**
     * The record type opened first: 1 (TYPE_INCOME) unless the intent carries EXTRA_RECORD_INDEX.
     */
    private int recordIndex = 1;
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        recordIndex = intent.getIntExtra(WalletRecordActivity.EXTRA_RECORD_INDEX, 1);
    }

    private TextView dateView;

    private RecyclerView recordList;
    private RecyclerView groupList;

    private View maskView;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        dateView = view.findViewById(R.id.tv_record_date);
        recordList = view.findViewById(R.id.rv_wallet_record);
        groupList = view.findViewById(R.id.rv_record_group);
        maskView = view.findViewById(R.id.view_record_mask);
    }

    private WalletRecordAdapter recordAdapter;
    private RecordGroupAdapter groupAdapter;

    @Override
    protected void initData() {
        // Order matters here: the date label and both lists must be set up before selectRecordType
        // starts the first request and sets the title.
        super.initData();
        updateDateText();
        setupRecordList();
        setupGroupList();
        selectRecordType(recordIndex);
    }

    final void updateDateText() {
        String format = formatDateLabel();
        dateView.setText(format);
    }

    private void setupRecordList() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recordList.setLayoutManager(manager);
        recordAdapter = new WalletRecordAdapter();
        recordList.setAdapter(recordAdapter);
        // The empty view starts invisible so it does not show while the first page loads;
        // showFirstPage reveals it when that page is empty.
        emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_empty_data, null);
        emptyView.setVisibility(View.INVISIBLE);
        recordAdapter.setEmptyView(emptyView);
    }

    private List<RecordGroupBean> groupItems = new ArrayList<>();

    /**
     * The group ids reuse the TYPE_ constants, so GroupItemClickListener can pass a tapped group's
     * id straight to selectRecordType.
     */
    private void setupGroupList() {
        groupItems.add(new RecordGroupBean(TYPE_INCOME, "收入明细"));
        groupItems.add(new RecordGroupBean(TYPE_EXPEND, "支出明细"));
        groupItems.add(new RecordGroupBean(TYPE_CHARGE, "充值明细"));
        groupItems.add(new RecordGroupBean(TYPE_WITHDRAW, "提现明细"));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        groupList.setLayoutManager(manager);
        groupAdapter = new RecordGroupAdapter();
        groupList.setAdapter(groupAdapter);
        groupAdapter.setNewData(groupItems);
    }

    @Override
    protected void onActivityReady() {
        // These calls use groupAdapter and recordAdapter, so they work only after initData has
        // built them.
        super.onActivityReady();
        dateView.setOnClickListener(new RecordFilterClickListener(this));

        maskView.setOnClickListener(new MaskClickListener(this));
        groupAdapter.setOnItemClickListener(new GroupItemClickListener(this));

        // Load-more is bound to recordList so the adapter can call LoadMoreListener when the list
        // scrolls to its end.
        recordAdapter.setOnLoadMoreListener(new LoadMoreListener(this), recordList);
    }

    private boolean filterShown = false;

    /**
     * Each call flips filterShown. Showing slides groupList from one panel height above its place
     * down to its resting position over 300 ms; hiding slides it back up by its current height.
     * The mask is visible exactly while the panel is shown, and the title's selected state follows
     * the panel.
     */
    public void toggleFilter() {
        filterShown = !filterShown;
        if (filterShown) {
            ValueAnimator animator = ObjectAnimator.ofFloat(groupList, View.TRANSLATION_Y, -groupList.getHeight(), 0);
            animator.setDuration(300);
            animator.start();
        } else {
            ValueAnimator animator = ObjectAnimator.ofFloat(groupList, View.TRANSLATION_Y, 0, -groupList.getHeight());
            animator.setDuration(300);
            animator.start();
        }
        maskView.setVisibility(filterShown ? View.VISIBLE : View.GONE);
        ((WalletRecordActivity) getActivity()).setTitleSelected(filterShown);
    }

    /**
     * Sets the title for the chosen type and starts a fresh first page with page type 0, an empty
     * initTime and cursor 0. An id outside the four types sends no request and leaves the title
     * empty, although currentRecordType still takes that id.
     */
    public void selectRecordType(int itemId) {
        String title = "";
        switch (itemId) {
            case TYPE_INCOME:
                title = "收入明细";
                break;
            case TYPE_EXPEND:
                title = "支出明细";
                break;
            case TYPE_CHARGE:
                title = "充值明细";
                break;
            case TYPE_WITHDRAW:
                title = "提现明细";
                break;
        }
        loadRecords(itemId, 0, "", 0);
        ((WalletRecordActivity) getActivity()).setTitleText(title);
    }

    /**
     * The paging cursor from the last successful response. resetPaging sets it back to empty and 0
     * after a failed first page.
     */
    String initTime = "";
    int cursorLocation = 0;
    /**
     * The last type requested; LoadMoreListener reuses it so load-more stays on the same record
     * type.
     */
    int currentRecordType;

    /**
     * Builds the request pack for recordType from the member id, cursor, initTime and yearMonth,
     * then hands it to the matching presenter method. A pageType of 0 asks for a first page and 1
     * for an appended page.
     */
    final void loadRecords(int recordType, int pageType, String intTime, int cursorLocation) {
        currentRecordType = recordType;
        String memberId = PrefsCache.getMemberId();
        String yearMonth = formatYearMonth();
        switch (recordType) {
            case TYPE_INCOME: {
                AccountIncomeBrowseOnPack onPack = new AccountIncomeBrowseOnPack();
                onPack.setCursorLocation(cursorLocation);
                onPack.setInitTime(intTime);
                onPack.setMemberID(memberId);
                onPack.setYearMonth(yearMonth);
                ((WalletRecordPresenter) presenter).loadIncome(onPack, pageType);
                break;
            }
            case TYPE_EXPEND: {
                AccountExpendBrowseOnPack onPack = new AccountExpendBrowseOnPack();
                onPack.setCursorLocation(cursorLocation);
                onPack.setInitTime(intTime);
                onPack.setMemberID(memberId);
                onPack.setYearMonth(yearMonth);
                ((WalletRecordPresenter) presenter).loadExpend(onPack, pageType);
                break;
            }
            case TYPE_CHARGE: {
                AccountChargeBrowseOnPack onPack = new AccountChargeBrowseOnPack();
                onPack.setCursorLocation(cursorLocation);
                onPack.setInitTime(intTime);
                onPack.setMemberID(memberId);
                onPack.setYearMonth(yearMonth);
                ((WalletRecordPresenter) presenter).loadCharge(onPack, pageType);
                break;
            }
            case TYPE_WITHDRAW: {
                WithdrawBrowseOnPack onPack = new WithdrawBrowseOnPack();
                onPack.setCursorLocation(cursorLocation);
                onPack.setInitTime(intTime);
                onPack.setMemberID(memberId);
                onPack.setYearMonth(yearMonth);
                // Only the withdraw pack carries a step flag, and it is fixed to All here.
                onPack.setStepFlag("All");
                ((WalletRecordPresenter) presenter).loadWithdraw(onPack, pageType);
                break;
            }
        }
    }

    /**
     * Zero-pads the month, so month 3 reads as the year followed by 年03月.
     */
    private String formatDateLabel() {
        return String.format("%1$d年%2$02d月", year, month);
    }

    /**
     * The same year and month with no separators is sent as yearMonth; for example, month 11 gives
     * the year followed by 11.
     */
    private String formatYearMonth() {
        return String.format("%1$d%2$02d", year, month);
    }

    @Override
    public void showFirstPage(BasicWalletRecordToPack<? extends WalletRecordItem> welfareEntity) {
        initTime = welfareEntity.getInitTime();
        cursorLocation = welfareEntity.getCursorLocation();
        // Replaces the whole list; the unchecked cast relies on getData holding WalletRecordItem
        // subtypes.
        recordAdapter.setNewData((List<WalletRecordItem>) welfareEntity.getData());

        List<? extends WalletRecordItem> data = welfareEntity.getData();
        // An empty or missing first page shows the empty view and ends load-more, so no further
        // pages are requested.
        if (data == null || data.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recordAdapter.loadMoreEnd();
        }
    }

    @Override
    public void resetPaging() {
        initTime = "";
        cursorLocation = 0;
    }

    @Override
    public void appendPage(BasicWalletRecordToPack<? extends WalletRecordItem> welfareEntity) {
        initTime = welfareEntity.getInitTime();
        cursorLocation = welfareEntity.getCursorLocation();
        // A null page adds nothing, but the check below still treats it as the end of the data.
        if (welfareEntity.getData() != null) {
            recordAdapter.addData(welfareEntity.getData());
        }

        List<? extends WalletRecordItem> data = welfareEntity.getData();
        // An empty page marks the end of the data; otherwise loadMoreComplete lets the next scroll
        // to the bottom request another page.
        if (data == null || data.size() == 0) {
            recordAdapter.loadMoreEnd();
        } else {
            recordAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showLoadMoreFailure() {
        // Puts the load-more footer into its failed state. The stored cursor is unchanged, so a
        // retry asks for the same page.
        recordAdapter.loadMoreFail();
    }

    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wallet_record;
    }
}
