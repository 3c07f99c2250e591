/*
 * Child-click handler for the provide list that, on each click, installs a CallButtonClickListener
 * on the row's start-call icon for that position.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ixdarix.knowchat.R;

class ChildClickListener extends OnItemChildClickListener {
    final BaseProvideFragment owner;

    ChildClickListener(BaseProvideFragment baseProvideFragment) {
        owner = baseProvideFragment;
    }

    @Override
    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The icon is looked up inside the clicked child view; the call itself starts only on a
        // later tap of the icon, since this tap just replaces its listener.
        ImageView startCallButton = view.findViewById(R.id.iv_start_call);
        startCallButton.setOnClickListener(new CallButtonClickListener(this, adapter, position));
    }
}
