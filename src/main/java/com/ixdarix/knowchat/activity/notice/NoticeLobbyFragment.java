package com.ixdarix.knowchat.activity.notice;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.database.NoticeMainStore;
import com.ixdarix.knowchat.event.NotificationHelper;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.group.notice.meet.MeetUserActivity;
import com.ixdarix.knowchat.network.topack.notice.meet.MeetUserNumQueryToPack;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.knowchat.utils.DateTextUtils;
import com.ixdarix.knowchat.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息大厅: the conversation list of the notice tab, newest first, under the meet-users entry.
 * System senders 0000001000-0000001004 open their own notice lists; any other peer opens the chat.
 */
public class NoticeLobbyFragment extends BaseFragment {

    static final String SENDER_KNOW_TEAM = "0000001000";
    static final String SENDER_INCOME = "0000001001";
    static final String SENDER_KNOW_REMIND = "0000001002";
    static final String SENDER_DYNAMIC = "0000001003";
    static final String SENDER_VIDEO = "0000001004";

    LobbyAdapter lobbyAdapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private NoticeLobbyFragment$6 noticeReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notice_lobby_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshNoticeLobby);
        recyclerView = (RecyclerView) view.findViewById(R.id.rvNoticeLobby);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        lobbyAdapter = new LobbyAdapter(new MeetHeadView(getActivity()));
        recyclerView.setAdapter(lobbyAdapter);
        refreshLayout.setOnRefreshListener(new LobbyRefreshListener());
        lobbyAdapter.setOnItemClickListener(new LobbyItemClickListener());
        lobbyAdapter.updateMeetUserNum(NoticeBadgeManager.getInstance().getMeetUserNum());

        noticeReceiver = new NoticeLobbyFragment$6(this);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(noticeReceiver,
                new IntentFilter(BroadcastActions.NOTICE));
        EventBus.getDefault().register(this);
        // the meet page reads the count of members to meet that this query keeps
        NoticeBadgeManager.getInstance().requestMeetUserNum();
        refreshData();
    }

    /** A notice stored, changed or removed anywhere shows in the list at once. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationHelper notification) {
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
        }
    }

    /** Reloads the conversations from the local notice store. */
    final void refreshData() {
        if (lobbyAdapter == null) {
            return;
        }
        lobbyAdapter.setNewData(NoticeMainStore.getInstance(getActivity()).loadNotices());
        refreshLayout.setRefreshing(false);
    }

    final void openConversation(NoticeItem item) {
        Context context = getActivity();
        NoticeManager.getInstance(context).handleUnreadState(item.peer, true);
        if (SENDER_KNOW_TEAM.equals(item.peer)) {
            startActivity(new Intent(context, NoticeKnowTeamActivity.class));
        } else if (SENDER_INCOME.equals(item.peer)) {
            startActivity(new Intent(context, NoticeIncomeActivity.class));
        } else if (SENDER_KNOW_REMIND.equals(item.peer)) {
            startActivity(new Intent(context, NoticeKnowRemindActivity.class));
        } else if (SENDER_DYNAMIC.equals(item.peer)) {
            startActivity(new Intent(context, NoticeDynamicActivity.class));
        } else if (SENDER_VIDEO.equals(item.peer)) {
            startActivity(new Intent(context, NoticeVideoActivity.class));
        } else {
            NoticePersonActivity.launch(context, "", item.peer, item.peerNickName, item.peerIcon);
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (noticeReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(noticeReceiver);
            noticeReceiver = null;
        }
        super.onDestroyView();
    }

    final class LobbyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        @Override
        public void onRefresh() {
            refreshData();
        }
    }

    final class LobbyItemClickListener implements BaseQuickAdapter.OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            NoticeItem item = lobbyAdapter.getItem(position);
            if (item != null) {
                openConversation(item);
            }
        }
    }

    final class MeetHeadClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            MeetUserActivity.start(getActivity());
        }
    }

    final class LobbyAdapter extends BaseQuickAdapter<NoticeItem, BaseViewHolder> {

        private final MeetHeadView meetHeadView;

        LobbyAdapter(MeetHeadView meetHeadView) {
            super(R.layout.notice_lobby_list_item);
            this.meetHeadView = meetHeadView;
            meetHeadView.setOnClickListener(new MeetHeadClickListener());
            addHeaderView(meetHeadView);
        }

        void updateMeetUserNum(MeetUserNumQueryToPack pack) {
            meetHeadView.updateView(pack);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeItem item) {
            ImageView icon = (ImageView) helper.getView(R.id.ivNoticeLobbyIcon);
            mGlideManager.load(item.peerIcon)
                    .dontAnimate()
                    .circleCrop()
                    .into(icon);
            helper.setText(R.id.tvNoticeLobbyNickname, item.peerNickName);
            helper.setText(R.id.tvNoticeLobbyContent, item.content);
            helper.setText(R.id.tvNoticeLobbyTime,
                    DateTextUtils.formatChatTime(item.time, System.currentTimeMillis()));
            // The store keeps the unread count in the direction field.
            TextView unread = (TextView) helper.getView(R.id.tvNoticeLobbyUnread);
            boolean hasUnread = StringUtils.isNotEmpty(item.direction) && !"0".equals(item.direction);
            unread.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
            unread.setText(item.direction);
        }
    }
}
