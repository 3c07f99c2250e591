/*
 * Shows one of three relation lists, chosen by the "Type" argument: friends (type 3), attention
 * (type 1) or fans (type 2). It supports paging, attention changes and remark-name edits.
 * requestList picks the presenter call and the empty-view text by type. The reply lands in
 * onFriendsBrowsed, onAttentionBrowsed or onFansBrowsed, which fill the adapter through
 * showPeoples and then store the server's cursor and init time. Relation and black-type broadcasts
 * are matched to a row by member ID through findItem, which leaves its result in selectedItem and
 * selectedPosition.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.DialogFactory;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.database.RemarkNameDatabase;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.remarkname.MemoNameModifyOnPack;
import com.ixdarix.knowchat.group.remarkname.RemarkNameDialog;
import com.ixdarix.knowchat.group.vip.onpack.VIPStateQueryOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionDecreaseToPack;
import com.ixdarix.knowchat.network.topack.MemberAttentionIncreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberAttentionBrowseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFansBrowseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberFriendBrowseToPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.util.List;

public class ContactListFragment extends BaseMvpFragment implements ContactsListeners.ContactsView {

    private RecyclerView recyclerView;

    private TextView emptyView;

    LoadingFishFrameLayout loadingView;

    /**
     * List kind read from the "Type" argument; any value other than 1, 2 or 3 makes requestList
     * send nothing.
     */
    int type;
    /**
     * Paging cursor taken from the last reply. A value of 0 means the next reply replaces the
     * list, and setUserVisibleHint also reads 0 as a tab that still needs loading.
     */
    int cursor;

    /**
     * Handler on the main looper for delayed refreshes; onDestroy clears its queue.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    RemarkNameDatabase relationCache;
    BaseContactsAdapter adapter;
    RemarkNameDialog remarkName;

    /**
     * Row index that the attention increase and decrease replies act on; it must still point at
     * the same person when the reply arrives.
     */
    int clickedPosition;

    String pendingTag = "";

    String initTime = "";

    boolean isVip = false;

    /**
     * Kept so that onDestroy can dismiss a failure dialog that is still on screen.
     */
    private CommonDialogBuilder vipDialog;
    private CommonDialogBuilder overCountDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_contacts;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The adapter is built from type in initViews, so the stored "Type" argument must be read by
     * handleArguments before views are initialised.
     */
    public static ContactListFragment newInstance(int type) {
        ContactListFragment instance = new ContactListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("Type", type);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initParams() {
        super.initParams();

        showToast(BroadcastActions.ACTION_CHANGE_RELATION_TYPE);
        showToast(BroadcastActions.ACTION_CHANGE_BLACK_TYPE);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        relationCache = RemarkNameDatabase.getInstance(getActivity());

        recyclerView = rootView.findViewById(R.id.rv_base_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseContactsAdapter(type);
        recyclerView.setAdapter(adapter);

        emptyView = rootView.findViewById(R.id.tv_contacts_empty_view);
        ((ViewGroup) emptyView.getParent()).removeView(emptyView);

        loadingView = rootView.findViewById(R.id.view_loading_contacts);
        loadingView.setProgressStyle(3);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * The null check lets callers refresh before initViews has built the adapter.
     */
    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();

        adapter.setOnItemClickListener(new ItemClickListener(this));
        adapter.setOnItemChildClickListener(new ContactsItemClickListener(this));
        adapter.setOnLoadMoreListener(new ContactsLoadMoreListener(this), recyclerView);
    }

    /**
     * Sends the VIP-state query packet's XML to its URL. VipStateResponseListener handles the
     * reply and EmptyErrorListener handles errors.
     */
    private void loadVipState() {
        VIPStateQueryOnPack vipStateQueryOnPack = new VIPStateQueryOnPack(PrefsCache.getMemberId());
        DynamicKeyDataTypeRequest vipStateRequest = new DynamicKeyDataTypeRequest(1,
                vipStateQueryOnPack.getVIPStateQueryUrl(), new VipStateResponseListener(this), new EmptyErrorListener(this));
        vipStateRequest.setBody(vipStateQueryOnPack.getXml());
        RequestManager.getInstance().addRequest(vipStateRequest);
    }

    /**
     * Pairs the current member (A) with the target (B) and the new memo name.
     * RemarkNameModifyListener receives the person and the name so it can apply the change on
     * success; ToastErrorListener handles errors.
     */
    final void modifyMemoName(NearbyPerson person, String memoName) {
        MemoNameModifyOnPack memoNameModifyPacket = new MemoNameModifyOnPack();
        memoNameModifyPacket.setMemberIDA(PrefsCache.getMemberId());
        memoNameModifyPacket.setMemberIDB(person.memberId);
        memoNameModifyPacket.setMemoName(memoName);

        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(1,
                memoNameModifyPacket.getMemoNameModifyUrl(),
                new RemarkNameModifyListener(this, person, memoName),
                new ToastErrorListener(this));
        request.setBody(memoNameModifyPacket.getXml());
        RequestManager.getInstance().addRequest(request);
    }

    /**
     * Asks the user to confirm the drop; the person is handed to the positive button's
     * ContactActionClickListener, which acts on confirmation.
     */
    final void showDecreaseDialog(NearbyPerson person) {
        CommonDialogBuilder dialog = new CommonDialogBuilder(getActivity()).create();
        dialog.setTitleText(getString(R.string.kc_attention_decrease));
        dialog.setNegativeButton(null, null);
        dialog.setPositiveButton(null, new ContactActionClickListener(this, person));
        dialog.show();
    }

    /**
     * The presenter shows the loading view before it sends the packet. The analytics event is
     * labelled with the relation-list source.
     */
    final void decreaseAttention(NearbyPerson person) {
        MemberAttentionDecreaseOnPack attentionDecrease = new MemberAttentionDecreaseOnPack();
        attentionDecrease.setBeMemberID(person.memberId);
        attentionDecrease.setMemberID(PrefsCache.getMemberId());
        ((ContactPresenter) presenter).sendAttentionDecrease(attentionDecrease);
        AnalyticsTracker.trackUninterest("关系列表");
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        type = arguments.getInt("Type");
    }

    @Override
    protected void initData() {
        super.initData();

        // Only the attention list needs the VIP state.
        if (type == 1)
            loadVipState();

        // Only the visible tab loads here; the other tabs load in setUserVisibleHint when they are
        // first shown.
        if (getUserVisibleHint()) {
            requestList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The visibility hint can change before the view exists, when emptyView and the adapter
        // are not yet set.
        if (getView() == null)
            return;

        // Switching back to a tab that has already paged does not refetch it. If the last reply
        // carried cursor location 0, the tab reloads each time it becomes visible.
        if (isVisibleToUser && cursor == 0) {
            requestList();
        }
    }

    final void requestList() {
        // Each type pairs one empty-view text with one presenter call: updateRemarkName fetches
        // friends, showFailure fetches attention and showRemarkResult fetches fans, each sending
        // initTime and the cursor as a string.
        if (3 == type) {
            emptyView.setText(getString(R.string.kc_friends_nodata));
            ((ContactPresenter) presenter).updateRemarkName(initTime, cursor + "");
        } else if (1 == type) {
            emptyView.setText(getString(R.string.kc_attention_nodata));
            ((ContactPresenter) presenter).showFailure(initTime, cursor + "");
        } else if (2 == type) {
            emptyView.setText(getString(R.string.kc_fans_nodata));
            ((ContactPresenter) presenter).showRemarkResult(initTime, cursor + "");
        }
    }

    @Override
    public void onFriendsBrowsed(MemberFriendBrowseToPack packet) {
        // showPeoples must run before setCursor, because it decides between replacing and
        // appending by the cursor that was sent with this request.
        showPeoples(packet.getPeoples());

        setCursor(NumberUtils.toInt(packet.getCursorLocation()));

        setInitTime(packet.getInitTime());
    }

    @Override
    public void onAttentionBrowsed(MemberAttentionBrowseToPack packet) {
        showPeoples(packet.getPeoples());

        setCursor(NumberUtils.toInt(packet.getCursorLocation()));

        setInitTime(packet.getInitTime());
    }

    @Override
    public void onFansBrowsed(MemberFansBrowseToPack packet) {
        showPeoples(packet.getPeoples());

        setCursor(NumberUtils.toInt(packet.getCursorLocation()));

        setInitTime(packet.getInitTime());
    }

    @Override
    public void onLoadFailed() {
        adapter.loadMoreFail();
    }

    private void showPeoples(List<NearbyPerson> peoples) {
        // Example: a request sent with cursor 0 returns 20 rows and cursor location 20. Those rows
        // replace the data, and the adapter turns load-more off if they do not fill the screen.
        // The next load-more sends "20" and appends its rows; a null or empty page ends load-more.
        if (cursor == 0) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(peoples);
            /**
             * 自动判断是否需要上拉加载更多
             */
            adapter.disableLoadMoreIfNotFullPage();
            adapter.loadMoreComplete();
        } else {
            if (peoples != null && peoples.size() > 0) {
                adapter.addData(peoples);
                adapter.loadMoreComplete();
            } else adapter.loadMoreEnd();
        }
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    @Override
    public void onAttentionIncreased(MemberAttentionIncreaseToPack packet) {
        String returnFlag = packet.returnFlag;
        // The text joins the extracted error message, a blank line and the attention remark;
        // either failure dialog shows it.
        String message = StringUtils.extractErrorMessage(packet.returnText) + "\n\n" + packet.getAttentionRemark();
        // Two failure flags each open an upgrade dialog, and any other flag is treated as success.
        if (returnFlag.equals("#FAILURE#$OverCount$")) {
            overCountDialog = DialogFactory.createVipUpdateDialog(getActivity(), "关注失败", message);
            overCountDialog.show();
        } else if (returnFlag.equals("#FAILURE#$Goto_SVip$")) {
            vipDialog = DialogFactory.createSuperVipUpdateDialog(getActivity(), "关注失败", message);
            vipDialog.show();
        } else {
            // On success, the row at clickedPosition takes the new relation from the reply and is
            // redrawn, and the change is broadcast by member ID.
            NearbyPerson person = (NearbyPerson) adapter.getItem(clickedPosition);
            if (person != null) {
                person.realName = packet.getAttentionRelation();
                adapter.notifyItemChanged(clickedPosition);
                BroadcastSender.sendRelationBroadcast(person.memberId, packet.getAttentionRelation());
            }
        }
    }

    @Override
    public void onAttentionDecreased(MemberAttentionDecreaseToPack packet) {
        NearbyPerson person = (NearbyPerson) adapter.getItem(clickedPosition);
        if (person != null) {
            // The friends and attention lists drop the row and its cached remark name. On the fans
            // list, a "Friend" row falls back to "Fans" and an "Attention" row is removed. The
            // broadcast is sent whenever the row exists.
            if (type == 3 || type == 1) {
                adapter.remove(clickedPosition);
                relationCache.deleteRemarkName(person.memberId);
            } else if (2 == type) {
                if ("Friend".equals(person.realName)) {
                    person.realName = "Fans";
                    adapter.notifyItemChanged(clickedPosition);
                } else if ("Attention".equals(person.realName)) {
                    adapter.remove(clickedPosition);
                }
            }

            BroadcastSender.sendRelationBroadcast(person.memberId, packet.getAttentionRelation());
        }
    }


    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    protected ContactPresenter newPresenter() {
        return new ContactPresenter(this);
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);

        String action = intent.getAction();
        // Both actions identify the member by ConfigKeys.KEY_ACCOUNT and carry the new state in
        // "RelationType" or "BlackType".
        if (BroadcastActions.ACTION_CHANGE_RELATION_TYPE.equals(action)) {
            onRelationChanged(intent.getStringExtra(ConfigKeys.KEY_ACCOUNT),
                    intent.getStringExtra("RelationType"));
        } else if (BroadcastActions.ACTION_CHANGE_BLACK_TYPE.equals(action)) {
            onBlackChanged(intent.getStringExtra(ConfigKeys.KEY_ACCOUNT),
                    intent.getStringExtra("BlackType"));
        }
    }

    private void onRelationChanged(String memberId, String relation) {
        findItem(memberId);

        // On the friends list, a new "Friend" relation needs a reload to appear, so a refresh is
        // scheduled; any other relation removes the matched row. The attention list does the same
        // for "Attention" or "Friend". Example: on the attention list, relation "Fans" for the
        // member at row 2 removes row 2.
        if (type == 3) {
            if ("Friend".equals(relation)) {
                scheduleRefresh();
            } else if (selectedPosition >= 0) {
                int size = adapter.getData().size();
                // Bounds check, in case the list changed after findItem ran.
                if (size > 0 && selectedPosition < size)
                    adapter.remove(selectedPosition);
            }
        } else if (type == 1) {
            if ("Attention".equals(relation) || "Friend".equals(relation)) {
                scheduleRefresh();
            } else if (selectedPosition >= 0) {
                int size = adapter.getData().size();
                if (size > 0 && selectedPosition < size)
                    adapter.remove(selectedPosition);
            }
        } else if (type == 2) {
            // The fans list only relabels the matched row, because every relation state can still
            // appear there.
            int size = adapter.getData().size();
            if (size > 0 && selectedItem != null) {
                selectedItem.realName = relation;
                adapter.notifyItemChanged(selectedPosition);
            }
        }
    }

    private void scheduleRefresh() {
        // ResetContactsRunnable runs after 800 ms on the main looper; onDestroy cancels it if it
        // is still pending.
        handler.postDelayed(new ResetContactsRunnable(this), 800L);
    }

    private void onBlackChanged(String memberId, String blackType) {
        findItem(memberId);
        if (selectedItem != null && selectedPosition >= 0) {
            // Only "MyBlack" and "MutualBlack" remove the row; other black types leave it in
            // place.
            if ("MyBlack".equals(blackType) || "MutualBlack".equals(blackType)) {
                adapter.remove(selectedPosition);
            }
        }
    }

    private NearbyPerson selectedItem = null;
    private int selectedPosition = -1;

    private void findItem(String userId) {
        // Reset first, so a miss cannot leave the previous search's row selected.
        selectedItem = null;
        selectedPosition = -1;

        List<NearbyPerson> data = adapter.getData();
        if (data == null || data.size() <= 0)
            return;

        int size = data.size();
        for (int i = 0; i < size; i++) {
            // Only the first matching row is taken, so a duplicate member ID later in the list is
            // ignored.
            if (data.get(i).memberId.equals(userId)) {
                selectedItem = data.get(i);
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        initTime = "";
        cursor = 0;
        // Drops a pending delayed refresh and dismisses open failure dialogs, so nothing runs
        // against or draws from a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        if (vipDialog != null) {
            vipDialog.dismiss();
            vipDialog = null;
        }
        if (overCountDialog != null) {
            overCountDialog.dismiss();
            overCountDialog = null;
        }
    }

}
