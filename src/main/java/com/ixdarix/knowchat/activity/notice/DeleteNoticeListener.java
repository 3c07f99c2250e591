/*
 * Handles the server reply to a delete request for one row of the call-record list. On a success
 * flag it removes the row at the position captured when the request was built; otherwise it shows
 * a toast.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.BaseResponse;
import com.ixdarix.knowchat.entity.CallRecordDecrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DeleteNoticeListener implements Response.Listener<String> {

    final CallRecordFragment owner;
    /**
     * The adapter index captured when the request was built; it is used as-is when the reply
     * arrives, even if the list has changed since.
     */
    final int position;
    final CallRecordDecrease deleteNotice;

    DeleteNoticeListener(CallRecordFragment owner,
                         int position,
                         CallRecordDecrease deleteNotice) {
        this.owner = owner;
        this.position = position;
        this.deleteNotice = deleteNotice;
    }

    public void handleDeleteResponse(String response) {
        // A null parse result is treated as "server busy", tagged "14_101".
        BaseResponse baseResponse = BaseResponse.parseResponse(response);
        if (baseResponse != null) {
            String returnFlag = baseResponse.returnFlag;
            String returnText = StringUtils.extractErrorMessage(baseResponse.returnText);
            // Matches any flag that begins with "#SUCCESS#", so suffixed success flags also count
            // as success.
            if (returnFlag.startsWith("#SUCCESS#")) {
                try {
                    owner.adapter.remove(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Only the exact flag "#FAILURE#" has its server text replaced by a fixed message;
                // any other flag shows the text extracted from returnText.
                if ("#FAILURE#".equals(returnFlag)) {
                    returnText = "删除失败";
                }
                ToastUtils.showToastText(owner.context, returnText);
            }
        } else {
            BaseResponse.showServerBusyWithDetail(owner.context, "14_101");
        }
    }

    @Override
    public void onResponse(String response) {
        handleDeleteResponse(response);
    }
}
