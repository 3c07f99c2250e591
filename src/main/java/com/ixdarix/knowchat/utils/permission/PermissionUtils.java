/*
 * Static helpers behind PermissionRequest: a version check, resolving the Activity behind a host,
 * sorting permissions into denied, never-ask or rationale through checkSelfPermission and
 * shouldShowRequestPermissionRationale, and finding annotated callback methods by request code. It
 * also offers dialogs and a jump to the app's system settings page for explaining or recovering a
 * refused permission. The sorting methods call Android M APIs directly, so callers must check
 * isOverMarshmallow first, as PermissionRequest does before requesting.
 */
package com.ixdarix.knowchat.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.utils.annotation.MethodOrder;
import com.ixdarix.knowchat.utils.annotation.MethodPriority;
import com.ixdarix.knowchat.utils.annotation.MethodWeight;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 权限帮助类
 */
public final class PermissionUtils {

    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns the Fragment's host Activity, which is null while the Fragment is detached, the
     * object itself for an Activity, and null for anything else.
     */
    public static Activity getActivity(Object object) {
        if(object instanceof Fragment){
            return ((Fragment)object).getActivity();
        }else if(object instanceof Activity){
            return (Activity) object;
        }
        return null;
    }

    /**
     * Non-cancelable, so the user must pick one of the two buttons; either listener may be null to
     * just dismiss.
     */
    public static void showSettingsDialog(Context context, String message, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancelListener){
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("去开启", okListener)
                .setNegativeButton("取消", cancelListener)
                .create()
                .show();
    }

    public static void openAppSettings(final Context context){
        Intent intent = new Intent();
        // Needed because context may not be an Activity; starting an Activity from another context
        // without this flag fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The two branches cover every API level: the app details action with a package URI from
        // Gingerbread on, the older settings component with the package name extra at Froyo and
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    /**
     * A permission lands here when it is not granted and no rationale is suggested, which is true
     * after "don't ask again" but also before the app has ever requested it.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getNeverAskPermissions(Activity activity, String... permissions) {
        List<String> neverAskPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale(permission)) {
                neverAskPermissions.add(permission);
            }
        }
        return neverAskPermissions;
    }

    /**
     * Not granted yet the system suggests explaining why, meaning the user refused before without
     * blocking further prompts.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static List<String> getRationalePermissions(Activity activity, String... permissions) {
        List<String> rationalePermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && activity.shouldShowRequestPermissionRationale(permission)) {
                rationalePermissions.add(permission);
            }
        }
        return rationalePermissions;
    }

    /**
     * Short-circuits on the first never-ask permission found.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasNeverAskPermission(Activity activity, List<String> permissions) {
        for(String permission : permissions){
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public static <A extends Annotation> Method findAnnotatedMethod(Class<?> cls, Class<A> annotationClass, int requestCode) {
        // getDeclaredMethods includes private methods but not inherited ones, and its order is
        // unspecified, so with two methods carrying the same annotation and code the one returned
        // is arbitrary.
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getAnnotation(annotationClass) != null) {
                if (matchesRequestCode(method, annotationClass, requestCode))
                    return method;
            }
        }
        return null;
    }

    /**
     * Only MethodOrder, MethodWeight and MethodPriority are recognised; any other annotation class
     * yields false. The method must carry the annotation asked for, as findAnnotatedMethod
     * ensures.
     */
    public static boolean matchesRequestCode(Method method, Class annotationClass, int requestCode) {
        boolean result = false;
        if(annotationClass.equals(MethodOrder.class)){
            MethodOrder methodOrder = method.getAnnotation(MethodOrder.class);
            result = requestCode == methodOrder.value();
        }else if(annotationClass.equals(MethodWeight.class)){
            MethodWeight methodWeight = method.getAnnotation(MethodWeight.class);
            result = requestCode == methodWeight.value();
        }else if(annotationClass.equals(MethodPriority.class)){
            MethodPriority methodPriority = method.getAnnotation(MethodPriority.class);
            result = requestCode == methodPriority.value();
        }

        return result;
    }

    public static String joinPermissionNames(List<String> permissions){
        if(permissions != null && !permissions.isEmpty()) {
            String[] permissionArray = new String[permissions.size()];
            permissions.toArray(permissionArray);
            return joinPermissionNames(permissionArray);
        }else{
            return "";
        }
    }

    /**
     * Drops the first "android.permission." prefix from each name and joins with commas, e.g. the
     * full names for CAMERA and RECORD_AUDIO give "CAMERA,RECORD_AUDIO"; null or empty input gives
     * an empty string.
     */
    public static String joinPermissionNames(String[] permissions){
        if(permissions != null && permissions.length > 0){
            StringBuilder sb = new StringBuilder();
            for(String permission : permissions){
                sb.append(permission.replaceFirst("android.permission.", ""));
                sb.append(",");
            }
            // Removes the comma appended after the last name.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        }else{
            return "";
        }
    }

    /**
     * title and button labels are string resource ids; tapping outside does not close the dialog.
     */
    public static void showConfirmDialog(Context context, int title, int cancelButty, View.OnClickListener cancelListener, int okButty, View.OnClickListener okListener){
        final CommonDialogBuilder dialog = new CommonDialogBuilder(context).create();
        dialog.setTitleRes(title);
        dialog.setNegativeButtonRes(cancelButty, cancelListener);
        dialog.setPositiveButtonRes(okButty, okListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Single-button variant showing a message resource; like showConfirmDialog it ignores outside
     * touches.
     */
    public static void showMessageDialog(Context context, int message, int okButty, View.OnClickListener listener){
        final CommonDialogBuilder dialog = new CommonDialogBuilder(context).create();
        dialog.setMessageRes(message);
        dialog.setSingleButtonRes(okButty, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
