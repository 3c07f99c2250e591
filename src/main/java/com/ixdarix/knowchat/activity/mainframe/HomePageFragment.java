/*
 * Home screen fragment made of a ViewPager of tabs under a MagicIndicator title bar. initData
 * reads the stored gender and builds the tab list from the user's sex and the module-show map. It
 * then creates the pager adapter, which maps each tab key to a child fragment. Between onCreate
 * and onDestroy the fragment listens on EventBus for a request to jump to the acquire tab, and it
 * forwards its own visibility changes to the chat child and to event subscribers.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.acquire.AcquireFragment;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.HomeTabBean;
import com.ixdarix.knowchat.bean.ModuleShowBean;
import com.ixdarix.knowchat.common.adapter.KcScaleHighlightNavigatorAdapter;
import com.ixdarix.knowchat.common.manager.BroadcastSender;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.event.ActiveHolder;
import com.ixdarix.knowchat.event.TextHolder;
import com.ixdarix.knowchat.event.TokenHolder;
import com.ixdarix.knowchat.group.consume.ConsumeFragment;
import com.ixdarix.knowchat.group.video.VideoFragment;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends BaseFragment {
    /**
     * These are the keys stored in HomeTabBean. Page positions stop matching keys once tabs are
     * removed, so the code looks pages up by key.
     */
    private static final int TAB_CHAT = 0;
    private static final int TAB_MESSAGE = 2;
    private static final int TAB_ACQUIRE = 1;
    private static final int TAB_VIDEO = 3;
    private HomeTabPagerAdapter pagerAdapter;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Ordered tab list whose index equals the ViewPager position. It is the source for the
     * adapter's count, the titles and every key lookup.
     */
    private List<HomeTabBean> tabs = new ArrayList<>();

    /**
     * Set when the adapter creates the chat page and null until then; videoFragment below follows
     * the same rule.
     */
    private ProvideFragment chatFragment;

    private VideoFragment videoFragment;

    /**
     * The value "Female" makes key 1 open AcquireFragment; any other value opens ConsumeFragment.
     */
    private String gender;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    protected void initBroadcastManager() {
        super.initBroadcastManager();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is registered here and unregistered in onDestroy, so onEvent can only fire
        // while the fragment exists.
        EventBus.getDefault().register(this);
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        magicIndicator = contentView.findViewById(R.id.magic_indicator_homepage);
        viewPager = contentView.findViewById(R.id.vp_homepage);
        // Two offscreen pages on each side cover every page of the at most three tabs, so all
        // created pages stay alive.
        viewPager.setOffscreenPageLimit(2);
        applyStatusBarMargin();
    }

    @Override
    protected void initData() {
        super.initData();
        // Gender must be read before the adapter exists, because getItem picks the acquire fragment
        // from it.
        gender = EncryptedPrefs.getString(ConfigKeys.GENDER);
        // initTabs must run before the adapter is set, because getCount and getItem read the tabs
        // list.
        initTabs();
        pagerAdapter = new HomeTabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(TextHolder tokenHolder) {
        String message = tokenHolder.getText();
        // The acquire tab is found by key because its index changes: with the chat tab hidden it
        // sits at position 0 instead of 1.
        if ("GoToAcquireFragment".equals(message)) {
            for (int i = 0; i < tabs.size(); i++) {
                if (tabs.get(i).getKey() == TAB_ACQUIRE) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    private void applyStatusBarMargin() {
        // The indicator is pushed down by the status bar height so that it sits below the status
        // bar.
        if (AndroidVersion.isAtLeastL()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) magicIndicator.getLayoutParams();
            marginLayoutParams.setMargins(0, statusBarHeight, 0, 0);
        }
    }

    private void initTabs() {
        // The default order is chat (key 0), acquire (key 1, titled by sex) and video (key 3).
        // Module settings may then remove the first two.
        this.tabs.add(new HomeTabBean("聊场", 0));
        if (PrefsCache.isFemale()) {
            this.tabs.add(new HomeTabBean("抢聊", 1));
        } else {
            this.tabs.add(new HomeTabBean("求聊", 1));
        }
        this.tabs.add(new HomeTabBean("小视频", 3));

        boolean acquireModuleHide;
        HashMap<String, ModuleShowBean> moduleShowMap = PrefsCache.getModuleShowMap();
        // Module "1004" controls the chat tab, and a missing entry leaves the tab shown.
        ModuleShowBean chatModuleShowBean = moduleShowMap.get("1004");
        boolean chatModuleHide = chatModuleShowBean != null ? chatModuleShowBean.isHide() : false;
        if (chatModuleHide) {
            this.tabs.remove(new HomeTabBean("聊场", 0));
        }

        // Module "1006" controls the acquire tab. The entry removed uses the same sex-based title
        // that was added above.
        ModuleShowBean acquireModuleShowBean = moduleShowMap.get("1006");
        acquireModuleHide = acquireModuleShowBean != null ? acquireModuleShowBean.isHide() : false;
        if (acquireModuleHide && PrefsCache.isFemale()) {
            this.tabs.remove(new HomeTabBean("抢聊", 1));
        }
        else if (acquireModuleHide) {
            this.tabs.remove(new HomeTabBean("求聊", 1));
        }
    }

    public boolean isFemaleNotOnAcquireTab() {
        // This uses the stored gender string and the current page's key. For example, a female
        // user on position 0 with the chat tab shown gets true.
        return "Female".equals(gender) && tabs.get(viewPager.getCurrentItem()).getKey() != TAB_ACQUIRE;
    }

    public void refreshCurrentTab() {
        // Only the chat child is refreshed here, and the current position is again mapped to its
        // key first.
        int currentItem = viewPager.getCurrentItem();
        int key = tabs.get(currentItem).getKey();
        if (key == TAB_CHAT) {
            if (chatFragment != null) {
                chatFragment.refreshCurrentTab();
            }
        }
        else if (key == TAB_VIDEO) {
            if (videoFragment != null) {
            }
        }
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The stop-video event is posted only when the fragment is hidden. Becoming visible sends
        // no matching event from here.
        if (hidden) {
            EventBus.getDefault().post(new TokenHolder("stop play video"));
        }
        int currentItem = viewPager.getCurrentItem();
        int key = tabs.get(currentItem).getKey();
        // ActiveHolder carries the hidden flag and is posted on both hide and show.
        EventBus.getDefault().post(new ActiveHolder(hidden));
        if (key == TAB_CHAT) {
            if (chatFragment != null) {
                chatFragment.onVisibilityChanged(hidden);
            }
        }
        // The refresh broadcast goes out on every visibility change, whichever tab is current.
        BroadcastSender.sendRefreshBroadcast();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(false);
        // The titles follow tab order, so title index i labels page i.
        String[] titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            titles[i] = tabs.get(i).getTitle();
        }
        KcScaleHighlightNavigatorAdapter navigatorAdapter = new KcScaleHighlightNavigatorAdapter(titles, 1.6f, 1f);
        navigatorAdapter.setViewPager(viewPager);
        commonNavigator.setAdapter(navigatorAdapter);
        this.magicIndicator.setNavigator(commonNavigator);
        // The value 2 is LinearLayout.SHOW_DIVIDER_MIDDLE, which draws dividers only between
        // titles.
        commonNavigator.getTitleContainer().setShowDividers(2);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    protected int getLayoutId() {
        return R.layout.fragment_main_homepage;
    }

    /**
     * FragmentPagerAdapter calls getItem only when its manager has no fragment for a position, so
     * chatFragment and videoFragment hold the instances it created.
     */
    class HomeTabPagerAdapter extends FragmentPagerAdapter {
        public HomeTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {
            HomeTabBean tabBean = tabs.get(position);
            int key = tabBean.getKey();
            if (key == TAB_CHAT) {
                chatFragment = ProvideFragment.newInstance();
                return chatFragment;
            }
            else if (key == TAB_ACQUIRE) {
                // Here the stored gender string picks the fragment, while the tab title was chosen
                // through PrefsCache.isFemale.
                if ("Female".equals(gender)) {
                    return AcquireFragment.newInstance();
                }
                return ConsumeFragment.newInstance();
            }
            else if (key == TAB_VIDEO) {
                videoFragment = VideoFragment.createInstance();
                return videoFragment;
            }
            return null;
        }

        @Nullable
        public CharSequence getPageTitle(int position) {
            HomeTabBean tabBean = tabs.get(position);
            return tabBean.getTitle();
        }
    }
}
