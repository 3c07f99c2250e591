/*
 * Continues login start-up after a boolean result. If the result is true and agreementAllowed is
 * set, it sends one advert upload. It then starts the welcome and install-data helpers, saves the
 * inverse of the result, and starts the login method that the type selects.
 */
package com.ixdarix.knowchat.group.login.main;

import com.ixdarix.knowchat.activity.welcome.OpenInstallHelper;
import com.ixdarix.knowchat.activity.welcome.WelcomeHelper;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.net.AdvertSendRequest;

class LoginResultCallback extends BooleanSubscriber {

    private final FastLoginFragment fragment;

    final int type;

    LoginResultCallback(FastLoginFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onResult(boolean value) {
        if(value) {
            if (fragment.agreementAllowed) {
                // The flag is cleared before the upload, so one setting of the flag gives at most
                // one upload.
                fragment.agreementAllowed = false;
                AdvertSendRequest request = new AdvertSendRequest(
                        fragment.getActivity());
                request.upload(fragment.getActivity());
            }
        }
        new WelcomeHelper(fragment.getActivity()).start();
        OpenInstallHelper.fetchInstallData();
        OpenInstallHelper.fetchWakeUpData(fragment.getActivity());
        // For example, a true result stores false.
        PrefsCache.setOFlag(!value);

        // Type 0 runs one-key login, 1 runs QQ and 2 runs WeChat; any other type starts no login.
        if (type == 0) {
            fragment.oneKeyLogin();
        } else if (type == 1) {
            fragment.loginWithQq();
        } else if (type == 2) {
            fragment.loginWithWechat();
        }
    }
}
