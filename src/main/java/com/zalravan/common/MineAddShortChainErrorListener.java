/*
 * Shows the HTTP-timeout toast in MineAddDialogActivity for any Volley failure of its request,
 * whatever the VolleyError's actual cause.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.meeu.R;

/**
 * 网络超时监听器
 */
class MineAddShortChainErrorListener implements Response.ErrorListener {final MineAddDialogActivity activity;MineAddShortChainErrorListener(MineAddDialogActivity activity) {this.activity = activity; }
        @Override
        public void onErrorResponse(VolleyError error) {
            ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
        }
    }
