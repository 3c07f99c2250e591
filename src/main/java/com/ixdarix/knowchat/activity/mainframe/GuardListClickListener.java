/*
 * Click handler on the provide page that opens the guard list screen from the fragment's host
 * activity.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.ixdarix.knowchat.activity.notice.guardlist.GuardListActivity;

class GuardListClickListener implements View.OnClickListener {
    final ProvideFragment fragment;

    GuardListClickListener(ProvideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GuardListActivity.start(fragment.getActivity());
    }
}
