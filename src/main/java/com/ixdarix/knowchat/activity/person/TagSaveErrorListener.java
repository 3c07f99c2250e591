/*
 * On any network failure while saving tags, hides the ability screen's progress view and shows a
 * fixed "tag save failed" text toast.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class TagSaveErrorListener implements Response.ErrorListener {
    final PersonEditServiceAbilityActivity activity;

    TagSaveErrorListener(PersonEditServiceAbilityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.showToastText(activity.context, "标签保存失败");
    }
}
