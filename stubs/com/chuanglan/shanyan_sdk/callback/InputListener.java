// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a callback type of the in-tree SDK copy.
package com.chuanglan.shanyan_sdk.callback;

public interface InputListener {
}
