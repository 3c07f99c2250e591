package com.ixdarix.knowchat.utils;

import android.content.Context;

/** Screen sizes, as DisplayUtil gives them. */
public class ScreenUtils extends DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return dipToPx(context, dp);
    }
}
