/*
 * Volley error callback for a city-change request. send creates one per request, and it keeps that
 * request in its request field.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class PersonCityModifyErrorListener implements Response.ErrorListener{
    final PersonCityModifyRequest request;

    PersonCityModifyErrorListener(PersonCityModifyRequest request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
