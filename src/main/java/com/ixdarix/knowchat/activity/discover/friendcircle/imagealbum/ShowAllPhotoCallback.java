/*
 * Receives the camera capture result for the all-photos activity. On success it adds the file to
 * the shared selection while fewer than nine are selected, updates the confirm label with the new
 * count and enables the buttons. On error it only shows the message.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum;

import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

class ShowAllPhotoCallback extends ImagePicker.CallbackAdapter {
    final DynamicShowAllPhotoActivity activity;

    ShowAllPhotoCallback(DynamicShowAllPhotoActivity dynamicShowAllPhotoActivity) {
        this.activity = dynamicShowAllPhotoActivity;
    }

    @Override
    public void onSuccess(File file) {
        // Nine is the selection limit. At nine or more, the captured file is not added and a limit
        // toast is shown instead.
        if (DynamicChangeNotifier.selectedPhotos.size() < 9) {
            // The id comes from the current time in milliseconds, so captures taken at different
            // moments stay distinct under the id-based equality of PhotoItem.
            PhotoItem photoItem = new PhotoItem("_take" + System.currentTimeMillis());
            photoItem.setPath(file.getAbsolutePath());
            DynamicChangeNotifier.selectedPhotos.add(photoItem);
            this.activity.sureButton.setText("确定(" + DynamicChangeNotifier.selectedPhotos.size() + ")");
            this.activity.previewButton.setEnabled(true);
            this.activity.sureButton.setEnabled(true);
        } else {
            ToastUtils.showToastText(this.activity.context, "最多可选择9张照片");
        }
        // Finishes in both branches, even when the photo was rejected. onError does not finish, so
        // the user stays on the screen.
        this.activity.finish();
    }

    @Override
    public void onError(String str) {
        ToastUtils.showToastText(this.activity.context, str);
    }
}
