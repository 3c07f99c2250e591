/*
 * Handles a failed greeting request by showing a fixed failure toast in the greeting dialog's
 * context; there is no retry.
 */
package com.ixdarix.knowchat.view.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class SayHelloErrorListener implements Response.ErrorListener {


    final GreetingDialog dialog;

    SayHelloErrorListener(GreetingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Every Volley error gets the same message.
        ToastUtils.showToastText(dialog.context, "请求失败");
    }
}
