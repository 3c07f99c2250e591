/*
 * Applies one page of the moments-list reply to DynamicListActivity. On "#SUCCESS#" it replaces
 * the adapter data when pageIndex is 0, otherwise appends, and then advances the paging state from
 * the reply. On failure it toasts a message and marks load-more as failed. Whatever the outcome,
 * it hides the progress view, re-enables the release button, stops pull-to-refresh and attaches
 * the empty view, so the page does not stay in a loading state.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicList;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.List;

/**
 * 动态列表请求监听
 */
class DynamicListResponseListener implements Response.Listener {

    final DynamicListActivity activity;//所属页面

    DynamicListResponseListener(DynamicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleListResult((String) response);//处理动态列表结果
    }

    public void handleListResult(String result) {
        //解析动态列表
        DynamicList list = DynamicList.parseDynamicList(result);
        if (list != null) {
            // The message is extracted up front but shown only when the flag is not "#SUCCESS#".
            String errorHint = StringUtils.extractErrorMessage(list.returnText);//报错信息
            if ("#SUCCESS#".equals(list.returnFlag)) {//判断是否请求成功
                activity.adapter.setVideoChatState(list.showButton);//设置发布按钮是否显示
                List<Dynamic> dynamics = list.dynamics;//获取每一条动态内信息
                if (dynamics != null) {//判断动态内容是否为空
                    // For example, a first page of 10 replaces the data. A later page with 0 items
                    // calls loadMoreEnd to stop further loading, and a null list only completes
                    // the current load-more.
                    if (activity.pageIndex == 0) {//判断页数首页或不是首页
                        activity.adapter.setNewData(dynamics);//首页则重新设置数据
                        activity.adapter.disableLoadMoreIfNotFullPage(activity.recyclerView);//判断不是加载完一页，则不加载更多内容
                        activity.adapter.loadMoreComplete();//结束加载更多
                    } else if (dynamics.size() > 0) {
                        activity.adapter.addData(dynamics);//不是首页则添加数据
                        activity.adapter.loadMoreComplete();//结束加载更多
                    } else {
                        activity.adapter.loadMoreEnd();//没有更多内容，结束加载更多
                    }
                } else {
                    activity.adapter.loadMoreComplete();//加载更多完成
                }
                // pageIndex takes the server's cursor rather than counting pages, so if the cursor
                // converts to 0, the next reply is treated as a first page and replaces the data.
                activity.pageIndex = NumberUtils.toInt(list.cursorLocation);//新的位置
                activity.lastDynamicId = list.initTime;//最后动态Id

            } else {
                ToastUtils.showToastText(activity.context, errorHint);//显示错误信息
                activity.adapter.loadMoreFail();
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);//显示后台错误
            activity.adapter.loadMoreFail();
        }
        activity.progressView.setVisibility(View.GONE);//设置请求数据旋转框不可见
        activity.releaseButton.setClickable(true);//发布按钮可以点击
        activity.refreshLayout.setRefreshing(false);//设置刷新动画不可见
        activity.adapter.setEmptyView(activity.emptyView);//设置列表空布局

    }
}
