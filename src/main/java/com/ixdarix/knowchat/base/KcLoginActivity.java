/*
 * Base for login screens: it registers LOGIN_FINISH_ACTION before the layout is set, and finishes
 * itself when an intent with that action reaches launchIntent.
 */
package com.ixdarix.knowchat.base;

import android.content.Context;
import android.content.Intent;

import com.ixdarix.knowchat.config.BroadcastActions;

public abstract class KcLoginActivity extends KcTitleActivity {
    @Override
    protected void preSetContent() {
        super.preSetContent();
        // Registration works because usesBroadcastReceiver returns true here, so
        // initBroadcastReceiver has already created broadcastManager.
        showToast(BroadcastActions.LOGIN_FINISH_ACTION);
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);
        String action = intent.getAction();
        if (BroadcastActions.LOGIN_FINISH_ACTION.equals(action)) {
            // Skips finish when the activity is already cleaned or destroyed.
            if (!isDestroyedOrCleaned()) {
                finish();
            }
        }
    }

    @Override
    protected boolean usesBroadcastReceiver() {
        return true;
    }
}
