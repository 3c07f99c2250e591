/*
 * Volley error listener for picker requests whose onErrorResponse is empty, so failures cause no
 * reaction in the picker.
 */
package com.zalravan.provide.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PickerErrorIgnoreListener implements Response.ErrorListener {

    final NimVideoPickerActivity picker;

    PickerErrorIgnoreListener(NimVideoPickerActivity picker) {
        this.picker = picker;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
    }
}
