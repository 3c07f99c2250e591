/*
 * Applies the video detail reply to the play fragment. On success it fills the avatar, nickname,
 * praise count and distance, and sets the like and follow buttons. It then picks the call notice:
 * a config switch of "1" shows the upload icon instead. Otherwise btnShowFlag, online status and
 * video or audio availability choose message, video call or voice call, with noticeStatus 3, 1 or
 * 2. A deleted-video flag also hands the video to parentCallback.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.entity.VideoInfoQueryRequest;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VideoDetailResponseListener implements Response.Listener<String> {
    final SVideoPlayFragment panel;

    VideoDetailResponseListener(SVideoPlayFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(String response) {
        applyDetail(response);
    }

    public void applyDetail(String response) {
        // The parsed result is kept on the fragment, so a null parse also clears the earlier
        // detail there and then does nothing else.
        panel.playInfoRequest = VideoInfoQueryRequest.parseResponse(response);
        if (panel.playInfoRequest != null) {
            // Extracted before branching because both failure branches show this message in a
            // toast.
            String errorMessage = StringUtils.extractErrorMessage(panel.playInfoRequest.returnText);
            if ("#SUCCESS#".equals(panel.playInfoRequest.returnFlag)) {
                panel.avatarUrl = panel.playInfoRequest.iconImage;
                panel.nickname = panel.playInfoRequest.nickname;
                panel.mGlideManager
                        .load(panel.playInfoRequest.iconImage)
                        .placeholder(R.drawable.news_bg_head)
                        .error(R.drawable.news_bg_head)
                        .circleCrop()
                        .into(panel.iconImageView);
                panel.praiseCount = panel.playInfoRequest.bePraisedNumber;
                // lastTimestamp takes the commented count here; ProgressUpdateListener may
                // overwrite it later from the upload callback.
                panel.lastTimestamp = panel.playInfoRequest.beCommentedNumber;
                panel.tvPraiseNum.setText(NumberUtils.formatCountRounded(panel.playInfoRequest.bePraisedNumber));

                // Runs once per fragment while showCommentView is true, when userId equals
                // memberVideo.thumbnailUrl or btnShowGuess is 0. The flag is cleared before
                // onUpload receives the URL, the thumbnailUrl and the count just stored.
                if ((panel.userId.equals(panel.memberVideo.thumbnailUrl) ||
                        panel.playInfoRequest.btnShowGuess == 0) && panel.showCommentView) {
                    panel.showCommentView = false;
                    panel.parentCallback.onUpload(panel.memberVideo.videoUrl, panel.memberVideo.thumbnailUrl,
                            panel.lastTimestamp, new ProgressUpdateListener(this));
                }

                // Locations longer than four characters are cut to four plus "..."; a
                // six-character location shows its first four characters followed by the ellipsis.
                panel.tvdistance.setText(panel.playInfoRequest.location.length() > 4 ?
                        panel.playInfoRequest.location.substring(0, 4) + "..." : panel.playInfoRequest.location);

                // Only ever sets the checked state; a false praiseState leaves the like view as it
                // was.
                if (panel.playInfoRequest.praiseState) {
                    panel.likeView.setCheckedWithoutAnimator(true);
                }
                // A followed user gets no follow image, and an unfollowed user gets the follow
                // icon.
                if (panel.playInfoRequest.attentionState) {
                    panel.attentionView.setImageDrawable(null);
                } else {
                    panel.attentionView.setImageResource(R.drawable.meet_video_attention_personal);
                }

                // Any stored value other than "1" goes on to the call notice logic below.
                if ("1".equals(
                        EncryptedPrefs.getString(AppConstants.ConfigKeys.VIDEO_SWITCH_KEY))) {
                    panel.ivVideoUpload.setVisibility(View.VISIBLE);
                    panel.llNoticeAV.setVisibility(View.GONE);
                } else {
                    panel.ivVideoUpload.setVisibility(View.GONE);
                    if (panel.playInfoRequest.btnShowFlag) {
                        panel.llNoticeAV.setVisibility(View.VISIBLE);

                        // The price starts hidden and noticeStatus starts at 3, which stays when
                        // the user is offline or offers neither call type.
                        panel.tvCallPrice.setVisibility(View.GONE);
                        panel.noticeStatus = 3;
                        // Offline comes before call availability: an offline user always gets the
                        // message button.
                        if (!panel.playInfoRequest.onlineStatus) {
                            panel.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meet_btn_news,
                                    0, 0, 0);
                            panel.tvCallType.setText("发消息");
                        } else {
                            // Video takes priority over audio when both are enabled.
                            if (panel.playInfoRequest.videoEnabled) {
                                // The price is changed only when the fragment's videoType is
                                // empty, and white-listed users still have it hidden. The text is
                                // the price followed by the per-minute suffix.
                                if (StringUtils.isEmpty(panel.videoType)) {
                                    if (PrefsCache.isInWhiteList()) {
                                        panel.tvCallPrice.setVisibility(View.GONE);
                                    } else {
                                        panel.tvCallPrice.setVisibility(View.VISIBLE);
                                    }
                                    panel.tvCallPrice.setText(panel.playInfoRequest.videoPrice + "聊币/分钟");
                                }

                                panel.noticeStatus = 1;
                                panel.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_video,
                                        0, 0, 0);
                                panel.tvCallType.setText("视频通话");
                            } else if (panel.playInfoRequest.audioEnabled) {
                                // Same price rule as the video branch, using audioPrice.
                                if (StringUtils.isEmpty(panel.videoType)) {
                                    if (PrefsCache.isInWhiteList()) {
                                        panel.tvCallPrice.setVisibility(View.GONE);
                                    } else {
                                        panel.tvCallPrice.setVisibility(View.VISIBLE);
                                    }
                                    panel.tvCallPrice.setText(panel.playInfoRequest.audioPrice + "聊币/分钟");
                                }

                                panel.noticeStatus = 2;
                                panel.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_icon_audio,
                                        0, 0, 0);
                                panel.tvCallType.setText("语音通话");
                            } else {
                                panel.tvCallType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meet_btn_news,
                                        0, 0, 0);
                                panel.tvCallType.setText("发消息");
                            }
                        }
                    } else {
                        panel.llNoticeAV.setVisibility(View.GONE);
                    }
                }
            } else if ("#FAILURE#$Video_Deleted$".equals(panel.playInfoRequest.returnFlag)) {
                ToastUtils.showToastText(panel.context, errorMessage);
                // The deleted video is handed back only when parentCallback is set.
                if (panel.parentCallback != null) {
                    panel.parentCallback.onVideoSelected(panel.memberVideo);
                }
            } else {
                // Other flags only show the message in a toast; the views keep what they showed
                // before.
                ToastUtils.showToastText(panel.context, errorMessage);
            }
        }
    }
}
