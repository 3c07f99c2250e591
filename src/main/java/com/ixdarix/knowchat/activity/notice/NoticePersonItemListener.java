/*
 * Click, resend and long-click handling for items in the person conversation, where each position
 * indexes the activity's noticeDetails list.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.activity.person.pickimage.PictureBrowseActivity;
import com.ixdarix.knowchat.entity.notice.NoticeBodyImage;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;

import java.util.ArrayList;

class NoticePersonItemListener implements NoticeDetailAdapter.NoticeItemListener {

    final NoticePersonActivity activity;

    NoticePersonItemListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // An image body opens the picture browser, a location body opens the map picker, and any
        // other body type is ignored.
        NoticeDetail noticeDetail = activity.noticeDetails.get(position);
        if (noticeDetail.body instanceof NoticeBodyImage) {
            NoticeBodyImage imageBody = (NoticeBodyImage) noticeDetail.body;

            // The browser receives a one-item list holding the big image URL, so index 0 is that
            // image.
            ArrayList<String> urlList = new ArrayList<>();
            urlList.add(imageBody.normalBigImageUrl);
            Intent intent = new Intent(activity.appContext, PictureBrowseActivity.class);
            intent.putExtra("imageIndex", 0);
            intent.putExtra("enterType", PictureBrowseActivity.EnterType.Notice);
            intent.putStringArrayListExtra("imageUrls", urlList);
            activity.startActivity(intent);
        } else if (noticeDetail.body instanceof NoticeBodyPersonLocation) {
            NoticeBodyPersonLocation locationBody = (NoticeBodyPersonLocation) noticeDetail.body;
            MapLocationPickActivity.start(activity.appContext, locationBody);
        }
    }

    @Override
    public void onResend(View view, int position) {
        // Resend hands the same detail object back to the chat controller.
        NoticeDetail noticeDetail = activity.noticeDetails.get(position);
        activity.chatController.sendNotice(noticeDetail);
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // A long click deletes the item at once, and which store call is made depends on where the
        // item sits; in every branch the list and adapter update before the store call.
        NoticeDetail noticeDetail = activity.noticeDetails.get(position);
        // If the item is the only one, the list empties and the store gets null as the new last
        // detail.
        if (activity.noticeDetails.size() == 1) {
            activity.noticeDetails.remove(noticeDetail);
            activity.noticeAdapter.refreshData();
            activity.noticeManager.removeNoticeDetail(activity.personId, noticeDetail, null);
        } else {
            // If the item is the last one, the new last element goes to the store; with three
            // items, removing index 2 passes the item at former index 1.
            if (activity.noticeDetails.get(activity.noticeDetails.size() - 1).equals(noticeDetail)) {
                activity.noticeDetails.remove(noticeDetail);
                activity.noticeAdapter.refreshData();
                NoticeDetail lastDetail = activity.noticeDetails.get(activity.noticeDetails.size() - 1);
                activity.noticeManager.removeNoticeDetail(activity.personId, noticeDetail, lastDetail);
            } else {
                // An item that is neither the only one nor the last is deleted on its own, with no
                // last-detail update.
                activity.noticeDetails.remove(noticeDetail);
                activity.noticeAdapter.refreshData();
                activity.noticeManager.deleteDetail(noticeDetail);
            }
        }
    }

}
