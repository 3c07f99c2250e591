/*
 * Boolean result handler. It saves the inverse of the result with PrefsCache.setOFlag, then
 * continues with the fragment's phone-permission request for the stored type.
 */
package com.ixdarix.knowchat.group.login.main;

import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.common.manager.PrefsCache;

class LoginCheckCallback extends BooleanSubscriber {

    final FastLoginFragment fragment;
    final int type;

    LoginCheckCallback(FastLoginFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResult(boolean value) {
        PrefsCache.setOFlag(!value);

        fragment.requestPhonePermission(type);
    }
}
