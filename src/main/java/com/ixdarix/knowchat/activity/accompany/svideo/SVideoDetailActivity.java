/*
 * Shows a list of short videos as full-screen pages in a vertical pager, one SVideoPlayFragment
 * per video, taking the list, the video type and the selected index from the Intent built by one
 * of the start methods. The video type picks an analytics location label in onCreate, which
 * onPause reuses when it ends the timer started in onResume. The type also picks which request
 * loadVideos sends for more videos. memberVideos is shared by the activity and its adapter:
 * onVideoSelected removes entries and refreshes the pager, and the page finishes once none are
 * left.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.PersonVideoBrowseRequest;
import com.ixdarix.knowchat.entity.VideoList;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.GlideHelper;
import com.ixdarix.knowchat.utils.KCToast;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.VerticalViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短视频详情页.
 */
public class SVideoDetailActivity extends BaseFragmentActivity implements VideoCallbacks.PersonVideoCallback {

    /**
     * Chooses the analytics label in onCreate and the kind of request in loadVideos; it is read as
     * -1 when the Intent lacks it, which matches no case.
     */
    private int videoType;
    /**
     * Index of the video opened first; the pager starts here, and each play fragment also receives
     * it.
     */
    private int position;

    private final int defaultType = 3;
    /**
     * initTime and beMemberId are only sent by startWithMember and are used by the type 3 request;
     * with the other start methods they are read back as null.
     */
    String initTime = "";
    private String beMemberId = "";
    private String myMemberId = "";
    private boolean showCommentView = false;
    /**
     * Set once in onCreate and sent again with the timer end in each onPause; it stays empty for
     * types outside 1 to 6.
     */
    private String locationLabel = "";

    /**
     * Shared with VideoPagerAdapter, which reads its size and items directly, so every change must
     * be followed by notifyDataSetChanged.
     */
    ArrayList<MemberVideo> memberVideos;
    /**
     * startIndex is sent with each load request and defaults to Integer.MAX_VALUE when the Intent
     * lacks it; lastPosition holds the page at which a load was last started, or -1 before any.
     */
    int startIndex, lastPosition = -1;
    VideoPagerAdapter pagerAdapter;

    private Context context;
    private SVideoManager.LoadCallback loadCallback = new VideoListAppendListener(this);
    private VideoCommentDialog commentFragment;

