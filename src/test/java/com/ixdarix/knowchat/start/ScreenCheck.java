package com.ixdarix.knowchat.start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Looks at a screen as a user does: which shown controls are 0 px, off the screen, covered, blank or in the colour of
 * their background; taps by touch at a control's centre; and, with -Dscreens=DIR, saves each screen's picture and
 * the size and place of its views.
 */
public final class ScreenCheck {

    private ScreenCheck() {
    }

    /** The faults of the shown controls under root: clickable views, texts, pictures, inputs, lists and panes. */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        Rect screen = new Rect(0, 0, root.getResources().getDisplayMetrics().widthPixels,
                root.getResources().getDisplayMetrics().heightPixels);
        collect(root, root, screen, faults);
        return faults;
    }

    private static void collect(View root, View view, Rect screen, List<String> faults) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text || view instanceof EditText || pane(view)
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            Rect place = place(view);
            String name = name(view);
            boolean scrolled = scrolled(view);
            if (place.isEmpty() && !loading(view)) {
                faults.add(name + " is 0 px " + place.toShortString());
            } else if (!scrolled && !screen.contains(place)) {
                faults.add(name + " is off the screen " + place.toShortString());
            } else if (view.isClickable() && !scrolled) {
                View hit = hit(root, place.centerX(), place.centerY());
                if (hit != view) {
                    faults.add(name + " is covered by " + (hit == null ? "nothing" : name(hit)));
                }
                if (blank(view)) {
                    faults.add(name + " has no word or picture");
                }
            }
            if (text && ((TextView) view).getCurrentTextColor() == background(view)) { // TRANSPARENT where unknown
                faults.add(name + " has the colour of its background");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(root, group.getChildAt(i), screen, faults);
            }
        }
    }

    /** Taps the view by touch at its centre, as a finger does, and lets the click run. */
    public static void tap(View view) {
        Rect place = place(view);
        View root = view.getRootView();
        int[] origin = new int[2];
        root.getLocationOnScreen(origin);
        long now = SystemClock.uptimeMillis();
        float x = place.exactCenterX() - origin[0];
        float y = place.exactCenterY() - origin[1];
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        root.dispatchTouchEvent(up);
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
        down.recycle();
        up.recycle();
    }

    /** With -Dscreens=DIR: saves the picture of the window of root and the size and place of its views. */
    public static void save(View root, String name) {
        String dir = System.getProperty("screens");
        if (dir == null) {
            return;
        }
        try {
            new File(dir).mkdirs();
            Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            try (PrintWriter out = new PrintWriter(new File(dir, name + ".txt"), "UTF-8")) {
                print(root, "", out);
                faults(root).forEach(f -> out.println("FAULT " + f));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view, String indent, PrintWriter out) {
        String shown = view.getVisibility() == View.VISIBLE ? ""
                : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + name(view) + " " + place(view).toShortString() + shown + text
                + (view.isClickable() ? " clickable" : ""));
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }

    /** Whether the view lies in a list, pager or scrolling pane, where a user scrolls to reach it. */
    private static boolean scrolled(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (pane((View) parent) || parent instanceof HorizontalScrollView) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at (x, y) on the screen reaches: the topmost clickable one, as a ViewGroup dispatches. */
    private static View hit(View view, int x, int y) {
        if (view.getVisibility() != View.VISIBLE || !place(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = hit(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Whether the view is a picture that takes its size from an image still to load, as from the network. */
    private static boolean loading(View view) {
        return view instanceof ImageView && ((ImageView) view).getDrawable() == null
                && view.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private static boolean pane(View view) {
        return view instanceof ScrollView || view instanceof NestedScrollView || view instanceof AbsListView
                || view instanceof RecyclerView || view instanceof ViewPager;
    }

    /** Whether nothing shows in the view: plain views, texts and pictures with no content; others draw their own. */
    private static boolean blank(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return true;
        }
        if (view instanceof EditText || !(view instanceof ViewGroup || view instanceof TextView
                || view instanceof ImageView || view.getClass() == View.class)) {
            return false;
        }
        if (view.getBackground() != null || view instanceof TextView && ((TextView) view).getText().length() > 0
                || view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!blank(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** The colour behind the view: the nearest plain colour background; transparent where a picture or tint lies. */
    private static int background(View view) {
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            Drawable back = at.getBackground();
            if (back instanceof ColorDrawable && Color.alpha(((ColorDrawable) back).getColor()) == 255) {
                return ((ColorDrawable) back).getColor();
            } else if (back != null
                    && !(back instanceof ColorDrawable && Color.alpha(((ColorDrawable) back).getColor()) == 0)) {
                return Color.TRANSPARENT;
            }
        }
        return Color.TRANSPARENT;
    }
}
