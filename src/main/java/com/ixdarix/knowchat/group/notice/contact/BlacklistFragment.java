/*
 * Shows the user's blacklist as a paged list and lets the user remove a row from it. The
 * presenter's browseBlacklist reply arrives in onBlacklistLoaded. That method replaces the list on
 * the first page and appends to it on later pages, then stores the server's cursor and init time
 * for the next request. LoadMoreListener calls requestList to fetch more. ItemChildClickListener
 * records clickedPosition before it opens the removal dialog. A black-type broadcast resets paging
 * and reloads from the start.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseMvpFragment;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.network.topack.MemberBlacklistDecreaseToPack;
import com.ixdarix.knowchat.network.topack.notice.contacts.MemberBlacklistBrowseToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

import java.util.List;

public class BlacklistFragment extends BaseMvpFragment implements ContactsContract.BlackListView {

    private RecyclerView recyclerView;

    private TextView emptyView;

    private LoadingFishFrameLayout loadingView;

    /**
     * Despite the name, this holds the paging cursor: setCursor writes here, and 0 means the next
     * reply starts a fresh list.
     */
    private int type;

    /**
     * Init time sent back to the server with every page request; it stays empty until the first
     * reply arrives.
     */
    private String initTime = "";

    /**
     * Set by ItemChildClickListener; onBlacklistRemoved removes this index, so the list must not
     * shift between the tap and the reply.
     */
    int clickedPosition;

    private BaseContactsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_contacts;
    }

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected ContactsContract.ContactsPresenterContract newPresenter() {
        return new ContactsPresenter(this);
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        recyclerView = rootView.findViewById(R.id.rv_base_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseContactsAdapter(4);
        recyclerView.setAdapter(adapter);

        emptyView = rootView.findViewById(R.id.tv_contacts_empty_view);
        ((ViewGroup) emptyView.getParent()).removeView(emptyView);

        loadingView = rootView.findViewById(R.id.view_loading_contacts);
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();

        adapter.setOnItemClickListener(new ContactItemClickListener(this));
        adapter.setOnItemChildClickListener(new ItemChildClickListener(this));
        adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
    }

    public void showRemoveDialog(NearbyPerson selectedFriend) {

        CommonDialogBuilder dialog = new CommonDialogBuilder(getActivity()).create();
        dialog.setTitleRes(R.string.kc_remove_blacklist_alert);
        dialog.setNegativeButton(null, null);
        dialog.setPositiveButtonRes(R.string.kc_remove_blacklist, new BlacklistRemoveClickListener(this, selectedFriend));
        dialog.show();
    }

    @Override
    protected void initData() {
        super.initData();

        emptyView.setText(getString(R.string.kc_blacklist_nodata));
        requestList();
    }

    final void requestList() {
        ((ContactsContract.ContactsPresenterContract) presenter).browseBlacklist(initTime, type + "");
    }

    @Override
    public void onBlacklistLoaded(MemberBlacklistBrowseToPack packet) {
        List<NearbyPerson> peoples = packet.getPeoples();

        // The branch follows the cursor that was sent with this request, because setCursor runs
        // only afterwards: cursor 0 replaces the data, and any other value appends.
        if (type == 0) {
            adapter.setEmptyView(emptyView);
            adapter.setNewData(peoples);
            /**
             * 自动判断是否需要上拉加载更多
             */
            adapter.disableLoadMoreIfNotFullPage();
            adapter.loadMoreComplete();
        } else {
            // A null or empty later page means there are no more rows, so load-more is ended
            // instead of completed.
            if (peoples != null && peoples.size() > 0) {
                adapter.addData(peoples);
                adapter.loadMoreComplete();
            } else adapter.loadMoreEnd();
        }

        // Example: a first reply with cursor location 20 sets the cursor to 20, so the next
        // load-more sends "20" and its rows are appended.
        setCursor(NumberUtils.toInt(packet.getCursorLocation()));

        setInitTime(packet.getInitTime());
    }

    public void setInitTime(String initTime) {
        this.initTime = initTime;
    }

    public void setCursor(int cursor) {
        this.type = cursor;
    }

    @Override
    public void onBlacklistFailed() {
        adapter.loadMoreFail();
    }

    @Override
    public void onBlacklistRemoved(MemberBlacklistDecreaseToPack packet) {
        adapter.remove(clickedPosition);
    }

    @Override
    protected void initParams() {
        super.initParams();

        showToast(BroadcastActions.ACTION_CHANGE_RELATION_TYPE);
        showToast(BroadcastActions.ACTION_CHANGE_BLACK_TYPE);
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);

        String action = intent.getAction();
        if (BroadcastActions.ACTION_CHANGE_BLACK_TYPE.equals(action)) {
            // Resetting both values sends the next reply down the first-page branch, which
            // replaces the whole list.
            initTime = "";
            type = 0;
            requestList();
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


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears paging state, so any later request from this instance starts again at the first
        // page.
        initTime = "";
        type = 0;
    }

}
