/*
 * Forwards item taps from the complaint-type adapter to the owning fragment's onComplainTypeClick,
 * which each subclass implements; the listener holds no state of its own.
 */
package com.ixdarix.knowchat.group.complain;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 举报类型点击事件
 */

class ComplainTypeClickListener implements BaseQuickAdapter.OnItemClickListener{

    final BaseComplainFragment fragment;

    ComplainTypeClickListener(BaseComplainFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        fragment.onComplainTypeClick(adapter,view,position);
    }
}
