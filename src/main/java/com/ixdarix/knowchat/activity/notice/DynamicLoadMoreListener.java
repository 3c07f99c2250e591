/*
 * Passes the list adapter's load-more request to the dynamic notice activity, which fetches the
 * next page through postInit.
 */
package com.ixdarix.knowchat.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;

 /** 动态加载更多的监听
 */
class DynamicLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

     final NoticeDynamicActivity activity;

     DynamicLoadMoreListener(NoticeDynamicActivity activity) {
         this.activity = activity;
     }

     @Override
     public void onLoadMoreRequested() {

         activity.postInit();
     }
}
