/*
 * ImagePicker callback for IntroduceFragment's capture: the photo's absolute path and the sample
 * image URL go as extras to PhotoCertificationUploadPicActivity.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.content.Intent;

import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

/**
 * 示例照片拍摄回调
 */
class SamplePhotoPickCallback extends ImagePicker.CallbackAdapter {
    final IntroduceFragment fragment;

    SamplePhotoPickCallback(IntroduceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(File imageFile) {
        super.onSuccess(imageFile);
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), PhotoCertificationUploadPicActivity.class);
        intent.putExtra("tackPicPath", imageFile.getAbsolutePath());
        intent.putExtra("sampleImageURL", fragment.sampleImageUrl);
        // Started from the fragment, so the result comes back to
        // IntroduceFragment.onActivityResult, which checks this same code 4098.
        fragment.startActivityForResult(intent, 4098);
    }

    @Override
    public void onError(String errorMessage) {
        super.onError(errorMessage);
        ToastUtils.showToastText(fragment.getContext(), "" + errorMessage);
    }
}
