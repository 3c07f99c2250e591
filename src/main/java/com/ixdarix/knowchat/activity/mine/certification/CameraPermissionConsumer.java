package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import io.reactivex.functions.Consumer;

/**
 * 拍照权限回调 (认证简介页)
 */
class CameraPermissionConsumer implements Consumer {
    final IntroduceFragment fragment;

    CameraPermissionConsumer(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The picker's result goes to SamplePhotoPickCallback.
        if ((Boolean) o) {
            fragment.photoHelper.takePhoto();
        } else {
            ToastUtils.showToast(fragment.getActivity(), R.string.kc_no_camera_permission);
        }
    }
}
