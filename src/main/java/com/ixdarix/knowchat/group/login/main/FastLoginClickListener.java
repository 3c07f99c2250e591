/*
 * Click handler on MainLoginFragment that opens FastLoginActivity with a plain intent. No
 * LoginStateAction is attached, so that screen has nothing to dispatch.
 */
package com.ixdarix.knowchat.group.login.main;

import android.content.Intent;
import android.view.View;

class FastLoginClickListener implements View.OnClickListener {

    final MainLoginFragment fragment;

    FastLoginClickListener(MainLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), FastLoginActivity.class));
    }
}
