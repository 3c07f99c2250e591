/*
 * Gives MVP screens the same optional RxPermissions and main-thread Handler as KcBasicActivity.
 * They are created in initBroadcastReceiver when needsPermissions or needsHandler returns true,
 * and the Handler is cleared in onDestroy. The class also routes getLayoutResId to
 * getLayoutResourceId, and lets initWindow make the window full screen or the status bar
 * translucent.
 */
package com.ixdarix.knowchat.base;

import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.base.mvp.BasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;
import com.ixdarix.knowchat.utils.StatusBarUtil;

/**
 * kc 项目对 BasicMvpActivity 的扩展
 * 包含 对 RxPermissions & Handler 的引用
 */

public abstract class KcBasicMvpActivity<P extends MvpPresenter> extends BasicMvpActivity<P> {

    protected RxPermissions permissions;
    public Handler handler;

    @Override
    protected void initBroadcastReceiver() {
        super.initBroadcastReceiver();

        if (needsPermissions()) {
            permissions = new RxPermissions(this);
        }
        if (needsHandler()) {
            handler = new Handler(Looper.getMainLooper());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (handler != null) {
            // Passing null removes all pending callbacks and messages of this Handler.
            handler.removeCallbacksAndMessages(null);
        }
    }

    protected boolean needsPermissions() {
        return false;
    }

    /** The layout, for subclasses that give it as getLayoutResourceId instead of getLayoutResId. */
    @Override
    protected int getLayoutResId() {
        return getLayoutResourceId();
    }

    protected int getLayoutResourceId() {
        // Returns 0 unless a subclass overrides it, and getLayoutResId then returns that 0 as the
        // layout id.
        return 0;
    }

    /** Full screen: the window hides the status bar. */
    protected boolean isFullScreen() {
        return false;
    }

    /** Content drawn under a translucent status bar. */
    protected boolean useImmersiveStatusBar() {
        return false;
    }

    @Override
    protected void initWindow() {
        // The parent's window setup runs first. Each option below is applied independently, so a
        // screen can turn on both.
        super.initWindow();
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (useImmersiveStatusBar()) {
            StatusBarUtil.setTranslucentStatus(this);
        }
    }

    protected boolean needsHandler() {
        return false;
    }
}
