/*
 * Shows a vertically paged list of short videos for one tab, recommended when videoType is 1 and
 * regional when it is 2. loadVideos sends a signed request for the first page, with
 * VideoListResponseListener and VideoListErrorListener as its listeners. showVideos, showEmpty and
 * showLoadError each show exactly one of the pager, the empty view or the error view.
 * VideoPagerAdapter builds one SVideoPlayFragment child per entry of videos. fetchMoreVideos asks
 * SVideoManager for a later page and routes the result to loadCallback. pauseAllVideos and
 * refreshVisibleVideos act on those children when the parent switches tabs.
 */
package com.ixdarix.knowchat.group.video;

import static com.ixdarix.knowchat.config.ConfigKeys.MEMBER_ID;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoManager;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoPlayFragment;
import com.ixdarix.knowchat.activity.accompany.svideo.VideoCallbacks;
import com.ixdarix.knowchat.activity.accompany.svideo.VideoCommentDialog;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoList;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向翻页的视频列表Fragment
 */
public class VideoListFragment extends BaseFragment implements VideoCallbacks.PersonVideoCallback {

    /**
     * Argument keys read in handleArguments; only newInstanceWithRegion puts province and city.
     */
    public static final String KEY_VIDEO_TYPE = "type_video";
    public static final String KEY_PROVINCE_NAME = "key_province_name";
    public static final String KEY_CITY_NAME = "key_city_name";
    /**
     * Mode strings handed to each page by getItem: RECOMMEND_MODE for type 1, REGION_MODE for type
     * 2.
     */
    public static final String REGION_MODE = "region";
    public static final String RECOMMEND_MODE = "recommend";
    /**
     * Page number sent in list requests; loadVideos resets it to 0 and fetchMoreVideos sends its
     * current value.
     */
    int pageIndex;
    private String userId;
    /**
     * 1 selects the recommended feed and 2 the regional feed; handleArguments overwrites this
     * default.
     */
    private int videoType = 1;
    /**
     * Backing list for VideoPagerAdapter. It is null until the first showVideos call, and
     * showEmpty and showLoadError clear it in place.
     */
    ArrayList<MemberVideo> videos;

    private View emptyView;//空布局
    private View loadingErrorView;//加载错误布局
    private View retryButton;
    SwipeRefreshLayout swipeRefreshLayout;
    private VerticalViewPager viewPager;//视频列表
    VideoPagerAdapter pagerAdapter;
    private String province;
    private String city;
    private VideoCommentDialog commentDialog;
    private final int preloadCount = 3;// 当剩余的视频数（含当前条目）等于此值时，开始加载新的视频数据
    /**
     * Position shown after each adapter rebuild; loadVideos resets it to 0, and getItem passes it
     * to every page.
     */
    private int currentItem = 0;
    int loadMoreTrigger = -1;//触发加载更多时的条目位置
    /**
     * Receives the results of requests built in fetchMoreVideos.
     */
    private SVideoManager.LoadCallback loadCallback = new VideoPageLoadListener(this);


