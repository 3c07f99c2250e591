/*
 * Click handler that starts a permission request on FastLoginFragment. Type 0 requests storage
 * permission and type 1 requests phone permission; any other type does nothing.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

class TypeClickListener implements View.OnClickListener {

    private final FastLoginFragment fragment;
    final int type;
    /**
     * Passed on as the request argument; for example, TypeClickListener(f, 1, 2) calls
     * requestPhonePermission(2).
     */
    final int position;

    TypeClickListener(FastLoginFragment fragment, int type, int position) {
        this.fragment = fragment;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (type == 0) {
            fragment.requestStoragePermission(position);
        } else if (type == 1) {
            fragment.requestPhonePermission(position);
        }
    }
}
