/*
 * When an image is checked in the album picker, it is compressed with Luban into the notice image
 * directory built from my member id and the person id, and the compressed file is handed to one of
 * two compress callbacks that send it through the chat controller.
 */
package com.ixdarix.knowchat.activity.notice;

import android.net.Uri;
import android.provider.MediaStore;

import com.ixdarix.knowchat.bean.AlbumImageBean;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.group.picture.album.SimpleAlbumListener;

import top.zibin.luban.Luban;

/**
 * 相册
 *
 */
class NoticePersonAlbumCallback extends SimpleAlbumListener {

    final NoticePersonActivity activity;

    NoticePersonAlbumCallback(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageChecked(final AlbumImageBean albumImageBean) {
        // The base listener's handling runs first, before compression starts.
        super.onImageChecked(albumImageBean);

        String imageId = albumImageBean.getId();
        // An id starting with "take" marks a camera shot, loaded by its file path; any other id is
        // treated as a MediaStore image row id.
        if (imageId.startsWith("take")) { //拍照
            Luban.with(activity.appContext)
                    .setTargetDir(Notice.getNoticeImageDir(activity.appContext, activity.myMemberId, activity.personId))
                    .load(albumImageBean.getImagePath())
                    .setCompressListener(new NoticeCameraCompressCallback(this))
                    .launch();

        } else { //从相册选择
            // For example, id "42" becomes the external images content URI with "/42" appended,
            // which Luban then loads as a content URI.
            Uri sourceUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId);
            Luban.with(activity.appContext)
                    .setTargetDir(Notice.getNoticeImageDir(activity.appContext, activity.myMemberId, activity.personId))
                    .load(sourceUri)
                    .setCompressListener(new NoticeAlbumCompressCallback(this))
                    .launch();
        }
    }
}
