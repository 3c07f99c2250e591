/*
 * Hosts the video tab: a horizontal pager with two VideoListFragment pages, a MagicIndicator title
 * bar bound to that pager, and the city picker that sets the region for the second page. The city
 * code and name come from preferences in initBroadcastManager. initViews then builds both pages,
 * the second from that code. Helper listeners write directly to the package-visible fields
 * cityCode, cityName, titleViews and secondFragment. When the tab is hidden, setUserVisibleHint
 * posts a stop event; when it is shown, it resumes the selected page, asking first on network type
 * 0.
 */
package com.ixdarix.knowchat.group.video;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.event.TokenHolder;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.NetworkUtils;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.CommonDialogBuilder;
import com.ixdarix.knowchat.view.ProvinceCityBottomDialog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds two VideoListFragment pages in a horizontal pager. Position 1 is the city page: its tab
 * title shows the city name, and titleViews index 1 and the title view's index==1 check rely on
 * that order.
 */
public class VideoFragment extends BaseFragment {
    private final int homeTabIndex = 0;
    private final int videoTabIndex = 1;

    private ProvinceCityBottomDialog cityPicker;
    private CommonDialogBuilder wifiDialog;
    private VideoListFragment firstFragment;
    /**
     * Shares the fragments list by reference, so the pager shows whatever that list holds.
     */
    VideoPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<>();
    private MagicIndicator magicIndicator;
    HorizontalViewPager viewPager;
    int lastPageIndex = 0;
    /**
     * Index into fragments of the page that setUserVisibleHint resumes; it starts at 0.
     */
    int selectedIndex = 0;
    VideoListFragment secondFragment;
    /**
     * Default region, used when the cached code does not resolve to a name. Its first six
     * characters become the second page's first region argument.
     */
    String cityCode = "01011101";
    String cityName = "北京";
    List<SimplePagerTitleView> titleViews = new ArrayList<>();

    public VideoFragment() {
    }

    /**
     * Unlike createInstance, attaches an empty arguments Bundle.
     */
    public static VideoFragment newInstance() {
        Bundle args = new Bundle();
        VideoFragment fragment = new VideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static VideoFragment createInstance() {
        return new VideoFragment();
    }

    @Override
    protected void initBroadcastManager() {
        super.initBroadcastManager();
        // The cached code is taken only when RegionUtils resolves it to a non-empty name, so code
        // and name are always replaced together. The second page sees the cached value only if
        // this runs before initViews.
        String cityCodeCache = PreferenceHelper.getString(AppConstants.CITY_CODE);
        String cityNameCache = RegionUtils.getAreaName(cityCodeCache);
        if (StringUtils.isNotEmpty(cityNameCache)) {
            cityCode = cityCodeCache;
            cityName = cityNameCache;
        }
    }

    @Override
    protected void initViews(View inflatedView) {
        super.initViews(inflatedView);
        viewPager = inflatedView.findViewById(R.id.vp_video);
        magicIndicator = inflatedView.findViewById(R.id.video_magic_indicator);
        // Page 0 is list type 1 with no region; page 1 is type 2 with the region from cityCode.
        firstFragment = VideoListFragment.newInstance(1);
        fragments.add(firstFragment);
        secondFragment = VideoListFragment.newInstanceWithRegion(2, cityCode.substring(0, 6), cityCode);
        fragments.add(secondFragment);
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Runs after the adapter is set, because the indicator is bound to this pager.
        initMagicIndicator();
        // Written on every call, not only the first.
        PreferenceHelper.putBoolean("isFirstInVideoFragment", true);
    }

    @Override
    protected void initData() {
        super.initData();
        setIndicatorTopMargin();
    }

    /**
     * Pushes the indicator below the status bar plus 45dp, and only on Android L or later.
     * Example: a 72px status bar and 45dp at density 3 (135px) give a 207px top margin.
     */
    private void setIndicatorTopMargin() {
        if (AndroidVersion.isAtLeastL()) {
            int statusHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) magicIndicator.getLayoutParams();
            marginLayoutParams.setMargins(0, statusHeight + DisplayUtil.dipToPx(getActivity(), 45.0F), 0, 0);
        }
    }

