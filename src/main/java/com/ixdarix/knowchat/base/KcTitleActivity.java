/*
 * Title-bar variant of KcStatusBarActivity: it fixes the layout to activity_kc_title, finds the
 * AppTitleView after the parent's views and wires the title's left button to finish the activity.
 */
package com.ixdarix.knowchat.base;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.title.AppTitleView;

/**
 * kc Title Activity基类
 */

public abstract class KcTitleActivity extends KcStatusBarActivity {

    private AppTitleView titleView;

    @Override
    protected void initViews() {
        super.initViews();

        titleView = findViewById(R.id.view_app_title);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        setupTitleClick(titleView);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_kc_title;
    }

    protected void setupTitleClick(AppTitleView titleView) {
        titleView.setLeftClick(new TitleBackClickListener(this));
    }

    protected AppTitleView getAppTitleView() {
        return titleView;
    }

    /**
     * This is not an override: the parent's setupLoadingView is private, so the parent still calls
     * its own version, and this method only returns the title view.
     */
    protected AppTitleView setupLoadingView() {
        return getAppTitleView();
    }
}
