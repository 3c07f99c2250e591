/*
 * Volley error callback for the nickname update: it puts the last accepted displayId back into the
 * nickname view, dropping the edited text, and shows a failure toast.
 */
package com.ixdarix.knowchat.activity.person;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class NickNameErrorListener implements Response.ErrorListener {
    final PersonInfoEditActivity activity;
    NickNameErrorListener(PersonInfoEditActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.nicknameView.setText("" + activity.displayId);
        ToastUtils.showToastText(activity.context, "昵称修改失败");
    }
}
