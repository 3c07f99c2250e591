/*
 * Volley success callback for MineAddDialogActivity whose handler does nothing with the response
 * body, so a reply leaves the activity unchanged.
 */
package com.zalravan.common;

import com.android.volley.Response;

class InvitationTrackingResponseListener implements Response.Listener<String> {final MineAddDialogActivity activity;InvitationTrackingResponseListener(MineAddDialogActivity activity) {this.activity = activity; }
        @Override
        public void onResponse(String jsonData) {
            handleResponse(jsonData);
        }

        public void handleResponse(String jsonData) {
        }
    }
