/*
 * Parses the invited-people reward reply as XML and applies it to InvitePeopleFragment. On success
 * it fills the three reward totals, chosen by the fragment's gender, and replaces or appends the
 * reward list depending on pageNumber. It then stores startIndex as the next page position. A
 * failed flag or unreadable reply toasts and marks load-more failed. Every path then sets the
 * empty view, stops the refresh and hides the progress view.
 */
package com.ixdarix.knowchat.activity.invite;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.InvitationReward;
import com.ixdarix.knowchat.entity.InvitationRewardBrowse;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

/**
 * 获取邀请明细成功的监听
 */
class InviteListResponseListener implements Response.Listener<String> {
    final InvitePeopleFragment owner;

    InviteListResponseListener(InvitePeopleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        Logger.info(response);
        InvitationRewardBrowse browse = InvitationRewardBrowse.parseXml(response);
        if (browse != null) {
            final String returnFlag = browse.returnFlag;
            String errorMessage = StringUtils.extractErrorMessage(browse.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                // Only the exact string "Male" selects the male, call and charge totals; any other
                // value, including null, shows the female, honor and income totals.
                if ("Male".equals(owner.gender)) {
                    owner.totalReward.setText(String.format("%s", browse.maleTotalReward));
                    owner.leftRewardAmount.setText(String.format("%s", browse.callTotalReward));
                    owner.rightRewardAmount.setText(String.format("%s", browse.chargeTotalReward));
                } else {
                    owner.totalReward.setText(String.format("%s", browse.femaleTotalReward));
                    owner.leftRewardAmount.setText(String.format("%s", browse.honorTotalReward));
                    owner.rightRewardAmount.setText(String.format("%s", browse.incomeTotalReward));
                }
                // 判断列表是否有填充
                List<InvitationReward> rewardList = browse.rewards;
                if (rewardList != null) {
                    // A pageNumber of 0 is the first page, so the list is replaced, and load-more
                    // is disabled when the page is not full.
                    if (owner.pageNumber == 0) {
                        // 填充数据
                        owner.adapter.setNewData(rewardList);
                        // 根据返回数据的条数决定是否可以继续加载下一页
                        owner.adapter.disableLoadMoreIfNotFullPage(owner.recyclerView);
                        owner.adapter.loadMoreComplete();
                    } else {
                        // An empty later page ends load-more, so the adapter stops asking for
                        // further pages.
                        if (rewardList.size() > 0) {
                            // 添加更多数据
                            owner.adapter.addData(rewardList);
                            owner.adapter.loadMoreComplete();
                        } else {
                            owner.adapter.loadMoreEnd();
                        }
                    }
                } else {
                    owner.adapter.loadMoreComplete();
                }
                // 奖励明细ITEM的下标
                owner.pageNumber = browse.startIndex;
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
        owner.swipeRefresh.setRefreshing(false);
        owner.progressView.setVisibility(View.GONE);
    }
}
