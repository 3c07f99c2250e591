/*
 * Builds runtime permission requests for an Activity or Fragment and routes the system's answer to
 * annotated callback methods on that same object. A request first asks PermissionUtils which
 * permissions are still missing, asks the system only for those, and invokes the granted callback
 * immediately when none are missing or when running below Android M. The host must forward its
 * onRequestPermissionsResult to the matching static method here, which sorts the outcome into
 * granted, rationale or denied. Callbacks are found by reflection among the host class's declared
 * methods and invoked with no arguments.
 */
package com.ixdarix.knowchat.utils.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.ixdarix.knowchat.utils.annotation.MethodOrder;
import com.ixdarix.knowchat.utils.annotation.MethodPriority;
import com.ixdarix.knowchat.utils.annotation.MethodWeight;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions for an Activity or Fragment. Results are delivered by calling that
 * object's methods annotated with MethodWeight (granted), MethodOrder (rationale) or
 * MethodPriority (denied), whose value equals the request code.
 */
public class PermissionRequest {

    /**
     * Host Activity or Fragment; both the request target and the object whose callbacks are
     * invoked.
     */
    private Object target;
    private String[] permissions;
    private int requestCode;

    public static List<String> getDeniedPermissions(Activity activity, String[] permissions) {
        return getDeniedPermissionsFor(activity, permissions);
    }
    public static List<String> getDeniedPermissions(Fragment fragment, String[] permissions) {
        return getDeniedPermissionsFor(fragment, permissions);
    }
    /**
     * Returns null rather than an empty list when permissions is null or empty; otherwise the
     * answer for the host's Activity, which for a Fragment is the Activity it is attached to.
     */
    private static List<String> getDeniedPermissionsFor(Object object, String[] permissions) {
        if(permissions != null && permissions.length > 0){
            Activity activity = PermissionUtils.getActivity(object);
            return PermissionUtils.getDeniedPermissions(activity, permissions);
        }
        return null;
    }

    public static List<String> getNeverAskPermissions(Activity activity, String[] permissions) {
        return getNeverAskPermissionsFor(activity, permissions);
    }
    public static List<String> getNeverAskPermissions(Fragment fragment, String[] permissions) {
        return getNeverAskPermissionsFor(fragment, permissions);
    }
    /**
     * Same null-on-empty rule; lists permissions that are not granted and for which the system
     * suggests no rationale.
     */
    private static List<String> getNeverAskPermissionsFor(Object object, String[] permissions) {
        if(permissions != null && permissions.length > 0){
            Activity activity = PermissionUtils.getActivity(object);
            return PermissionUtils.getNeverAskPermissions(activity, permissions);
        }
        return null;
    }

    public static List<String> getRationalePermissions(Activity activity, String[] permissions) {
        return getRationalePermissionsFor(activity, permissions);
    }
    public static List<String> getRationalePermissions(Fragment fragment, String[] permissions) {
        return getRationalePermissionsFor(fragment, permissions);
    }
    /**
     * Same null-on-empty rule; lists permissions that are not granted but for which a rationale
     * should be shown.
     */
    private static List<String> getRationalePermissionsFor(Object object, String[] permissions) {
        if(permissions != null && permissions.length > 0){
            Activity activity = PermissionUtils.getActivity(object);
            return PermissionUtils.getRationalePermissions(activity, permissions);
        }
        return null;
    }




    /**
     * Private so that instances come only from the with factories, which restrict the target to
     * Activity or Fragment.
     */
    private PermissionRequest(Object object){
        this.target = object;
    }

    public static PermissionRequest with(Activity activity){
        return new PermissionRequest(activity);
    }

    public static PermissionRequest with(Fragment fragment){
        return new PermissionRequest(fragment);
    }

