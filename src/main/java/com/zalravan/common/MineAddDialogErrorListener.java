/*
 * Error listener for MineAddDialogActivity requests whose body does nothing, so a failed request
 * leaves the dialog unchanged.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MineAddDialogErrorListener implements Response.ErrorListener {

    final MineAddDialogActivity activity;

    MineAddDialogErrorListener(MineAddDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }

}
