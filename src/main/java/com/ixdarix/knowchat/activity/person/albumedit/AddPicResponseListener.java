/*
 * Parses the server reply to a picture-add request and updates the activity's album state from its
 * return flag. Exactly #SUCCESS# appends the uploaded path to imagePaths, enables the save view
 * and pushes the list to the grid adapter. A flag equal to the pack's passFailureText opens a
 * modal dialog closed by AddPicDialogDismissListener. The parameter and system error flags, and
 * any other flag, show the extracted message as a toast. An unparsable reply shows the server-busy
 * text tagged _3, and the loading view is hidden last on every path that returns normally.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.PornClipExistPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class AddPicResponseListener implements Response.Listener<String> {
    /**
     * Local path of the picture this reply answers; it joins the album only on the success branch.
     */
    final String picPath;
    final PersonEditPicsActivity activity;

    AddPicResponseListener(PersonEditPicsActivity activity, String picPath) {
        this.activity = activity;
        this.picPath = picPath;
    }

    @Override
    public void onResponse(String pResponse) {
        handleAddResponse(pResponse);
    }

    public void handleAddResponse(String pResponse) {
        PornClipExistPack requestPack = PornClipExistPack.parseFromXml(pResponse);
        if (requestPack != null) {
            String returnFlag = requestPack.returnFlag;
            String returnText = StringUtils.extractErrorMessage(requestPack.returnText);
            if ("#SUCCESS#".equals(returnFlag)) {
                //#SUCCESS#上传成功
                activity.imagePaths.add(picPath);
                activity.saveView.setEnabled(true);
                activity.picsAdapter.setPaths(activity.imagePaths);
            } else if ("#FAILURE#$Parameter_Error$".
                    equals(returnFlag) || "#FAILURE#$System_Error$".
                    equals(returnFlag)) {
                //#FAILURE#$ 参数错误/系统错误
                ToastUtils.showToastText(activity.context, returnText);
            } else if (requestPack.passFailureText.equals(returnFlag)) {
                // A failure while building or showing the dialog is only printed, so execution
                // still reaches the loading view being hidden.
                try {
                    CommonDialogBuilder dialog = new CommonDialogBuilder(activity.context);
                    dialog.create()
                            .setCanceledOnTouchOutside(false)
                            .setTitleText(returnText)
                            .setSingleButton("我知道了", new AddPicDialogDismissListener(this, dialog))
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else { //获取数据失败
            // The _3 suffix tells this busy message apart from the _2 used by
            // SaveResponseListener.
            ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_response_server_busy) + "_3");
        }
        activity.loadingView.setVisibility(View.GONE);
    }
}
