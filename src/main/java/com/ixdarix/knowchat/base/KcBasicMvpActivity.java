package com.ixdarix.knowchat.base;

import android.os.Handler;
import android.os.Looper;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixdarix.knowchat.base.mvp.BasicMvpActivity;
import com.ixdarix.knowchat.base.mvp.MvpPresenter;

/**
 * kc 项目对 BasicMvpActivity 的扩展
 * 包含 对 RxPermissions & Handler 的引用
 */

public abstract class KcBasicMvpActivity<P extends MvpPresenter> extends BasicMvpActivity<P> {

    protected RxPermissions permissions;
    /**
     * Null unless needsHandler() returns true.
     */
    public Handler handler;

    /**
     * Creates RxPermissions and a main-looper Handler only when the subclass opts in. Otherwise
     * both stay null.
     */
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

        // Removes every pending callback and message so none run after destroy.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    protected boolean needsPermissions() {
        return false;
    }

    protected boolean needsHandler() {
        return false;
    }
}
