/*
 * Album listener for the in-call fragment: when an image is checked, it compresses that image into
 * the fragment's notice image folder. The result then reaches the fragment through
 * ImageCompressCallback. The chain is: image button → album picker → this callback → compressor →
 * sendImageNotice.
 */
package com.ixdarix.knowchat.activity.notice;

import android.net.Uri;
import android.provider.MediaStore;

import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.group.picture.album.SimpleAlbumListener;

import compress.image.core.ImageCompressor;

/**
 * 通话中发送图片的相册选择回调
 */
class NoticeImagePickCallback extends SimpleAlbumListener {

    final NoticeInCallFragment owner;

    NoticeImagePickCallback(NoticeInCallFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onImageChecked(AlbumImageBean bean) {
        super.onImageChecked(bean);
        // The picked image's id is appended to the external images content URI, giving the
        // compressor a MediaStore source instead of a file path.
        Uri orgUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                bean.getId());
        ImageCompressor.from(owner.context)
                .setTargetDir(Notice.getNoticeImageDir(owner.context, owner.sessionKey, owner.personId))
                .setSourceUri(orgUri)
                .setCallback(new ImageCompressCallback(NoticeImagePickCallback.this))
                .start();
    }
}
