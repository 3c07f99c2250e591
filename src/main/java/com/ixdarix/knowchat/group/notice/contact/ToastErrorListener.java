/*
 * Volley error listener that shows a fixed request-failed toast on the fragment's current activity
 * for any error, without reading the error itself.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class ToastErrorListener implements Response.ErrorListener {

    final ContactListFragment fragment;

    ToastErrorListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(fragment.getActivity(), "请求失败");
    }
}
