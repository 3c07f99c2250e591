/*
 * Parses the server reply to an album save and acts on its return flag. Exactly #SUCCESS# sends
 * the signal broadcast, returns the adapter's paths as PicsList with RESULT_OK and finishes the
 * activity. The authority-forbidden flag opens a modal dialog closed by DialogDismissListener.
 * Other #SUCCESS# variants, the parameter and system error flags, the time-forbidden flag and
 * unknown flags each show the extracted message as a toast. An unparsable reply shows the
 * server-busy text tagged _2, and the loading view is hidden last on every path.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.entity.AlbumIncreaseRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 保存图像数据响应监听器
 */
class SaveResponseListener implements Response.Listener<String> {

    final PersonEditPicsActivity activity;

    SaveResponseListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String pResponse) {
        handleSaveResponse(pResponse);
    }

    public void handleSaveResponse(String pResponse) {
        AlbumIncreaseRequest requestPack = AlbumIncreaseRequest.parseXml(pResponse);
        if (requestPack != null) {
            String returnFlag = requestPack.returnFlag;
            String returnText = StringUtils.extractErrorMessage(requestPack.returnText);
            // returnFlag must be non-null here. Testing the prefix first sends every #SUCCESS#
            // variant into this branch, so no success-like flag reaches the failure comparisons
            // below.
            if (returnFlag.startsWith("#SUCCESS#")) {
                if ("#SUCCESS#".equals(returnFlag)) {
                    //#SUCCESS# 添加相册成功
                    BroadcastSender.sendSignalBroadcast();
                    Intent resultIntent = new Intent();
                    // The list is read from the adapter at save time, so it matches the grid as
                    // currently shown.
                    resultIntent.putStringArrayListExtra("PicsList", activity.picsAdapter.getPaths());
                    activity.setResult(Activity.RESULT_OK, resultIntent);
                    activity.finish();
                } else {
                    //以#SUCCESS#开头的其他返回
                    ToastUtils.showToastText(activity.context, returnText);
                }
            } else if ("#FAILURE#$Parameter_Error$".
                    equals(requestPack.returnFlag) || "#FAILURE#$System_Error$".
                    equals(requestPack.returnFlag)) {
                //#FAILURE#$ 参数错误/系统错误
                ToastUtils.showToastText(activity.context, returnText);
            } else if (requestPack.timeForbiddenError.equals(requestPack.returnFlag)) {
                ToastUtils.showToastText(activity.context, returnText);
            } else if (requestPack.authorityForbiddenError.equals(requestPack.returnFlag)) {
                CommonDialogBuilder dialog = new CommonDialogBuilder(activity.context);
                dialog.create()
                        .setCanceledOnTouchOutside(false)
                        .setTitleText(returnText)
                        .setSingleButton("我知道了", new DialogDismissListener(this, dialog))
                        .show();
            } else {
                ToastUtils.showToastText(activity.context, returnText);
            }
        } else { //获取数据失败
            ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_response_server_busy) + "_2");
        }
        // This also runs after finish(), so the loader is never left visible while the activity
        // closes.
        activity.loadingView.setVisibility(View.GONE);
    }
}
