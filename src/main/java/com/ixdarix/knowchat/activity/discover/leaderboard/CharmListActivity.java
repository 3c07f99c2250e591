/*
 * Hosts the charm leaderboard: it styles the status bar, wires the back button and a tab bar, and
 * lets TabCheckedListener swap day, week and month list fragments into the container. Checking the
 * day tab at the end of setup fires that listener, which creates the first fragment.
 */
package com.ixdarix.knowchat.activity.discover.leaderboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragmentActivity;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * 类描述：魅力榜界面
 */
public class CharmListActivity extends BaseFragmentActivity {

    private RadioGroup tabGroup;
    /**
     * Written by TabCheckedListener and null until their tab is first checked.
     */
    CharmListFragment dayFragment, weekFragment, monthFragment;

    /**
     * Activity跳转的入口
     *
     * @param activity 调用者
     */
    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, CharmListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charm_list_activity);
        initViews();
    }

    private void initViews() {
        StatusBarUtil.setStatusBarStyleWithColor(this, findViewById(R.id.statusbar), "black", "#b2b2b2");
        findViewById(R.id.vBack).setOnClickListener(new BackClickListener(this));
        tabGroup = findViewById(R.id.rgTabBar);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        tabGroup.check(R.id.rbTabListOfDay);// 选中默认的榜单
    }

}
