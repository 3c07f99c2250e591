/*
 * Activity host for the profile-completion fragment, shown with the status bar hidden. It listens
 * to broadcasts and finishes itself when the login-success action arrives, unless it is already
 * destroyed or cleaned up.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.base.KcStatusBarActivity;
import com.ixdarix.knowchat.config.BroadcastActions;

/**
 * Description: 完善资料
 */
public class PerfectInfoActivity extends KcStatusBarActivity {

    @Override
    protected Fragment cleanup() {
        return PerfectInfoFragment.newInstance();
    }

    @Override
    protected void preSetContent(){
        super.preSetContent();
        showToast(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS);
    }

    @Override
    protected boolean isStatusBarHidden() {
        return true;
    }

    @Override
    public void launchIntent(Context context, Intent intent) {
        super.launchIntent(context, intent);

        String action = intent.getAction();

        // Any other action only gets the base handling.
        if(BroadcastActions.ACTION_DRIVING_LOGIN_SUCCESS.equals(action) && !isDestroyedOrCleaned()){
            finish();
        }
    }

    @Override
    protected boolean usesBroadcastReceiver() {
        return true;
    }
}