    public PermissionRequest permissions(String... permissions){
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest requestCode(int requestCode){
        this.requestCode = requestCode;
        return this;
    }

    /**
     * Uses the permissions and requestCode set earlier on this builder, so call permissions() and
     * requestCode() first; an unset code is 0.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void request(){
        dispatchPermissionRequest(target, requestCode, permissions);
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions){
        dispatchPermissionRequest(activity, requestCode, permissions);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions){
        dispatchPermissionRequest(fragment, requestCode, permissions);
    }

    public static void requestPermission(Activity activity, int requestCode, String permission) {
        requestPermissions(activity, requestCode, new String[]{permission});
    }

    public static void requestPermission(Fragment fragment, int requestCode, String permission) {
        requestPermissions(fragment, requestCode, new String[]{permission});
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void dispatchPermissionRequest(Object object, int requestCode, String[] permissions){

        // Below Android M permissions are granted at install time, so the granted callback runs at
        // once without prompting.
        if(!PermissionUtils.isOverMarshmallow()){
            invokeGrantedCallback(object, requestCode);
            return;
        }

        Activity activity = PermissionUtils.getActivity(object);
        // Only the missing permissions are requested; e.g. asking for camera and microphone with
        // camera already granted prompts for microphone alone.
        List<String> deniedPermissions = PermissionUtils.getDeniedPermissions(activity, permissions);

        if (deniedPermissions.size() > 0) {
            if (object instanceof Activity) {
                ((Activity)object).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else if (object instanceof Fragment) {
                ((Fragment)object).requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            } else {
                // Unreachable through the public overloads, which accept only Activity or
                // Fragment.
                throw new IllegalArgumentException(object.getClass().getName() + " is not supported");
            }
        } else {
            invokeGrantedCallback(object, requestCode);
        }
    }

    /**
     * Must be called from the host's own onRequestPermissionsResult with the same arguments for
     * the callbacks to run.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults){
        dispatchPermissionResult(activity, requestCode, permissions, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults){
        dispatchPermissionResult(fragment, requestCode, permissions, grantResults);
    }

    /**
     * permissions and grantResult are parallel arrays indexed by i. Empty arrays mean the request
     * was interrupted, and no callback runs.
     */
    private static void dispatchPermissionResult(Object object, int requestCode, String[] permissions, int[] grantResult){
        if (grantResult.length == 0) {
            return;
        }
        List<String> deniedList = new ArrayList<>();
        // Collects every permission whose result is not PERMISSION_GRANTED.
        for (int i = 0; i < grantResult.length; i ++) {
            if (grantResult[i] != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(permissions[i]);
            }
        }
        if(deniedList.size() > 0){
            Activity activity = PermissionUtils.getActivity(object);
            // One permanently refused permission is enough to pick the denied callback; if every
            // refused one may still be asked again, the rationale callback runs instead. For
            // example, camera refused with "don't ask again" and microphone refused once leads to
            // the denied callback.
            if(PermissionUtils.hasNeverAskPermission(activity, deniedList)){
                invokeDeniedCallback(object, requestCode);
            }else{
                invokeRationaleCallback(object, requestCode);
            }
        }else{
            invokeGrantedCallback(object, requestCode);
        }
    }

    /**
     * Lookup uses getDeclaredMethods of the object's own class, so callbacks inherited from a
     * superclass are not found and the call silently does nothing.
     */
    private static void invokeGrantedCallback(Object object, int requestCode){
        Method method = PermissionUtils.findAnnotatedMethod(object.getClass(), MethodWeight.class, requestCode);
        invokeCallback(object, method);
    }

    private static void invokeRationaleCallback(Object object, int requestCode){
        Method method = PermissionUtils.findAnnotatedMethod(object.getClass(), MethodOrder.class, requestCode);
        invokeCallback(object, method);
    }

    private static void invokeDeniedCallback(Object object, int requestCode){
        Method method = PermissionUtils.findAnnotatedMethod(object.getClass(), MethodPriority.class, requestCode);
        invokeCallback(object, method);
    }

    private static void invokeCallback(Object object, Method method){
        invokeMethod(object, method);
    }

    /**
     * params is empty at every call here, so callback methods must take no parameters; an access
     * error or an exception thrown by the callback is printed and swallowed.
     */
    private static void invokeMethod(Object object, Method method, Object... params) {
        if (method != null) {
            try {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
                method.invoke(object, params);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
