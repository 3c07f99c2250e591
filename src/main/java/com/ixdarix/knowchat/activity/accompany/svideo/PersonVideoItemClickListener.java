package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.entity.MemberVideo;

import java.util.ArrayList;

/**
 * 视频列表点击监听（列表类型3）
 */
class PersonVideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final PersonVideoListActivity activity;

    PersonVideoItemClickListener(PersonVideoListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding MemberVideo items; the whole list is handed over
        // so the detail screen can page through it.
        @SuppressWarnings("unchecked") ArrayList<MemberVideo> videos = (ArrayList<MemberVideo>) adapter.getData();
        // Opens the detail screen with list type 3 and the tapped index; tapping index 2 in a
        // five-item list opens the third video.
        SVideoDetailActivity.startWithMember(activity.appContext, 3, activity.memberId, activity.loadState,
                activity.extraInfo, videos, position);
    }
}
