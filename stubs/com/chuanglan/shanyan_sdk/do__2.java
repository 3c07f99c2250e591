// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): the entry point under the name that the app's login screen uses (see OneKeyLoginManager).
package com.chuanglan.shanyan_sdk;

public final class do__2 extends OneKeyLoginManager {
    do__2() {
    }

    public static do__2 do__5() {
        return (do__2) getInstance();
    }
}
