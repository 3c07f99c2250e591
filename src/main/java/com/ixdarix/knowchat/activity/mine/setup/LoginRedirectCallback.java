/*
 * A logout callback that calls FastLoginActivity.startFastLoginClearTop with true on the context
 * passed to onLogout, and then finishes SetupActivity.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.content.Context;

import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

class LoginRedirectCallback implements LogoutHelper.LogoutCallback {
    final SetupActivity activity;

    LoginRedirectCallback(SetupActivity activity) {
        this.activity = activity;
    }

    @Override

    public void onLogout(Context context)
    {

        FastLoginActivity.startFastLoginClearTop(context, true);

        activity.finish();

    }
}
