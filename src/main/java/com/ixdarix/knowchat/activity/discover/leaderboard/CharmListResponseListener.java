/*
 * Applies a leaderboard response to its CharmListFragment: parses the raw string, fills the user's
 * rank, charm value and gap in the header, appends rows to the list and tells the adapter whether
 * more pages follow. A returnFlag starting with #SUCCESS# counts as success; any other flag, or a
 * response that does not parse, marks load-more failed and shows a toast.
 */
package com.ixdarix.knowchat.activity.discover.leaderboard;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.Leaderboard;
import com.ixdarix.knowchat.entity.LeaderboardResponse;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CharmListResponseListener implements Response.Listener<String> {

    final CharmListFragment fragment;

    CharmListResponseListener(CharmListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String requestResult) {
        //隐藏正在进行交易的状态动画
        fragment.hideProgress();

        LeaderboardResponse response = LeaderboardResponse.parseLeaderboard(requestResult);
        if (response != null) {
            String returnFlag = response.returnFlag;
            String errorMessage = StringUtils.extractErrorMessage(response.returnText);
            // An exact "#SUCCESS#" is silent; a longer flag with that prefix is still treated as
            // success, but its message is also toasted.
            if (returnFlag.startsWith("#SUCCESS#")) {

                if (!"#SUCCESS#".equals(returnFlag)) {
                    ToastUtils.showToastText(fragment.context, errorMessage);
                }

                // Stored on the shared request so the next loadData from LoadMoreListener
                // continues after this page.
                fragment.listRequest.cursorLocation = response.cursorLocation;
                fragment.myCharmText.setText(Leaderboard.formatAmount(response.charmValue));
                long place = NumberUtils.toLong(response.leaderboardPlace);
                // Only places 1 to 1000 are shown: "1" gets the top-one text, "5" with a gap of
                // 120 gets the gap text, and 0 or 1500 shows no rank and hides the gap line.
                if(place >= 1 && place <= 1000) {
                    fragment.placeText.setText(Html.fromHtml(String.format(fragment.getString(R.string.kc_charm_list_my_ranking), response.leaderboardPlace)));
                    if("1".equals(response.leaderboardPlace)) {
                        fragment.diffText.setText(R.string.kc_charm_list_top_one_tips);
                    } else if(StringUtils.isNotEmpty(response.charmDiffValue)) {
                        fragment.diffText.setText(Html.fromHtml(String.format(fragment.getString(R.string.kc_charm_list_charm_diff_value_tips), response.charmDiffValue)));
                    } else {
                        fragment.diffText.setText(R.string.kc_charm_list_charm_diff_value_def_tips);
                    }
                    fragment.diffText.setVisibility(View.VISIBLE);
                } else {
                    fragment.placeText.setText("排名：无");
                    fragment.diffText.setVisibility(View.GONE);
                }

                if (response.leaderboards != null && response.leaderboards.size() > 0) {
                    fragment.dataList.addAll(response.leaderboards);
                    // 刷新列表
                    fragment.adapter.notifyDataSetChanged();

                    // 判断是否还有下一页（不足1页则没有下一页了）
                    if(fragment.dataList.size() < 10) {
                        fragment.adapter.loadMoreEnd(true);
                        fragment.adapter.addFooterView(LayoutInflater.from(fragment.context).inflate(R.layout.charm_list_foot, null));
                    } else {
                        fragment.adapter.loadMoreComplete();
                    }
                } else {
                    // 没有更多数据
                    fragment.adapter.loadMoreEnd(true);
                    if (fragment.dataList.size() > 0) {
                        fragment.adapter.addFooterView(LayoutInflater.from(fragment.context).inflate(R.layout.charm_list_foot, null));
                    }
                }

                // The empty tips appear only when no page has returned rows.
                if(fragment.dataList.size() == 0) {
                    fragment.emptyTips.setVisibility(View.VISIBLE);
                }

            } else {
                fragment.adapter.loadMoreFail();
                String currentErrorMessage = errorMessage;
                // #FAILURE# replaces the server text with a generic load-failed message.
                if ("#FAILURE#".equals(returnFlag)) {
                    currentErrorMessage = "加载失败";
                }
                ToastUtils.showToastText(fragment.context, currentErrorMessage);
            }
        } else {
            // A null parse result is shown as a busy server, with the same prefix code the error
            // listener uses.
            fragment.adapter.loadMoreFail();
            BaseResponse.showServerBusyWithDetail(fragment.context, "15_118");
        }
    }

}
