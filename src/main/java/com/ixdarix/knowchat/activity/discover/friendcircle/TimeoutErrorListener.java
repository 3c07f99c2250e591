/*
 * Shows the timeout toast for any Volley error and changes no list, progress or button state,
 * unlike ListErrorListener.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

// 接口请求超时
class TimeoutErrorListener implements Response.ErrorListener {

    final DynamicListActivity activity;
    TimeoutErrorListener(DynamicListActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(activity.context,R.string.kc_response_http_timeout);
    }
}
