/*
 * Item click handler for the dynamic list: when the clicked adapter item is a Dynamic, it opens
 * the detail screen for the fragment's member, passing the item's title.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailActivity;
import com.ixdarix.knowchat.group.person.Dynamic;

class PersonDynamicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PersonDynamicFragment fragment;

    PersonDynamicItemClickListener(PersonDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        // Any other object, including a null from getItem, fails the instanceof check and the
        // click is ignored.
        if (object instanceof Dynamic) {
            Dynamic item = (Dynamic) object;
            DynamicDetailActivity.start(fragment.getActivity(), "个人主页", fragment.memberId, item.title, "", "");
        }
    }
}
