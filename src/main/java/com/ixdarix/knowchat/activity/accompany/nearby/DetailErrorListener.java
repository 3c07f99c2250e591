/*
 * On a failed detail request, this hides the activity's progress layout so the loading view does
 * not stay on screen, and shows a network error toast.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class DetailErrorListener implements Response.ErrorListener {
    final DynamicDetailActivity activity;

    DetailErrorListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        this.activity.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(this.activity.activityContext, R.string.kc_net_error);
    }
}
