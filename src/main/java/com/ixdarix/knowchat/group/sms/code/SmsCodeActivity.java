/*
 * Screen hosting SmsCodeFragment, which it returns from cleanup. It listens for broadcasts and
 * closes itself when the login-success action arrives, unless it is already destroyed or cleaned
 * up.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;
import com.ixdarix.knowchat.config.BroadcastActions;

public class SmsCodeActivity extends KcStatusBarActivity {

    @Override
    protected Fragment cleanup() {
        return SmsCodeFragment.newInstance();
    }

    @Override
    protected void preSetContent() {
        super.preSetContent();
        showToast(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);

        String action = intent.getAction();

        // The base class has already handled the intent above; only the login-success action adds
        // the finish step here.
        boolean shouldFinish = BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS.equals(action) && !isDestroyedOrCleaned();
        if (shouldFinish) {
            finish();
        }
    }

    @Override
    protected boolean usesBroadcastReceiver() {
        return true;
    }

    @Override
    protected boolean isTouchInterceptEnabled() {
        return true;
    }

    @Override
    protected boolean isStatusBarHidden() {
        return true;
    }

    @Override
    protected boolean isBackToDesktopEnabled() {
        return false;
    }
}
