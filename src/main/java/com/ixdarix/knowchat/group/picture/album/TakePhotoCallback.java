/*
 * Turns a successful camera capture into a checked AlbumImageBean and hands it to the fragment's
 * onImageSelected; on error, the message is shown as a toast.
 */
package com.ixdarix.knowchat.group.picture.album;

import com.aliyun.common.utils.MD5Util;
import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.utils.ImagePicker;

import java.io.File;

class TakePhotoCallback extends ImagePicker.CallbackAdapter {

    final AlbumBrowseFragment fragment;

    TakePhotoCallback(AlbumBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(File file) {
        final String path = file.getAbsolutePath();
        // The ID is built from an MD5 of the file path, so the same path always yields the same
        // ID. Width, height, size and index are left unset.
        String name = "take_photo_cache_" + MD5Util.getMD5(path);

        //构建选中的图片
        AlbumImageBean image = new AlbumImageBean(name);
        image.setChecked(true);
        image.setImagePath(path);

        //选中 返回图片
        fragment.onImageSelected(image);
    }

    @Override
    public void onError(String msg) {
        fragment.showTextToast(msg);
    }
}
