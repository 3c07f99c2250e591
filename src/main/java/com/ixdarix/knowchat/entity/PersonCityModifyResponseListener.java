/*
 * Volley success callback for a city-change request. onResponse casts the response to String and
 * passes it to handleResponse, and a non-String response throws ClassCastException.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;

class PersonCityModifyResponseListener implements Response.Listener{

    final PersonCityModifyRequest request;

    PersonCityModifyResponseListener(PersonCityModifyRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {

    }
}
