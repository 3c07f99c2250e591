/*
 * On a network error for the material request, puts the material view into its reload-failure
 * state and shows the Volley error prefixed with the view's service code.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.BaseResponse;

class MaterialErrorListener implements Response.ErrorListener {

    final SVideoMaterialView view;

    MaterialErrorListener(SVideoMaterialView view) {

        this.view = view;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        view.showLoadFail(R.string.kc_fail_reload, R.drawable.video_take_card_icon_fail);

        BaseResponse.showVolleyErrorWithPrefix(view.getContext(), view.videoInfo.serviceCode, volleyError);
    }
}
