/*
 * Volley error listener whose handler does nothing, so a failed request gives the user no
 * feedback.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {

    final ContactListFragment fragment;

    EmptyErrorListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

}
