/*
 * Luban compression listener for one album image in the detail presenter's upload flow. It turns
 * the compressed file into an upload Observable and appends it to the list that the presenter
 * shares across all images. Whichever callback makes the list as long as the selection starts the
 * combined submission. For example, with three selected images, the third arrival, success or
 * failure, calls submitWithImages.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.entity.ClipType;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;
import com.ixdarix.knowchat.utils.ToastUtils;

import top.zibin.luban.OnCompressListener;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片压缩回调
 */
class ImageCompressCallback implements OnCompressListener {

    final ComplainDetailPresenterImpl presenter;

    final String uploadKey;
    final String bizType;

    /**
     * The list shared with the presenter and the other callbacks; every callback appends to it and
     * compares its size with selectedImages.
     */
    final List uploadedImages;
    final ArrayList selectedImages;
    final KnowReportIncreaseOnPack reportPack;

    ImageCompressCallback(ComplainDetailPresenterImpl presenter, String uploadKey, String bizType, List uploadedImages
            , ArrayList selectedImages, KnowReportIncreaseOnPack reportPack) {
        this.presenter = presenter;
        this.uploadKey = uploadKey;
        this.bizType = bizType;
        this.uploadedImages = uploadedImages;
        this.selectedImages = selectedImages;
        this.reportPack = reportPack;
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        // The compressed file, not the original, is what gets uploaded.
        ClipType clip = new ClipType(file.getAbsolutePath(), uploadKey, bizType);
        // The Observable is cold, so the upload itself starts only when submitWithImages
        // subscribes to the merged list.
        Observable clipObservable = presenter.uploadImage(clip);

        uploadedImages.add(clipObservable);

        if (uploadedImages.size() == selectedImages.size()) {
            presenter.submitWithImages(reportPack, uploadedImages);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Adds a failing entry so the list still reaches the selected count and submitWithImages
        // handles it like a failed upload.
        ToastUtils.showToast(MyApplication.getInstance(), R.string.kc_file_compress_fail);
        uploadedImages.add(Observable.error(e));
        if (uploadedImages.size() == selectedImages.size()) {
            presenter.submitWithImages(reportPack, uploadedImages);
        }
    }


}
