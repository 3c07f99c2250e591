/*
 * Receives Volley failures for a paid-material delete request and keeps a reference to that
 * request, but its callback takes no action on the error.
 */
package com.ixdarix.knowchat.entity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DeleteErrorListener implements Response.ErrorListener {
    final NoticePaidMaterialDeleteRequest owner;

    DeleteErrorListener(NoticePaidMaterialDeleteRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
