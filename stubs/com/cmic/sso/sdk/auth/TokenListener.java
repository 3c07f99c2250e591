// Stand-in for the China Mobile (CMCC) one-key login SDK (sign-in, not served): the answer listener.
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    void onGetTokenComplete(int code, JSONObject result);
}
