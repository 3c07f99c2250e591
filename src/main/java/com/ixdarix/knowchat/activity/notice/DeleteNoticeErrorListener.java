/*
 * Handles a network failure of a notice-delete request by showing the Volley error to the user,
 * tagged with the code "14_101" on the owner's context.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.CallRecordDecrease;

class DeleteNoticeErrorListener implements Response.ErrorListener {

    final CallRecordFragment owner;
    final CallRecordDecrease deleteNotice;

    DeleteNoticeErrorListener(CallRecordFragment owner, CallRecordDecrease deleteNotice) {
        this.owner = owner;
        this.deleteNotice = deleteNotice;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // The "14_101" prefix is the same code that DeleteNoticeListener shows when the server
        // reply cannot be parsed, so both failure paths of one delete request carry the same tag.
        BaseResponse.showVolleyErrorWithPrefix(owner.context, "14_101", volleyError);
    }
}
