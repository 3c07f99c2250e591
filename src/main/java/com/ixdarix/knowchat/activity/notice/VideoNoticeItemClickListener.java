/*
 * Opens the short-video detail screen when a notice for a video comment, a video like or a comment
 * like is tapped. Each branch builds a one-item MemberVideo list from the notice body and starts
 * SVideoDetailActivity at index 0, passing a mode number that depends on the notice type. Other
 * body types only record the tapped position.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoDetailActivity;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoComment;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoCommentPraise;
import com.ixdarix.knowchat.entity.notice.NoticeBodyVideoPraise;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.utils.StringUtils;

import java.util.ArrayList;

class VideoNoticeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final NoticeVideoActivity activity;

    VideoNoticeItemClickListener(NoticeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored on the activity before any type check, so it is set even when
        // nothing opens.
        activity.selectedPosition = position;
        NoticeDetail oo = activity.noticeList.get(position);
        if (oo.body instanceof NoticeBodyVideoComment) {//video评论
            NoticeBodyVideoComment bodyComment = (NoticeBodyVideoComment) oo.body;
            // A notice without a cover URL opens nothing.
            if (StringUtils.isEmpty(bodyComment.coverURL)) {
                return;
            }
            MemberVideo videoObj = new MemberVideo();
            videoObj.videoId = bodyComment.coverURL;
            videoObj.videoUrl = bodyComment.videoID;
            videoObj.thumbnailUrl = bodyComment.videoMemberID;
            ArrayList<MemberVideo> videoList = new ArrayList<>();
            videoList.add(videoObj);
            // Comment notices pass mode 5 and true as the last argument; like notices below pass 4
            // and false, and comment-like notices pass 6 and true.
            SVideoDetailActivity.start(activity.context, 5, videoList, 0, true);
        } else if (oo.body instanceof NoticeBodyVideoPraise) {//video点赞
            NoticeBodyVideoPraise bodyComment = (NoticeBodyVideoPraise) oo.body;
            if (StringUtils.isEmpty(bodyComment.coverURL)) {
                return;
            }
            MemberVideo videoObj = new MemberVideo();
            videoObj.videoId = bodyComment.coverURL;
            videoObj.videoUrl = bodyComment.videoID;
            videoObj.thumbnailUrl = bodyComment.videoMemberID;
            ArrayList<MemberVideo> videoList = new ArrayList<>();
            videoList.add(videoObj);
            SVideoDetailActivity.start(activity.context, 4, videoList, 0, false);
        } else if (oo.body instanceof NoticeBodyVideoCommentPraise) {//video评论点赞
            NoticeBodyVideoCommentPraise bodyComment = (NoticeBodyVideoCommentPraise) oo.body;
            if (StringUtils.isEmpty(bodyComment.coverURL)) {
                return;
            }
            MemberVideo videoObj = new MemberVideo();
            videoObj.videoId = bodyComment.coverURL;
            videoObj.videoUrl = bodyComment.videoID;
            videoObj.thumbnailUrl = bodyComment.videoMemberID;
            ArrayList<MemberVideo> videoList = new ArrayList<>();
            videoList.add(videoObj);
            SVideoDetailActivity.start(activity.context, 6, videoList, 0, true);
        }
    }

}
