/*
 * Volley success callback for the paid-material delete request: onResponse forwards the response
 * string to handleResponse, which takes no action on it.
 */
package com.ixdarix.knowchat.entity.notice;

import com.android.volley.Response;

class DeleteSuccessListener implements Response.Listener<String> {
    final NoticePaidMaterialDeleteRequest owner;

    DeleteSuccessListener(NoticePaidMaterialDeleteRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        this.handleResponse(response);
    }

    public void handleResponse(String response) {
    }
}
