/*
 * A Volley error listener whose onErrorResponse is empty. A failed request therefore changes
 * nothing in the owner fragment.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HomeMainConfigErrorListener implements Response.ErrorListener{

    final ProvideFragment owner;

    HomeMainConfigErrorListener(ProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
