/*
 * Processes the album query reply for the album editor. It logs the raw reply, hides the loading
 * view and parses the XML. On success it installs the returned clip list as the editor's data and
 * records a string snapshot of it, which back and save compare against. Failures show the
 * extracted error text as a toast, or as a modal dialog for three specific flags.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.AlbumQuery;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AlbumLoadListener implements Response.Listener {
    final PersonEditPicsActivity activity;

    AlbumLoadListener(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object s) {
        handleLoadResult((String) s);
    }

    public void handleLoadResult(String response) {
        Logger.info(response);
        activity.loadingView.setVisibility(View.GONE);
        AlbumQuery albumQuery = AlbumQuery.parseXml(response);
        if (null != albumQuery) {
            // A prefix match is enough here, so any flag beginning with #SUCCESS# counts as
            // success.
            if (albumQuery.returnFlag.startsWith("#SUCCESS#")) {
                // One list object becomes both the activity's imagePaths and the adapter's data,
                // so edits made through either are seen by both.
                activity.imagePaths = albumQuery.clips;
                // The snapshot is a String, so later changes to the list leave it unchanged until
                // the next load.
                activity.originalList = activity.imagePaths.toString();
                activity.picsAdapter.setPaths(activity.imagePaths);
            } else {
                String errDesc = StringUtils.extractErrorMessage(albumQuery.returnText);
                if ("#FAILURE#$Parameter_Error$".equals(albumQuery.returnFlag)
                        || "#FAILURE#$System_Error$".equals(albumQuery.returnFlag)) {
                    ToastUtils.showToastText(activity.context, errDesc);
                } else if (albumQuery.timeForbiddenError.equals(albumQuery.returnFlag)
                        || albumQuery.femaleAuditingError.equals(albumQuery.returnFlag)
                        || albumQuery.maleAuditingError.equals(albumQuery.returnFlag)) {
                    activity.showMessageDialog(errDesc);
                } else {
                    ToastUtils.showToastText(activity.context, errDesc);
                }
            }
        } else {
            ToastUtils.showToastText(activity.context,
                    activity.getString(R.string.kc_response_server_busy) + "_1");
        }
    }
}
