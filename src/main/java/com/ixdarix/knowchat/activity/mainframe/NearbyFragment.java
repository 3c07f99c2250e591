/*
 * Builds the three-page nearby screen: a ViewPager, whose child-fragment adapter holds the
 * nearby-people, short-video and space pages, bound to a MagicIndicator scale navigator so that
 * tab taps and swipes stay in step. initViews creates the adapter and the page fragments, then
 * wires the indicator. On Lollipop and later it also pushes the indicator below the status bar.
 * When this fragment is hidden, it posts a stop-play event on EventBus so the video page can
 * pause.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyPeopleFragment;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.adapter.KcScaleNavigatorAdapter;
import com.ixdarix.knowchat.event.TokenHolder;
import com.ixdarix.knowchat.group.video.VideoFragment;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;

public class NearbyFragment extends BaseFragment{

    /**
     * Page indices; getItem maps a position to a fragment by these values while the navigator
     * labels tabs by tabTitles index, so both must follow the same order.
     */
    private static final int TAB_NEARBY = 0, TAB_VIDEO = 1;
    private static final int TAB_SPACE = 2;

    private MagicIndicator indicator;
    private ViewPager viewPager;
    private NearbyPagerAdapter pagerAdapter;

    /**
     * The array order sets the page order (0 nearby, 1 short video, 2 space), and its length of 3
     * is what getCount returns.
     */
    private String[] tabTitles = new String[]{"附近","小视频","空间"};

    private NearbyPeopleFragment nearbyFragment;
    private com.ixdarix.knowchat.activity.accompany.SpaceFragment spaceFragment;
    private VideoFragment videoFragment;

    @Override
    protected void initViews(View mainView) {
        super.initViews(mainView);
        indicator = (MagicIndicator) mainView.findViewById(R.id.magic_indicator_plp_nearby);

        viewPager = (ViewPager) mainView.findViewById(R.id.vp_plp_nearby);
        // A limit of 2 keeps both neighbouring pages alive, so with only three pages none is torn
        // down while swiping.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new NearbyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        initFragments();

        initIndicator();
        adjustIndicatorMargin();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.holder_new_nearby_fragment;
    }

    private void initFragments(){
        nearbyFragment = NearbyPeopleFragment.newInstance();
        // The space page receives the visible screen height measured from the activity at the
        // moment it is created.
        spaceFragment = com.ixdarix.knowchat.activity.accompany.SpaceFragment.newInstance(DisplayUtil.getVisibleScreenHeight(getActivity()));
        videoFragment = VideoFragment.createInstance();
    }

    private void initIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(false);

        KcScaleNavigatorAdapter adapter = new KcScaleNavigatorAdapter(tabTitles, 1.6f, 1);
        adapter.setViewPager(viewPager);

        commonNavigator.setAdapter(adapter);
        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Middle dividers go only between adjacent title views, never before the first or after
        // the last.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        // Binding relays the pager's scroll and selection events to the indicator, so its
        // highlight follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Serves the pages from the outer fragment's fields and creates any page whose field is still
     * null, so a page is available even before initFragments has run.
     */
    class NearbyPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter{

        public NearbyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        @NonNull
        public Fragment getItem(int position) {
            if(position == TAB_NEARBY){
                if(null == nearbyFragment){
                    nearbyFragment = NearbyPeopleFragment.newInstance();
                }
                return nearbyFragment;
            }else if(position == TAB_VIDEO){
                if(null == videoFragment){
                    videoFragment = VideoFragment.createInstance();
                }
                return videoFragment;
            }else if(position == TAB_SPACE){
                if(null == spaceFragment){
                    spaceFragment =  com.ixdarix.knowchat.activity.accompany.SpaceFragment.newInstance(DisplayUtil.getVisibleScreenHeight(getActivity()));
                }
                return spaceFragment;
            }
            // Positions outside 0–2 return null; getCount of 3 keeps the pager from asking for
            // one.
            return null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the hide transition posts the event; becoming visible again does not resume
        // playback from here.
        if (hidden){
            //通知视频暂停
            EventBus.getDefault().post(new TokenHolder("stop play video"));
        }
    }

    private void adjustIndicatorMargin(){
        // On Lollipop and later the indicator's top margin becomes the status bar height in
        // pixels, e.g. a 24 dp bar at 3x density gives 72 px; older versions keep the layout's
        // margin.
        if(AndroidVersion.isAtLeastL()){
            int statusHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams marginParam = (ViewGroup.MarginLayoutParams) indicator.getLayoutParams();
            marginParam.setMargins(0,statusHeight,0,0);
        }
    }

}
