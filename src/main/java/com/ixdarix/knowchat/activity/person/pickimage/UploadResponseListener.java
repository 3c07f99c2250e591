/*
 * Parses the XML reply to a photo delete request and acts on it. An exact success flag either
 * shows a blocking dialog for two role types or removes the current image. A flag without the
 * success prefix shows the server text as a toast. The delete button is re-enabled at the end.
 */
package com.ixdarix.knowchat.activity.person.pickimage;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberRoleTypeQuery;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 删除照片响应监听器</br>
 *
 */
class UploadResponseListener implements Response.Listener<String> {
    private final PictureBrowseActivity activity;

    UploadResponseListener(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String responseXml) {
        handleResponse(responseXml);
    }

    public void handleResponse(String responseXml) {
        // A null parse result skips every branch; only the button is re-enabled.
        MemberRoleTypeQuery memberRoleTypeQuery = MemberRoleTypeQuery.parse(responseXml);
        if (memberRoleTypeQuery != null) {
            String code = memberRoleTypeQuery.returnFlag;
            String message = StringUtils.extractErrorMessage(memberRoleTypeQuery.returnText);

            // A flag that has the success prefix plus extra text, such as "#SUCCESS#X", passes
            // this test but fails the exact match below, so nothing is shown or deleted.
            if (code.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(code)) {
                    if ("2002".equals(memberRoleTypeQuery.roleType) || "2001".equals(memberRoleTypeQuery.roleType)) {
                        {
                            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity.context);
                            dialogBuilder.create()
                                    .setCanceledOnTouchOutside(false)
                                    .setTitleText("请至少保留一张照片")
                                    .setSingleButton("我知道了", new ConfirmDialogListener(this, dialogBuilder))
                                    .show();
                        }
                    }
                    else
                    {
                        activity.deleteCurrentImage();
                    }
                }
            } else
            {
                ToastUtils.showToastText(activity.context, message);
            }
        }
        // Reached on every path that does not throw, so each reply ends the button's disabled
        // state.
        activity.deleteView.setEnabled(true);
    }
}
