/*
 * Hosts the guard list screen. It is a titled activity with a dark title bar and a white "守护"
 * title, and its content is a new GuardListFragment. The right-hand icon is handled by
 * TitleRightClickListener.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.KcTitleActivity;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * 实现功能：守护列表界面
 */
public class GuardListActivity extends KcTitleActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, GuardListActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void setupTitleClick(AppTitleView titleView) {
        super.setupTitleClick(titleView);
        titleView.setTitle("守护");
        titleView.setTitleColor(Color.parseColor("#FFFFFF"));
        titleView.setRightIcon(R.drawable.guard_list_icon);
        titleView.setBackgroundColor(Color.parseColor("#041231"));
        // The listener keeps this activity so it can launch the next screen from it.
        titleView.setRightClick(new TitleRightClickListener(
                this));
    }

    /**
     * 初始化内容Fragment
     *
     * @return Fragment
     */
    @Override
    protected Fragment cleanup() {
        // A fresh fragment is created on each call; no state is carried over.
        return GuardListFragment.newInstance();
    }
}
