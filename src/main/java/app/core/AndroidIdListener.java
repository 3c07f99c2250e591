/*
 * Callback that copies the Android ID from a delivered referrer into the owning dispatcher's
 * androidId field, overwriting any earlier value.
 */
package app.core;

import app.shell.callback.InstallReferrer;
import app.shell.callback.ShellCallback;

class AndroidIdListener implements ShellCallback {
    final EventDispatcher owner;

    AndroidIdListener(EventDispatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(InstallReferrer referrer) {
        owner.androidId = referrer.getAndroidId();
    }
}
