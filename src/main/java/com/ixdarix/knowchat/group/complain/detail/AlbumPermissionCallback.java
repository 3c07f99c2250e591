/*
 * Receives the outcome of the photo-storage permission request. When permission is granted, it
 * opens the album picker from the detail fragment, passing the fragment's current selection; when
 * refused, it shows a permission-failure toast.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.group.picture.album.AlbumNavigator;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 权限回调，成功调转页面选择照片，失败要提示
 */
class AlbumPermissionCallback extends BooleanSubscriber {

    final ComplainDetailFragment fragment;

    AlbumPermissionCallback(ComplainDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean isGranted) {

        if (isGranted) {
            AlbumNavigator.openPickerFromFragmentWithSelection(fragment, fragment.selectedImages);
        } else {
            ToastUtils.showToast(fragment.getActivity(), R.string.kc_fail_request_permission);
        }

    }

}
