/*
 * Volley error listener bound to a ProvideFragment; its onErrorResponse has an empty body, so
 * failed requests that use it produce no visible reaction.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.VolleyError;

class AbstractFragmentErrorListener implements com.android.volley.Response.ErrorListener
{
    final ProvideFragment fragment;

    AbstractFragmentErrorListener( ProvideFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
