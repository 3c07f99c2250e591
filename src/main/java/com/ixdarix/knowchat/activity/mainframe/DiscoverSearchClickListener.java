/*
 * Click handler on the notice tab that opens the discover search screen with a plain intent built
 * from the fragment's host activity and started through the fragment.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.discover.DiscoverSearchActivity;

class DiscoverSearchClickListener implements View.OnClickListener {
    final NoticeTabFragment fragment;

    DiscoverSearchClickListener(NoticeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), DiscoverSearchActivity.class);
        fragment.startActivity(intent);
    }
}
