/*
 * Load-more hook for the contact list. When the adapter asks for more rows, it calls the
 * fragment's requestList.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ContactsLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    final ContactListFragment fragment;

    ContactsLoadMoreListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        fragment.requestList();
    }
}