    /**
     * Opens the detail page without a start index, so loads start from Integer.MAX_VALUE; this is
     * the only entry point that can turn on the comment view.
     */
    public static void start(Context context, @SVideoManager.VideoType int type, ArrayList<MemberVideo> memberVideos, int position, boolean showCommentView) {
        Intent intent = new Intent(context, SVideoDetailActivity.class);
        intent.putExtra(KEY_VIDEO_TYPE, type);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_MEMBER_VIDEOS, memberVideos);
        intent.putExtra(KEY_SHOW_COMMENT_VIEW, showCommentView);
        context.startActivity(intent);
    }

    /**
     * Like start, but with a start index for loading more videos; the comment view stays off.
     */
    public static void startAtIndex(Context context, @SVideoManager.VideoType int type, int startIndex, ArrayList<MemberVideo> memberVideos, int position) {
        Intent intent = new Intent(context, SVideoDetailActivity.class);
        intent.putExtra(KEY_VIDEO_TYPE, type);
        intent.putExtra(KEY_START_INDEX, startIndex);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_MEMBER_VIDEOS, memberVideos);
        context.startActivity(intent);
    }

    /**
     * Also passes the owner's member id and an init time, which the type 3 request and the
     * own-or-other label need.
     */
    public static void startWithMember(Context context, @SVideoManager.VideoType int type, String beMemberId, int startIndex, String initTime, ArrayList<MemberVideo> memberVideos, int position) {
        Intent intent = new Intent(context, SVideoDetailActivity.class);
        intent.putExtra(KEY_VIDEO_TYPE, type);
        intent.putExtra(KEY_BE_MEMBER_ID, beMemberId);
        intent.putExtra(KEY_START_INDEX, startIndex);
        intent.putExtra(KEY_INIT_TIME, initTime);
        intent.putExtra(KEY_POSITION, position);
        intent.putExtra(KEY_MEMBER_VIDEOS, memberVideos);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        Intent intent = getIntent();
        memberVideos = intent.getParcelableArrayListExtra(KEY_MEMBER_VIDEOS);
        // An absent or empty list leaves nothing to page through, so the page closes after a
        // toast, before any layout is set.
        if (null == memberVideos || 0 == memberVideos.size()) {
            KCToast.showToastText(context, "视频不存在");
            finish();
        } else {
            beMemberId = intent.getStringExtra(KEY_BE_MEMBER_ID);
            videoType = intent.getIntExtra(KEY_VIDEO_TYPE, -1);
            startIndex = intent.getIntExtra(KEY_START_INDEX, Integer.MAX_VALUE);
            initTime = intent.getStringExtra(KEY_INIT_TIME);
            position = intent.getIntExtra(KEY_POSITION, 0);
            showCommentView = intent.getBooleanExtra(KEY_SHOW_COMMENT_VIEW, false);
            myMemberId = PrefsCache.getMemberId();

            setContentView(R.layout.activity_svideo_detail);

            HashMap<String, Object> properties = new HashMap<>();
            // Types 1 to 6 map to a location label; for example, type 3 with beMemberId equal to
            // the current member's id gives the own-home label, and any other id gives the
            // other-home label. Other types leave the label empty and send no property.
            switch (videoType) {
                case 1:
                    properties.put("Location_Video", "推荐");
                    locationLabel = "推荐";
                    break;
                case 2:
                    properties.put("Location_Video", "同城");
                    locationLabel = "同城";
                    break;
                case 3:
                    if (myMemberId.equals(beMemberId)) {
                        properties.put("Location_Video", "本人主页");
                        locationLabel = "本人主页";
                    } else {
                        properties.put("Location_Video", "他人主页");
                        locationLabel = "他人主页";
                    }
                    break;
                case 4:
                    properties.put("Location_Video", "点赞消息");
                    locationLabel = "点赞消息";
                    break;
                case 5:
                    properties.put("Location_Video", "评论消息");
                    locationLabel = "评论消息";
                    break;
                case 6:
                    properties.put("Location_Video", "评论点赞消息");
                    locationLabel = "评论点赞消息";
                    break;
                default:
                    break;
            }
            Analytics.trackWithProperties("ViewVideoDetails", properties);

            initPager();
        }
    }

    private void initPager() {
        StatusBarUtil.setTranslucentStatus(this);

        VerticalViewPager vpVideoDetail = findViewById(R.id.vpVideoDetail);
        // Keeps two pages on each side of the current one attached, so neighbouring videos are
        // ready before they are swiped to.
        vpVideoDetail.setOffscreenPageLimit(2);
        pagerAdapter = new VideoPagerAdapter(getSupportFragmentManager());
        vpVideoDetail.setAdapter(pagerAdapter);
        vpVideoDetail.setCurrentItem(position);
        vpVideoDetail.setOnPageChangeListener(new VideoPageChangeListener(this));

        // Loads more at once only if the opening page is exactly the third from the end; for
        // example, with 10 videos, opening index 7 starts a load, while index 8 does not.
        if (position == memberVideos.size() - 3) {
            lastPosition = position;
            loadVideos();
        }
    }

    /**
     * Builds one request from the video type. Types 1 and 2 use a VideoList named Recommend or
     * Region, and type 2 also carries SVideoManager's pending tag and text. Type 3 uses a
     * PersonVideoBrowseRequest for beMemberId. Any other type sends nothing, and results go to
     * loadCallback.
     */
    final void loadVideos() {
        SignedStringRequest request = null;
        if (videoType == 1) {
            VideoList videoList = new VideoList(myMemberId, startIndex);
            request = SVideoManager.getInstance().fetchMemberVideos(videoType, videoList.buildUrl("Recommend"), videoList.toXml("Recommend"), loadCallback);
        } else if (videoType == 2) {
            VideoList videoList = new VideoList(myMemberId, startIndex, SVideoManager.pendingTag, SVideoManager.pendingText);
            request = SVideoManager.getInstance().fetchMemberVideos(videoType, videoList.buildUrl("Region"), videoList.toXml("Region"), loadCallback);
        } else if (videoType == 3) {
            PersonVideoBrowseRequest browseRequest = new PersonVideoBrowseRequest(myMemberId, beMemberId, startIndex, initTime);
            request = SVideoManager.getInstance().fetchMemberVideos(videoType, browseRequest.buildUrl(), browseRequest.toXml(), loadCallback);
        }

        if (null != request) {
            // The tag lets onDestroy cancel this request together with the others from this
            // activity.
            RequestManager.getInstance().addRequestWithTag(request, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.startTimer("ViewVideoDetails");
    }

    @Override
    protected void onPause() {
        super.onPause();
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Location_Video", locationLabel);
        Analytics.endTimerWithProperties("ViewVideoDetails", properties);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops Glide's in-memory images and cancels pending requests tagged with this activity.
        GlideHelper.getGlide(this).clearMemory();
        RequestManager.getInstance().cancelRequests(this);
    }

    @Override
    public void onCancel() {
        finish();
    }

    /**
     * Removes the given video from the shared list; for types 4 to 6, the last removed video is
     * also posted on the EventBus before the page closes.
     */
    @Override
    public void onVideoSelected(MemberVideo video) {
        // Nothing happens if the video is not in the list. After a removal, every page is placed
        // again (see getItemPosition).
        if (memberVideos.remove(video)) {
            pagerAdapter.notifyDataSetChanged();
            if (0 == memberVideos.size()) {
                switch (videoType) {
                    case 4:
                    case 5:
                    case 6:
                        EventBus.getDefault().post(video);
                        break;
                }
                finish();
            }
        }
    }

    /**
     * Opens a new comment dialog for the video inside flCommentContainer and hands it the caller's
     * callback; each call adds another fragment, and only the latest is kept in commentFragment.
     */
    @Override
    public void onUpload(String videoId, String videoMemberId, long comments, VideoCallbacks.UploadResultCallback callback) {
        commentFragment = VideoCommentDialog.newInstance(videoId, videoMemberId, comments);
        commentFragment.setCallback(callback);
        getSupportFragmentManager().beginTransaction().add(R.id.flCommentContainer, commentFragment).commit();
    }

    /**
     * Back first closes a visible comment dialog, letting it report to its callback, and otherwise
     * finishes the page.
     */
    @Override
    public void onBackPressed() {
        if (null != commentFragment && commentFragment.isVisible()) {
            commentFragment.notifyCallbackAndDismiss();
        } else {
            finish();
        }
    }

    // ------- Adapter -------
    class VideoPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }

        /**
         * Creates a new play fragment for the index, passing the first-opened index, the page
         * index, the video and the comment-view flag.
         */
        @Override
        public Fragment getItem(int position) {
            return SVideoPlayFragment.newInstance(SVideoDetailActivity.this.position, position, memberVideos.get(position), showCommentView);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return memberVideos.size();
        }

        @Override
        public long getItemId(int position) {
            // Ties each cached fragment to its video rather than to its index in the list.
            return System.identityHashCode(memberVideos.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager place all pages again on notifyDataSetChanged, and
            // getItemId gives each video back its own fragment, so a removed video no longer shows.
            return POSITION_NONE;
        }
    }

    // ------- Constants -------
    // 视频列表
    private static final String KEY_MEMBER_VIDEOS = "MemberVideos";
    // 视频类型
    private static final String KEY_VIDEO_TYPE = "VideoType";
    // 起始索引
    private static final String KEY_START_INDEX = "StartIndex";
    // 主人的ID
    private static final String KEY_BE_MEMBER_ID = "BeMemberID";
    // 初始化时间
    private static final String KEY_INIT_TIME = "InitTime";
    // 选的哪一个视频
    private static final String KEY_POSITION = "Position";
    // 是否显示评论视图
    private static final String KEY_SHOW_COMMENT_VIEW = "ShowCommentView";

}
