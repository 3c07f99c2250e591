// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a callback type of the in-tree SDK copy: the result of opening the login page.
package com.chuanglan.shanyan_sdk.callback;

public interface AuthPageCallback {
    void onAuthPage(int code, String result);
}
