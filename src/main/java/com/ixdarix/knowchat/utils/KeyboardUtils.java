package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Soft keyboard helpers, including hiding it when a touch lands outside the focused EditText. */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Hides the keyboard only while it is open for this view. */
    public static void hideSoftInputIfActive(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = inputMethodManager(view);
        if (imm != null && imm.isActive(view)) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the event's screen position lies inside the view's bounds on screen. */
    public static boolean isTouchInsideView(View view, MotionEvent event) {
        if (view == null || event == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float x = event.getRawX();
        float y = event.getRawY();
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    /** Hides the keyboard when the focused view is an EditText and the touch is outside it. */
    public static void hideOnTouchOutsideEditText(View focused, MotionEvent event) {
        if (focused instanceof EditText && !isTouchInsideView(focused, event)) {
            hideSoftInput(focused);
        }
    }

    /** As hideOnTouchOutsideEditText, but touches on any of the excluded views keep it open. */
    public static void hideOnTouchOutsideWithExclusions(View focused, MotionEvent event, View... excluded) {
        if (excluded != null) {
            for (View view : excluded) {
                if (isTouchInsideView(view, event)) {
                    return;
                }
            }
        }
        hideOnTouchOutsideEditText(focused, event);
    }

    private static InputMethodManager inputMethodManager(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
