/*
 * Shows the signed-in member's invited users as a pull-to-refresh list with paging. onCreateView
 * builds the list, wires the refresh, load-more and touch listener classes to it, and starts the
 * first load. Each load sends a signed POST whose URL and body come from the shared invitedList
 * browse object. A refresh replaces that object and empties the adapter, while load-more reuses
 * both. Requests carry the fragment as their tag, so onDestroy can cancel any that are still
 * pending.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.DirectInviter;
import com.ixdarix.knowchat.entity.DirectInviterBrowse;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

public class InvitedFragment extends BaseFragment {

	Context context;
	SwipeRefreshLayout refreshLayout;
	RecyclerView recyclerView;
	InvitedAdapter adapter;

	private String userId;

	DirectInviterBrowse invitedList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Read once here; every browse object built later uses this member id.
		userId = PrefsCache.getMemberId();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragmentView = inflater.inflate(R.layout.discover_mine_invited_fragment, container, false);
		initViews(fragmentView);
		return fragmentView;
	}

	private void initViews(View fragmentView) {
		refreshLayout = (SwipeRefreshLayout) fragmentView.findViewById(R.id.srlBody);
		recyclerView = (RecyclerView) fragmentView.findViewById(R.id.rvBody);
		recyclerView.setOnTouchListener(new ListTouchListener(this));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		adapter = new InvitedAdapter();
		adapter.bindToRecyclerView(recyclerView);
		TextView promptView = (TextView) fragmentView.findViewById(R.id.tvMineInvitedEmptyPrompt);
		((ViewGroup)promptView.getParent()).removeView(promptView);
		adapter.setEmptyView(promptView);
		// Keeps the empty prompt hidden while the first page is still loading.
		adapter.isUseEmpty(false);
		adapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
		adapter.setOnItemClickListener(new FriendItemClickListener(this));
		loadInvitedList(true);
	}

	/**
	 *
	 * @param refresh false表示加载更多
	 */
	final void loadInvitedList(boolean refresh) {
		// A null invitedList also forces a reset, so a load-more that arrives before any page was
		// set up starts with a fresh browse object given "0" instead of failing.
		if (refresh || invitedList == null) { // 首页
			invitedList =  new DirectInviterBrowse(userId, "0");
			adapter.getData().clear();
			adapter.notifyDataSetChanged();
		}
		SignedStringRequest request = new SignedStringRequest(
				Request.Method.POST,
				invitedList.getBrowseUrl(),
				new ListResponseListener(this),
				new ListErrorListener(this),
				null
		);
		request.setBody(invitedList.buildBrowseXml());
		// Tagged with the fragment so the cancelRequests call in onDestroy drops it.
		RequestManager.getInstance().addRequestWithTag(request, this);
	}

	class InvitedAdapter extends BaseQuickAdapter<DirectInviter, BaseViewHolder> {
		public InvitedAdapter() {
			super(R.layout.discover_mine_invited_listitem);
		}

		@Override
		protected void convert(BaseViewHolder helper, DirectInviter item) {
			bindItem(helper, item);
		}

		protected void bindItem(BaseViewHolder holder, DirectInviter item) {
			// Loads a circular icon that uses the same drawable as placeholder and error fallback;
			// dontAnimate skips Glide's fade, so recycled rows swap images at once.
			mGlideManager.load(item.iconImage3)
					.dontAnimate()
					.circleCrop()
					.placeholder(R.drawable.news_bg_head)
					.error(R.drawable.news_bg_head)
					.into(
							(ImageView) holder.getView(R.id.ivMineInvitedItemUserIcon)
					);
			holder.setText(R.id.tvMineInvitedItemNickname, item.nickname);
			holder.setText(R.id.tvMineInvitedItemRegTime, item.registerDateTime);
		}
	}

	@Override
	public void onDestroy() {
		// Pending responses are dropped before the fragment is torn down.
		RequestManager.getInstance().cancelRequests(this);
		super.onDestroy();
	}
}
