/*
 * Switches activity or dialog windows to a transparent, edge-to-edge status bar. The style methods
 * clear the translucent flag and set system UI flags so content lays out under the bar with light
 * or dark icons. They then enable drawing of system bar backgrounds and make the bar transparent.
 * Finally they color a caller-supplied placeholder view and size it to the status bar height, so
 * it shows through as the bar's background. Where AndroidVersion.isAtLeastL is false on a
 * pre-Lollipop SDK, the placeholder is hidden instead. A ROM check through a reflected system
 * property reapplies the light-status-bar flag on matching devices.
 */
package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏样式
 *
 */
public class StatusBarUtil {

    /**
     * @param activity
     * @param targetView  顶部的view，高度会被设置为和statusBar一样高
     * @param titleBarStyle white 和 black，设置状态栏的样子
     *                      black - 黑色 Icon ，白色背景
     *                      white - 白色 Icon ，黑色背景
     */
    public static void setStatusBarStyle(Activity activity, final View targetView, final String titleBarStyle) {
        if (AndroidVersion.isAtLeastL()) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Any style other than "white", including unexpected values, takes the dark-icon
            // branch; a null style throws NullPointerException.
            if (titleBarStyle.equals("white")) {
                //白字黑底
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                targetView.setBackgroundColor(Color.parseColor("#000000"));
            } else {
                //黑字白底
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                targetView.setBackgroundColor(Color.parseColor("#ffffff"));

                // 对于魅族手机
                if (isFlymeOs()) {
                    // setStatusBarDarkIcon re-reads the flags set just above and ORs in the
                    // light-status-bar bit again, keeping LAYOUT_FULLSCREEN.
                    setStatusBarDarkIcon(activity, true);
                }
            }
            // The placeholder must sit in a LinearLayout; any other parent type makes this cast
            // throw ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
            // Sizing the placeholder to the bar height keeps the content below it clear of the bar
            // now that the layout extends underneath.
            layoutParams.height = getStatusBarHeightPx(activity);
            targetView.setLayoutParams(layoutParams);
            //设置状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //低于5.0的系统
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * Performs the same steps as setStatusBarStyle on an explicit Window, such as a dialog's, and
     * takes a Context for the resource lookup. It skips the isFlymeOs icon step, whose helper
     * takes an Activity.
     */
    public static void setStatusBarStyleForWindow(Context activity, Window window, final View targetView, final String titleBarStyle) {
        if (AndroidVersion.isAtLeastL()) {
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (titleBarStyle.equals("white")) {
                //白字黑底
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                targetView.setBackgroundColor(Color.parseColor("#000000"));
            } else {
                //黑字白底
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                targetView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
            layoutParams.height = getStatusBarHeightPx(activity);
            targetView.setLayoutParams(layoutParams);
            //设置状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //低于5.0的系统
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * @param activity
     * @param targetView   顶部的view，高度会被设置为和statusBar一样高
     * @param titleBarStyle white 和 black，设置状态栏的样子
     *                      black - 黑色 Icon
     *                      white - 白色 Icon
     * @param statusBarColor targetView 的背景色
     */
    public static void setStatusBarStyleWithColor(Activity activity, final View targetView, final String titleBarStyle, final String statusBarColor) {
        // Works like setStatusBarStyle, but both branches paint the placeholder with
        // statusBarColor. The color must be a string Color.parseColor accepts, such as "#RRGGBB"
        // or "#AARRGGBB"; other strings throw IllegalArgumentException.
        if (AndroidVersion.isAtLeastL()) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (titleBarStyle.equals("white")) {
                //白字
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                targetView.setBackgroundColor(Color.parseColor(statusBarColor));
            } else {
                //黑字
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                targetView.setBackgroundColor(Color.parseColor(statusBarColor));

                // 对于魅族手机
                if (isFlymeOs()) {
                    setStatusBarDarkIcon(activity, true);
                }
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) targetView.getLayoutParams();
            layoutParams.height = getStatusBarHeightPx(activity);
            targetView.setLayoutParams(layoutParams);
            //设置状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //低于5.0的系统
            targetView.setVisibility(View.GONE);
        }
    }

    /**
     * Puts the activity under a transparent status bar with dark icons but touches no placeholder
     * view, so content starts at the window top behind the bar.
     */
    public static void setTranslucentStatus(Activity activity) {
        if (AndroidVersion.isAtLeastL()) {
            Window window = activity.getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //允许设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //黑字白底
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // 对于魅族手机
            if (isFlymeOs()) {
                setStatusBarDarkIcon(activity, true);
            }

            // setStatusBarColor only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
            // FLAG_TRANSLUCENT_STATUS cleared, so both flags are changed before this call.
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static int getStatusBarHeightPx(Context activity) {
        int result = -1;
        // Looks the dimension up by name in the android package. A resource id of 0 means it was
        // not found, and the initial -1 is returned.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 是否是魅族系统 通过ROM的 ro.build.display.id 系统属性判断
     *
     * @return 是否是魅族系统
     */
    public static boolean isFlymeOs() {
        // getSystemProperty returns null on reflection failure, and TextUtils.isEmpty treats that
        // like an empty id, so the check answers false.
        final String displayId = getSystemProperty("ro.build.display.id", "");
        if (TextUtils.isEmpty(displayId)) {
            return false;
        } else if (displayId.contains("flyme") || displayId.toLowerCase().contains("flyme")) {
            return true;
        }
        return false;
    }

    /**
     * 获取指定的系统属性
     *
     * @param key     系统属性的 key
     * @param defaultValue 默认值
     * @return 对应的系统属性
     */
    private static String getSystemProperty(String key, String defaultValue) {
        // SystemProperties is not public API, so it is reached by reflection. Any reflection
        // failure returns null, not defaultValue.
        try {
            //参数类型
            Class<?> classType[] = new Class<?>[2];
            // The two String parameter types select the get(String, String) overload, which
            // returns defaultValue when the key is unset.
            classType[0] = String.class;
            classType[1] = String.class;
            //反射寻找指定的方法
            Class<?> cl = Class.forName("android.os.SystemProperties");
            // get is static, so the Class object passed to invoke as the receiver is ignored.
            Method m = cl.getMethod("get", classType);
            //执行方法
            return (String) m.invoke(cl, key, defaultValue);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        } catch (InvocationTargetException e) {
            return null;
        }
    }

    /** Dark (or light) status bar icons, for a light status bar background. */
    static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is honored from API 23, so earlier versions are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Starting from the current flags preserves the layout flags set by the caller; only the
        // light-status-bar bit is toggled.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // dark false clears that bit, which gives light icons.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
