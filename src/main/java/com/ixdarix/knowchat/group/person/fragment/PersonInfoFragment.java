/*
 * Hosts a member profile's info section: an emotion child fragment, an optional guard badge and a
 * pager of up to three tabs for dynamics, videos and received gifts. handleIntent decides whether
 * the profile is the user's own, and initViews and initData find the views and the emotion
 * fragment. onInfoLoaded later fills the fields from a home-info query, rebuilds the tab list,
 * attaches a fresh pager adapter and calls setupTabs to mirror the same list in the indicator.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.notice.guardlist.GuarderLogoView;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.bean.EmotionStoryBean;
import com.ixdarix.knowchat.bean.PersonInfoTabBean;
import com.ixdarix.knowchat.common.manager.ChatFormatHelper;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.BroadcastActions;
import com.ixdarix.knowchat.entity.Gift;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.group.person.Dynamic;
import com.ixdarix.knowchat.group.person.adapter.PersonInfoTabAdapter;
import com.ixdarix.knowchat.network.topack.PersonHomeInfoQueryToPack;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.view.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class PersonInfoFragment extends BaseFragment {

    /**
     * Member ID taken from the intent and used with selfMemberId to set isSelf. memberID below is
     * the one returned in the loaded info, and that one is passed to the video and gift pages.
     */
    String memberId;
    private String memberID;
    String selfMemberId;
    private boolean isSelf = false;

    /**
     * These are tab types, not pager positions. Each PersonInfoTabBean carries one and getItem
     * switches on it, so a missing tab shifts later pages to the left.
     */
    private static final int TAB_DYNAMIC = 0;
    private static final int TAB_VIDEO = 1;
    private static final int TAB_GIFT = 2;

    MagicIndicator magicIndicator;

    private WrapContentHeightViewPager viewPager;

    private PersonEmotionFragment emotionFragment;

    private PersonDynamicFragment dynamicFragment;
    private PersonVideoFragment videoFragment;
    private PersonGiftFragment giftFragment;

    /**
     * Tabs in pager order, rebuilt on each onInfoLoaded. getCount, getItem, getPageTitle and
     * setupTabs all read it.
     */
    private List<PersonInfoTabBean> tabs = new ArrayList<>();

    private List<Dynamic> dynamics = new ArrayList<>();

    private List<MemberVideo> videos = new ArrayList<>();

    private List<Gift> gifts = new ArrayList<>();


    private RelativeLayout guardRootLayout;

    private GuarderLogoView guardLogoView;

    private TabPagerAdapter tabAdapter;

    private String nickname, iconImage;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_info;
    }

    @Override
    protected boolean useBroadcastManager() {
        return true;
    }


    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        selfMemberId = PrefsCache.getMemberId();
        memberId = intent.getStringExtra("key_member_id");
        isSelf = selfMemberId.equals(memberId);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Registers the user-data change action as sticky with the base fragment's broadcast
        // handling, which useBroadcastManager turns on.
        addSticky(BroadcastActions.ACTION_CHANGE_USER_DATA);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        guardRootLayout = rootView.findViewById(R.id.rl_guard_root);
        guardLogoView = rootView.findViewById(R.id.view_guard_logo);

        magicIndicator = rootView.findViewById(R.id.magic_indicator_person_info);
        viewPager = rootView.findViewById(R.id.vp_person_info);
        // There are at most three tabs, so a limit of three pages per side keeps every tab page
        // alive once it is created.
        viewPager.setOffscreenPageLimit(3);

    }

    @Override
    protected void initData() {
        super.initData();

        // The emotion fragment is declared in the layout, so it is looked up in the child fragment
        // manager. onInfoLoaded and setEmotionStories both depend on it being found.
        emotionFragment = (PersonEmotionFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_person_emotion);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
    }


    public void onInfoLoaded(PersonHomeInfoQueryToPack info) {
        dynamics = info.getDynamicList();
        videos = info.getMemberVideos();
        gifts = info.getGifts();
        memberID = info.getMemberID();
        nickname = info.getNickname();
        iconImage = info.getIconImage3();

        // White-listed members skip the guard update, so the badge keeps whatever visibility it
        // had and gets no click listener.
        if (!PrefsCache.isInWhiteList()) {
            updateGuardView(info);
        }


        emotionFragment.showEmotions(info.getPrivateStorys());

        // 初始化标签数据
        final int dynamicNum = NumberUtils.toInt(info.getDynamicSum());
        final int giftNum = NumberUtils.toInt(info.getRecievedGiftSum());
        tabs.clear();
        // On one's own profile, dynamics always appear, videos only when canShowVideoTab allows
        // and gifts only with a positive count. For another member, dynamics and videos need
        // positive counts and gifts always appear, with giftNum in the title when it is above
        // zero. For example, 3 dynamics, no videos and 5 gifts give two tabs: dynamics, then gifts
        // titled with 5.
        if (isSelf) {
            tabs.add(new PersonInfoTabBean("\u52a8\u6001", TAB_DYNAMIC));
            if (canShowVideoTab()) {
                tabs.add(new PersonInfoTabBean("\u5c0f\u89c6\u9891", TAB_VIDEO));
            }
            if (giftNum > 0) {
                tabs.add(new PersonInfoTabBean("\u6253\u8d4f\uff08" + giftNum + "\uff09", TAB_GIFT));
            }

        } else {
            if (dynamicNum > 0)
                tabs.add(new PersonInfoTabBean("\u52a8\u6001", TAB_DYNAMIC));
            if (info.getVideoSum() > 0)
                tabs.add(new PersonInfoTabBean("\u5c0f\u89c6\u9891", TAB_VIDEO));
            if (giftNum == 0) {
                tabs.add(new PersonInfoTabBean("\u6253\u8d4f", TAB_GIFT));
            } else {
                tabs.add(new PersonInfoTabBean("\u6253\u8d4f\uff08" + giftNum + "\uff09", TAB_GIFT));
            }
        }


        // A new adapter on every load; getCount and getItem read tabs and the lists from the
        // fields at call time. The old adapter removes its fragments, so no page is reused.
        tabAdapter = new TabPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(tabAdapter);

        setupTabs();
    }


    /**
     * On one's own profile the video tab needs both isSelf and the PrefsCache flag. For other
     * members, onInfoLoaded uses the video count instead.
     */
    public boolean canShowVideoTab() {
        return isSelf && PrefsCache.isFlagOne();
    }

    private void setupTabs() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setSkimOver(false);

        // Titles come from the same tabs list as the pager, so indicator index i and page i refer
        // to the same tab.
        final String[] titles = new String[tabs.size()];
        for (int i = 0; i < tabs.size(); i++) {
            titles[i] = tabs.get(i).getTitle();
        }
        PersonInfoTabAdapter tabAdapter = new PersonInfoTabAdapter(titles, 1f, 1f);
        tabAdapter.setViewPager(viewPager);
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Dividers drawn by PersonIndicatorDrawable appear only between title views.
        titleContainer.setDividerDrawable(new PersonIndicatorDrawable(this));

        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


    /**
     * There are three cases. A male member hides the badge. A null or empty guard icon shows it
     * only on one's own profile. Otherwise the badge shows with the icon set. The click listener
     * is attached in every case, even when the badge is hidden.
     */
    public void updateGuardView(PersonHomeInfoQueryToPack info) {


        if (ChatFormatHelper.isMale(info.getGender())) {
            guardRootLayout.setVisibility(View.GONE);

        } else if (info.getGuardIconImage() == null || info.getGuardIconImage().length() == 0) {
            if (isSelf) {
                guardRootLayout.setVisibility(View.VISIBLE);
            } else {
                guardRootLayout.setVisibility(View.GONE);
            }

        } else {
            guardRootLayout.setVisibility(View.VISIBLE);
            guardLogoView.setGuarderIconImage(info.getGuardIconImage());
        }

        guardRootLayout.setOnClickListener(new H5LinkClickListener(this));
    }


    public void setEmotionStories(ArrayList<EmotionStoryBean> emotionStoryBeans) {
        emotionFragment.showEmotions(emotionStoryBeans);
    }


    /**
     * Pager adapter that builds pages on demand from the fragment's current tabs and lists.
     * FragmentStatePagerAdapter can destroy pages and call getItem again later, and each call
     * makes a new fragment from the data at that moment.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public Fragment getItem(int position) {

            int tabType = tabs.get(position).getPosition();
            if (tabType == TAB_DYNAMIC) {
                // Copies into a new ArrayList because newInstance takes an ArrayList for its
                // arguments. The field keeps a reference to the most recently created page.
                ArrayList<Dynamic> dynamicArrayList = new ArrayList<>();
                dynamicArrayList.addAll(dynamics);
                dynamicFragment = PersonDynamicFragment.newInstance(dynamicArrayList);
                return dynamicFragment;

            } else if (tabType == TAB_VIDEO) {
                ArrayList<MemberVideo> videoArrayList = new ArrayList<>();
                videoArrayList.addAll(videos);
                videoFragment = PersonVideoFragment.newInstance(videoArrayList, memberID, nickname);
                return videoFragment;

            } else if (tabType == TAB_GIFT) {
                ArrayList<Gift> giftArrayList = new ArrayList<>();
                giftArrayList.addAll(gifts);
                giftFragment = PersonGiftFragment.newInstance(giftArrayList, memberID, nickname,
                        iconImage);
                return giftFragment;

            }
            return null;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getTitle();
        }
    }

}
