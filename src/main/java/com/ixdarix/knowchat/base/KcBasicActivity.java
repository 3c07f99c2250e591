/*
 * Adds an RxPermissions helper and a main-thread Handler to BasicActivity. Each is created only
 * when needsPermissions or needsHandler returns true, and the Handler's queue is cleared on
 * destroy.
 */
package com.ixdarix.knowchat.base;

import android.os.Handler;
import android.os.Looper;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * kc 项目对 BasicActivity 的扩展
 * 包含 对 RxPermissions & Handler 的引用
 */
public abstract class KcBasicActivity extends BasicActivity {
    protected RxPermissions permissions;
    protected Handler handler;

    @Override
    protected void initBroadcastReceiver() {
        // Uses this hook because onCreate calls it before preSetContent and the layout, so both
        // objects exist for every later setup step.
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
            // A null token removes every pending callback and message, so no posted work runs
            // after destruction.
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
