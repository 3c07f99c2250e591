package com.ixdarix.knowchat.common.manager;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches a root view for the soft keyboard (the input panel) opening and closing, from the
 * visible part of its window, and tells the registered callbacks.
 */
public class FaceCallManager implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface FaceCallCallback {
        default void onPanelOpened(int keyboardHeight) {
        }

        default void onPanelClosed() {
        }
    }

    /** A visible-area loss below this share of the root height is not a keyboard. */
    private static final float MIN_KEYBOARD_SHARE = 0.15f;

    private final View rootView;
    private final List<FaceCallCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean panelOpen;

    public FaceCallManager(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setCallback(FaceCallCallback callback) {
        callbacks.clear();
        registerCallback(callback);
    }

    public void registerCallback(FaceCallCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregisterCallback(FaceCallCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int keyboardHeight = screenHeight - visible.bottom;
        boolean open = screenHeight > 0 && keyboardHeight > screenHeight * MIN_KEYBOARD_SHARE;
        if (open == panelOpen) {
            return;
        }
        panelOpen = open;
        for (FaceCallCallback callback : callbacks) {
            if (open) {
                callback.onPanelOpened(keyboardHeight);
            } else {
                callback.onPanelClosed();
            }
        }
    }
}
