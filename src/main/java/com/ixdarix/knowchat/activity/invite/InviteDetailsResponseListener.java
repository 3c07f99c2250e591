/*
 * Parses a page of invite details and applies it to InviteRewardDetailsFragment. On success it
 * sets the accumulated reward label, fills or appends the adapter, and stores the cursor and
 * filter for the following request. A failed flag or unreadable reply toasts and marks load-more
 * as failed. Every reply path then sets the empty view, stops pull-to-refresh and hides the
 * progress view, so the fragment leaves its loading state.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AccountInvitationBrowseResponse;
import com.ixdarix.knowchat.entity.BlankHonorItem;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

/**
 * 是否获取了邀请明细列表的监听事件
 */
class InviteDetailsResponseListener implements Response.Listener<String> {
    final InviteRewardDetailsFragment owner;

    InviteDetailsResponseListener(InviteRewardDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Logger.info(response);
        AccountInvitationBrowseResponse browse = AccountInvitationBrowseResponse.parse(response);
        if (browse != null) {
            final String returnFlag = browse.returnFlag;
            String errorMessage = StringUtils.extractErrorMessage(browse.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                // 累计奖励
                owner.amountView.setText("累计奖励：¥" + (StringUtils.isEmpty(browse.thisMonthInvitationAmount)
                        ? "--" : browse.thisMonthInvitationAmount));
                List<BlankHonorItem> list = browse.invitations;
                if (list != null) {
                    // A pageIndex of 0 means the first page or a refresh, so the list is replaced
                    // rather than appended, and load-more is disabled if the page is not full.
                    if(owner.pageIndex == 0) {
                        // 填充数据
                        owner.adapter.setNewData(list);
                        // 根据返回数据的条数决定是否可以继续加载下一页
                        owner.adapter.disableLoadMoreIfNotFullPage(owner.recyclerView);
                        owner.adapter.loadMoreComplete();
                    } else {
                        // On later pages an empty list means there is no more data, so load-more
                        // is ended instead of completed.
                        if (list.size() > 0) {
                            // 添加更多数据
                            owner.adapter.addData(list);
                            owner.adapter.loadMoreComplete();
                        } else {
                            owner.adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A missing list still completes the load-more, so the adapter leaves its
                    // loading state.
                    owner.adapter.loadMoreComplete();
                }
                // cursorLocation and initTime become the next request's pageIndex and filter. They
                // are updated only on success, so after a failure they keep their previous values.
                owner.pageIndex = browse.cursorLocation;
                owner.filter = browse.initTime;
            } else {
                ToastUtils.showToastText(owner.context, errorMessage);
                owner.adapter.loadMoreFail();
            }
        } else {
            ToastUtils.showToast(owner.context, R.string.kc_response_server_busy);
            owner.adapter.loadMoreFail();
        }
        // 如果没有邀请奖励，则显示无数据视图
        owner.adapter.setEmptyView(owner.emptyView);
        // 停止刷新动作
        owner.refreshLayout.setRefreshing(false);
        owner.progressView.setVisibility(View.GONE);
    }
}
