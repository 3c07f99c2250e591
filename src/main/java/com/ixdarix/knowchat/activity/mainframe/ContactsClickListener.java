/*
 * Click handler on the notice tab that opens the contacts screen, using the fragment's host
 * activity as the starting context.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.group.notice.contact.ContactsActivity;

/**
 * 联系人点击监听器
 */
class ContactsClickListener implements View.OnClickListener {

    final NoticeTabFragment fragment;

    ContactsClickListener(NoticeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactsActivity.start(fragment.getActivity());
    }
}
