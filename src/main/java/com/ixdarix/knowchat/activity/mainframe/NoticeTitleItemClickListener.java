/*
 * Handles a tap on a notice title. It clears every title's selected flag, marks the tapped one,
 * redraws the whole strip, then switches content through selectTab, using the position as the tab
 * index.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class NoticeTitleItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final NoticeFragment fragment;

    NoticeTitleItemClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < fragment.titles.size(); i++) {
            fragment.titles.get(i).setSelected(false);
        }
        fragment.titles.get(position).setSelected(true);
        fragment.titleAdapter.notifyDataSetChanged();

        fragment.selectTab(position);
    }
}
