/*
 * Shows short videos in a two-column grid with pull-to-refresh and load-more, optionally filtered
 * by province and city. Every load goes through loadData, which builds a VideoList for the current
 * page and region. It sends a signed POST whose results reach SVideoListResponseListener or
 * SVideoListErrorListener. The region is mirrored into SVideoManager's static pendingTag and
 * pendingText in onCreate and setRegion. Requests are tagged with the fragment and cancelled in
 * onDestroy.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.provide.SpaceItemDecoration;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.VideoList;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.animation2.PulseAlphaAnimation;

/**
 * 小视频列表，可按地区筛选
 */
public class SVideoListFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PROVINCE = "Province";
    private static final String ARG_CITY = "City";

    Context mContext;

    RecyclerView mRvList;
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * True from onViewCreated until onDestroy; setRegion does nothing while it is false, since the
     * views it touches have not been found yet.
     */
    private boolean mIsViewInited = false;
    String mProvinceName = "";
    private String mCityName = "";
    private String mAccountId = "";
    /**
     * Page index passed to VideoList; setRegion and refresh reset it to 0, and showLoadError only
     * acts while it is 0.
     */
    int mPage;

    // UI
    SVideoListAdapter mAdapter;
    View mLoadingErrorView;

    public static SVideoListFragment newInstance(String province, String city) {
        SVideoListFragment fragment = new SVideoListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROVINCE, province);
        args.putString(ARG_CITY, city);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Creates the fragment without arguments, so province and city stay empty and loadData sends
     * no region.
     */
    public static SVideoListFragment create() {
        return new SVideoListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mCityName = args.getString(ARG_CITY);
            mProvinceName = args.getString(ARG_PROVINCE);
        }
        // The city goes into pendingText and the province into pendingTag, the same pairing that
        // setRegion uses.
        SVideoManager.pendingText = mCityName;
        SVideoManager.pendingTag = mProvinceName;
        mAccountId = PrefsCache.getMemberId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_svideo_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mIsViewInited = true;

        mSwipeRefreshLayout = findView(R.id.srfSVideoList);
        mRvList = findView(R.id.rvSVideoList);

        mRvList.setLayoutManager(new GridLayoutManager(mContext, 2));
        mAdapter = new SVideoListAdapter(mContext, mGlideManager);
        mRvList.setAdapter(mAdapter);
        // Item spacing is 1dp converted to pixels for the current display.
        mRvList.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dipToPx(mContext, 1.0F), mAdapter));
        // 设置是否是第一次加才执行动画
        mAdapter.isFirstOnly(false);
        // 加载动画
        mAdapter.openLoadAnimation(new PulseAlphaAnimation());
        // note: call after setAdapter
        mLoadingErrorView = findView(R.id.vLoadingError);
        // The empty view is removed from its layout parent first because a view can have only one
        // parent, and the adapter attaches it elsewhere.
        View emptyView = findView(R.id.flEmptyView);
        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mAdapter.setEmptyView(emptyView);
        // Kept off for now, so an empty list shows nothing until isUseEmpty is switched on again.
        mAdapter.isUseEmpty(false);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
        mAdapter.setOnLoadMoreListener(new VideoListLoadMoreListener(this), mRvList);
        mRvList.setOnTouchListener(new TouchInterceptListener(this));
        mAdapter.setOnItemClickListener(new SVideoListItemClickListener(this));

        loadData();
    }

    public void setRegion(String province, String city) {
        if (!mIsViewInited) {
            return;
        }
        if (StringUtils.isEmpty(province)) {
            return;
        }
        mProvinceName = province;
        // A city of "0" is stored as empty, so setRegion(p, "0") sends the province with an empty
        // city.
        mCityName = "0".equals(city) ? "" : city;
        SVideoManager.pendingTag = mProvinceName;
        SVideoManager.pendingText = mCityName;

        mPage = 0;

        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    public void refresh() {
        mPage = 0;
        mSwipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    /**
     * The service name is "Region" only when a province is set. The same value feeds both buildUrl
     * and toXml, so the URL and the body agree. With an empty province, the city is not sent at
     * all.
     */
    public void loadData() {

        String srvNo;
        if (StringUtils.isEmpty(mProvinceName)) {
            srvNo = "";
        } else {
            srvNo = "Region";
        }
        VideoList loader;
        if ("Region".equals(srvNo)) {
            loader = new VideoList(mAccountId, mPage, mProvinceName, mCityName);
        } else {
            loader = new VideoList(mAccountId, mPage);
        }
        SignedStringRequest listRequest = new SignedStringRequest(Request.Method.POST,
                loader.buildUrl(srvNo), new SVideoListResponseListener(this),
                new SVideoListErrorListener(this), null);
        listRequest.setBody(loader.toXml(srvNo));
        // Tagging with this fragment lets onDestroy cancel the request.
        RequestManager.getInstance().addRequestWithTag(listRequest, this);
    }

    final void showLoadError() {
        // Errors on later pages leave the overlay hidden.
        if (mPage != 0) {
            return;
        }

        mLoadingErrorView.setVisibility(View.VISIBLE);
        if (getView() == null) return;
        // A new retry listener is set each time the overlay is shown.
        getView().findViewById(R.id.tvErrorTryAgain).setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestManager.getInstance().cancelRequests(this);
        mContext = null;
        mIsViewInited = false;
    }
}
