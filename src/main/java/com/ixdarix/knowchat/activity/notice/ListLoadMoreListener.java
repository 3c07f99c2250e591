/*
 * Passes the call record list adapter's load-more request to the fragment, which loads the next
 * batch through loadCallRecords.
 */
package com.ixdarix.knowchat.activity.notice;

import com.chad.library.adapter.base.BaseQuickAdapter;

 /**通话记录加载更多的监听
 */
class ListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

     final CallRecordFragment fragment;

     ListLoadMoreListener(CallRecordFragment fragment) {
         this.fragment = fragment;
     }

     @Override
     public void onLoadMoreRequested() {

         fragment.loadCallRecords();
     }
}