    /**
     * Does nothing until initViews has filled the list. Every page is cast to VideoListFragment,
     * with selectedIndex choosing which one. When hidden, a stop event is posted. When shown,
     * network type 0 goes through the dialog and anything else plays at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (fragments != null && fragments.size() > 0) {
            final VideoListFragment videoListFragment = (VideoListFragment) fragments.get(selectedIndex);
            if (!isVisibleToUser) {
                // Sent through the default EventBus to all subscribers, not only the selected
                // page.
                EventBus.getDefault().post(new TokenHolder("stop play video"));
            } else {
                if (NetworkUtils.getNetworkType(getActivity()) == 0) {
                    // 显示流量播放提示框
                    showMobileDataDialog(videoListFragment);
                } else {
                    videoListFragment.refreshVisibleVideos();
                }
            }
        }
    }

    /**
     * The dialog is built once and reused, but the title and both button listeners are set again
     * on each call, so "continue" acts on the page passed this time. It cannot be cancelled, so
     * the user must pick a button.
     */
    private void showMobileDataDialog(VideoListFragment videoListFragment) {
        if (wifiDialog == null) {
            wifiDialog = new CommonDialogBuilder(getActivity()).create();
        }
        wifiDialog.setTitleText("当前为非WiFi环境，是否使用流量继续观看")
                .setNegativeButton("暂停播放", new TrackingClickListener(VideoFragment.this))
                .setPositiveButton("继续播放", new PlayClickListener(VideoFragment.this, videoListFragment))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .show();
    }

    /**
     * Adds 12dp of right padding to the navigator. ViewPagerHelper.bind keeps the indicator's
     * selection and scroll in step with the pager.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setPadding(0, 0, DisplayUtil.dipToPx(getActivity(), 12.0F), 0);
        commonNavigator.setReselectWhenLayout(false);
        commonNavigator.setAdapter(new VideoTitleAdapter(VideoFragment.this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        // Needs viewPager, which initViews assigns.
        viewPager.addOnPageChangeListener(new PageChangeListener(VideoFragment.this));
    }

    /**
     * Returns without showing anything while region data is absent or empty. Each call installs a
     * new select listener and opens at province 0, city 0 rather than the current city.
     */
    final void showCityPicker() {
        List<ItemGroup> provinces = RegionUtils.provinces;
        if (provinces == null || provinces.size() == 0) {
            return;
        }
        if (cityPicker == null) {
            cityPicker = new ProvinceCityBottomDialog(getActivity());
        }
        cityPicker.setOnSelectListener(new CitySelectListener(VideoFragment.this));
        cityPicker.setData(provinces, 0, 0).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    /**
     * Tab title view that switches text colour, weight and a trailing icon on selection. Tab index
     * 1 always shows an icon with 4dp padding, and all other tabs have none.
     */
    class SecondMenuPagerTitleView extends SimplePagerTitleView {

        public SecondMenuPagerTitleView(Context context) {
            super(context);
        }

        /**
         * The selected city tab gets bold text and the "more" arrow icon.
         */
        @Override
        public void onSelected(int index, int totalCount) {
            setSelected(true);
            setTextColor(mSelectedColor);
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if (index == 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_card_location_more, 0);
                setCompoundDrawablePadding(DisplayUtil.dipToPx(getActivity(), 4.0F));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }

        /**
         * The deselected city tab returns to normal weight and shows the location icon.
         */
        @Override
        public void onDeselected(int index, int totalCount) {
            setSelected(false);
            setTextColor(mNormalColor);
            setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            if (index == 1) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_location, 0);
                setCompoundDrawablePadding(DisplayUtil.dipToPx(getActivity(), 4.0F));
            } else {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                setCompoundDrawablePadding(0);
            }
        }
    }
}
