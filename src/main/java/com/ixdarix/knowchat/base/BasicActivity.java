/*
 * Base activity that fixes the start-up order and tear-down of the app's screens. onCreate runs
 * initWindow, initBroadcastReceiver, preSetContent, handleIntent, setContentView with
 * getLayoutResId, initViews, setupListeners, loadData and onViewReady, so subclasses override
 * these hooks rather than onCreate. Broadcast actions are registered by showToast(String),
 * unregistered by showError(String) and all dropped by dismissLoading, but only when
 * usesBroadcastReceiver returns true. onPreRelease and onRelease run at most once.
 */
package com.ixdarix.knowchat.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.annotation.Nullable;

import com.ixdarix.knowchat.base.mvp.MvpView;
import com.ixdarix.knowchat.common.navigation.AppNavigator;
import com.ixdarix.knowchat.common.manager.BroadcastReceiverManager;
import com.ixdarix.knowchat.common.manager.SafeToast;
import com.ixdarix.knowchat.utils.CollectionChecks;
import com.ixdarix.knowchat.utils.KeyboardUtils;

/**
 * 基类Activity，主要负责管理Activity
 */
public abstract class BasicActivity
        extends AppCompatActivity
        implements MvpView, AppNavigator {
    /**
     * 是否已清理, 防止部分代码重复执行的标志
     */
    private boolean cleanedUp = false;

    /**
     * Created only when usesBroadcastReceiver returns true. Every use below checks that same
     * method first, so a null here is never dereferenced through those paths.
     */
    private BroadcastReceiverManager broadcastManager;
    /**
     * Stays null until setExcludedViews is called, and is passed to KeyboardUtils as it stands.
     */
    private View[] excludedViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning right after finish skips all later setup, so no layout or views exist for this
        // instance. onPause and onDestroy repeat this check and return early for the same reason.
        if (shouldFinishIfNotRoot()) {
            finish();
            return;
        }

        initWindow();
        // Runs before preSetContent, so a subclass that registers an action there already has
        // broadcastManager.
        initBroadcastReceiver();

        preSetContent();
        handleIntent(getIntent());
        setContentView(getLayoutResId());

        initViews();
        setupListeners();
        loadData();
        onViewReady();
    }

    protected void initWindow() {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected void onViewReady() {
    }

    /**
     * 是否需要注册广播并进行管理
     */
    protected boolean usesBroadcastReceiver() {
        return false;
    }

    /**
     * 初始化广播接收者
     */
    protected void initBroadcastReceiver() {
        if (usesBroadcastReceiver())
            broadcastManager = new BroadcastReceiverManager(this);
    }

    /**
     * setContentView之前的初始化操作
     */
    protected void preSetContent() {
        onInitData();
    }

    /** Set-up before the layout, under the name some screens override (runs in preSetContent). */
    protected void onInitData() {
    }

    protected abstract int getLayoutResId();

    protected void handleIntent(Intent intent) {
    }

    protected void initViews() {
    }

    /**
     * 设置监听器(点击事件等)
     */
    protected void setupListeners() {
    }

    public void setExcludedViews(View... views) {
        excludedViews = views;

    }

    /**
     * 是否触摸时自动隐藏输入法, 默认为false(不允许)
     * 如果启用,可使用 setExcludedViews排除触摸时不关闭键盘的视图
     */
    protected boolean isTouchInterceptEnabled() {
        return false;
    }

    /**
     * <p>开始加载数据</p>
     */
    protected void loadData() {
    }

    /**
     * 清理并回收资源
     */
    private void cleanup() {
        // A finishing activity reaches this from onPause and again from onDestroy; the flag makes
        // the release hooks run once.
        if (cleanedUp) {
            return;
        }

        onPreRelease();
        onRelease();

        cleanedUp = true;
    }

    @Override
    public void showToast(String broadcastAction) {
        // Despite the name, the parameter is a broadcast action: this registers it with
        // broadcastManager and ignores null or empty actions.
        if (usesBroadcastReceiver() && CollectionChecks.isStringNotEmpty(broadcastAction)) {
            broadcastManager.register(broadcastAction);
        }
    }

    @Override
    public void showToastMessage(String msg) {
        SafeToast.showToast(this, msg);
    }

    @Override
    public void showToastResource(int msgResId) {
        SafeToast.showToastRes(this, msgResId);
    }

    @Override
    public void showError(String broadcastAction) {
        if (usesBroadcastReceiver() && CollectionChecks.isStringNotEmpty(broadcastAction))
            broadcastManager.unregister(broadcastAction);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {
        if (usesBroadcastReceiver())
            broadcastManager.unregisterAll();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void launchIntent(Context context, Intent intent) {

    }

    /**
     * 资源回收前，若需要进行一些操作可重写此方法
     */
    protected void onPreRelease() {
    }

    /**
     * 资源回收等清理工作
     */
    protected void onRelease() {
    }

    /**
     * 是否已经被释放
     */
    public boolean isDestroyedOrCleaned() {
        // Becomes true as soon as cleanup has run, which can happen in onPause while finishing,
        // before the activity is actually destroyed.
        return cleanedUp || super.isDestroyed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 触摸时与键盘事件互动
        if (isTouchInterceptEnabled()) {
            // Only ACTION_DOWN hides the keyboard, and the touch is still dispatched normally
            // afterward.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // 按下时处理键盘的隐藏
                View v = getCurrentFocus();
                KeyboardUtils.hideOnTouchOutsideWithExclusions(v, ev, excludedViews);
                return super.dispatchTouchEvent(ev);
            } else {
                // 窗口消费了事件则返回true，否则交给onTouchEvent
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                } else {
                    return onTouchEvent(ev);
                }
            }
        } else {
            // 未启用时按默认方式分发
            return super.dispatchTouchEvent(ev);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

        if (shouldFinishIfNotRoot()) {
            return;
        }

        if (isFinishing()) {
            cleanup();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (shouldFinishIfNotRoot()) {
            return;
        }

        cleanup();
        // Unregisters every broadcast action after cleanup has already run.
        dismissLoading();
    }

    public boolean isRootCheckEnabled() {
        return isLaunchPage();
    }

    /** The launcher page: it finishes when it is not its task's root (see shouldFinishIfNotRoot). */
    public boolean isLaunchPage() {
        return false;
    }

    /** Registers a broadcast action with this activity's receiver (as showToast(String) does). */
    protected void registerBroadcastAction(String broadcastAction) {
        showToast(broadcastAction);
    }

    /** The login screens' name for isDestroyedOrCleaned(). */
    public boolean isLoggedIn() {
        return isDestroyedOrCleaned();
    }

    protected boolean shouldFinishIfNotRoot() {
        // Example: a launch page (isLaunchPage true) started on top of an existing task is not its
        // root, so this returns true and onCreate finishes it. By default it returns false for
        // every other screen.
        return isRootCheckEnabled() && !isTaskRoot();
    }
}
