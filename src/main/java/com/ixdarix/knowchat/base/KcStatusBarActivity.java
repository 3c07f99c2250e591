/*
 * Base activity built from a status bar area, a loading view and a content fragment. initViews
 * finds the three views in activity_kc_statebar. setupListeners, which onCreate calls afterward,
 * styles the status bar, sets the loading style and adds the fragment into fl_content. The
 * fragment comes from getContentFragment, which tries four overridable methods in order. A missing
 * fragment or an empty status bar color throws during onCreate. Pressing back on the task root
 * sends the task to the background instead of finishing.
 */
package com.ixdarix.knowchat.base;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.CollectionChecks;
import com.ixdarix.knowchat.utils.FragmentTransactions;
import com.ixdarix.knowchat.utils.KeyboardResizer;
import com.ixdarix.knowchat.utils.StatusBarUtil;
import com.ixdarix.knowchat.view.LoadingFishFrameLayout;

/**
 * Android 标准 界面样式包含：
 * <p>
 * 1、自定义内容Activity
 * 2、状体栏
 * 3、 加载小圈圈
 * <p>
 * 此类为 具有 以上3个特征 的 Activity基类
 * 需要实现 getContentFragment 方法（或 cleanup / createFragment / createContentFragment / provideFragment）来提供 内容页面
 */

public abstract class KcStatusBarActivity extends KcBasicActivity {
    public static final String STATUS_BAR_WHITE = "white";
    public static final String STATUS_BAR_BLACK = "black";

    protected View rootView;
    private View statusBarView;
    protected LoadingFishFrameLayout loadingView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_kc_statebar;
    }

    @Override
    protected void initViews() {
        super.initViews();

        // These views are found before setupListeners runs in BasicActivity.onCreate, so the setup
        // methods below can use them.
        rootView = findViewById(R.id.fl_root_view);
        statusBarView = findViewById(R.id.statusbar);
        loadingView = findViewById(R.id.view_loading);
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();

        setupStatusBar();
        setupLoadingView();
        setupContentFragment();
    }

    private void setupLoadingView() {
        // 使用 自定义的 加载显示
        loadingView.setProgressStyle(3);
    }

    protected boolean isStatusBarHidden() {
        return false;
    }

    protected String getStatusBarColor() {
        return STATUS_BAR_BLACK;
    }

    protected boolean isLightStatusBarEnabled() {
        return false;
    }

    /**
     * 状态栏
     */
    private void setupStatusBar() {
        // When the status bar is hidden, this removes its view, draws the content under a
        // translucent status bar and then calls onStatusBarReady. getStatusBarColor is not
        // consulted in that case.
        if (isStatusBarHidden()) {
            statusBarView.setVisibility(View.GONE);
            StatusBarUtil.setTranslucentStatus(this);
            onStatusBarReady();
        } else {
            String colorStr = getStatusBarColor();

            // A subclass that returns null or an empty color fails here, during onCreate.
            if (CollectionChecks.isStringEmpty(colorStr)) {
                throw new IllegalArgumentException("Please set statusbar color !");
            }

            StatusBarUtil.setStatusBarStyle(this, statusBarView, colorStr);
        }


        // Applied only where AndroidVersion.isAtLeastL() is true, whether or not the status bar is
        // hidden.
        if (isLightStatusBarEnabled()) {
            if (AndroidVersion.isAtLeastL()) {
                KeyboardResizer.assistActivity(this);
            }
        }
    }

    /**
     * 状态栏隐藏后回调，子类可以在此做一些相关初始化工作
     */
    protected void onStatusBarReady() {

    }

    /**
     * 添加 子类中 自定义的 内容页面
     */
    private void setupContentFragment() {
        Fragment contentFragment = getContentFragment();

        // Every screen must supply content: if all four methods return null, this throws.
        if (contentFragment == null) {
            throw new IllegalArgumentException("Please set statusbar activity content !");
        } else {
            FragmentTransactions.showFragment(getSupportFragmentManager(), contentFragment, R.id.fl_content);
        }
    }

    /**
     * The content page. Screens give it under one of the names below (cleanup, createFragment,
     * createContentFragment, provideFragment); the first that returns a fragment is used.
     */
    protected Fragment getContentFragment() {
        // Example: a subclass that overrides only createContentFragment gets null from cleanup and
        // createFragment, so its fragment is used. If two of the methods return fragments, the
        // earlier one wins.
        Fragment fragment = cleanup();
        if (fragment == null) {
            fragment = createFragment();
        }
        if (fragment == null) {
            fragment = createContentFragment();
        }
        if (fragment == null) {
            fragment = provideFragment();
        }
        return fragment;
    }

    protected Fragment cleanup() {
        return null;
    }

    protected Fragment createFragment() {
        return null;
    }

    protected Fragment createContentFragment() {
        return null;
    }

    protected Fragment provideFragment() {
        return null;
    }

    @Override
    public void showLoading() {
        super.showLoading();
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected boolean isBackToDesktopEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // While loading is visible and back-to-desktop is disabled, the task goes to the
        // background. Passing !isTaskRoot() lets moveTaskToBack succeed whether or not this is the
        // root.
        if (loadingView.getVisibility() == View.VISIBLE
                && !isBackToDesktopEnabled()) {
            // 正在加载且不允许直接返回时，将任务移到后台
            moveTaskToBack(!isTaskRoot());
            return;
        }

        // The root activity stays alive in the background, and any other activity is finished.
        // super.onBackPressed is never called on either path.
        if (isTaskRoot()) {
            // 如果是根Activity，则不finish，直接返回桌面
            moveTaskToBack(false);
        } else {
            finish();
        }
    }
}
