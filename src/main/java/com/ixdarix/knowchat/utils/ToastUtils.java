/*
 * Shows a toast from a string resource or text, with the short or a given duration. Below Android
 * O every call goes through SafeToast. From O on, all four methods end in
 * showToastTextWithDuration, which calls Toast.makeText directly. A null context makes every
 * method do nothing.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.ixdarix.knowchat.common.manager.SafeToast;

public class ToastUtils {
   public static void showToast(Context context, int resId){
        if(context != null){
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                SafeToast.showToastRes(context, resId);
            } else {
                // getText keeps any styling in the resource string, and the duration defaults to
                // Toast.LENGTH_SHORT.
                showToastTextWithDuration(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
            }
        }
    }
    public static void showToastWithDuration(Context context, int resId, int duration){
        if(context != null){
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                SafeToast.showToastResWithDuration(context, resId, duration);
            } else {
                showToastTextWithDuration(context, context.getResources().getText(resId), duration);
            }
        }
    }
    public static void showToastText(Context context, CharSequence text){
        if(context != null){
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                // text must be non-null; toString() drops any styling spans before the text is
                // handed to SafeToast.
                SafeToast.showToast(context, text.toString());
            } else {
                showToastTextWithDuration(context, text, Toast.LENGTH_SHORT);
            }
        }
    }
    public static void showToastTextWithDuration(Context context, CharSequence text, int duration){
        if(context != null){
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
                SafeToast.showToastWithDuration(context, text.toString(), duration);
            } else {
                // Reached on O and above by every entry method, so this is the only place a
                // platform Toast is built directly.
                Toast.makeText(context, text, duration).show();
            }
        }
    }
}
