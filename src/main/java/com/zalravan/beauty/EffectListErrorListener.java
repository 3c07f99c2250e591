/*
 * When the effect-list request fails, redraws the panel from whatever list it already holds and
 * hides the spinner; with no list held, renderPages shows its load-failure toast.
 */
package com.zalravan.beauty;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EffectListErrorListener implements Response.ErrorListener {

    final EffectPanel dialog;

    EffectListErrorListener(EffectPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.renderPages(dialog.currentPage);
        dialog.loadingBar.setVisibility(View.GONE);
    }
}
