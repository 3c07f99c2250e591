/*
 * Handles a failed invited-people list request by returning InvitePeopleFragment to an idle state:
 * empty view set, progress hidden, refresh stopped and load-more marked failed, then a timeout
 * toast.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 获取邀请明细失败的监听
 */
class InviteListErrorListener implements Response.ErrorListener {
    final InvitePeopleFragment owner;

    InviteListErrorListener(InvitePeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // 如果没有邀请奖励，则显示无数据视图
        owner.adapter.setEmptyView(owner.emptyView);
        owner.progressView.setVisibility(View.GONE);
        // 停止刷新动作
        owner.swipeRefresh.setRefreshing(false);
        // 通知适配器加载更多失败，允许再次加载
        owner.adapter.loadMoreFail();
        ToastUtils.showToast(owner.context, R.string.kc_response_http_timeout);
    }
}
