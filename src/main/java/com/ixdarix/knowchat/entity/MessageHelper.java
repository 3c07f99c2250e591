package com.ixdarix.knowchat.entity;

import android.content.Context;

/**
 * 消息提示
 *
 */
public class MessageHelper {

    // 空实现，不做任何提示
    public static void showMessage(final Context context, final String msg, String colorCode) {
    }
}
