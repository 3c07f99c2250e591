/*
 * Receives the camera capture result for the single-photo activity. On success it adds the file to
 * the shared selection while fewer than nine are selected and updates the confirm label and
 * buttons. It then closes any still-alive all-photos and albums screens along with this one, so
 * the user leaves the whole picker.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

class ShowPhotoCallback extends ImagePicker.CallbackAdapter {
    final DynamicShowPhotoActivity activity;

    ShowPhotoCallback(DynamicShowPhotoActivity dynamicShowPhotoActivity) {
        this.activity = dynamicShowPhotoActivity;
    }

    @Override
    public void onSuccess(File file) {
        super.onSuccess(file);
        if (DynamicChangeNotifier.selectedPhotos.size() < 9) {
            // The no-argument constructor keeps the default id. Only the path is set here, unlike
            // the capture callback for the all-photos screen.
            PhotoItem photoItem = new PhotoItem();
            photoItem.setPath(file.getAbsolutePath());
            DynamicChangeNotifier.selectedPhotos.add(photoItem);
            this.activity.sureButton.setText("确定(" + DynamicChangeNotifier.selectedPhotos.size() + ")");
            this.activity.previewButton.setEnabled(true);
            this.activity.sureButton.setEnabled(true);
        } else {
            ToastUtils.showToastText(this.activity.context, "最多可选择9张照片");
        }
        // Each screen is finished only if it reports itself alive, so no finish call is made on a
        // screen that is already gone.
        if (DynamicShowAllPhotoActivity.isActive()) {
            DynamicShowAllPhotoActivity.getInstance().finish();
        }
        if (DynamicPhotoAlbumsActivity.isInstanceAlive()) {
            DynamicPhotoAlbumsActivity.getInstance().finish();
        }
        // Finished last, and in both branches, so a rejected capture still closes the picker.
        this.activity.finish();
    }

    @Override
    public void onError(String str) {
        super.onError(str);
        // Concatenating with an empty string shows the text "null" instead of passing a null
        // message to the toast.
        ToastUtils.showToastText(this.activity.context, "" + str);
    }
}