    /**
     * No region arguments are stored here, so province stays null and loadVideos uses the empty
     * path.
     */
    public static VideoListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIDEO_TYPE, type);
        VideoListFragment videoFragment = new VideoListFragment();
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    public static VideoListFragment newInstanceWithRegion(int type, String province, String city) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_VIDEO_TYPE, type);
        bundle.putString(KEY_PROVINCE_NAME, province);
        bundle.putString(KEY_CITY_NAME, city);
        VideoListFragment fragment = new VideoListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // Member id read from encrypted preferences; every VideoList request built here carries
        // it.
        userId = EncryptedPrefs.getSecureString(MEMBER_ID);
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        // The factories always put the type, so it overrides the default of 1.
        videoType = args.getInt(KEY_VIDEO_TYPE);
        province = args.getString(KEY_PROVINCE_NAME);
        city = args.getString(KEY_CITY_NAME);
        // Region paging in fetchMoreVideos reads these static values, not the province and city
        // fields; updateLocation sets them as well.
        SVideoManager.pendingText = city;
        SVideoManager.pendingTag = province;
    }


    /**
     * Walks every child still held by the child fragment manager, not just the visible page, and
     * pauses each player that is currently playing.
     */
    public void pauseAllVideos() {
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof SVideoPlayFragment) {
                SVideoPlayFragment playFragment = (SVideoPlayFragment) fragment;
                playFragment.pauseIfPlaying();
            }
        }
    }

    /**
     * Only the child whose user-visible hint is true gets its playback refreshed; the state pager
     * adapter sets that hint on its primary item.
     */
    public void refreshVisibleVideos() {

        List<Fragment> fragments = getChildFragmentManager().getFragments();

        for (Fragment fragment : fragments) {

            if (fragment.getUserVisibleHint()) {
                if (fragment instanceof SVideoPlayFragment) {
                    SVideoPlayFragment playFragment = (SVideoPlayFragment) fragment;
                    playFragment.refreshPlayback();
                }
            }

        }
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        emptyView = rootView.findViewById(R.id.layout_video_empty);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vpVideoDetail);
        loadingErrorView = rootView.findViewById(R.id.layout_video_loading_error);
        retryButton = rootView.findViewById(R.id.tvErrorTryAgain);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_common_video);
        // Scales the refresh spinner and moves it from 50dp to 100dp, converted to pixels for this
        // activity.
        swipeRefreshLayout.setProgressViewOffset(true, DisplayUtil.dipToPx(getActivity(), 50.0F), DisplayUtil.dipToPx(getActivity(), 100.0F));

    }

    @Override
    protected void initData() {
        super.initData();
        emptyView.setBackgroundColor(Color.parseColor("#232323"));
        loadingErrorView.setBackgroundColor(Color.parseColor("#232323"));
        // Keeps two pages on each side of the current one alive, so pauseAllVideos reaches up to
        // five players.
        viewPager.setOffscreenPageLimit(2);
        // The listener is attached before loadVideos so that it is already in place when the first
        // adapter is set.
        viewPager.setOnPageChangeListener(new VideoPageChangeListener(this));
        loadVideos();
    }


    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Both the empty view and the retry button lead back to loadVideos.
        emptyView.setOnClickListener(new EmptyRetryClickListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    /**
     * Stores the new region in the fields used by loadVideos and in the SVideoManager statics used
     * by fetchMoreVideos, then reloads from page zero.
     */
    public void updateLocation(String province, String city) {
        this.province = province;
        this.city = city;
        SVideoManager.pendingText = city;
        SVideoManager.pendingTag = province;
        loadVideos();
    }

    /**
     * The path depends only on province: it is "Region" when province is non-empty and empty
     * otherwise. The VideoList constructor depends only on videoType, and only type 2 includes
     * province and city. The same VideoList and path build both the URL and the XML body. The
     * request is tagged with this fragment.
     */
    final void loadVideos() {
        pageIndex = 0;
        currentItem = 0;
        String path = "";
        if (!StringUtils.isEmpty(province)) {
            path = "Region";
        }
        VideoList videoList;
        if (videoType == 2) {
            videoList = new VideoList(userId, pageIndex, province, city);
        } else {
            videoList = new VideoList(userId, pageIndex);
        }
        SignedStringRequest request = new SignedStringRequest(1, videoList.buildUrl(path),
                new VideoListResponseListener(this), new VideoListErrorListener(this), null);
        request.setBody(videoList.toXml(path));
        RequestManager.getInstance().addRequestWithTag(request, this);
    }

    /**
     * Returns early when the fragment is not added, so its views are never touched after
     * detachment.
     */
    final void showVideos(ArrayList<MemberVideo> videos) {
        if (!isAdded()) {
            return;
        }
        emptyView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        this.videos = videos;
        // A fresh adapter is built for every list, so every page is rebuilt from the new data.
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentItem);
        // Example with preloadCount 3: if currentItem is 0 and 3 videos arrive, 0 equals 3 - 3, so
        // loadMoreTrigger becomes 0 and the next page is requested at once. With 10 videos,
        // nothing is fetched here.
        if (currentItem == this.videos.size() - preloadCount) {
            loadMoreTrigger = currentItem;
            fetchMoreVideos();
        }
    }

    /**
     * The guard also keeps videos non-null, because pagerAdapter is only set after videos is
     * assigned in showVideos. Clearing the list leaves the new adapter with zero pages.
     */
    final void showLoadError() {
        if (pagerAdapter != null) {
            pagerAdapter = new VideoPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            videos.clear();
            pagerAdapter.notifyDataSetChanged();
        }
        emptyView.setVisibility(View.GONE);
        loadingErrorView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Same reset as showLoadError: swap in a fresh adapter and empty the shared list, but show the
     * empty view instead.
     */
    final void showEmpty() {
        if (pagerAdapter != null) {
            pagerAdapter = new VideoPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            videos.clear();
            pagerAdapter.notifyDataSetChanged();
        }

        emptyView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }


    /**
     * Requests the page at pageIndex through SVideoManager. Type 1 uses the "Recommend" path. Type
     * 2 uses the "Region" path with pendingTag as province and pendingText as city. Any other type
     * sends nothing.
     */
    final void fetchMoreVideos() {
        SignedStringRequest request = null;
        if (videoType == 1) {
            VideoList videoList = new VideoList(userId, pageIndex);
            request = SVideoManager.getInstance().fetchMemberVideos(videoType, videoList.buildUrl("Recommend"),
                    videoList.toXml("Recommend"), loadCallback);
        } else if (videoType == 2) {
            VideoList videoList = new VideoList(userId, pageIndex, SVideoManager.pendingTag, SVideoManager.pendingText);
            request = SVideoManager.getInstance().fetchMemberVideos(videoType, videoList.buildUrl("Region"),
                    videoList.toXml("Region"), loadCallback);
        }
        if (request != null) {
            RequestManager.getInstance().addRequestWithTag(request, this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_video;
    }

    /**
     * Adds a VideoCommentDialog for the video to the activity's flCommentContainer and passes the
     * upload callback through. This needs an attached activity, because getActivity is
     * dereferenced.
     */
    @Override
    public void onUpload(String videoId, String videoMemberId, long commentCount, VideoCallbacks.UploadResultCallback uploadCallback) {
        commentDialog = VideoCommentDialog.newInstance(videoId, videoMemberId, commentCount);
        commentDialog.setCallback(uploadCallback);
        FragmentTransaction transation = getActivity().getSupportFragmentManager().beginTransaction();
        transation.add(R.id.flCommentContainer, commentDialog).commit();
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onVideoSelected(MemberVideo video) {

    }


    /**
     * Builds one SVideoPlayFragment per entry of videos; its count is read live from that list.
     */
    class VideoPagerAdapter extends FragmentStatePagerAdapter {
        public VideoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's view belongs to its object only when it is that fragment's root view.
            return ((Fragment) object).getView() == view;
        }

        @Override
        public Fragment getItem(int position) {
            String from = null;
            if (videoType == 1) {
                from = VideoListFragment.RECOMMEND_MODE;
            } else if (videoType == 2) {
                from = VideoListFragment.REGION_MODE;
            }
            // Every page gets the same currentItem along with its own position and video.
            return SVideoPlayFragment.newInstanceWithType(from, currentItem, position, videos.get(position), false);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            return videos.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, which is what
            // lets the clears in showEmpty and showLoadError empty the pager.
            return POSITION_NONE;
        }
    }
}
