/*
 * Volley error callback for the chat-ability submit request; every error, whatever its cause,
 * shows the same fixed failure toast in the service-ability activity's context.
 */
package com.ixdarix.knowchat.activity.person;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class ChatAbilityErrorListener implements Response.ErrorListener{
    final PersonEditServiceAbilityActivity activity;

    ChatAbilityErrorListener(PersonEditServiceAbilityActivity activity){
        this.activity = activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(activity.context, "聊天能力提交失败");
    }
}
