/*
 * Short-video page with two tabs, recommend and city. Each tab shows an SVideoListFragment that is
 * added to one container the first time and then shown or hidden. Tapping the city tab while it is
 * already selected opens a province and city picker, which PickerItemListener applies. A "view
 * video cards" analytics timer is opened and closed at every visibility change: user hint, resume
 * and pause, parent-hidden events, and tab switches. Each call is tagged with the current tab
 * name. The starting city comes from a stored preference, with a default when that preference does
 * not resolve to a name.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoListFragment;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.entity.ItemGroup;
import com.ixdarix.knowchat.event.ActiveHolder;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.view.ProvinceCityBottomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 伴聊 - 短视频
 */
public class SVideoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Compile-time constants, so switchTab can use them as case labels.
     */
    private final int recommendIndex = 0;
    private final int cityIndex = 1;
    /**
     * -1 until onViewCreated calls switchTab. getCurrentTabName treats -1 as the recommend tab.
     */
    private int currentTab = -1;
    private TextView recommendTab;
    /**
     * Package-visible so PickerItemListener can set its label.
     */
    TextView cityTab;
    private FragmentManager childFragmentManager;
    private SVideoListFragment recommendFragment;
    /**
     * Package-visible so PickerItemListener can pass it a new region. It stays null until the city
     * tab is first opened.
     */
    SVideoListFragment cityFragment;
    private boolean visibleToUser;
    private boolean hiddenByParent;
    private ProvinceCityBottomDialog dialog;
    private LinearLayout topLayout;
    /**
     * List fragments in the order they were created, refreshed together. It is set to null in
     * onDestroy.
     */
    private List<SVideoListFragment> fragmentList = new ArrayList<>();
    /**
     * Region code used to build the city list. Only the stored preference replaces it, and only
     * when that preference resolves to a name.
     */
    private String feedKey = "01011101";
    private String cityName = "北京";

    public static SVideoFragment newInstance() {
        return new SVideoFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        // Children are only refreshed and the timer only moves once the view exists.
        if (getView() != null) {
            if (isVisibleToUser) {
                if (fragmentList != null) {
                    for (int i = 0; i < fragmentList.size(); i++) {
                        fragmentList.get(i).refresh();
                    }
                }
                AnalyticsTracker.trackViewVideoCards(getCurrentTabName());
                AnalyticsTracker.startViewVideoCardsTimer();
            } else {
                AnalyticsTracker.endViewVideoCardsTimer( getCurrentTabName());
            }
        }
    }

    /*表示把每一个对象或者类用synchronized修饰为同步方法或者同步代码块之后，
        在同一时刻只能有一个线程访问*/
    public synchronized void refreshAll() {
        // Expects fragmentList to be non-null, which stays true until onDestroy.
        for (int i = 0; i < fragmentList.size(); i++) {
            fragmentList.get(i).refresh();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both local variables shadow the fields. The fields take the stored values only when a
        // non-empty area name is found for the stored code.
        String feedKey = PreferenceHelper.getString(AppConstants.CITY_NAME);
        String cityName = RegionUtils.getAreaName(feedKey);
        if (StringUtils.isNotEmpty(cityName)) {
            this.feedKey = feedKey;
            this.cityName = cityName;
        }
        // Paired with the unregister in onDestroy, so hidden-state events arrive for the
        // fragment's whole lifetime.
        EventBus.getDefault().register(this);
        childFragmentManager = getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_svideo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recommendTab = (TextView) findView(R.id.tvSVideoRecommend);
        recommendTab.setSelected(true);
        recommendTab.setOnClickListener(this);
        cityTab = (TextView) findView(R.id.tvSVideoCity);
        // The same rule as PickerItemListener: names longer than three characters show their first
        // three plus "...".
        cityTab.setText(this.cityName.length() > 3 ? this.cityName.substring(0, 3) + "..." : this.cityName);
        cityTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_location, 0);
        cityTab.setOnClickListener(this);
        topLayout = (LinearLayout) findView(R.id.ll_video_top_layout);

        //录制视频按钮，受配置开关控制
        ImageView ivRecord = (ImageView) findView(R.id.iv_video_record);
        String videoRecordSwitch = PreferenceHelper.getString(AppConstants.VIDEO_RECORD_SWITCH);
        // The button's visibility and listener are only set when the stored switch equals "1".
        if ("1".equals(videoRecordSwitch)) {
            ivRecord.setVisibility(View.VISIBLE);
            ivRecord.setOnClickListener(new RecordClickListener(this));
        }

        adjustTopLayoutMargin();
        // Creates and shows the recommend list on every new view.
        switchTab(recommendIndex);
    }

    private void adjustTopLayoutMargin() {
        if (AndroidVersion.isAtLeastL()) {
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) topLayout.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight + DisplayUtil.dipToPx(getActivity(), 45.0F), 0, 0);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSVideoRecommend:
                // The timer is ended before switchTab because getCurrentTabName reads currentTab,
                // which switchTab overwrites. The event is then tracked and restarted under the
                // new tab name.
                AnalyticsTracker.endViewVideoCardsTimer(getCurrentTabName());
                switchTab(recommendIndex);
                AnalyticsTracker.trackViewVideoCards(getCurrentTabName());
                AnalyticsTracker.startViewVideoCardsTimer();
                break;
            case R.id.tvSVideoCity:
                // A tap on the city tab when it is already selected opens the picker instead of
                // switching.
                if (currentTab == cityIndex) {
                    showCityPicker();
                } else {
                    AnalyticsTracker.endViewVideoCardsTimer(getCurrentTabName());
                    switchTab(cityIndex);
                    AnalyticsTracker.trackViewVideoCards(getCurrentTabName());
                    AnalyticsTracker.startViewVideoCardsTimer();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void switchTab(int position) {
        // Set first so the color branch below and later getCurrentTabName calls see the new tab.
        currentTab = position;
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        switch (position) {
            case recommendIndex:
                // Adds a child fragment the first time and only shows it afterwards, so each list
                // keeps its state across tab switches.
                if (recommendFragment == null) {
                    recommendFragment = SVideoListFragment.create();
                    transaction.add(R.id.fl_svideo_container, recommendFragment);
                    fragmentList.add(recommendFragment);
                } else {
                    transaction.show(recommendFragment);
                }
                // showFragment hides the given fragment when it is non-null, so only one list is
                // visible in the container.
                showFragment(transaction, cityFragment);
                break;
            case cityIndex:
                if (cityFragment == null) {
                    // Takes the first six characters of feedKey as the first argument, so feedKey
                    // needs at least six characters.
                    cityFragment = SVideoListFragment.newInstance(feedKey.substring(0, 6), feedKey);
                    transaction.add(R.id.fl_svideo_container, cityFragment);
                    fragmentList.add(cityFragment);
                } else {
                    transaction.show(cityFragment);
                }
                showFragment(transaction, recommendFragment);
                break;
        }
        if (currentTab == recommendIndex) {
            recommendTab.setTextColor(Color.parseColor("#121235"));
            cityTab.setTextColor(Color.parseColor("#FFFFFF"));
            recommendTab.setSelected(true);
            cityTab.setSelected(false);
            cityTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_common_location, 0);
        } else {
            recommendTab.setTextColor(Color.parseColor("#FFFFFF"));
            cityTab.setTextColor(Color.parseColor("#121235"));
            recommendTab.setSelected(false);
            cityTab.setSelected(true);
            cityTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_home_card_location_more, 0);
        }
        // Add, show and hide are applied together in one commit.
        transaction.commit();
    }

    private void showFragment(FragmentTransaction transaction, Fragment fragment) {
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts tracking after a pause only if the screen was visible and not hidden by its
        // parent, mirroring onPause.
        if (!hiddenByParent && visibleToUser) {
            AnalyticsTracker.trackViewVideoCards(getCurrentTabName());
            AnalyticsTracker.startViewVideoCardsTimer();
        }
    }

    private String getCurrentTabName() {
        String screen;
        // Any value other than cityIndex, including the initial -1, is reported as 推荐.
        if (currentTab == cityIndex) {
            screen = "同城";
        } else {
            screen = "推荐";
        }
        return screen;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!hiddenByParent && visibleToUser) {
            AnalyticsTracker.endViewVideoCardsTimer(getCurrentTabName());
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetFragmentHiddenChange(ActiveHolder holder) {
        // active=true means hidden by the parent. The timer only moves while this fragment is the
        // visible page.
        hiddenByParent = holder.active;
        if (visibleToUser) {
            if (hiddenByParent) {
                AnalyticsTracker.endViewVideoCardsTimer(getCurrentTabName());
            } else {
                AnalyticsTracker.trackViewVideoCards(getCurrentTabName());
                AnalyticsTracker.startViewVideoCardsTimer();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a picker that is still open so it does not outlive the fragment.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        fragmentList = null;
        EventBus.getDefault().unregister(this);
    }

    private void showCityPicker() {
        // With no province data loaded, the picker is not shown.
        List<ItemGroup> list = RegionUtils.provinces;
        if (list == null || list.size() == 0) {
            return;
        }
        if (dialog == null) {
            dialog = new ProvinceCityBottomDialog(getActivity());
        }
        // The listener is set again on every open, and the dialog instance is reused across opens.
        dialog.setOnSelectListener(new PickerItemListener(this));
        dialog.setData(list, 0, 0).show();
    }
}
