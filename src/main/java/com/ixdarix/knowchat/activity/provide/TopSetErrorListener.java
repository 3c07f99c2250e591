/*
 * On a failed pin-to-top request, re-enables the rocket view, shows a failure toast and stops the
 * rocket animation if one exists.
 */
package com.ixdarix.knowchat.activity.provide;

import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class TopSetErrorListener implements Response.ErrorListener {
    final RocketFragment owner;
    final ImageView view;

    TopSetErrorListener(RocketFragment rocketFragment, ImageView imageView) {
        owner = rocketFragment;
        view = imageView;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The view is re-enabled first, so the user can retry even when no animation was running.
        view.setEnabled(true);
        ToastUtils.showToastText(owner.getContext(), "置顶失败");
        if (owner.rocketAnimation != null) {
            owner.rocketAnimation.stop();
        }
    }
}
