/*
 * Runnable that AuthCallback posts to the UI thread after a login error, to hide the activity's
 * progress ring.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

class HideProgressTask implements Runnable {
    final AuthCallback authCallback;
    HideProgressTask(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }
    @Override
    public void run() {
        authCallback.activity.progressRing.setVisibility(View.GONE);
    }
}
