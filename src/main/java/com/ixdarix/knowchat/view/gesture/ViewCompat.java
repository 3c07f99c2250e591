/*
 * Version-dependent helpers for posting frame-timed work and for reading the pointer index from a
 * motion action.
 */
package com.ixdarix.knowchat.view.gesture;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

public class ViewCompat {
    private static final int FRAME_DELAY_MS = 16;

    public static void postOnAnimationCompat(View view, Runnable action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimationJellyBean(view, action);
        } else {
            // Before JELLY_BEAN there is no postOnAnimation, so a 16 ms delay, about one frame at
            // 60 fps, is used instead.
            view.postDelayed(action, 16L);
        }

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void postOnAnimationJellyBean(View view, Runnable action) {
        view.postOnAnimation(action);
    }

    // 取出 action 中的触点索引位
    public static int getPointerIndex(int action) {
        // Both branches mask bits 8 to 15 and shift them down, e.g. action 0x0106 gives pointer
        // index 1.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? getPointerIndexHoneycomb(action)
                : getPointerIndexLegacy(action);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static int getPointerIndexHoneycomb(int action) {
        return (action & 0xff00) >> 8;
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private static int getPointerIndexLegacy(int action) {
        return (action & 0xff00) >> 8;
    }
}
