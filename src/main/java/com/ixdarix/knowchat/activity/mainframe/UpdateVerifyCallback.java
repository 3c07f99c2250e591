/*
 * Handles the update-check response. When the update flag is exactly "Yes" and a download URL is
 * present, a force-update dialog is built with the update content and URL. A dismiss listener is
 * attached to it, and it is queued on the owner's popup queue as a PriorityDialogTask. Any
 * exception thrown on this path is printed and no dialog is queued.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.topack.UpdateVerifyToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.UpdateHelper;
import com.ixdarix.knowchat.view.ForceUpdateDialog;

class UpdateVerifyCallback extends NetworkResponseListener<UpdateVerifyToPack>{

    final ProvideFragment owner;

    UpdateVerifyCallback(ProvideFragment owner, Class responseClass, String mark) {
        super(responseClass, mark);
        this.owner = owner;
    }

    @Override
    public void onSuccess(UpdateVerifyToPack updateVerifyToPack) {
        try {
            // The comparison is case-sensitive, so "yes" or "YES" shows nothing. An empty or null
            // URL also shows nothing.
            if ("Yes".equals( updateVerifyToPack.getUpdateFlag())
                    && StringUtils.isNotEmpty(updateVerifyToPack.downloadUrl)){
                    ForceUpdateDialog dialog = UpdateHelper.createForceUpdateDialog(
                            owner.getActivity(), updateVerifyToPack.getUpdateContent(), updateVerifyToPack.downloadUrl);
                    // The dismiss listener is attached before queuing, so it is in place by the
                    // time the queue shows the dialog.
                    dialog.setOnDismissListener(new UpdateDismissListener(this, dialog));
                    owner.popupQueue.addTask(new PriorityDialogTask(this, dialog));
            }
        }catch (Exception e){
            // A failure while building or queuing ends here, and the user sees no update dialog.
            e.printStackTrace();
        }
    }

}
