/*
 * Click handler that clears the fragment's autoAgree flag and then calls handleLoginOption with 0.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

class AgreeCheckListener implements View.OnClickListener {

    private final FastLoginFragment fragment;

    AgreeCheckListener(FastLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.autoAgree = false;
        fragment.handleLoginOption(0);
    }
}
