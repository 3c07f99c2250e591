// Stand-in for the China Unicom (CUCC, unikuwei) one-key login SDK (sign-in, not served): the answer listener (a JSON text).
package com.unikuwei.mianmi.account.shield;

public interface ResultListener {
    void onResult(String result);
}
