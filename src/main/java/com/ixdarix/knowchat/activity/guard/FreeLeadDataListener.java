/*
 * Volley success handler for the free-lead clip request. It parses the XML reply into
 * HonorFreeClipBrowse. When returnFlag is "#SUCCESS#" and the clip list is non-empty, it stores
 * the clips on the activity and shows them. Any other outcome shows the default photos.
 */
package com.ixdarix.knowchat.activity.guard;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.HonorFreeClipBrowse;

class FreeLeadDataListener implements Response.Listener<String> {

    final FreeLeadDialogActivity activity;

    FreeLeadDataListener(FreeLeadDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        HonorFreeClipBrowse browse = HonorFreeClipBrowse.parseXml(response);
        if (browse != null && "#SUCCESS#".equals(browse.returnFlag)) {
            // leadItems is overwritten even when the list then proves null or empty.
            activity.leadItems = browse.clips;
            if (activity.leadItems != null && activity.leadItems.size() > 0) {
                activity.showLeadPhotos(activity.leadItems);
                return;
            }
        }
        activity.showDefaultPhotos();
    }
}
