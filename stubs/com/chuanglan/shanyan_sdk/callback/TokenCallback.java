// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a callback type of the in-tree SDK copy: the phone-info (pre-fetch) result.
package com.chuanglan.shanyan_sdk.callback;

public interface TokenCallback {
    void onToken(int code, String result);
}
