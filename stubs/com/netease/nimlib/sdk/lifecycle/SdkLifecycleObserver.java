// Stand-in for the NetEase NIM SDK (not served): SDK start-up events.
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {

    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
