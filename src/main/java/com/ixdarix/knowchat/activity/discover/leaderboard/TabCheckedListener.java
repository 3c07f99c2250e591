/*
 * Switches the charm leaderboard between day, week and month lists when a tab is checked. Each
 * list fragment is created on first use with its LeaderScreenType argument and added to the
 * container; after that it is only shown again. The other two are hidden, and all changes go into
 * one transaction committed at the end. Created fragments are stored back on the activity, so a
 * tab keeps its loaded rows when revisited.
 */
package com.ixdarix.knowchat.activity.discover.leaderboard;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final CharmListActivity activity;

    TabCheckedListener(CharmListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // An id outside the three tabs commits an empty transaction.
        switch (checkedId) {
            case R.id.rbTabListOfDay:
                // 日榜
                activity.dayFragment = switchTab(transaction, activity.dayFragment, "Day");
                hideFragment(activity.weekFragment, transaction);
                hideFragment(activity.monthFragment, transaction);
                break;
            case R.id.rbTabListOfWeek:
                // 周榜
                activity.weekFragment = switchTab(transaction, activity.weekFragment, "Week");
                hideFragment(activity.dayFragment, transaction);
                hideFragment(activity.monthFragment, transaction);

                break;
            case R.id.rbTabListOfMonth:
                // 月榜
                activity.monthFragment = switchTab(transaction, activity.monthFragment, "Month");
                hideFragment(activity.dayFragment, transaction);
                hideFragment(activity.weekFragment, transaction);
                break;
        }

        transaction.commit();
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * Returns the fragment to store: a new one added with its arguments on the first call,
     * otherwise the existing one shown.
     */
    private CharmListFragment switchTab(FragmentTransaction transaction, CharmListFragment fragment, String screenType) {
        if (fragment == null) {
            fragment = new CharmListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("LeaderScreenType", screenType);
            fragment.setArguments(bundle);
            transaction.add(R.id.vContainer, fragment);
        } else {
            transaction.show(fragment);
        }
        return fragment;
    }

    private void hideFragment(Fragment fragment, FragmentTransaction transaction) {
        // A tab never opened has no fragment to hide.
        if (fragment != null) {
            transaction.hide(fragment);
        }
    }
}
