/*
 * Handles actions on rows of the fragment's noticeList. An image tap opens the picture browser on
 * that notice's big image. A retry tap resends the notice at that position through the presenter.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;

class NoticeItemListener implements NoticeAdapter.OnNoticeActionListener{

    final NoticeInCallFragment fragment;

    NoticeItemListener(NoticeInCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageClick(View view, int position) {
        NoticeDetail detail = fragment.noticeList.get(position);
        // Taps on rows whose body is not an image are ignored.
        if (detail.body instanceof NoticeBodyImage) {
            NoticeBodyImage body = (NoticeBodyImage)detail.body;
            // The browser takes a list of URLs, so the single URL is wrapped and opened at index
            // 0.
            ArrayList<String> urls = new ArrayList<>();
            urls.add(body.normalBigImageUrl);
            Intent intent = new Intent(fragment.context, PictureBrowseActivity.class);
            intent.putExtra("imageIndex", 0);
            intent.putExtra("enterType", PictureBrowseActivity.EnterType.Notice);
            intent.putStringArrayListExtra("imageUrls", urls);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onRetryClick(View view, int position) {
        // Position must match noticeList's order for the right notice to be resent.
        fragment.noticePresenter.sendNotice(fragment.noticeList.get(position));
    }
}
